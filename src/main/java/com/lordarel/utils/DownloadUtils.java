/*
 * Downloads a URL to a file on the calling thread over HttpURLConnection, reporting progress and
 * completion to an optional DownloadListener. A non-200 response or any IOException deletes the
 * partial file and is rethrown. On success, downloaded() is called after the streams are closed
 * and the connection is dropped.
 */
package com.lordarel.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步下载文件，进度按百分比回调
 */
public final class DownloadUtils {
	private static final int TIMEOUT = 10 * 1000;

	public interface DownloadListener {
		void downloading(int percent);

		void downloaded();
	}

	private DownloadUtils() {
	}

	/**
	 * @param overwrite 为 true 时覆盖已有文件，否则已有文件直接算下载完成
	 */
	public static void download(String url, File dest, boolean overwrite, DownloadListener listener) throws Exception {
		// An existing file with overwrite off counts as done, and no request is made.
		if (dest.exists() && !overwrite) {
			if (listener != null) {
				listener.downloaded();
			}
			return;
		}
		File parent = dest.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		InputStream in = null;
		OutputStream out = null;
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			long total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(dest);
			byte[] buffer = new byte[8192];
			long done = 0;
			int lastPercent = -1;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				// Percent is reported only when it changes. For example, a 1000-byte body read in
				// 300-byte chunks reports 30, 60, 90, 100. An unknown length of -1 reports 0 once.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				if (listener != null && percent != lastPercent) {
					lastPercent = percent;
					listener.downloading(percent);
				}
			}
		} catch (IOException e) {
			// Closes the output before deleting, so the partial file is released. Setting out to
			// null keeps finally from closing it a second time.
			if (out != null) {
				out.close();
				out = null;
			}
			dest.delete();
			throw e;
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			conn.disconnect();
		}
		if (listener != null) {
			listener.downloaded();
		}
	}
}
