/*
 * Displays one news article inside a fragment. onCreateView picks one of ten layouts at random,
 * binds its views and sets up an image fetcher; onStart then calls setData, which loads the
 * article through loadNews and a NewsContentFragment$NewsContentGetter callback. The callback
 * stores the article in dto and, from onFinish, passes it to setDataToView, which sets title,
 * source and date and posts the body for later rendering, while fillContent splits body HTML into
 * text and image views. The handler, dto and the visibility of loadingLayout and contentScroll are
 * shared with the callback. While resumed, the fragment is registered with NewsContentActivity to
 * receive text size and read mode changes.
 */
package com.lordarel.app.news.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.bean.IntegralDTO;
import com.lordarel.bean.NewsDTO;
import com.lordarel.core.bitmapFun.ImageCache;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.http.AsyncHttpClient;
import com.lordarel.core.http.RequestParams;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.ImageUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.StringUtils;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NewsContentFragment extends Fragment implements
		View.OnClickListener, NewsContentActivity$PageChanggedListener,
		ThemeSettingHelper.ThemeCallback {
	/**
	 * The article currently shown; written by the getter from local stores or the parsed reply and
	 * read back in its onFinish.
	 */
	public NewsDTO dto;
	/**
	 * contentScroll and loadingLayout are toggled as a pair: loading shows loadingLayout and hides
	 * the scroll, and success reverses it.
	 */
	ScrollView contentScroll;
	RelativeLayout loadingLayout;
	ProgressBar progressBar;
	ImageView loadingImage, errorImage;
	Typeface fontTypeface;
	private TextView titleText, sourceText, dateText, viewSourceButton;
	private LinearLayout headerLayout;
	/**
	 * Set to 1 to 10 together with the layout in onCreateView; applyTheme maps it to a header
	 * background.
	 */
	private int themeIndex;
	/**
	 * Survives recreation through onSaveInstanceState and onActivityCreated; setData overwrites
	 * it.
	 */
	public long newsId;
	LinearLayout contentLayout;
	private int thumbSizePx;
	private int screenWidth;
	/**
	 * Pixel width given to content image views and to ImageFetcher, derived in onCreateView from
	 * the screen width and thumbSizePx (26 dp).
	 */
	int imageWidth;
	private String sourceUrl;
	ImageFetcher imageFetcher;
	Context context;
	LayoutInflater inflater;
	SQLiteDatabase database;
	private Dialog dialog;
	/**
	 * Public and never assigned in this class; it is passed to
	 * NewsContentActivity.setViewStateWithFragment.
	 */
	public int posi = 0;
	private View rootView;
	/**
	 * Untyped lists; every loop that reads textViews casts each element to TextView, so only
	 * TextViews may be added.
	 */
	ArrayList textViews = new ArrayList();
	private Typeface secondaryTypeface;
	private boolean darkTheme;
	ArrayList imageViews = new ArrayList();
	private LinearLayout themeBackgroundLayout;
	public static boolean isNightMode = false;

	/**
	 * ContentFragmentHandler receives numeric codes from this class and from the getter; code 3 is
	 * sent both when checkNetwork finds no network and when the fetch fails or yields no content.
	 */
	Handler handler = new ContentFragmentHandler(this);

	/**
	 * Switches to the loading state before posting, so a retry hides any article already shown. A
	 * new client POSTs id, action and method to IFUtils.HOST_LOCAL, and the result arrives through
	 * the getter's callbacks.
	 */
	private void loadNews(long newsId) {
		loadingLayout.setVisibility(View.VISIBLE);
		contentScroll.setVisibility(View.GONE);
		handler.sendEmptyMessage(4);
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("id", newsId);
		params.put("action", "newsAction");
		params.put("method", "getNewsById");
		httpClient.post(IFUtils.HOST_LOCAL, params,
				new NewsContentFragment$NewsContentGetter(this, newsId));
	}

	/**
	 * Must run after context is set, because the Dialog is built from it, and every layout variant
	 * must contain all these ids. It also loads the fzlth.TTF asset font used for title and body
	 * text.
	 */
	private void bindViews(View rootView) {

		themeBackgroundLayout = (LinearLayout) rootView
				.findViewById(R.id.news_content_theme_layout);
		sourceText = (TextView) rootView
				.findViewById(R.id.news_content_source_text);
		dateText = (TextView) rootView
				.findViewById(R.id.news_content_date_text);
		titleText = (TextView) rootView
				.findViewById(R.id.news_content_title_text);
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.news_content_news_layout);
		contentScroll = (ScrollView) rootView
				.findViewById(R.id.news_content_layout);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading);

		errorImage = (ImageView) rootView.findViewById(R.id.retry_icon);
		progressBar = (ProgressBar) rootView
				.findViewById(R.id.progress_bar_wheel);
		loadingImage = (ImageView) rootView.findViewById(R.id.loading_icon);

		headerLayout = (LinearLayout) rootView
				.findViewById(R.id.news_content_header_layout);

		viewSourceButton = (TextView) rootView
				.findViewById(R.id.news_content_view_original_text);
		dialog = new Dialog(context, R.style.DialogStyle);
		AssetManager mgr = this.getActivity().getAssets();

		fontTypeface = Typeface.createFromAsset(mgr, "fonts/fzlth.TTF");

		viewSourceButton.setOnClickListener(this);
	}

	void showContent() {
		loadingLayout.setVisibility(View.GONE);
		contentScroll.setVisibility(View.VISIBLE);
	}

	// 把新闻正文拆成文本段和图片，依次加入内容区域
	void fillContent(String content, List textViewList, List imageViewList) {
		// Old views are blanked, dropping their text and bitmaps, before the lists are cleared and
		// contentLayout is emptied, so each call rebuilds the body from scratch.
		for (Object object : textViewList) {
			((TextView) object).setText("".trim());
		}
		for (Object object : imageViewList) {
			((ImageView) object).setImageBitmap(null);
		}
		textViewList.clear();
		imageViewList.clear();
		contentLayout.removeAllViews();
		// Declared outside the loop, so an img tag whose src cannot be extracted reuses the
		// previous image's URL.
		String imageUrl = null;
		// Each pass consumes one leading text run plus one img tag. For "ab<img src='x'>cd",
		// imgIndex 2 gives a text view "ab" and tagEnd 12 gives the tag "<img src='x'>"; content
		// becomes substring(15) = "cd", and the next pass finds no tag, adds "cd" and stops.
		while (!content.trim().equals("")) {
			int imgIndex = content.indexOf("<img");
			int videoIndex = content.indexOf("<video");
			// Images take priority: while any <img remains it is handled first, even when a <video
			// appears earlier, so the video branch runs only after the last image.
			if (imgIndex >= 0) {
				String text = content.substring(0, imgIndex);
				if (text != null && !text.trim().equals("")) {
					TextView textView = (TextView) inflater.inflate(2130903099, null);
					textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					// Text before an image goes through Html.fromHtml, which strips markup; the
					// final text run below only has its newlines doubled.
					textView.setText(Html.fromHtml(text).toString());
					textViewList.add(textView);
					contentLayout.addView(textView);
				}
				String rest = content.substring(imgIndex, content.length());
				int tagEnd = rest.indexOf(">");
				// An unclosed tag is taken to run to the end of the text, so content becomes empty
				// and the loop ends.
				if (tagEnd < 0) {
					tagEnd = rest.length() - 1;
				}
				String imgTag = rest.substring(0, tagEnd + 1);
				if (imgTag != null) {
					ImageView imageView = (ImageView) inflater.inflate(2130903092, null);
					imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth,
							LinearLayout.LayoutParams.MATCH_PARENT));
					imageView.setPadding(0, 8, 0, 29);
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
					// Starts hidden.
					imageView.setVisibility(View.GONE);
					List srcList = StringUtils.getHtmlImgSrc(imgTag);
					if (srcList != null && srcList.size() > 0) {
						imageUrl = ((String) srcList.get(0)).trim();
					}
					if (imageUrl != null) {
						imageFetcher.loadImage(imageUrl, imageView);
					}
					contentLayout.addView(imageView);
					imageViewList.add(imageView);
					// imgIndex + tagEnd + 1 is the index just after the tag's '>' in content, so
					// both the text and the tag are dropped.
					content = content.substring(imgIndex + tagEnd + 1, content.length());
				}
				continue;
			}
			// No image or video is left, so the remainder becomes one text view, with each newline
			// doubled to put a blank line between paragraphs.
			if (videoIndex < 0) {
				String text = content.replaceAll("\n", "\n\n");
				TextView textView = (TextView) inflater.inflate(2130903099, null);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				textView.setText(text);
				contentLayout.addView(textView);
				textViewList.add(textView);
				break;
			}
			try {
				// The video tag spans from the first "<video" to the last "/>". If no "/>"
				// follows, it ends at the next '>' or, failing that, at the end of the text.
				int videoEnd = content.lastIndexOf("/>") + 2;
				// For "a<video src=v/>b", videoIndex is 1 and the last "/>" is at 13, so videoEnd
				// is 15 and the tag "<video src=v/>" is removed, leaving one text view "ab".
				if (videoEnd < videoIndex + 2) {
					videoEnd = content.indexOf(">", videoIndex) + 1;
					if (videoEnd <= 0) {
						videoEnd = content.length();
					}
				}
				String videoTag = content.substring(videoIndex,
						videoEnd).trim();
				content = content.replaceAll("\n", "\n\n");
				// Every occurrence of the tag text is removed, and the whole remainder, including
				// any text before the video, goes into a single view.
				content = content.replace(videoTag, "");
				TextView textView = (TextView) inflater.inflate(2130903099, null);
				textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				textView.setText(content);
				contentLayout.addView(textView);
				textViewList.add(textView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Restores the spinner and logo that an error display hid, then refetches the same newsId.
	 */
	void reload() {
		errorImage.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		loadingImage.setVisibility(View.VISIBLE);
		loadNews(newsId);
	}

	void checkNetwork() {
		if (!NetUtils.enableNetwork(context)) {
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * Global.text_size is read from SharedPref only when it is zero or negative, then shared by
	 * all later calls; each text view also gets the asset font and the read-mode colour selector.
	 */
	void applyTextStyle() {
		if (textViews != null && textViews.size() > 0) {
			for (Object object : textViews) {
				TextView textView = (TextView) object;
				if (Global.text_size <= 0.0f) {
					Global.text_size = new SharedPref().getTextSize(getActivity());
				}
				textView.setTextSize(Global.text_size);
				textView.setTypeface(fontTypeface);
				ThemeSettingHelper.setTextViewColor(context, textView,
						R.color.news_content_text_read_color_selector);
			}
		}
	}

	public static Fragment newInstance(int position) {
		NewsContentFragment f = new NewsContentFragment();

		return f;
	}

	/**
	 * Called by NewsContentActivity while this fragment is registered; only body text colours
	 * change, using the same selector as applyTheme.
	 */
	@Override
	public void readModeChannged() {
		if (textViews != null && textViews.size() > 0) {
			
			for (Object object : textViews) {
				// 更改文本字体颜色
				TextView textView = (TextView) object;
				ThemeSettingHelper.setTextViewColor(context, textView,
						R.color.news_content_text_read_color_selector);
			}
		}
	}

	/**
	 * Recolours body text, background, loading icons and source link, then picks title, source and
	 * date colours by darkTheme and the header background by themeIndex. Themes 1 to 5 use the
	 * drawable with the same number, 6 uses _0, and 7 to 10 use the number minus one; for example,
	 * themeIndex 8 gives background_news_content_header_layout_7.
	 */
	@Override
	public void applyTheme() {
		// 内容区域文本
		if (textViews != null && textViews.size() > 0) {
			for (Object object : textViews) {
				// 更改文本字体颜色
				TextView textView = (TextView) object;
				ThemeSettingHelper.setTextViewColor(context, textView,
						R.color.news_content_text_read_color_selector);
			}
		}

		ThemeSettingHelper.setViewBackgroudColor(context, contentScroll,
				R.color.news_pic_content_bg_selector);

		ThemeSettingHelper.setProgressIndeterminateDrawable(context,
				progressBar, R.drawable.common_loading_wheel);
		ThemeSettingHelper.setImageViewSrc(context, loadingImage,
				R.drawable.common_loading_logo);
		ThemeSettingHelper.setImageViewSrc(context, errorImage,
				R.drawable.common_loading_failed_icon);
		ThemeSettingHelper.setTextViewColor(context, viewSourceButton,
				R.color.news_nav_night_color_selector);
		if (darkTheme) {
			ThemeSettingHelper.setTextViewColor(context, titleText,
					R.color.news_content_title_night_color_selector);
			ThemeSettingHelper.setTextViewColor(context, sourceText,
					R.color.news_date_night_color_selector);
			ThemeSettingHelper.setTextViewColor(context, dateText,
					R.color.news_date_night_color_selector);
		} else {
			ThemeSettingHelper.setTextViewColor(context, titleText,
					R.color.news_content_title_color_selector);
			ThemeSettingHelper.setTextViewColor(context, sourceText,
					R.color.news_date_color_selector);
			ThemeSettingHelper.setTextViewColor(context, dateText,
					R.color.news_date_color_selector);
		}

		switch (themeIndex) {

		case 1:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_1);
			break;
		case 2:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_2);
			break;
		case 3:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_3);
			break;
		case 4:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_4);
			break;
		case 5:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_5);
			break;
		case 6:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_0);
			break;
		case 7:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_6);
			break;
		case 8:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_7);
			break;
		case 9:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_8);
			break;
		case 10:
			ThemeSettingHelper
					.setViewBackgroud(context, themeBackgroundLayout,
							R.drawable.background_news_content_header_layout_9);
			break;
		default:
			break;
		}

	}

	/**
	 * Only restores newsId; onStart runs afterwards and loads that id.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			newsId = savedInstanceState.getLong("newsId");
		}
		
	}

	/**
	 * The only registered click target is the view-source link. It opens NewsSourceWebViewActivity
	 * with sourceUrl from the last setDataToView, passed as the "source_url" extra, and uses a
	 * slide transition.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_content_view_original_text:
			Intent intent = new Intent(this.getActivity(),
					NewsSourceWebViewActivity.class);
			intent.putExtra("source_url", sourceUrl);
			startActivity(intent);
			this.getActivity().overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_left_out);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Without a container nothing below runs, so no views, database or image fetcher are set
		// up.
		if (container == null) {
			return null;
		}
		this.context = inflater.getContext();

		// The cast requires the inflater's context to be an Activity.
		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();

		DisplayMetrics dm = new DisplayMetrics();

		display.getMetrics(dm);
		screenWidth = dm.widthPixels;

		this.inflater = inflater;

		// The application's database is shared with the getter's DAO calls.
		database = ((HMApplication) this.context.getApplicationContext())
				.getDatabase();
		thumbSizePx = ImageUtils.dip2px(context, 26.0f);
		this.imageWidth = ImageUtils.getBitmapSize(screenWidth, thumbSizePx);

		final FragmentActivity activity = this.getActivity();

		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(
				activity, "image_news_content");
		cacheParams.setMemCacheSizePercent(activity, 0.1f);
		Logger.d("新闻详情Pic：" + this.imageWidth);
		imageFetcher = new ImageFetcher(activity, this.imageWidth, 1000);

		// The cache named image_news_content is attached through the support fragment manager;
		// onDestroy clears and closes it.
		imageFetcher
				.addImageCache(getActivity().getSupportFragmentManager(), cacheParams);

		// 随机选取一种详情页布局
		int randomIndex = new Random().nextInt(10) + 1;
		// nextInt(10) + 1 yields 1 to 10, so exactly one case runs and the default is never
		// reached. Layouts 1 to 5 leave darkTheme false, and 6 to 10 set it.
		switch (randomIndex) {
		case 1:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_1, container, false);
			darkTheme = false;
			this.themeIndex = 1;
			bindViews(rootView);
			break;
		case 2:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_2, container, false);
			darkTheme = false;
			this.themeIndex = 2;
			bindViews(rootView);
			break;
		case 3:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_3, container, false);
			darkTheme = false;
			this.themeIndex = 3;
			bindViews(rootView);
			break;
		case 4:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_4, container, false);
			darkTheme = false;
			this.themeIndex = 4;
			bindViews(rootView);
			break;
		case 5:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_5, container, false);
			darkTheme = false;
			this.themeIndex = 5;
			bindViews(rootView);
			break;
		case 6:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_6, container, false);
			darkTheme = true;
			this.themeIndex = 6;
			bindViews(rootView);
			break;
		case 7:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_7, container, false);
			darkTheme = true;
			this.themeIndex = 7;
			bindViews(rootView);
			break;
		case 8:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_8, container, false);
			darkTheme = true;
			this.themeIndex = 8;
			bindViews(rootView);
			break;
		case 9:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_9, container, false);
			darkTheme = true;
			this.themeIndex = 9;
			bindViews(rootView);
			break;
		case 10:
			rootView = inflater.inflate(R.layout.news_content_fragment_layout_10, container, false);
			darkTheme = true;
			this.themeIndex = 10;
			bindViews(rootView);
			break;

		default:
			break;
		}

		// A logged-in user with a non-zero id is credited SEENEWS points each time the view is
		// created.
		if (Global.USER != null && Global.USER.getUserId() != 0) {
			SoftUtils.addIntegral(Global.USER.getUserId(),
					IntegralDTO.SEENEWS);
		}
		// This registration with the application is undone in onDestroy.
		HMApplication.getInstance().addFragment(this);

		return rootView;
	}

	public void onDestroy() {
		super.onDestroy();
		// imageFetcher stays null when onCreateView returned early, hence the check.
		if (imageFetcher != null) {
			imageFetcher.clearMemoryCache();
			imageFetcher.closeCache();
		}
		HMApplication.getInstance().removeFragment(this);
	}

	public void onDetach() {
		super.onDetach();

	}

	/**
	 * Unlike applyTextStyle, this leaves Global.text_size untouched and sets only the size.
	 */
	@Override
	public void textSizeChannged(float textSize) {
		for (Object object : textViews) {
			((TextView) object).setTextSize(textSize);
		}
	}

	public void onPause() {
		super.onPause();
		Activity activty = this.getActivity();
		if (activty instanceof NewsContentActivity) {
			((NewsContentActivity) activty).removeListener(this);
		}
	}

	/**
	 * Registration lasts from onResume to onPause, so changes made while the fragment is paused
	 * are not delivered to it.
	 */
	public void onResume() {
		super.onResume();
		Activity activty = this.getActivity();
		if (activty instanceof NewsContentActivity) {
			((NewsContentActivity) activty).addListener(this);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("newsId", newsId);
	}

	/**
	 * Re-runs loadNews every time the fragment starts, including on return from another screen.
	 */
	@Override
	public void onStart() {
		super.onStart();
		setData(newsId);
	}

	/**
	 * Stores the id so that it is saved with the instance state, then starts loading.
	 */
	public void setData(long newsId) {

		this.newsId = newsId;
		loadNews(newsId);
	}

	// 内容
	public void setDataToView(NewsDTO dto) {
		// A null dto is ignored, leaving the previous article on screen.
		if (dto == null) {
			return;
		}

		String source = dto.getSource();
		String title = dto.getTitle();
		sourceUrl = dto.getSourceUrl();

		dto.getPublisher();

		titleText.setText(title == null ? "" : title);
		titleText.setTypeface(fontTypeface);

		// With no source, the label falls back to a fixed default name; the view-source link is
		// shown only when both source and sourceUrl are non-empty.
		sourceText.setText(source == null ? "来源: 晨风报" : "来源: " + source);
		// 新闻来源为空 简介原文都不显示
		if (source == null || "".equalsIgnoreCase(source) || sourceUrl == null
				|| "".equalsIgnoreCase(sourceUrl)) {
			viewSourceButton.setVisibility(View.GONE);
		} else {
			viewSourceButton.setVisibility(View.VISIBLE);
			viewSourceButton.setText("浏览原文");
			viewSourceButton.setTypeface(secondaryTypeface);
		}
		sourceText.setTypeface(secondaryTypeface);

		String content = dto.getContent();
		String datePublished = dto.getPublishDate();
		String timeDo = dto.getPublishDate2();

		// publishDate2 is shown unless it contains 天 (day), in which case the full publishDate is
		// used.
		if (timeDo.contains("天")) {
			dateText.setText(datePublished);
		} else {
			dateText.setText(timeDo);
		}

		dateText.setTypeface(secondaryTypeface);

		FragmentActivity activity = this.getActivity();
		// Page state and body rendering happen only inside NewsContentActivity. Posting to the
		// decor view defers the body to a later pass of the UI thread's queue, and scrollTo resets
		// the view to the top.
		if (activity instanceof NewsContentActivity) {
			((NewsContentActivity) activity).setViewStateWithFragment(posi,
					dto);
			if (StringUtils.isNotBlank(content)) {
				activity.getWindow().getDecorView()
						.post(new LoadContentRunnable(this, content));
			}
			contentScroll.scrollTo(0, 0);
		}
	}
}
