/*
 * Counts one show for each of the three list ad locations, LIST_1 to LIST_3; count skips any
 * location without a loaded ad.
 */
package com.lordarel.utils;

import com.lordarel.bean.AdDTO;

/**
 * 列表的三个广告位各计一次展现
 */
final class AdShowBatchTask implements Runnable {
	@Override
	public final void run() {
		int[] locations = { AdvertisementUtils.LIST_1, AdvertisementUtils.LIST_2, AdvertisementUtils.LIST_3 };
		for (int location : locations) {
			AdCountUpdateTask.count((AdDTO) AdvertisementUtils.advMap.get(Integer.valueOf(location)), AdvertisementUtils.SHOW);
		}
	}
}
