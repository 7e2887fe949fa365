package com.hx.layout.widget.refresh;

/**
 * 下拉刷新的回调接口
 */
public interface OnRefreshListener {

    /**
     * 刷新操作
     *
     * @param pullToRefreshLayout
     */
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    /**
     * 加载操作
     *
     * @param pullToRefreshLayout
     */
    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);

}
