/*
 * Binds each KDS entry into one row of the item layout, showing its code, name and brand name. The
 * detail area and the checkbox both follow the entry's selected flag, so the list redraws from the
 * flags that the fragment sets on the beans.
 */
package cn.com.pelribex.xiaomancall.ui.setting.kds;

import android.content.Context;
import android.view.View;

import cn.com.pelribex.xiaomancall.R;
import cn.com.pelribex.xiaomancall.base.adapter.BaseViewHolder;
import cn.com.pelribex.xiaomancall.base.adapter.BaseListAdapter;
import cn.com.pelribex.xiaomancall.http.bean.response.KdsInfoBean;

import java.util.List;

public class KdsInfoAdapter extends BaseListAdapter<KdsInfoBean> {
    public KdsInfoAdapter(Context mContext, List<KdsInfoBean> mData) {
        super(mContext, mData);
    }

    @Override
    protected void convert(BaseViewHolder holder, KdsInfoBean bean) {
        holder.setText(R.id.tv_serial,bean.getCode());
        holder.setText(R.id.tv_area,bean.getName());
        holder.setText(R.id.tv_name,bean.getBrandName());

        holder.setVisibility(R.id.rl_detail,bean.isAlreadySelected() ? View.VISIBLE : View.GONE);
        holder.setChecked(R.id.cb_kds,bean.isAlreadySelected());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_kds_setting;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an entry's id changes when the list is reordered.
        return position;
    }
}
