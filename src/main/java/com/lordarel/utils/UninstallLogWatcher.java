/*
 * Watches the system log for a line naming this app's package together with
 * APPLICATION_DETAILS_SETTINGS, then calls the OnUninstallListener. It clears the log buffer,
 * starts a logcat process and reads lines until the stream ends or SoftUtils.logListening turns
 * false. The static SoftUtils.debugEnabled flag keeps the callback to a single call.
 */
package com.lordarel.utils;

import com.lordarel.common.OnUninstallListener;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

final class UninstallLogWatcher implements Runnable {
	
	private final OnUninstallListener listener;
	
	UninstallLogWatcher(OnUninstallListener listener){
		this.listener = listener;
	}

	@Override
	public final void run() {
		Process logcatProcess = null;
		InputStream inputStream = null;
		DataInputStream dataInputStream = null;

		Logger.v("Fuck", "Start listening log");
		// 清除日志缓存
		String[] clearLog = new String[] { "logcat", "-c" };
		Runtime runtime = Runtime.getRuntime();
		try {
			// Waits for logcat -c to finish so the reader below starts on an empty buffer and
			// older entries cannot trigger the callback.
			runtime.exec(clearLog).waitFor();
			// 开启新的进程读取log buffer
			logcatProcess = runtime.exec("logcat");
			inputStream = logcatProcess.getInputStream();
			dataInputStream = new DataInputStream(inputStream);
			while (true) {
				String line = dataInputStream.readLine();
				// finish listening
				if (line == null || !SoftUtils.logListening)
					break;
				// 自己的dubug日志过滤
				if (line.contains("Fuck"))
					continue;
				// Echoed lines carry the Fuck tag, which the check above skips, so they are not
				// read back and logged again endlessly.
				Logger.v("Fuck", line);
				// 获取了自己的数据
				if (line.contains("com.lordarel")) {
					Logger.d("lordarel", line);
					// 是移除了自己的包
					if (line.contains("APPLICATION_DETAILS_SETTINGS")) {
						Logger.d("uninstall", "卸载");
						// 只回调一次
						if (!SoftUtils.debugEnabled) {
							SoftUtils.debugEnabled = true;
							this.listener.onUninstall();
						}
					}
				}
			}
			Logger.v("Fuck", "finished listen");

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes the streams and destroys the logcat process on every exit path, including a
			// false logListening flag and an IOException.
			try {
				if (dataInputStream != null)
					dataInputStream.close();
				if (inputStream != null)
					inputStream.close();
				if (logcatProcess != null)
					logcatProcess.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
