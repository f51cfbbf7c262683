/*
 * Binds order items into rows of the calling list with the same layout as the other calling
 * adapter, but leaves the code's text size alone. convert strips the first matching source prefix
 * from the order code and lets applyDeFromName fill or override the item's source name. It then
 * shows the code, the source group and an icon chosen from the source number and sale type.
 */
package cn.com.pelribex.xiaomancall.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.com.pelribex.xiaomancall.R;
import cn.com.pelribex.xiaomancall.base.adapter.BaseListAdapter;
import cn.com.pelribex.xiaomancall.base.adapter.BaseViewHolder;
import cn.com.pelribex.xiaomancall.bean.ItemBean;

import java.util.List;

/**
 * 叫号列表Adapter
 */
public class CallingSimpleAdapter extends BaseListAdapter<ItemBean> {

  public CallingSimpleAdapter(Context context, List<ItemBean> data) {
    super(context, data);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_calling;
  }

  @Override protected void convert(BaseViewHolder holder, ItemBean item) {
    String orderCode = item.getOrderCode();
    // A null order code is bound as an empty one, so a reused row keeps nothing of its last item.
    if (orderCode == null) {
      orderCode = "";
    }
    // The prefix also supplies the fallback name. With no match, applyDeFromName is not called at
    // all, so the self-pickup name set there is not applied either.
    if (orderCode.startsWith("微信")) {
      orderCode = orderCode.replace("微信", "");
      applyDeFromName(item, "微信");
    } else if (orderCode.startsWith("百度")) {
      orderCode = orderCode.replace("百度", "");
      applyDeFromName(item, "百度");
    } else if (orderCode.startsWith("餐道")) {
      orderCode = orderCode.replace("餐道", "");
      applyDeFromName(item, "餐道");
    } else if (orderCode.startsWith("美团")) {
      orderCode = orderCode.replace("美团", "");
      applyDeFromName(item, "美团");
    } else if (orderCode.startsWith("饿了么")) {
      orderCode = orderCode.replace("饿了么", "");
      applyDeFromName(item, "饿了么");
    } else if (orderCode.startsWith("有赞")) {
      orderCode = orderCode.replace("有赞", "");
      applyDeFromName(item, "有赞");
    } else if (orderCode.startsWith("饿百")) {
      orderCode = orderCode.replace("饿百", "");
      applyDeFromName(item, "饿百");
    } else if (orderCode.startsWith("电话")) {
      orderCode = orderCode.replace("电话", "");
      applyDeFromName(item, "电话");
    } else if (orderCode.startsWith("自提")) {
      orderCode = orderCode.replace("自提", "");
      applyDeFromName(item, "自提");
    }
    //去掉订单号中的中文文字
    holder.setText(R.id.tv_name, orderCode);

    //订单类型分组
    holder.setVisibility(R.id.rl_defrom, item.getDeFrom() == 0 || TextUtils.isEmpty(item.getDeFromName()) ? View.GONE : View.VISIBLE);
    holder.setText(R.id.tv_defrom, item.getDeFromName());

    //从头区分订单
    if (item.getDeFrom() == 7) {//百度
      holder.setImageResource(R.id.iv, R.drawable.ic_bd_bg);
    } else if (item.getDeFrom() == 11) {//美团
      holder.setImageResource(R.id.iv, R.drawable.ic_mt_bg);
    } else if (item.getDeFrom() == 13) {//饿了么
      holder.setImageResource(R.id.iv, R.drawable.ic_elm_bg);
    } else if (item.getDeFrom() == 3 && "4".equals(item.getSaleTypeId())) {//自提
      holder.setImageResource(R.id.iv, R.drawable.ic_zt_bg);
    } else {//微信
      holder.setImageResource(R.id.iv, R.drawable.ic_wx_bg);
    }
  }

  /**
   * deFromName为空时，用订单号前缀作为来源名称
   */
  private void applyDeFromName(ItemBean item, String orderType) {
    if (TextUtils.isEmpty(item.getDeFromName())) {
      item.setDeFromName(orderType);
    }

    //自提订单统一显示为自提
    if (item.getDeFrom() == 3 && "4".equals(item.getSaleTypeId())) {
      item.setDeFromName("自提");
    }
  }
}
