package com.lordarel.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

	private void show(int percent) {
		Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL_ID)
				: new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.ic_launcher).setContentTitle(context.getString(R.string.app_name))
				.setContentText("正在下载 " + percent + "%").setProgress(100, percent, false).setOngoing(true);
		manager.notify(NOTIFICATION_ID, builder.build());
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
		removeNotification();
		Global.isDownLoadApp = false;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(FileUtils.getAppFolder() + "/.cachenewsmobi.apk")),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
