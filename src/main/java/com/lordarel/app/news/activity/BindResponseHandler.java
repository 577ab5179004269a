package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.os.Message;

import com.lordarel.Global;
import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.LoginResultParser;

final class BindResponseHandler extends AsyncHttpResponseHandler {
	
	private final CommentSendActivity activity;
	/**
	 * Nothing here changes snsTag, so it is always 1.
	 */
	private int snsTag = 1;
	private int  bindTag = 2;
	
	public BindResponseHandler(final CommentSendActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void onFinish() {
		super.onFinish();
		final Message msg = Message.obtain();
		final Bundle bundle = new Bundle();
		// Parser results 0 and 1 send 51 and overwrite the bound tag with snsTag alone, for
		// example "1"; anything else sends 50. A failed request leaves bindTag at 2, so it also
		// sends 50.
		if (0 ==  bindTag || 1 ==  bindTag) {
			bundle.putInt("snsTag", snsTag);
			bundle.putInt("bindTag", bindTag);
			msg.what = 51;
			msg.setData(bundle);
     		 Global.USER.setBoundSNSTag(String.valueOf(snsTag));
     		 activity.handler.sendMessage(msg);
		} else {
			bundle.putInt("snsTag", snsTag);
			msg.what = 50;
			msg.setData(bundle);
			activity.handler.sendMessage(msg);
		}
	}

	@Override
	public final void onSuccess(final String content) {
		super.onSuccess(content);
		bindTag = LoginResultParser.parserBindInfo(content);
	}
}
