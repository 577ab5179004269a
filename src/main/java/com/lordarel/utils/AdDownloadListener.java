/*
 * Download callback for an ad's video. Each progress step is logged with the stored content
 * length, and when the download finishes, AdDao.upDate marks the ad's location as DOWNLOAD_OK in
 * the given database.
 */
package com.lordarel.utils;

import android.database.sqlite.SQLiteDatabase;

import com.lordarel.bean.AdDTO;
import com.lordarel.core.dao.AdDao;

/**
 * 广告视频下载完成后把该广告位标记为已下载
 */
final class AdDownloadListener implements DownloadUtils.DownloadListener {
	private final int contentLength;
	private final AdDTO dto;
	private final SQLiteDatabase db;

	AdDownloadListener(int contentLength, AdDTO dto, SQLiteDatabase db) {
		this.contentLength = contentLength;
		this.dto = dto;
		this.db = db;
	}

	@Override
	public final void downloading(int percent) {
		Logger.d(AdvertisementUtils.TAG, "视频下载 " + percent + "% of " + contentLength);
	}

	@Override
	public final void downloaded() {
		AdDao.upDate(db, dto.getLocationId(), AdvertisementUtils.DOWNLOAD_OK);
	}
}
