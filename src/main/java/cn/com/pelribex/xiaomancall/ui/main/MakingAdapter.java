/*
 * Binds order items into rows of the making list. convert strips the first matching source prefix
 * from the order code and, through applyDeFromName, stores the prefix as the item's source name
 * when it has none. It then shows the code and the source label, picks an icon from the source
 * number and sale type, and sets the code's text size from its first letter.
 */
package cn.com.pelribex.xiaomancall.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.pelribex.xiaomancall.R;
import cn.com.pelribex.xiaomancall.base.adapter.BaseListAdapter;
import cn.com.pelribex.xiaomancall.base.adapter.BaseViewHolder;
import cn.com.pelribex.xiaomancall.bean.ItemBean;

import java.util.List;

public class MakingAdapter extends BaseListAdapter<ItemBean> {
  public MakingAdapter(Context context, List<ItemBean> data) {
    super(context, data);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_making;
  }

  @Override
  protected void convert(BaseViewHolder holder, ItemBean item) {
    String orderCode = item.getOrderCode();
    // A null order code is bound as an empty one, so a reused row keeps nothing of its last item.
    if (orderCode == null) {
      orderCode = "";
    }
    // Only one branch runs. For example, "饿了么8" with an empty name binds "8" and sets the name to
    // "饿了么", while "8" alone is shown unchanged.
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
    holder.setText(R.id.tv_name, orderCode);
    // Unlike the calling adapters, only the source number decides visibility here, so a nonzero
    // number with an empty name leaves the group visible with empty text.
    holder.setVisibility(R.id.rl_defrom, item.getDeFrom() == 0 ? View.GONE : View.VISIBLE);
    holder.setText(R.id.tv_defrom, item.getDeFromName());
    if (item.getDeFrom() == 7) {//百度外卖
      holder.setImageResource(R.id.iv, R.drawable.ic_bd_bg);
    } else if (item.getDeFrom() == 11) {//美团外卖
      holder.setImageResource(R.id.iv, R.drawable.ic_mt_bg);
    } else if (item.getDeFrom() == 13) {//饿了么
      holder.setImageResource(R.id.iv, R.drawable.ic_elm_bg);
    } else if (item.getDeFrom() == 3 && "4".equals(item.getSaleTypeId())) {//自提
      // An order with no sale type is not a self-pickup one.
      holder.setImageResource(R.id.iv, R.drawable.ic_zt_bg);
    } else {//微信
      holder.setImageResource(R.id.iv, R.drawable.ic_wx_bg);
    }
    // The check runs on the stripped code, so "百度W3" binds "W3" at size 23.
    if (orderCode.startsWith("W") || orderCode.startsWith("w")) {
      ((TextView) holder.getView(R.id.tv_name)).setTextSize(23);
    } else {
      // The layout's size, for a reused row that showed a W code before.
      ((TextView) holder.getView(R.id.tv_name)).setTextSize(26);
    }
  }

  /**
   * deFromName为空时，用订单号前缀作为来源名称
   */
  private void applyDeFromName(ItemBean item, String orderType) {
    // A name that is already non-empty is left untouched, so the prefix serves only as a fallback.
    if (TextUtils.isEmpty(item.getDeFromName())) {
      item.setDeFromName(orderType);
    }
  }
}
