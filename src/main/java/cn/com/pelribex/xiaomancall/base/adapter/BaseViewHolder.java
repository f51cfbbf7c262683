/*
 * Row holder that finds child views by id once and caches them in a SparseArray, so later binds of
 * a recycled row skip findViewById. Each setter returns the holder, which allows chains such as
 * holder.setText(a, s).setVisibility(b, View.GONE).
 */
package cn.com.pelribex.xiaomancall.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * RecyclerView ViewHolder基类
 */

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private View itemView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    /**
     * 获取item根布局
     *
     * @return View
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * 通过控件的Id获取对应的控件，如果没有则加入views
     *
     * @param viewId viewId
     * @param <T> T
     * @return View
     */
    public <T extends View> T getView(int viewId) {
        // On a miss the row is searched and the result is stored. An id that is not in the layout
        // yields null, so that id is searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException is thrown where the result is used.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, String content) {
            ((TextView) getView(viewId)).setText(content);
        return this;
    }

    public BaseViewHolder setSelected(int viewId, boolean isSelect) {
        View view = getView(viewId);
        view.setSelected(isSelect);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean isChecked) {
        ((CheckBox) getView(viewId)).setChecked(isChecked);
        return this;
    }

    public BaseViewHolder setVisibility(int viewId, int viewVisibility) {
        getView(viewId).setVisibility(viewVisibility);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }
}
