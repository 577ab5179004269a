/*
 * Receives the topic request's answer: a body is handed to SubjectActivity.startWorkerThread for
 * parsing, and a failed request sends LOAD_FAILED to the handler without any parsing.
 */
package com.lordarel.app.news.activity;

import com.lordarel.core.http.AsyncHttpResponseHandler;

/**
 * 专题新闻的网络回调：数据交给工作线程处理，失败时通知界面
 */
final class SubjectNewsCallback extends AsyncHttpResponseHandler {
	private final SubjectActivity activity;

	SubjectNewsCallback(SubjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		SubjectActivity.startWorkerThread(activity, content);
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		SubjectActivity.sendHandlerMessage(activity, SubjectHandler.LOAD_FAILED);
	}
}
