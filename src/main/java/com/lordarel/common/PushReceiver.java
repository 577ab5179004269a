/*
 * Handles JPush broadcasts by action. Registration broadcasts are ignored, and custom messages and
 * received notifications are only printed or logged. An opened notification starts
 * NewsContentActivity for the news item named in the notification's JSON extras. Any other action
 * is logged.
 */
package com.lordarel.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lordarel.app.news.activity.NewsContentActivity;
import com.lordarel.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
	private long newsId;
	private long clickCount;
	private String title;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// registration broadcasts need no handling
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("wode 收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			System.out.println("wode haha "+"收到了通知");
			Logger.d("PushReceiver", "log 好使了");
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			// These values are kept in fields. If the extras are missing or the JSON parse fails,
			// the activity is not opened.
			title= bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
          
            String extras=bundle.getString(JPushInterface.EXTRA_EXTRA);
			if (extras == null) {
				return;
			}
			try {
				JSONObject jsonObject=new JSONObject(extras);
				// getLong throws JSONException when newsId or clickCount is missing or not
				// numeric. That exception reaches the catch below, which returns without opening
				// the activity.
				newsId=jsonObject.getLong("newsId");
				clickCount=jsonObject.getLong("clickCount");
			} catch (JSONException e) {
				e.printStackTrace();
				return;
			}
			
			Intent intent1 = new Intent(context, NewsContentActivity.class);
			// A receiver context is not an activity, so NEW_TASK is required to start one from
			// here. CLEAR_TOP removes any activities above an existing NewsContentActivity in that
			// task.
			intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Bundle bundle1 = new Bundle();
			bundle1.putString("title", title);
			bundle1.putString("source", "每日青年");
			// The activity receives the clickCount value from the extras under the commentCount
			// key.
			bundle1.putLong("commentCount", clickCount);
			bundle1.putLong("newsId", newsId);
			bundle1.putBoolean("push_news", true);
			intent1.putExtras(bundle1);
			context.startActivity(intent1);
		} else {
            Logger.d("PushReceiver", "Unhandled intent 打不开 - " + intent.getAction());
		}
	}
}
