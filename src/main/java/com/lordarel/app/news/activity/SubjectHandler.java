/*
 * Turns the topic screen's load result into UI: LOAD_OK shows the list built by SubjectDataTask,
 * and any other message stops the pull refresh and shows a failure toast.
 */
package com.lordarel.app.news.activity;

import android.os.Handler;
import android.os.Message;

import com.lordarel.common.MyToast;

/**
 * 专题页的消息：数据准备好后显示列表，失败时停止刷新并提示
 */
final class SubjectHandler extends Handler {
	static final int LOAD_FAILED = 0;
	static final int LOAD_OK = 1;

	private final SubjectActivity activity;

	SubjectHandler(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == LOAD_OK) {
			SubjectActivity.showSubjectList(activity);
		} else {
			activity.listView.stopRefresh();
			MyToast.showMessage(activity, 2131361803, 2130837613);
		}
	}
}
