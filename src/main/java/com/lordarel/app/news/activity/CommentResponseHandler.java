/*
 * Parses the comment-post reply into the activity's commentSuccess or commentMessage fields, then
 * always posts message 0 to the activity's handler so its thread can react to the outcome.
 */
package com.lordarel.app.news.activity;

import android.os.Message;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentResponseHandler extends AsyncHttpResponseHandler {
	final CommentSendActivity activity;

	/**
	 * The byte argument is ignored; this only forwards to the one-argument constructor.
	 */
	CommentResponseHandler(CommentSendActivity activity, byte b) {
		this(activity);
	}

	CommentResponseHandler(CommentSendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onFinish() {
		super.onFinish();

		// Message 0 is sent from onFinish whatever the reply said, so the activity reads the
		// fields set in onSuccess.
		Message message = Message.obtain();
		message.what = 0;
		activity.handler.sendMessage(message);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onSuccess(String content) {
		super.onSuccess(content);

		try {
			JSONObject jsonObject = new JSONObject(content);
			String state = jsonObject.getString("state");
			// The state is compared as trimmed text, so " 200" also counts as success.
			if ("200".equals(state.trim())) {
				String results = jsonObject.getString("results");
				// Any results text other than "success" (case ignored) is kept as the message to
				// show.
				if ("success".equalsIgnoreCase(results)) {
					activity.commentSuccess = true;
				} else {
					activity.commentMessage = results;
				}
			} else {
				//state不为200时，服务器出错，评论失败
				activity.commentSuccess = false;
				Logger.d(CommentSendActivity.TAG, "commentNews()state = " + 
						state);
			}			
		} catch (JSONException e) {
			// json数据解析出错，评论失败
			Logger.d(CommentSendActivity.TAG, "commentNews() JSON解析出错");
		}
	}
}
