/*
 * Shows the app update download in the notification bar and starts the installer when it finishes.
 * initNotification creates a low-importance channel on API 26 and later and posts 0%. downloading
 * reposts the same notification id with the new percent. downloaded clears Global.isDownLoadApp,
 * replaces the progress with a tappable install notification, and opens the installer at once.
 * initNotification must run before the first progress update, because on API 26 and later the
 * channel has to exist first.
 */
package com.lordarel.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lordarel.Global;
import com.lordarel.R;

import java.io.File;

/**
 * 在通知栏显示新版本的下载进度，下载完成后交给安装程序
 */
public class UpdateAppNotification implements DownloadUtils.DownloadListener {
	private static final int NOTIFICATION_ID = 0x7f0a0100;
	private static final String CHANNEL_ID = "update";

	private final Context context;
	private final NotificationManager manager;

	public UpdateAppNotification(Context context) {
		// Keeps the application context, so the listener holds no activity during a long download.
		this.context = context.getApplicationContext();
		this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void initNotification() {
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		}
		show(0);
	}

	private Notification.Builder builder() {
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL_ID)
				: new Notification.Builder(context);
		return builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(context.getString(R.string.app_name));
	}

	private void show(int percent) {
		manager.notify(NOTIFICATION_ID, builder().setContentText("正在下载 " + percent + "%")
				.setProgress(100, percent, false).setOngoing(true).build());
	}

	public void removeNotification() {
		manager.cancel(NOTIFICATION_ID);
	}

	@Override
	public void downloading(int percent) {
		show(percent);
	}

	@Override
	public void downloaded() {
		Global.isDownLoadApp = false;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the context is the application's. The read grant lets the
		// installer open the content: address from ApkFileProvider.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(ApkFileProvider.uriFor(new File(FileUtils.getAppFolder() + "/.cachenewsmobi.apk")),
				"application/vnd.android.package-archive");
		// 完成的通知留在通知栏，点击再次安装
		manager.notify(NOTIFICATION_ID, builder().setContentText("下载完成，点击安装").setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)).build());
		context.startActivity(intent);
	}
}
