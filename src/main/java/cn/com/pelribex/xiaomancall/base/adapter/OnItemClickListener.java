package cn.com.pelribex.xiaomancall.base.adapter;

/**
 * item点击监听接口
 */

public interface OnItemClickListener<T> {
    /**
     * 点击回调
     * @param viewHolder viewHolder
     * @param t 当前位置数据
     * @param position 当前位置
     */
    void onItemClick(BaseViewHolder viewHolder, T t, int position);
}
