// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served by any registry):
// only the members this app calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a List of T, one layout per row, with item clicks, child clicks and a
 * simple load-more: binding the last row asks the RequestLoadMoreListener for the next page (posted,
 * never during layout) until loadMoreEnd().
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;

    private boolean mLoadMoreEnabled;
    private boolean mLoading;
    private boolean mLoadMoreEnded;

    private RecyclerView mRecyclerView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    // ---- data ----

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreEnded = false;
        mLoadMoreEnabled = mRequestLoadMoreListener != null;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null || newData.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    // ---- listeners ----

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnabled = listener != null;
        mLoading = false;
        mLoadMoreEnded = false;
    }

    // ---- load more ----

    /** No more pages: stops further requests until setNewData. */
    public void loadMoreEnd() {
        // Only sets flags; the library also shows a "no more data" footer row.
        mLoading = false;
        mLoadMoreEnded = true;
    }

    /** The requested page arrived: the next bind of the last row may ask again. */
    public void loadMoreComplete() {
        mLoading = false;
    }

    /** The request failed: the next bind of the last row retries. */
    public void loadMoreFail() {
        // Retrying happens on the next bind of the last row; the library instead shows a footer
        // that the user taps to retry.
        mLoading = false;
    }

    private void maybeRequestLoadMore(int position) {
        if (position != getItemCount() - 1) {
            return;
        }
        if (!mLoadMoreEnabled || mRequestLoadMoreListener == null || mLoading || mLoadMoreEnded) {
            return;
        }
        mLoading = true;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null && !mLoadMoreEnded) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                } else {
                    mLoading = false;
                }
            }
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            mMainHandler.post(request);
        }
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        // Counts data rows only; the library also counts its header, footer and load-more rows.
        return mData.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) {
            mRecyclerView = null;
        }
    }

    /** Layout used for rows of the given view type; subclasses with several row kinds override. */
    protected int getLayoutIdForViewType(int viewType) {
        return mLayoutResId;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutIdForViewType(viewType), parent, false);
        final K holder = createViewHolder(view);
        holder.setAdapter(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createViewHolder(View view) {
        // Always builds a plain BaseViewHolder and casts it, whereas the library creates the
        // adapter's own K subclass by reflection.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        bind(holder, mData.get(position));
        maybeRequestLoadMore(position);
    }

    /** Fills one row; subclasses with several row kinds override. */
    protected void bind(K holder, T item) {
        convert(holder, item);
    }

    void dispatchChildClick(View view, int position) {
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }
}
