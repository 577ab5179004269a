/*
 * Supplies the views for a ViewSwitcher in AdvertisementActivity: each call makes a new ImageView
 * with an opaque black background that fills its FrameLayout parent.
 */
package com.lordarel.app.news.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

final class ImageViewFactory implements ViewSwitcher.ViewFactory {
	final AdvertisementActivity activity;
	private ImageViewFactory(AdvertisementActivity advertisementactivity) {
		activity = advertisementactivity;
	}
	/**
	 * The byte parameter is ignored; this constructor gives package code access, because the
	 * one-argument constructor is private.
	 */
	ImageViewFactory(AdvertisementActivity advertisementactivity, byte byte0) {
		this(advertisementactivity);
	}
	@Override
	public final View makeView() {
		ImageView imageview = new ImageView(activity.getApplicationContext());
		imageview.setBackgroundColor(0xff000000);
		imageview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		return imageview;
	}
}
