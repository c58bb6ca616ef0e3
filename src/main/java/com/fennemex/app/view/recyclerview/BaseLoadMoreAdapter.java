/*
 * Base adapter that adds a footer row after the subclass's rows, and lets callers change the
 * footer's text. getItemViewType marks the last position as the footer. onCreateViewHolder passes
 * normal types to the subclass and inflates the footer itself, applying any stored hint text.
 * onBindViewHolder binds only normal rows. Both changeFooterText methods edit the footer through
 * the most recently created footer holder. For a grid layout, the constructor installs a span
 * lookup so the footer fills a whole row.
 */
package com.fennemex.app.view.recyclerview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennemex.app.R;

public abstract class BaseLoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_NORMAL_ITEM = 0;
    private final static int TYPE_LOADING_ITEM = 1;

    private boolean mIsLoading = false;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * Replaced each time a footer is inflated and null until then, so calls to changeFooterText
     * before the footer exists only affect hintText, or nothing at all.
     */
    private LoadingViewHolder mLoadingViewHolder;//底部加载更多ViewHolder

    /**
     * Kept so a footer created later shows the same text; only non-empty values are ever stored.
     */
    private String hintText;

    /**
     * The RecyclerView must already have its layout manager set, because the span lookup is
     * installed only here, once.
     */
    public BaseLoadMoreAdapter(Context context, RecyclerView recyclerView) {
        setSpanCount(recyclerView);
    }

    //************************* Abstract Methods *****************************//
    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent);

    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder,
                                                int position);
    //************************* Inner Methods *****************************//

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_NORMAL_ITEM) {
            holder = onCreateNormalViewHolder(parent);
        } else {
            // Each new footer holder overwrites the previous reference, so later text changes
            // reach only the newest one.
            mLoadingViewHolder = new LoadingViewHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.recyclerview_footer_view, parent, false));
            if(!TextUtils.isEmpty(hintText)) {
                mLoadingViewHolder.recyclerview_footer_text.setText(hintText);
            }
            holder = mLoadingViewHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder is never bound, so its text comes only from creation or from the
        // changeFooterText methods.
        if (getItemViewType(position) == TYPE_NORMAL_ITEM) {
            onBindNormalViewHolder(holder, position);
        }
    }

    public void changeFooterText(){
        if(mLoadingViewHolder != null){
            if(mLoadingViewHolder.recyclerview_footer_text.getVisibility() != View.VISIBLE){
                mLoadingViewHolder.recyclerview_footer_text.setVisibility(View.VISIBLE);
            }
            // Shows a fixed message in place of whatever text the footer had.
            mLoadingViewHolder.recyclerview_footer_text.setText("\u6ca1\u6709\u66f4\u591a\u4ea7\u54c1\u4e86");
            notifyItemChanged(getItemCount()+1);
        }
    }

    /**
     * An empty argument leaves hintText unchanged but still sets an existing footer's text to
     * empty.
     */
    public void changeFooterText(CharSequence charSequence){
        if(!TextUtils.isEmpty(charSequence)){
            hintText = charSequence.toString();
        }
        if(mLoadingViewHolder != null){
            if(mLoadingViewHolder.recyclerview_footer_text.getVisibility() != View.VISIBLE){
                mLoadingViewHolder.recyclerview_footer_text.setVisibility(View.VISIBLE);
            }
            mLoadingViewHolder.recyclerview_footer_text.setText(charSequence);
            notifyItemChanged(getItemCount()+1);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        TextView recyclerview_footer_text;
        public LoadingViewHolder(View view) {
            super(view);
            recyclerview_footer_text = (TextView) view.findViewById(R.id.recyclerview_footer_text);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position counted by getItemCount is always the footer, so a subclass's count
        // must include that extra row; with a count of 5, position 4 is the footer.
        if (getItemCount() == position + 1) {
            return TYPE_LOADING_ITEM;
        }
        return TYPE_NORMAL_ITEM;
    }

    private boolean canScrollDown(RecyclerView recyclerView) {
        return ViewCompat.canScrollVertically(recyclerView,
                1);
    }

    private void setSpanCount(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView
                .getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // The footer takes the whole row: with a span count of 3 it gets size
                            // 3, while each normal item gets 1.
                            return getItemViewType(position) == TYPE_NORMAL_ITEM ? 1
                                    : gridLayoutManager.getSpanCount();
                        }
                    });
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            mStaggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
        }

    }
}
