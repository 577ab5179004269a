/*
 * Base activity that hosts a centre fragment between left and right sliding menus. onCreate builds
 * three ImageFetchers for list images, top images and user icons. Each has its own named cache, a
 * 0.10f memory share and its own placeholder. It then reuses or creates the static
 * centerListFragment and places it in home_frame_layout. onPause clears only the memory caches.
 * onDestroy clears them and also closes the caches.
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;

import com.lordarel.R;
import com.lordarel.core.bitmapFun.ImageCache.ImageCacheParams;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.slidingmenu.lib.SlidingMenu;
import com.lordarel.core.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lordarel.utils.Logger;

public class BaseActivity extends SlidingFragmentActivity {
	/**
	 * Set only by the int constructor; the no-argument constructor leaves it 0.
	 */
	private int index;
	public String categoryName;
	private Bundle savedState;
	/**
	 * Static, so it is shared by every instance of this class and its subclasses; each onCreate
	 * overwrites it.
	 */
	protected static CenterListFragment centerListFragment;
	public static final String COMMENT_CHANGED = "Comment_Already_Changed";
	protected static CenterPictureFragment centerPictureFragment;

	/**
	 * Public so code outside this class can load images through the same three caches.
	 */
	public ImageFetcher mImageFetcherList;
	public ImageFetcher mImageFetcherTop;
	public ImageFetcher mImageFetcherIcon;

	public BaseActivity(int contentRes) {
		index = contentRes;
	}

	public BaseActivity() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		ImageCacheParams cacheParams = new ImageCacheParams(this, "image_news_list");
		cacheParams.setMemCacheSizePercent(this, 0.10f);

		// Despite its name, mImageThumbSpacing holds the height dimension; the width and height
		// pair sizes the fetcher's images.
		int mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_news_list_width);
		int mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_news_list_height);
		mImageFetcherList = new ImageFetcher(this, mImageThumbSize, mImageThumbSpacing);
		mImageFetcherList.setLoadingImage(R.drawable.img_default);
		mImageFetcherList.addImageCache(getSupportFragmentManager(), cacheParams);

		cacheParams = new ImageCacheParams(this, "image_news_top");
		cacheParams.setMemCacheSizePercent(this, 0.10f);

		mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_news_top_width);
		mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_news_top_height);
		mImageFetcherTop = new ImageFetcher(this, mImageThumbSize, mImageThumbSpacing);
		mImageFetcherTop.setLoadingImage(R.drawable.img_medium_logo_default);
		mImageFetcherTop.addImageCache(getSupportFragmentManager(), cacheParams);

		cacheParams = new ImageCacheParams(this, "image_user_icon");
		cacheParams.setMemCacheSizePercent(this, 0.10f);

		// The icon fetcher reuses the list dimensions; only its cache name and placeholder differ.
		mImageThumbSize = getResources().getDimensionPixelSize(R.dimen.image_news_list_width);
		mImageThumbSpacing = getResources().getDimensionPixelSize(R.dimen.image_news_list_height);
		mImageFetcherIcon = new ImageFetcher(this, mImageThumbSize, mImageThumbSpacing);
		mImageFetcherIcon.setLoadingImage(R.drawable.img_default_head);
		mImageFetcherIcon.addImageCache(getSupportFragmentManager(), cacheParams);

		savedState = savedInstanceState;
		// On a fresh start there is no restored fragment to reuse, so a new one is made.
		if (savedInstanceState == null) {
			centerListFragment = new CenterListFragment();
			Logger.e("exet", "centerListFragment---new");
		} else {
			Fragment temp = getSupportFragmentManager().findFragmentById(
					R.id.home_frame_layout);

			// If the restored frame holds another fragment type or nothing, a fresh list fragment
			// takes its place.
			if (temp instanceof CenterListFragment) {
				centerListFragment = (CenterListFragment) temp;
				Logger.e("exet", "centerListFragment---已有");
			} else {
				Logger.e("exet", "centerListFragment---没有了。。");
				centerListFragment = new CenterListFragment();
			}
		}

		// customize the SlidingMenu
		getSlidingMenu().setMode(SlidingMenu.LEFT_RIGHT);
		getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// The layout must exist before the transaction runs so R.id.home_frame_layout can be found.
		setContentView(R.layout.news_main_center);
		FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();
		// replace swaps out any fragment the system restored into the frame instead of stacking a
		// second one on top.
		t.replace(R.id.home_frame_layout, centerListFragment);
		t.commit();

		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		System.out.println("onCreateBase");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Each fetcher's memory is cleared before its cache is closed. The null checks skip
		// fetchers that were never created.
		if (mImageFetcherList != null) {
			mImageFetcherList.clearMemoryCache();
			mImageFetcherList.closeCache();
		}
		if (mImageFetcherTop != null) {
			mImageFetcherTop.clearMemoryCache();
			mImageFetcherTop.closeCache();
		}
		if (mImageFetcherIcon != null) {
			mImageFetcherIcon.clearMemoryCache();
			mImageFetcherIcon.closeCache();
		}
		System.out.println("onDestroyBase");
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only memory is released here; the caches stay open for use after resume and are closed
		// in onDestroy.
		if (mImageFetcherList != null) {
			mImageFetcherList.clearMemoryCache();
		}
		if (mImageFetcherTop != null) {
			mImageFetcherTop.clearMemoryCache();
		}
		if (mImageFetcherIcon != null) {
			mImageFetcherIcon.clearMemoryCache();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.out.println("onStopBase");

	}

}
