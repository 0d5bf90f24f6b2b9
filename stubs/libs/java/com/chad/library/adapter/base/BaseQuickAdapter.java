// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (no registry serves that library): only what this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One layout per row, bound through convert(). Reports item and child clicks, and asks the
 * load-more listener for the next page when the last row shows.
 *
 * @param <T> row data
 * @param <K> holder; the stand-in always creates a plain BaseViewHolder
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** The context of the RecyclerView the rows are made for; set when the first row is made. */
    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnable;
    private boolean mLoading;
    /**
     * Set by disableLoadMoreIfNotFullPage: load-more then waits until the rows overflow the list.
     */
    private boolean mOnlyWhenFullPage;

    /**
     * Runs after the last row was bound, once the list has been laid out.
     */
    private final Runnable mLoadMoreRequest = new Runnable() {
        @Override
        public void run() {
            if (mLoadMoreEnable && !mLoading && (!mOnlyWhenFullPage || mRecyclerView.canScrollVertically(-1))) {
                mLoading = true;
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        }
    };

    /**
     * @param data kept as the adapter's own list (not copied); null gives an empty list
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        // Listeners set after this point still take effect: they are read at click time.
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
        if (mRequestLoadMoreListener != null && position == mData.size() - 1) {
            mRecyclerView.post(mLoadMoreRequest);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * Makes data the adapter's list and redraws.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the adapter's list and shows the new rows.
     */
    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * Turns load-more on: when the last row of recyclerView shows, the listener is called once,
     * and again only after loadMoreComplete or loadMoreFail.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
    }

    /**
     * The stand-in draws no footer row, so the view is not used.
     */
    public void setLoadMoreView(SimpleLoadMoreView loadMoreView) {
    }

    /**
     * From now on the last row asks for more only when the rows do not all fit in the list (it has
     * been scrolled down), so a short first page does not load the next one by itself.
     */
    public void disableLoadMoreIfNotFullPage() {
        mOnlyWhenFullPage = true;
    }

    /**
     * The requested page has arrived; the next last-row showing may ask again.
     */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /**
     * The requested page failed; the next last-row showing asks again.
     */
    public void loadMoreFail() {
        mLoading = false;
    }

    /**
     * No more pages: load-more stays off until setEnableLoadMore(true).
     *
     * @param gone whether the end footer is hidden; the stand-in shows no footer either way
     */
    public void loadMoreEnd(boolean gone) {
        mLoading = false;
        mLoadMoreEnable = false;
    }
}
