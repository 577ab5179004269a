/*
 * Counts one show each for the content page's head and foot ad locations; count skips either one
 * when no ad is loaded there.
 */
package com.lordarel.utils;

import com.lordarel.bean.AdDTO;

/**
 * 内容页的页头和页脚广告各计一次展现
 */
final class AdShowPairTask implements Runnable {
	@Override
	public final void run() {
		AdCountUpdateTask.count((AdDTO) AdvertisementUtils.advMap.get(Integer.valueOf(AdvertisementUtils.CONTENT_HEAD)), AdvertisementUtils.SHOW);
		AdCountUpdateTask.count((AdDTO) AdvertisementUtils.advMap.get(Integer.valueOf(AdvertisementUtils.CONTENT_FOOT)), AdvertisementUtils.SHOW);
	}
}
