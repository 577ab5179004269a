package com.lordarel.app.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.app.usercenter.adapter.UserAttentionAdapter;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.widget.pull.lib.PullToRefreshBase;
import com.lordarel.core.widget.pull.lib.PullToRefreshListView;
import com.lordarel.utils.NetUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One paged list of another user's centre (UserFriendCenterActivity): pull to refresh, and a
 * footer that loads the next page. The subclass sends the request; its handler stores the answer
 * under categoryId in the subclass's DataManager and calls putData, then sendCategoryMessage, and
 * the fragment's Handler shows the list (message 2), loading (0) or the empty tip (1).
 */
abstract class UserFriendCenterListFragment extends Fragment implements
		PullToRefreshBase.OnRefreshListener {
	public long userId;
	public String method;
	int categoryId;
	Handler handler;
	LinearLayout loadingLayout;
	ProgressBar progressBar;
	TextView tipText;
	/** The footer: "load more" and its text. */
	View contentLayout;
	TextView moreTextView;
	PullToRefreshListView pullRefreshListView;
	boolean loadingMore;
	boolean refreshing;
	int currentPage;
	int pageSize;
	/** The rows shown; loadedList holds the answer until message 2 shows it. */
	ArrayList shownList = new ArrayList();
	private ArrayList loadedList = new ArrayList();
	private BaseAdapter adapter;

	/** Sends the request of page currentPage. */
	abstract void request();

	/** The answers stored by the request's handler, by key. */
	abstract HashMap<Integer, ArrayList> storedLists();

	/**
	 * Rows of users, without follow buttons: the answer's isFriend tells that user's relation,
	 * not mine.
	 */
	BaseAdapter createAdapter(ImageFetcher imageFetcher) {
		return new UserAttentionAdapter(getActivity(), shownList, null, imageFetcher);
	}

	abstract View.OnClickListener createMoreListener();

	/** Message 2 with the key in arg1. */
	void sendCategoryMessage(int categoryId) {
		Message msg = Message.obtain();
		msg.what = 2;
		msg.arg1 = categoryId;
		handler.sendMessage(msg);
	}

	final void loadData() {
		// A first page starts over, so no earlier user's answer is shown under this key.
		if (!loadingMore) {
			storedLists().remove(categoryId);
		}
		if (NetUtils.enableNetwork(getActivity())) {
			request();
		} else {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentPage = 1;
		pageSize = 10;
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_center_fragment2, container, false);
		pullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.user_center_listview);
		pullRefreshListView.setOnRefreshListener(this);
		ListView listView = pullRefreshListView.getRefreshableView();
		loadingLayout = (LinearLayout) view.findViewById(R.id.loading_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.loading_progress);
		tipText = (TextView) view.findViewById(R.id.loading_text);
		contentLayout = inflater.inflate(R.layout.public_list_footview, null);
		moreTextView = (TextView) contentLayout.findViewById(R.id.public_list_footview_text);
		listView.addFooterView(contentLayout);
		adapter = createAdapter(((UserFriendCenterActivity) getActivity()).imageFetcher);
		listView.setAdapter(adapter);
		contentLayout.setOnClickListener(createMoreListener());
		return view;
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		loadingMore = false;
		refreshing = true;
		loadData();
	}

	/** Takes the answer stored under this fragment's key. */
	public void putData(int key) {
		if (key == categoryId) {
			ArrayList data = storedLists().get(key);
			loadedList = data == null ? new ArrayList() : new ArrayList(data);
		}
	}

	/** Shows the rows taken by putData, or the empty tip when there are none. */
	protected void resetShowList(int key) {
		if (key != categoryId) {
			return;
		}
		if (loadedList.size() > 0) {
			shownList.clear();
			shownList.addAll(loadedList);
			adapter.notifyDataSetChanged();
			pullRefreshListView.onRefreshComplete();
			loadingLayout.setVisibility(View.GONE);
			pullRefreshListView.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			moreTextView.setText("点击加载更多");
		} else {
			handler.sendEmptyMessage(1);
		}
	}
}
