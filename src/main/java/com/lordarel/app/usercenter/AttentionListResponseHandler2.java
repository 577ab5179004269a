/*
 * Receives one page of the attention list from an asynchronous HTTP request and drives the
 * fragment's UI around it. onStart chooses between the load-more footer text and the full loading
 * screen. onSuccess stores the parsed page in the shared DataManager.attentionMap and calls
 * putData. onFinish then hands the same page number to sendCategoryMessage. The page is fixed when
 * the handler is built, so each request needs its own instance.
 */
package com.lordarel.app.usercenter;

import com.lordarel.core.http.AsyncHttpResponseHandler;
import com.lordarel.parsers.UserAttentionParser;

import java.util.ArrayList;

final class AttentionListResponseHandler2 extends	AsyncHttpResponseHandler
{
	final UserFriendCenterAttentionFragment fragment;
	private int page;

	private AttentionListResponseHandler2(UserFriendCenterAttentionFragment paramFragment, int paramInt)
	{
		this.fragment = paramFragment;
		this.page = paramInt;
		
	}

	AttentionListResponseHandler2(UserFriendCenterAttentionFragment paramFragment, int paramInt, byte paramByte)
	{
		this(paramFragment, paramInt);
	}

	@Override
	public final void onFinish()
	{
		super.onFinish();
		fragment.sendCategoryMessage(this.page);
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		if (fragment.loadingMore)
		{
			fragment.moreTextView.setText("正在努力加载...");
			return;
		}
		// During a pull-to-refresh the list already shows its own indicator, so loading message 0
		// is posted only when neither flag is set.
		if (!fragment.refreshing)
			fragment.handler.sendEmptyMessage(0);
	}

	@Override
	public final void onSuccess(String paramString)
	{
		super.onSuccess(paramString);
		// Doubled single quotes are stripped from the body before it is printed and parsed.
		String json = paramString.replaceAll("''", "");
		System.out.println(json);
		ArrayList attentionList = UserAttentionParser.parserToFansOrFriendInfo(json);
		// In load-more mode a non-empty result is appended to the list already stored for this
		// page. Otherwise the stored entry is replaced, even by a null or empty result.
		if (fragment.loadingMore)
		{
			if ((attentionList != null) && (attentionList.size() > 0))
				UserFriendCenterAttentionFragment.DataManager.attentionMap.get(Integer.valueOf(this.page)).addAll(attentionList);
		}
		else
			UserFriendCenterAttentionFragment.DataManager.attentionMap.put(Integer.valueOf(this.page), attentionList);
		fragment.putData(this.page);
	}
}
