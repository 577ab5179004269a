/*
 * Shows one picture news item as an image gallery with text captions, plus buttons for comments,
 * saving the shown picture, sharing and collecting. onCreate sets up the database, the WeChat API
 * and an image fetcher. onStart then calls init, which reads the intent extras, binds views and
 * passes the stored content to showContent. showContent splits the HTML into image URLs for the
 * gallery and plain-text parts; when nothing is stored, it posts a request whose NewsContentGetter
 * reports back through handler. onDestroy releases the image caches.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.app.news.adapter.NavImgContentAdapter;
import com.lordarel.bean.NewsDTO;
import com.lordarel.common.HMDialog;
import com.lordarel.common.MyToast;
import com.lordarel.core.bitmapFun.ImageCache.ImageCacheParams;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.core.http.AsyncHttpClient;
import com.lordarel.core.http.RequestParams;
import com.lordarel.utils.ChangeDataProcesser;
import com.lordarel.utils.FileUtils;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.ImageUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.NewsContentImgCacheManager;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.StringUtils;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;
import com.lordarel.views.GalleryImageContent;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.util.ArrayList;
import java.util.List;

public class NavImgActivity extends BasicActivity implements OnClickListener,ThemeCallback {

	/**
	 * Passed to ShareAuthResultHandler so it can tell which weibo share produced the result.
	 */
	protected static final int SINA_TAG = 10;
	protected static final int TENCENT_TAG = 30;

	static final String TAG = NavImgActivity.class.getSimpleName();
	
	// 任务版本号，每次init递增
	public static long taskVersion = 0;
	// 当前页数
	public static int currentPage = 0;
	
	String title;
	long newsId;
	String iconUrl;
	// 分享的内容
	private StringBuilder shareContent;
	// 内容中的图片地址列表
	List photoUrls;
	// 收藏的状态(-1: 未检查 0:未收藏 1:已收藏)
	int collectState = -1;
	
	int photoCount = 0;
	// 1:两个Bar都显示 其他：下面Bar不显示
	int layoutMode = 1;
	boolean isCollected;
	String description;
	
	/**
	 * Plain-text segments found between img tags, in document order; the first of them may become
	 * description.
	 */
	ArrayList textParts = new ArrayList();

	private LayoutInflater inflater;
	
	// 数据库 
	SQLiteDatabase database;
	
	// 微信接口
	IWXAPI wxApi;
	
	// 分享的dialog
	HMDialog shareDialog;
	SharedPref sharedPref;
	
	// Content图片的图片联网加载器
	ImageFetcher imageFetcher;

	private NavImgContentAdapter contentAdapter;
	
	
	private final int errorWhat = 100;
	
	// 获得整个Layout
	RelativeLayout contentLayout;
	// 加载动画
	ProgressBar progressBar;
	ImageView loadingImage;
	// 加载失败
	ImageView errorImage;
	// 整个Layout的上部分割线
	View topDivider;
	// 整个Layout的下侧分割线
	View bottomDivider;
	// 整个Layout中的图片区域
	GalleryImageContent gallery;	
	// 加载中的遮罩层
	private RelativeLayout loadingLayout;
	// 整个下侧控制板
	RelativeLayout bottomBar;
	// 返回Button 添加评论Button 保存图片Button 转发Button 收藏按钮
	private Button backButton;
	private ImageButton sendCommentButton;
	private ImageButton saveImageButton;
	private ImageButton shareButton;
	private ImageButton collectButton;
	// 图标
	ImageView iconImage;
	ImageButton collectIcon;
	// 评论数量
	private TextView commentCountText;
	private FrameLayout commentContainer;
	private ImageButton commentListButton;
	// 标题 索引 描述 
	TextView titleText;
	TextView pageIndexText;
	TextView descText;

	/**
	 * Receives the message codes sent by NewsContentGetter and by saveCurrentImage (2, 7, 64, 65,
	 * 100).
	 */
	Handler handler = new NavImgHandler(this);
	
	public NavImgActivity() {
		photoUrls = new ArrayList();
	}

	/**
	 * 分享到腾讯微博
	 */
	final void shareToTencent() {
		// Needs shareContent to have been built by a share button click. The post is made only
		// when the account is bound, but the share dialog is closed either way.
		if(Global.TENCENT_BIND){
			GetDataFromNetUtils.shareContentToWeibo(shareContent.toString(), "3", iconUrl, new ShareAuthResultHandler(this, TENCENT_TAG));
		}
		
		if(shareDialog != null && shareDialog.isShowing()){
			shareDialog.dismiss();
		}
	}		
	
	/**
	 * 分享到新浪微博
	 */
	final void shareToSina() {
		// Same flow as shareToTencent, with "1" as the platform argument instead of "3".
		if(Global.SINA_BIND){
			GetDataFromNetUtils.shareContentToWeibo(shareContent.toString(), "1", iconUrl, new ShareAuthResultHandler(this, SINA_TAG));
		}
		if(shareDialog != null && shareDialog.isShowing()){
			shareDialog.dismiss();
		}
	}		
	
	/**
	 * 在后台处理变更的数据
	 * @param data
	 */
	void processChangedData(String data) {
		// The parsing and database writes run on the shared executor, off the calling thread.
		SoftUtils.getExecutor().execute(new ChangeDataProcesser(data, database));
	}

	/**
	 * 加载新闻内容从网络
	 * @param newsId
	 */
	private void loadNewsContent(long newsId){
		// Each call hides contentLayout behind the overlay and posts the id, action and method
		// fields to IFUtils.HOST_LOCAL. A new NewsContentGetter per call keeps its cache state
		// separate from earlier requests.
		showLoading();
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("id", newsId);
		params.put("action","newsAction");
		params.put("method","getNewsById");
		client.post(IFUtils.HOST_LOCAL, params, new NavImgActivity$NewsContentGetter(this, newsId));
	}
	
	void fetchNewsContent(long newsId) {
		loadNewsContent(newsId);
	}
	
	/**
	 * 网络获取的新闻内容到达后展示
	 * @param content
	 */
	void onNewsContentLoaded(String content) {
		// A null content still reaches showContent with needFetch false. That call returns at once
		// without a refetch, so only the toast and the handler messages change what is shown.
		Logger.d(TAG, "获取新闻内容成功");
		if (content == null) {
			Logger.d(TAG, "获取新闻内容失败");
			MyToast.showMessageSad(this, R.string.error_load_failed);
		}
		showContent(newsId, content, false);
	}
	
	/**
	 * 展示加载的内容
	 * @param newsId
	 * @param content
	 * @param needFetch
	 */
	private void showContent(Long newsId, String content, boolean needFetch){
		// Example trace for "<p>A</p><img src=x><p>B</p>". The head "<p>A</p>" becomes "A", which
		// is added and becomes description. The tag is cut, the rest "<p>B</p>" has no img and
		// becomes "B", which is added and overwrites description. So description ends as the
		// trailing text if there is any, otherwise as the first text found before an image.
		titleText.setText(title);
		if(!StringUtils.isBlank(content)){
			Logger.d(TAG, "analysisContent");
			// Captions are rebuilt on every call (each onStart parses again).
			textParts.clear();
			description = null;
			List photos = null;
			photos = StringUtils.getHtmlImgSrc(content);
			// photoUrls is replaced only when at least one img src is found; otherwise the earlier
			// list stays.
			if (photos != null && photos.size() > 0) {
				Logger.d(TAG,"photos.size = " + photos.size());
				if (photoUrls != null) {
					photoUrls.clear();
					photoUrls.addAll(photos);
				}
			}
				
			// Each pass removes one img tag and the text before it. The loop stops when the rest
			// is blank, has no further img, or has a tag without a closing '>'; in that last case
			// any remaining text is dropped.
			while (true) {
				if (content.trim().equals("")) {
					break;
				}
				int position = content.indexOf("<img");
				if (position >= 0) {
					Logger.d(TAG,"图片标签索引=" + position);
					String head = content.substring(0, position);
					if (head != null && !head.trim().equals("")) {
						String temp = Html.fromHtml(head).toString();
						if (description == null) {
							description = temp;
						}
						textParts.add(temp);
						Logger.d(TAG, temp);
					}
					head = content.substring(position, content.length());
					if (head.indexOf(">") < 0) {
						break;
					}
					if (head.substring(0, head.indexOf(">") + 1) != null) {
						// Skips past the closing '>' of the current tag, so the next pass starts
						// with the text that follows it.
						content = content.substring(position	+ head.indexOf(">") + 1, content.length());
					}
				} else {
					Logger.d(TAG,"最后的文本控件=" + content);
					String temp = Html.fromHtml(content).toString();
					description = temp;
					textParts.add(temp);
					Logger.d(TAG, temp);
					break;
				}
			}
		} else {
			// With blank content the method returns before hideLoadingOverlay, so the overlay
			// stays up until the getter reports back. needFetch is true only from init.
			if(needFetch) {
				showLoading();
				loadNewsContent(newsId);
			}
			return;
		}
		
		hideLoadingOverlay();
		if (photoUrls != null && photoUrls.size() > 0) {
			Logger.d(TAG, "有图片数据");
			// 控制图片进度位置的
			photoCount = photoUrls.size();
			// The counter always starts at "0/N", e.g. "0/5" for five images.
			pageIndexText.setText("0/" + photoCount);
			// A new adapter is built on every call and carries the taskVersion current at that
			// time.
			contentAdapter = new NavImgContentAdapter(this, photoUrls, this.taskVersion, imageFetcher);
			gallery.setAdapter(contentAdapter);
		} else {
			Logger.d(TAG, "无图片数据");
		}
	}

	private void showLoading(){
		showLoadingOverlay();
		contentLayout.setVisibility(View.INVISIBLE);
	}
	
	private void showLoadingOverlay(){
		loadingLayout.setVisibility(View.VISIBLE);
	}
	
	final void hideLoadingOverlay(){
		loadingLayout.setVisibility(View.GONE);
	}
	
	final void showLoadFailed(){
		// Turns the overlay into an error panel: the spinner and loading image are hidden, and the
		// panel becomes clickable through NavImgPanelClickListener.
		showLoadingOverlay();
		errorImage.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		loadingImage.setVisibility(View.GONE);
		loadingLayout.setOnClickListener(new NavImgPanelClickListener(this));
	}
	
	/**
	 * 保存当前显示的图片到相册
	 */
	void saveCurrentImage() {
		// Only a bitmap already in the fetcher's memory cache can be saved; nothing is downloaded
		// here. If the gallery has no selected view, nothing happens and no message is sent.
		if (gallery != null && photoUrls != null && gallery.getSelectedView() != null) {
			int position = gallery.getSelectedItemPosition();
			if (photoUrls.get(position) != null && imageFetcher.getMomoryCache()
					.getBitmapFromMemCache((String) photoUrls.get(position)) != null) {
				String fileName = StringUtils.getFileName((String) photoUrls.get(position));
				if (FileUtils.externalMemoryAvailable()) {
					// The file goes to DCIM/Camera on external storage under the name taken from
					// the image URL.
					String dir = FileUtils.getExternalStorageDirectory() + "/DCIM/Camera";
					gallery.getSelectedView().setDrawingCacheEnabled(true);
					Bitmap bitmap = imageFetcher.getMomoryCache()
							.getBitmapFromMemCache((String) photoUrls.get(position));
					if (bitmap != null) {
						// Success sends 64 and every failure path sends 65. The saved file is
						// handed to the media scanner, so the new file appears in the device
						// gallery.
						if (ImageUtils.saveBitmapToSD(bitmap, dir, fileName)) {
							handler.sendEmptyMessage(64);
							// 通知媒体库刷新
							MediaScannerConnection.scanFile(this, new String[] { dir + "/" + fileName }, null, null);
						} else {
							handler.sendEmptyMessage(65);
						}
					} else {
						handler.sendEmptyMessage(65);
					}
				} else {
					// A missing SD card shows a toast and sends neither 64 nor 65.
					MyToast.showMessageSad(getApplicationContext(), "SD卡未安装");
				}
			} else {
				handler.sendEmptyMessage(65);
			}
		}
	}
	
	/**
	 * 分享到微信会话
	 */
	void shareToWeixinSession() {
		// Builds a webpage message: the news link is used only when iconUrl is non-null. Blank
		// titles fall back to the app name, and a null description is replaced by the app name in
		// the field itself, so later shares reuse it. The 150x150 thumbnail comes from a bundled
		// drawable; a failure there is ignored and the message is sent without a thumbnail. Scene
		// 0 sends to a chat.
		try {
			String icon = iconUrl;
			String link = "http://www.news-portal.example/site/home.html#newsContext?id=" + newsId;
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = icon == null ? "http://www.news-portal.example/site/home.html" : link;
			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = webpage;
			if (title != null && !"".equalsIgnoreCase(title)) {
				message.title = title;
			} else {
				message.title = "掌上新闻";
			}
			if (description == null) {
				description = "掌上新闻";
			}
			message.description = description;
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2130838034);
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
				bitmap.recycle();
				message.thumbData = Util.bmpToByteArray(thumb, true);
			} catch (Exception e) {}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = message;
			req.scene = 0;
			wxApi.sendReq(req);
		} catch (Exception e) {
			Logger.d(TAG, e.getMessage());
		}
	}
	
	/**
	 * 分享到微信朋友圈
	 */
	void shareToWeixinTimeline() {
		// Identical to shareToWeixinSession except that scene 1 posts to the timeline.
		try {
			String icon = iconUrl;
			String link = "http://www.news-portal.example/site/home.html#newsContext?id=" + newsId;
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = icon == null ? "http://www.news-portal.example/site/home.html" : link;
			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = webpage;
			if (title != null && !"".equalsIgnoreCase(title)) {
				message.title = title;
			} else {
				message.title = "掌上新闻";
			}
			if (description == null) {
				description = "掌上新闻";
			}
			message.description = description;
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2130838034);
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
				bitmap.recycle();
				message.thumbData = Util.bmpToByteArray(thumb, true);
			} catch (Exception e) {}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = message;
			req.scene = 1;
			wxApi.sendReq(req);
		} catch (Exception e) {
			Logger.d(TAG, e.getMessage());
		}
	}
	
	/**
	 * 应用主题
	 */
	@Override
	public void applyTheme() {
		// The collect icon follows isCollected, not collectState, which the collect button
		// updates.
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), backButton, R.drawable.nav_frameimg_back_selector);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), commentListButton, R.drawable.comment_button_backgroud_icon_selector);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), commentCountText, R.drawable.comment_button_backgroud_selector);
		ThemeSettingHelper.setTextViewColor(getApplicationContext(), commentCountText, R.color.comment_button_text_color_selector);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sendCommentButton, R.drawable.comments_btn);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), saveImageButton, R.drawable.banner_bgimage_download);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), shareButton, R.drawable.forward_share);
		ThemeSettingHelper.setProgressIndeterminateDrawable(getApplicationContext(), progressBar, R.drawable.submit_loading);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), loadingImage, R.drawable.panel_loading_content_900x128);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), errorImage, R.drawable.panel_loading_content_failed_900x128);
		if(isCollected){
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), collectIcon, R.drawable.pic_collect_yes);
		} else {
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), collectIcon, R.drawable.pic_collect_no);
		}
		ThemeSettingHelper.setTextViewColor(getApplicationContext(), titleText, R.color.title_text_color);
		ThemeSettingHelper.setTextViewColor(getApplicationContext(), pageIndexText, R.color.title_text_color);
		ThemeSettingHelper.setTextViewColor(getApplicationContext(), descText, R.color.normal_text_color);
	}

	
	/**
	 * 初始化内容
	 */
	public void init() {
		// Runs on every onStart, so views are looked up again, listeners are rebound and a new
		// collect-status task is started each time the activity becomes visible. The intent must
		// carry extras, since the bundle is used without a null check.
		taskVersion ++;
		
		// 获取资源
		Logger.d(TAG,"init()开始加载");
		Bundle bundle = getIntent().getExtras();
		
		title = bundle.getString("title");
		newsId = bundle.getLong("newsId");
		iconUrl = bundle.getString("icon");
		// Content is read from the database before any view work, so showContent can decide at
		// once whether a network load is needed.
		String content = NewsContentDao.getInstance().getContentByNewsId(database, newsId);
		long commentCount = bundle.getLong("commentCount");
		
		// 获得xml布局文件
		inflater = LayoutInflater.from(this);
		
		bottomBar = (RelativeLayout) findViewById(R.id.img_bottom_bar);
		titleText = (TextView) findViewById(R.id.top_text);
		iconImage = (ImageView) findViewById(R.id.top_icon);
		pageIndexText = (TextView) findViewById(R.id.bottom_index);
		descText = (TextView) findViewById(R.id.bottom_image_txt);
		topDivider = findViewById(R.id.comment_toptitle_divider_line);
		bottomDivider = findViewById(R.id.comment_bottomtitle_divider_line);
		backButton = (Button) findViewById(R.id.bm_back_btn);
		gallery = (GalleryImageContent) findViewById(R.id.image_content_gallery);

		sendCommentButton = (ImageButton) findViewById(R.id.comment_pl_btn);
		saveImageButton = (ImageButton) findViewById(R.id.save_img_btn);
		shareButton = (ImageButton) findViewById(R.id.share_btn);
		collectButton = (ImageButton) findViewById(R.id.collect_btn);
		collectIcon = collectButton;
		commentCountText = (TextView) findViewById(R.id.comment_pl_tv);
		commentContainer = (FrameLayout) findViewById(R.id.comment_pl_layout);
		commentListButton = (ImageButton) findViewById(R.id.comment_pl_btn1);
		contentLayout = (RelativeLayout) findViewById(R.id.imagenews_content_framelayout);
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_overlay);
		errorImage = (ImageView) findViewById(R.id.default_failed_image);
		progressBar = (ProgressBar)findViewById(R.id.progressBar1);
		loadingImage = (ImageView) findViewById(R.id.load_iamge);
		
		commentListButton.setOnClickListener(this);
		commentContainer.setOnClickListener(this);
		backButton.setOnClickListener(this);
		sendCommentButton.setOnClickListener(this);
		saveImageButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		bottomBar.setOnClickListener(this);
		// 滑动图片ViewPage的响应函数
		gallery.setOnItemSelectedListener(new NavImgPageSelectedListener(this));
		// 单击图片ViewPage的响应函数
		gallery.setOnItemClickListener(new NavImgToggleListener(this));
		
		// The collect state is looked up on the shared executor instead of the UI thread.
		SoftUtils.getExecutor().execute(new CollectStatusRunnable(this, newsId));
		
		// 初始化横屏加载
		Logger.d(TAG,"initScreen()");
		Display display = getWindowManager().getDefaultDisplay();
		// Treats a square display as landscape as well, since width >= height.
		boolean isHorizontal = display.getWidth() >= display.getHeight();
		if (isHorizontal) {
			topDivider.setVisibility(View.GONE);
			bottomDivider.setVisibility(View.GONE);
		}
		
		// A count of 0 hides the badge rather than showing "0".
		if(commentCount != 0){
			commentCountText.setText(String.valueOf(commentCount));
		}else{
			commentCountText.setVisibility(View.GONE);
		}
		showContent(newsId, content, true);
		
		Logger.d(TAG,"init()加载结束");
		HMApplication.getInstance().addActivity(this);		
	}
	
	/**
	 * 判断网络
	 */
	public void judgeNetWork() {
		// Only the offline case changes the screen: it shows a toast and switches the overlay to
		// the failure panel.
		if (!NetUtils.enableNetwork(getApplicationContext())) {
			MyToast.showMessageSad(this, R.string.error_load_failed);
			showLoadFailed();
		}
	}
	

	    /**
	     * Request codes 1010 and 3030 start the Sina and Tencent shares, which rely on
	     * shareContent from an earlier share click.
	     */
	    @Override  
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    	super.onActivityResult(requestCode, resultCode, data);  
			if(1010 == requestCode){  //点确定按钮后，准备转发信息
				shareToSina();
			}else if(3030 == requestCode){ //点确定按钮后，准备转发信息
				shareToTencent();
			}
	    } 
	
	
	/**
	 * The comment list and comment send paths each pass a NewsDTO built from title, newsId and
	 * iconUrl. The list uses the extra key "newsDto", while the send path uses "NewsDto" and also
	 * passes the forward link.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_pl_btn1:
			Intent intent = new Intent(this, NewsCommentActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("newsId", newsId);
			NewsDTO newsDTO = new NewsDTO();
			newsDTO.setTitle(title);
			newsDTO.setNewsId(newsId);
			newsDTO.setIcon(iconUrl);
			bundle.putSerializable("newsDto", newsDTO);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.bm_back_btn:
			finish();
			break;
		case R.id.comment_pl_btn:
			StringBuilder forwardUrl = new StringBuilder(50);
			forwardUrl.append("@掌上新闻  ").append(title);
			forwardUrl.append("http://www.news-portal.example/site/home.html#newsContext?id=").append(newsId);
			Intent addCommentIntent = new Intent(this, CommentSendActivity.class);
			Bundle addCommentBundle = new Bundle();
			NewsDTO tempNews = new NewsDTO();
			tempNews.setTitle(title);
			tempNews.setNewsId(newsId);
			tempNews.setIcon(iconUrl);
			addCommentBundle.putSerializable("NewsDto", tempNews);
			addCommentBundle.putString("newsContentLink", forwardUrl.toString());
			addCommentIntent.putExtras(addCommentBundle);
			startActivity(addCommentIntent);
			overridePendingTransition(R.anim.ac_push_right_in, R.anim.ac_push_left_out);
			break;

		case R.id.save_img_btn: 
			// 保存图片的点击事件
			new Thread(new NavImgInitRunnable(this)).start();
			break;

		case R.id.share_btn:  //转发图片按钮点击事件
			// Without a network the share dialog is not built and shareContent keeps its previous
			// value.
			if (!NetUtils.enableNetwork(getApplicationContext())) {
				MyToast.showMessageSad(this, R.string.error_load_failed);
			} else {
				shareContent = new StringBuilder(50);
				shareContent.append("@掌上新闻  ").append(title);
				shareContent.append("http://www.news-portal.example/site/home.html#newsContext?id=");
				shareContent.append(newsId) ;
				shareDialog = new HMDialog(this, R.style.HMDialog, R.layout.layout_forward_select_board , new NavImgShareDialogListener(this));
				shareDialog.setCanceledOnTouchOutside(true);
				shareDialog.show();
			}
			break;

		case R.id.collect_btn:  //收藏图片按钮点击事件
			// collectState -1 matches neither branch, so taps do nothing until the state is known.
			// In state 0 the row from the news table is copied into the collected table with one
			// shared timestamp, and the news row is marked collected. State 1 clears the flag and
			// deletes the collected copy. The toast is shown before the database writes.
			if (collectState == 0) {
				MyToast.showMessage(this, "收藏成功", R.drawable.success);
				long currentTimeMillis = System.currentTimeMillis();
				// 从新闻表获取要收藏的数据
				NewsDTO temp = NewsContentDao.getInstance().getSingleNewsDtoByNewsId(database, newsId);
				// 收藏数据
				NewsContentDao.getInstance().addCollectNews(database, temp, currentTimeMillis);
				// 设置收藏状态
				NewsContentDao.getInstance().updateCollected(database, 1, currentTimeMillis, newsId);
				ThemeSettingHelper.setImageViewSrc(getApplicationContext(), collectIcon, R.drawable.pic_collect_yes);
				collectState = 1;
			} else if (collectState == 1) {  //点击收藏按钮
				MyToast.showMessageSmile(getApplicationContext(), "取消收藏");
				// 设置为未收藏
				NewsContentDao.getInstance().updateCollected(database,0, 0, newsId);
				// 取消收藏
				NewsContentDao.getInstance().cancelCollectNews(database, newsId);
				ThemeSettingHelper.setImageViewSrc(getApplicationContext(), collectIcon, R.drawable.pic_collect_no);
				collectState = 0;
			}
			break;
		}
	}

	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The orientation is read from the current resources rather than from newConfig. Landscape
		// hides both dividers, sets the gallery height to width and keeps the bottom bar only in
		// layoutMode 1. Portrait restores full height and shows the dividers, showing the bottom
		// bar only in layoutMode 1.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Logger.d(TAG,"横屏了！！！");
			// 设置分割线不显示
			topDivider.setVisibility(View.GONE);
			bottomDivider.setVisibility(View.GONE);
			
			ViewGroup.LayoutParams lp = gallery.getLayoutParams();
			lp.height = width;
			
			if (layoutMode != 1) {		
				bottomBar.setVisibility(View.INVISIBLE);
			}
		} else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			// 竖屏  
			Logger.d(TAG,"竖屏了！！！");
			gallery.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			if (layoutMode == 1) {
				topDivider.setVisibility(View.VISIBLE);
				bottomDivider.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.VISIBLE);
			} else {
				topDivider.setVisibility(View.VISIBLE);
				bottomDivider.setVisibility(View.VISIBLE);
				bottomBar.setVisibility(View.INVISIBLE);
			}
		}
		// super runs only after the views are adjusted.
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The WeChat API is created and registered before any share method can use wxApi.
		this.wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 显示内容
		setContentView(R.layout.activity_imagenews);
		database = ((HMApplication)this.getApplication()).getDatabase();
		sharedPref = new SharedPref();
		HMApplication.getInstance().addActivity(this);
		
		ImageCacheParams cacheParams = new ImageCacheParams(this,
				"image_picnewscontent_list");
		cacheParams.setMemCacheSizePercent(this, 0.1f); // Set memory cache to
														// 10% of mem class
		int imageThumbWidth = getResources().getDimensionPixelSize(R.dimen.platte_content_img_width);
		int imageThumbHeight = getResources().getDimensionPixelSize(R.dimen.platte_content_img_height);
		imageFetcher = new ImageFetcher(this, imageThumbWidth, imageThumbHeight);
		imageFetcher.setLoadingImage(R.drawable.empty_photo);
		imageFetcher.addImageCache(getSupportFragmentManager(), cacheParams);
	}

	@Override
	protected void onStart() {
		super.onStart();
		init();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Logger.d(TAG, "onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Caches are released before this activity leaves the application's activity list.
		clear();
		HMApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Clears the fetcher's memory cache, closes its cache, and also clears the static
	 * NewsContentImgCacheManager.
	 */
	private void clear() {
		Logger.d(TAG, "clear()");
		if (imageFetcher != null) {
			imageFetcher.clearMemoryCache();
			imageFetcher.closeCache();
		}

		NewsContentImgCacheManager.clear();
	}
}
