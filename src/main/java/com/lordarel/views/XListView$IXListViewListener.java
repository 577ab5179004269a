/*
 * XListView calls onRefresh when a pull past its header is released.
 */
package com.lordarel.views;

/**
 * XListView 下拉刷新和加载更多的回调
 */
public interface XListView$IXListViewListener {
	void onRefresh();

	void onLoadMore();
}
