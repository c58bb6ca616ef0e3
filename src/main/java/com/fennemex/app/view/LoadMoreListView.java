/*
 * Extends ListView with a footer showing loading progress, and with a callback that asks for the
 * next page when scrolling stops at the bottom. An internal scroll listener is installed at
 * construction. It uses mIsLoading so that only one request is made per page: the flag is set when
 * the request fires and is cleared only by onLoadMoreEnd or initListViewData. Scroll state also
 * drives the shared AppConfig.isScrolling flag. A second listener is told whether the rows
 * overflow one screen.
 */
package com.fennemex.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fennemex.app.R;
import com.fennemex.app.util.AppConfig;

/**
 * 列表加载更多
 */
public class LoadMoreListView extends ListView{
    protected static final String TAG = "LoadMoreListView";
    private TextView tvHideLoadingText;
    private LinearLayout showLoadingLayout;

    private OnLoadMoreListener mOnLoadMoreListener;
    private OnOverOneScreenListener mOnOverOneScreenListener;

    // 是否正在加载数据
    private boolean mIsLoading;

    /**
     * Prepares for a fresh data set by clearing the loading flag, so the next stop at the bottom
     * can request again, and by showing the footer.
     */
    public void initListViewData(){
        mIsLoading = false;
        showFooterView();
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The footer is added only once, here; later calls only toggle its loading layout.
     */
    private void init(Context context) {
        View footerView = View.inflate(context, R.layout.load_more_footer, null);
        showLoadingLayout = (LinearLayout) footerView.findViewById(R.id.ll_show_loading_layout);
        tvHideLoadingText = (TextView) footerView.findViewById(R.id.tv_hide_loading_text);
        addFooterView(footerView);

        // Installed through super so that this internal listener is the one ListView uses; a later
        // setOnScrollListener call would replace it and stop load-more.
        super.setOnScrollListener(superOnScrollListener);
    }

    /**
     * 隐藏脚布局
     */
    private void hideFooterView() {
        showLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * 显示脚布局
     */
    public void  showFooterView() {
        showLoadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏全部脚布局
     */
    public void hideFooterAllView() {
        showLoadingLayout.setVisibility(View.GONE);
    }

    private AbsListView.OnScrollListener superOnScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    AppConfig.isScrolling=false;
                    //view.getFirstVisiblePosition()==0  可能会执行很多次 但是加上下面的view.getFirstVisiblePosition()!=0 只会执行一次
                    // 证明滚动停止, 认为用户希望加载下一页
                    if (view.getFirstVisiblePosition() !=0 && view.getLastVisiblePosition() == view.getCount() - 1 && !mIsLoading) {
                        // Set before calling out, so repeated idle events do not fire again while
                        // the page is still loading.
                        mIsLoading = true;
                        // 通知主界面, 并且让主界面加载下一页数据
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    AppConfig.isScrolling=true;
                   break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                   break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // When every row, footer included, fits on screen, the loading layout is hidden.
            // Otherwise it is shown, unless a load is running, in which case it is left as it is.
            if(visibleItemCount==totalItemCount){
                // 全部条目可见时隐藏脚布局
                hideFooterAllView();;
            }else{
                if(!mIsLoading){
                    showFooterView();
                }
            }

            if (mOnOverOneScreenListener != null) {
                // totalItemCount counts the footer row too.
                if (totalItemCount > visibleItemCount) {
                    // 超过一屏
                    mOnOverOneScreenListener.onOverOneScreen(true);
                } else {
                    // 没有超过一屏
                    mOnOverOneScreenListener.onOverOneScreen(false);
                }
            }
        }
    };

    /**
     * 定义加载更多接口
     */
    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

    // 定义是否超过一屏接口
    public interface OnOverOneScreenListener {
        public void onOverOneScreen(boolean pIsOverOneScreen);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener pOnLoadMoreListener) {
        this.mOnLoadMoreListener = pOnLoadMoreListener;
    }

    public void setmOnOverOneScreenListener(
            OnOverOneScreenListener pOnOverOneScreenListener) {
        this.mOnOverOneScreenListener = pOnOverOneScreenListener;
    }

    /**
     * 加载更多数据完成
     */
    public void onLoadMoreComplete() {
        // 隐藏底部布局
        hideFooterView();
    }

    /**
     * 加载更多数据结束
     */
    public void onLoadMoreEnd() {
        // Only this method (or initListViewData) clears mIsLoading after a request.
        // onLoadMoreComplete just hides the footer, so callers must also call this before the next
        // page can be requested.
        mIsLoading = false;
    }
}
