/*
 * Base RecyclerView adapter that turns a list into rows. onCreateViewHolder inflates the
 * subclass's layout into a BaseViewHolder and attaches a click listener. onBindViewHolder then
 * passes the item at each position to the subclass's convert. The list is shared with subclasses
 * and replaced through setData. A click stores its row in selectedPosition before the listener, if
 * one is registered, receives the holder, the item and the position.
 */
package cn.com.pelribex.xiaomancall.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView Adapter基类，并记录了点击的Item位置
 */

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    /**
     * 点击监听器
     */
    private OnItemClickListener<T> onItemClickListener;

    protected Context context;
    protected List<T> data;
    private LayoutInflater inflater;
    /**
     * Last clicked adapter position. It stays 0 until the first click and is not reset when
     * setData swaps the list.
     */
    protected int selectedPosition;

    public BaseListAdapter(Context context, List<T> data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<T> data) {
        this.data = data;
        // Redraws every row, because the adapter cannot tell which items changed. A null list
        // shows as zero rows through getItemCount.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder returns a BaseViewHolder. An override that
        // returns another holder type fails here with ClassCastException.
        bindItem((BaseViewHolder) viewHolder, position);
    }

    /**
     * 获取item布局id
     *
     * @return layoutId
     */
    protected abstract int getLayoutId();

    /**
     * 创建自定义ViewHolder，可重写扩展
     *
     * @param parent   parent
     * @param viewType viewType
     * @return ViewHolder
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, getLayoutId());
    }

    protected abstract void convert(BaseViewHolder holder, T itemData);

    /**
     * item绑定数据
     *
     * @param holder 自定义ViewHolder
     * @param position item位置
     */
    public void bindItem(BaseViewHolder holder, final int position) {
        convert(holder, data.get(position));
    }

    private BaseViewHolder inflateViewHolder(ViewGroup parent, int layoutId) {
        return bindClickListener(inflate(layoutId, parent));
    }

    private View inflate(int layoutId, ViewGroup parent) {
        // Passing false lets RecyclerView attach the row itself while still applying the parent's
        // layout params.
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * 绑定点击监听
     *
     * @param itemView itemView
     * @return vh
     */
    private BaseViewHolder bindClickListener(View itemView) {
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        // 设置item监听事件
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not when the holder is made, because a
                // recycled holder moves between positions. NO_POSITION shows up while a row is
                // being removed or the data is changing, and such clicks are dropped.
                int position = holder.getAdapterPosition();
                // ViewHolder的getAdapterPosition()可以获取当前所在的位置
                if (position != RecyclerView.NO_POSITION) {
                    selectedPosition = position;
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(holder, data.get(position), position);
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 注册Item点击监听事件
     *
     * @param onItemClickListener 监听实现
     */
    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
