/*
 * Shows one news item as a pager page with an image and a title, and opens the full article on
 * click. Title and image are applied in onStart from public fields, and the theme callback
 * recolors the title. The fragment is added to the application's list in onCreate and removed in
 * onDestroy.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.Logger;
import com.lordarel.utils.ThemeSettingHelper;

public final class VPFragment extends Fragment implements View.OnClickListener, ThemeSettingHelper.ThemeCallback 
{
	public String imgUrl;
	public String title;
	private TextView titleView;
	
	private ImageView imageView;
	public ImageFetcher mImageFetcherTop;
	public TextView mView;
	public NewsDTO newsDto;

	/**
	 * newsDto, imgUrl, title and mImageFetcherTop are read by onClick and onStart and are not set
	 * by this factory, so the caller must assign them before the page is shown or clicked.
	 */
	public static VPFragment newInstance(NewsDTO dto)
	{
		final VPFragment f = new VPFragment();
		return f;
	}

	@Override
	public void applyTheme() {
		ThemeSettingHelper.setTextViewColor(getActivity(), titleView, 2131099701);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onClick(View v) {
	  // Assumes a CenterListFragment is attached under home_frame_layout; the pager position
	  // is passed on to the content activity.
	  int position = ((CenterListFragment) getActivity().getSupportFragmentManager()
	  .findFragmentById(R.id.home_frame_layout)).getIndicator().getCurrentPosition();
	  Logger.e("pagenum", "gotoContentPage , position=="+position);
		final String title = newsDto.getTitle();
		final String publishDate = newsDto.getPublishDate();  
		final long commentCount = newsDto.getCommentCount();
		final Bundle bundleActivity = new Bundle();
		bundleActivity.putString("title", title);
		bundleActivity.putString("publishDate", publishDate);
		// The category comes from CenterListFragment's static field, not from newsDto.
		bundleActivity.putLong("categoryId", CenterListFragment.categoryId);
		bundleActivity.putLong("Can_Sliding", 1);
		bundleActivity.putLong("newsId", newsDto.newsId);
		bundleActivity.putLong("commentCount", commentCount);
		bundleActivity.putInt("position",position);
		final Intent newsIntent = new Intent(getActivity(), NewsContentActivity.class);
		newsIntent.putExtras(bundleActivity);
		getActivity().startActivity(newsIntent);
		getActivity().overridePendingTransition(2130968593, 2130968594);
		// The item is marked read only after the content activity has been started.
		newsDto.setIsRead(1);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		HMApplication.getInstance().addFragment(this);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Sets the title color once here; applyTheme repeats the same call.
		View v = inflater.inflate(2130903132, null);
	    titleView = (TextView) v.findViewById(R.id.imgTitle);
	    imageView = (ImageView) v.findViewById(R.id.imageView);
	    ThemeSettingHelper.setTextViewColor(getActivity(), titleView, 2131099701);
	    return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		HMApplication.getInstance().removeFragment(this);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("hellq", "123");
	}
	
	@Override
	public void onStart() {
		super.onStart();
		if (getActivity() != null) {
			// The placeholder image is set first. It stays when downloads are off, when the URL is
			// null or when no fetcher was given.
			ThemeSettingHelper.setImageViewSrc(getActivity(), imageView, 2130837728);
		}
		imageView.invalidate();
		final String url = imgUrl;
		titleView.setText(title);
		// Either download flag allows the load; with both false the image is never fetched.
		if ((Global.always_download || Global.wifi_download) && null != url) {
			if (null != mImageFetcherTop) {
				mImageFetcherTop.loadImage(url, imageView);
			}
		}
	}
}
