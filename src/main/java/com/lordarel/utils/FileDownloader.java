/*
 * Holds a URL and the target file dir/fileName. download fetches it through DownloadUtils.download
 * with overwrite on, so an existing file is replaced.
 */
package com.lordarel.utils;

import android.content.Context;

import java.io.File;

/**
 * 把 url 下载到 dir/fileName
 */
final class FileDownloader {
	private final String url;
	private final File file;

	FileDownloader(Context context, String url, File dir, String fileName, int threads) {
		this.url = url;
		this.file = new File(dir, fileName);
	}

	void download(DownloadUtils.DownloadListener listener) throws Exception {
		DownloadUtils.download(url, file, true, listener);
	}
}
