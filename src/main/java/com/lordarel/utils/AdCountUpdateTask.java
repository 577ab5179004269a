/*
 * Adds one to the show, click or valid-click count of an ad looked up in AdvertisementUtils.advMap
 * by location id. run does the lookup, and count does the increment while holding the ad object's
 * lock.
 */
package com.lordarel.utils;

import com.lordarel.bean.AdDTO;

/**
 * 给加载过的广告计一次展现、点击或有效点击
 */
final class AdCountUpdateTask implements Runnable {
	private final int locationId;
	private final int type;

	AdCountUpdateTask(int locationId, int type) {
		this.locationId = locationId;
		this.type = type;
	}

	@Override
	public final void run() {
		count((AdDTO) AdvertisementUtils.advMap.get(Integer.valueOf(locationId)), type);
	}

	static void count(AdDTO dto, int type) {
		// A location with no loaded ad is skipped.
		if (dto == null) {
			return;
		}
		synchronized (dto) {
			if (type == AdvertisementUtils.SHOW) {
				dto.setShow(plusOne(dto.getShow()));
			} else if (type == AdvertisementUtils.CLICK) {
				dto.setClick(plusOne(dto.getClick()));
			} else if (type == AdvertisementUtils.VAILD_CLICK) {
				dto.setValidClick(plusOne(dto.getValidClick()));
			}
		}
	}

	/**
	 * A null count starts at 1, so an ad never counted before reads 1 after one call.
	 */
	private static Integer plusOne(Integer count) {
		return Integer.valueOf(count == null ? 1 : count.intValue() + 1);
	}
}
