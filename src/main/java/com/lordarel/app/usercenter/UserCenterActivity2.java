/*
 * A profile screen for the logged-in user that edits the nickname and signature, replaces the
 * avatar from the camera or the gallery, links or unlinks Sina and Tencent accounts, and logs out.
 * onCreate wires the views and restores the bind flags from SharedPref into Global, and onStart
 * fills the fields from Global.USER. Results from the camera, the picker and the Tencent bind
 * screen all come back through onActivityResult. Those results, the Sina callback and the server
 * replies go to helper handlers and tasks, which post to handler or call back into this activity.
 * Global.SINA_BIND and Global.TENCENT_BIND are shared state that drives the bind icons and the
 * bound-SNS tag.
 */
package com.lordarel.app.usercenter;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.bean.UserInfo;
import com.lordarel.common.MyDialog;
import com.lordarel.common.MyToast;
import com.lordarel.core.bitmapFun.ImageCache.ImageCacheParams;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.core.dao.NewsContentDao;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.ImageUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.MMAlert;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.StringUtils;
import com.lordarel.utils.ThemeSettingHelper;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserCenterActivity2 extends BasicActivity implements View.OnClickListener, View.OnFocusChangeListener, UserInfoDisplay {
	static final String TAG = UserCenterActivity2.class.getSimpleName();

	/**
	 * Decoded avatar image; onDestroy recycles it.
	 */
	Bitmap avatarBitmap;
	/**
	 * Bytes sent as the "pic" parameter by uploadAvatar; onActivityResult replaces them with the
	 * JPEG from bitmapToBytes before the upload.
	 */
	private byte[] avatarBytes;
	SQLiteDatabase database;
	/**
	 * weibo and ssoHandler are created only when a Sina bind starts; while ssoHandler is non-null,
	 * onActivityResult forwards every request code except 200 to it.
	 */
	private Weibo weibo;
	private SsoHandler ssoHandler;

	private ImageView closeButton;
	private TextView titleView;
	private RelativeLayout headerLayout;
	private ImageView topIcon;
	private ImageView nicknameIcon;
	private TextView statusText;
	private ImageView signatureIcon;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private ImageView separatorTop;
	private ImageView separatorBottom;
	NewsContentDao newsDao;
	private ImageFetcher imageFetcher;
	/**
	 * Target file of the last camera capture; onActivityResult reads it when the camera returns no
	 * data.
	 */
	String photoPath;
	ImageView sinaIcon;
	ImageView tencentIcon;
	ImageView sinaBindButton;
	ImageView tencentBindButton;
	private ImageView logoutButton;
	SharedPref sharedPref;
	UserInfo userInfo;
	ImageView avatarView;
	EditText nicknameEdit;
	EditText signatureEdit;
	private ImageButton signatureClearButton;
	private ImageButton nickClearButton;
	private ImageButton nickSaveButton;
	private ImageButton signatureSaveButton;
	private LinearLayout infoLayout;

	/**
	 * Receives what 20 or 21 after the Tencent bind screen returns, and runs the delayed finish
	 * after logout.
	 */
	Handler handler = new UserCenterMessageHandler(this);

	@SuppressWarnings("resource")
	private Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;
		InputStream input = null;
		BufferedInputStream bis = null;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		ContentResolver resolver = getContentResolver();
		try {
			input = resolver.openInputStream(uri);
			bis = new BufferedInputStream(input);
			// available() gives the array size, and a single read() fills it.
			avatarBytes = new byte[bis.available()];
			bis.read(avatarBytes);
			bis.close();

			input = resolver.openInputStream(uri);
			bis = new BufferedInputStream(input);
			BitmapFactory.decodeStream(bis, null, options);

			options.inSampleSize = ImageUtils.calculateInSampleSize(options,
					reqWidth, reqHeight);
			options.inJustDecodeBounds = false;
			bis.close();

			input = resolver.openInputStream(uri);
			bis = new BufferedInputStream(input);
			bitmap = BitmapFactory.decodeStream(bis, null, options);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (input != null)
					input.close();
				if (bis != null)
					bis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}

	/**
	 * Runs SaveUserInfoTask on the shared executor, off the UI thread.
	 */
	static void saveUserInfo(UserCenterActivity2 activity, UserInfo info) {
		SoftUtils.getExecutor().execute(new SaveUserInfoTask(activity, info));
	}

	/**
	 * Action 31 marks a nickname change and 32 a signature change. The action goes to
	 * UserInfoSubmitHandler together with this activity, so the reply can be applied here.
	 */
	private void submitUserInfo(Map<String, Object> param, int action) {
		GetDataFromNetUtils
		.submitUserInfoToServer(
				param,
				new UserInfoSubmitHandler(
						(UserCenterActivity2) this, action));
	}

	/**
	 * A null bitmap gives an empty array rather than null; otherwise the bitmap is compressed to
	 * JPEG at quality 60.
	 */
	private static byte[] bitmapToBytes(Bitmap bmp) {
		byte[] result;
		if (bmp == null)
			result = new byte[0];
		else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 60, baos);
			byte[] ret = baos.toByteArray();
			result = ret;
		}
		return result;
	}

	/**
	 * Does nothing while avatarBytes is null; otherwise UploadAvatarTask sends the bytes keyed by
	 * the user's id.
	 */
	private void uploadAvatar() {
		if (avatarBytes != null) {
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("pic", avatarBytes);
			params.put("id", userInfo.getId());
			new UploadAvatarTask(this).execute(new HashMap[] { params });
		}
	}

	/**
	 * The tag is written by SaveUsageTimeTask on the shared executor.
	 */
	private void saveBoundSnsTag(String tag) {
		SoftUtils.getExecutor().execute(new SaveUsageTimeTask(this, tag));
	}

	// Captures a new photo from the camera into the DCIM/Camera folder
	static void takePhoto(UserCenterActivity2 activity) {
		// The file name is a second-resolution timestamp under DCIM/Camera. The path is stored on
		// the activity because the camera writes to the "output" URI and may return no data, so
		// request code 100 must later find the file through photoPath.
		activity.photoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera/"
				+ DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()) + ".jpg";
		Uri uri = Uri.fromFile(new File(activity.photoPath));
		Intent intent = new Intent();
		intent.setAction("android.media.action.IMAGE_CAPTURE");
		intent.putExtra("output", uri);
		activity.startActivityForResult(intent, 100);
	}

	static void pickPhoto(UserCenterActivity2 activity) {
		// The later setAction replaces PICK, so the intent goes out as GET_CONTENT for any image
		// type, with request code 101.
		Intent intent = new Intent("android.intent.action.PICK");
		intent.setType("image/*");
		intent.setAction("android.intent.action.GET_CONTENT");
		activity.startActivityForResult(intent, 101);
	}

	/**
	 * Encodes the two bind flags as the bound-SNS tag, with 1 for Sina and 3 for Tencent (the same
	 * codes used for unbinding). For example, both bound gives "1,3", only Tencent gives "3", and
	 * neither gives an empty string. The tag is set on Global.USER and saved in the background.
	 */
	protected void ChangeUserInfo() {
		if (Global.SINA_BIND && Global.TENCENT_BIND) {
			Global.USER.setBoundSNSTag("1,3");
			saveBoundSnsTag("1,3");
		} else if (Global.SINA_BIND && !Global.TENCENT_BIND) {
			Global.USER.setBoundSNSTag("1");
			saveBoundSnsTag("1");
		} else if (!Global.SINA_BIND && Global.TENCENT_BIND) {
			Global.USER.setBoundSNSTag("3");
			saveBoundSnsTag("3");
		} else {
			Global.USER.setBoundSNSTag("");
			saveBoundSnsTag("");
		}
	}

	@Override
	public void applyTheme(){

		ThemeSettingHelper.setViewBackgroudColor(getApplicationContext(), scrollView, R.color.theme_white_bg_color);

		ThemeSettingHelper.setTextViewColor(getApplicationContext(), titleView, R.color.theme_item_label_color);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), headerLayout, R.drawable.usercenter_list_topbar_bg);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), closeButton, R.drawable.usercenter_btn_back);

		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), separatorTop, R.drawable.drawable_horizontal_dark);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), separatorBottom, R.drawable.drawable_horizontal_dark);

		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), contentLayout, R.drawable.usercenter_text_bg);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), topIcon, R.drawable.user_bind_bg1);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), avatarView, R.drawable.usercenter_userinfo_avatar);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), nicknameIcon, R.drawable.usercenter_nickname);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), signatureIcon, R.drawable.usercenter_signature);

		ThemeSettingHelper.setTextViewColor(getApplicationContext(), statusText, R.color.theme_status_text_color);

		ThemeSettingHelper.setTextViewColor(getApplicationContext(), nicknameEdit, R.color.theme_text_color);
		ThemeSettingHelper.setTextViewColor(getApplicationContext(), signatureEdit, R.color.theme_text_color);

		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), logoutButton, R.drawable.usercenter_logout_btn);

		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), contentLayout, R.drawable.usercenter_text_bg);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), infoLayout, R.drawable.drawable_version_bg);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), topIcon, R.drawable.user_bind_bg1);

		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), nicknameEdit, R.drawable.usercenter_input);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), signatureEdit, R.drawable.usercenter_input_signature);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), signatureClearButton, R.drawable.nameclear);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), nickClearButton, R.drawable.nameclear);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), nickSaveButton, R.drawable.user_center_save);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), signatureSaveButton, R.drawable.user_center_save);

		if(Global.SINA_BIND){
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaBindButton, R.drawable.user_sina_unbind);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaIcon, R.drawable.user_sina_ico);
		}else{
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaBindButton, R.drawable.user_bind);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaIcon, R.drawable.user_no_sina_ico);
		}
		if(Global.TENCENT_BIND){
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentBindButton, R.drawable.user_sina_unbind);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentIcon, R.drawable.user_tencent);
		}else{
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentIcon, R.drawable.user_no_tencent);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentBindButton, R.drawable.user_bind);
		}
	}

	/**
	 * Shows a given user's data without changing userInfo. The avatar loads only for a non-empty
	 * URL; otherwise the current image stays.
	 */
	public void changeDisplayInfo(UserInfo userInfo2) {
		String faceIconURL = userInfo2.getFaceIcon();
		String nickname = userInfo2.getUserNickName();
		String signature = userInfo2.getSignature();

		if(faceIconURL != null && !"".equalsIgnoreCase(faceIconURL)){
			imageFetcher.loadImage(faceIconURL, avatarView);
		}
		nicknameEdit.setText(nickname);
		nicknameEdit.invalidate();
		signatureEdit.setText(signature);
		signatureEdit.invalidate();
		avatarView.invalidate();
	}

	/**
	 * Only sets UserHasLogin to true, when Global.USER exists and has a non-zero id; it never
	 * clears the flag.
	 */
	public void getLoginInfo() {
		userInfo = Global.USER;
		if (userInfo != null && userInfo.getId() != 0) {
			Global.UserHasLogin = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For a successful result, non-null data means a gallery pick (101). Null data means a
		// camera capture (100), whose image is already at photoPath.
		if (resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					try {
						// Decoding to the avatar view's current size keeps the bitmap small; the
						// bytes are then re-encoded as JPEG before the upload.
						avatarBitmap = decodeSampledBitmap(uri, avatarView.getWidth(), avatarView.getHeight());
						if (avatarBitmap != null) {
							avatarBytes = bitmapToBytes(avatarBitmap);
							uploadAvatar();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// Asks the media scanner to pick up the newly taken photo.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.fromFile(new File(photoPath))));
				// The photo is loaded from photoPath, scaled to the avatar view's size, and
				// uploaded the same way.
				avatarBitmap = ImageUtils.zoomBitmapBySize(photoPath,
						avatarView.getWidth(), avatarView.getHeight());
				avatarBytes = bitmapToBytes(avatarBitmap);
				uploadAvatar();
			}
		}
		// Request 200 is the Tencent bind screen, which reports success in the "bindOrLoginOk"
		// extra. The result is posted to handler as what 21 for success or 20 for failure, with
		// snsTag 3 for Tencent.
		if (requestCode == 200) {
			boolean isOk = data.getExtras().getBoolean("bindOrLoginOk");
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			if (isOk) {
				bundle.putInt("snsTag", 3);
				message.what = 21;
				message.setData(bundle);
				handler.sendMessage(message);
			} else {
				bundle.putInt("snsTag", 3);
				message.what = 20;
				message.setData(bundle);
				handler.sendMessage(message);
			}
		} else if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.close_btn:
			finish();
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
			break;
		case R.id.sina_bind_btn:
			// Without a network, a toast is shown and nothing else happens.
			if (!NetUtils.enableNetwork(getApplicationContext())) {
				MyToast.showMessage(getApplicationContext(),
						R.string.net_error, R.drawable.error);
				return;
			}
			// Cookies are cleared before either branch, so a following web authorization does not
			// reuse an earlier session.
			CookieSyncManager.createInstance(getApplicationContext());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			if (Global.SINA_BIND) {
				// The button switches to the bind icon before the server answers;
				// UnbindResultHandler gets the Sina code 1 to handle the reply.
				ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaBindButton, R.drawable.user_bind);
				GetDataFromNetUtils.userUnBindAccount(
						1,
						userInfo.getId(),
						new UnbindResultHandler(this,
								1));
			} else {
				weibo = Weibo.getInstance(
						"YOUR_SINA_APP_KEY",
						"http://sns.whalecloud.com/sina2/callback");
				// The SSO handler is kept in a field because onActivityResult must pass it the
				// authorization result.
				ssoHandler = new SsoHandler(UserCenterActivity2.this, weibo);
				ssoHandler.authorize(new WeiboAuthCallback(this));
			}
			break;
		case R.id.tencent_bind_btn:
			if (!NetUtils.enableNetwork(getApplicationContext())) {
				MyToast.showMessage(getApplicationContext(),
						R.string.net_error, R.drawable.error);
				return;
			}
			if (Global.TENCENT_BIND) {
				ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentBindButton, R.drawable.user_bind);
				GetDataFromNetUtils.userUnBindAccount(
						3,
						userInfo.getId(),
						new UnbindResultHandler(this,
								3));
			} else {
				Intent intent = new Intent();
				intent.setClass(UserCenterActivity2.this,
						TencentBindActivity.class);
				// Request code 200 brings the outcome back to onActivityResult.
				startActivityForResult(intent, 200);
			}
			break;
		case R.id.avatar:
			MMAlert.showAlert(this, getString(R.string.user_center),
					getResources().getStringArray(R.array.avatar),
					null, new UserCenterAlertListener(
							UserCenterActivity2.this));
			break;
		case R.id.save_name_btn:
			// The trimmed text is compared with the stored trimmed nickname, so an unchanged name,
			// or one differing only in spaces, sends no request.
			String nickName = nicknameEdit.getText().toString().trim();
			if (StringUtils.isBlank(nickName)){
				MyToast.showMessage(this, "昵称不能为空", R.drawable.error);
			}
			else if (userInfo.getUserNickName() == null || !nickName.equals(userInfo.getUserNickName().trim())) {
				if (userInfo.getUserNickName() == null ||
						!nickName.equals(userInfo.getUserNickName().trim())) {
					Map<String, Object> param = new HashMap<String, Object>();
					param.put("id", userInfo.getId());
					param.put("nickName", nickName);
					submitUserInfo(param, 31);
				}
			}
			break;
		case R.id.save_sign_btn:
			// A blank signature is rejected with a toast. Otherwise the signature is sent only
			// when it differs from the stored one, under the parameter key "sinature".
			String sinature = signatureEdit.getText().toString().trim();
			if (StringUtils.isBlank(sinature)) {
				MyToast.showMessage(this, "签名不能为空", R.drawable.error);
			} else if (userInfo.getSignature() == null || !sinature.equals(userInfo.getSignature().trim())) {
				if (userInfo.getSignature() == null ||
						!sinature.equals(userInfo.getSignature())) {
					Map<String, Object> param = new HashMap<String, Object>();
					param.put("id", userInfo.getId());
					param.put("sinature", sinature);
					submitUserInfo(param, 32);
				}
			}
			break;
		case R.id.logout_btn:
			// Logout clears the global user, the stored user row, both saved bind states, web
			// cookies and the login and bind flags, then broadcasts "change_view_state" so other
			// screens can refresh.
			MyDialog.ShowDialog(this, "退出登录",
					R.drawable.dialog_logout);
			Global.USER = null;
			newsDao.deleteUserInfo(database);
			sharedPref.setSinaBindState(getApplicationContext(), false);
			sharedPref.setTencentBindState(getApplicationContext(), false);
			CookieSyncManager.createInstance(getApplicationContext());
			CookieManager cookieMgr = CookieManager.getInstance();
			cookieMgr.removeAllCookie();
			Global.UserHasLogin = false;
			Global.SINA_BIND = false;
			Global.TENCENT_BIND = false;
			Intent intent = new Intent();
			intent.setAction("change_view_state");
			UserCenterActivity2.this.sendBroadcast(intent);
			// The screen closes 1000 ms later through FinishAndDismissTask, leaving the dialog on
			// screen until then.
			handler.postDelayed(new FinishAndDismissTask(this), 1000);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_usercenter);

		ImageCacheParams cacheParams = new ImageCacheParams(
				UserCenterActivity2.this, "image_usercenter_list");
		// The memory cache is limited to 10% of the app's memory; the default avatar shows while
		// an image loads.
		cacheParams.setMemCacheSizePercent(UserCenterActivity2.this, 0.1f);
		int height = getResources().getDimensionPixelSize(
				R.dimen.height_thumb_usercenter_image);
		int width = getResources().getDimensionPixelSize(
				R.dimen.width_thumb_usercenter_image);
		imageFetcher = new ImageFetcher(this, height, width);
		imageFetcher.setLoadingImage(R.drawable.usercenter_userinfo_default_avatar);
		imageFetcher
		.addImageCache(getSupportFragmentManager(), cacheParams);

		sharedPref = new SharedPref();

		titleView = (TextView) findViewById(R.id.title_text);
		headerLayout = (RelativeLayout)findViewById(R.id.header_layout);
		topIcon = (ImageView) findViewById(R.id.add_btn);
		nicknameIcon = (ImageView) findViewById(R.id.nickname_icon);
		statusText = (TextView) findViewById(R.id.bind_state);
		signatureIcon = (ImageView) findViewById(R.id.signature_icon);

		scrollView = (ScrollView)findViewById(R.id.scrollView);
		contentLayout = (LinearLayout)findViewById(R.id.user_info_layout);

		separatorTop = (ImageView)findViewById(R.id.separator);
		separatorBottom = (ImageView)findViewById(R.id.separator2);

		avatarView = (ImageView) findViewById(R.id.avatar);
		nicknameEdit = (EditText) findViewById(R.id.nickname);
		signatureEdit = (EditText) findViewById(R.id.signature);
		sinaIcon = (ImageView) findViewById(R.id.sina_icon);
		tencentIcon = (ImageView) findViewById(R.id.tencent_icon);
		sinaBindButton = (ImageView) findViewById(R.id.sina_bind_btn);
		tencentBindButton = (ImageView) findViewById(R.id.tencent_bind_btn);
		closeButton = (ImageView) findViewById(R.id.close_btn);
		logoutButton = (ImageView) findViewById(R.id.logout_btn);
		signatureClearButton = (ImageButton) findViewById(R.id.clear_signature_btn);
		nickClearButton = (ImageButton) findViewById(R.id.clear_nickname_btn);
		nickSaveButton = (ImageButton) findViewById(R.id.save_name_btn);
		signatureSaveButton = (ImageButton) findViewById(R.id.save_sign_btn);
		infoLayout = (LinearLayout)findViewById(R.id.info_layout);

		avatarView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		nicknameEdit.setOnFocusChangeListener(this);
		signatureEdit.setOnFocusChangeListener(this);
		nickSaveButton.setOnClickListener(this);
		signatureSaveButton.setOnClickListener(this);
		HMApplication.getInstance().addActivity(this);
		database = ((HMApplication) getApplication()).getDatabase();
		newsDao = NewsContentDao.getInstance();
		sinaBindButton.setOnClickListener(this);
		tencentBindButton.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		// Restores the saved bind states into Global. The flags are only set to true here, never
		// cleared.
		if (sharedPref.isSinaBind(getApplicationContext())) {
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaBindButton, R.drawable.user_sina_unbind);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaIcon, R.drawable.user_sina_ico);
			Global.SINA_BIND = true;
		}
		if (sharedPref.isTencentBind(getApplicationContext())) {
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentBindButton, R.drawable.user_sina_unbind);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentIcon, R.drawable.user_tencent);
			Global.TENCENT_BIND = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the image caches and leaves the application's activity list, then recycles the
		// avatar bitmap so its memory is freed at once.
		if (imageFetcher != null) {
			imageFetcher.clearMemoryCache();
			imageFetcher.closeCache();
		}
		HMApplication.getInstance().removeActivity(this);
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// When a field gains focus, the clear and save buttons of that field are shown and those
		// of the other field are hidden. Losing focus changes nothing, so the last focused field
		// keeps its buttons.
		switch (v.getId()) {
		case R.id.nickname:
			if (hasFocus) {
				signatureClearButton.setVisibility(View.GONE);
				nickSaveButton.setVisibility(View.VISIBLE);
				nickClearButton.setVisibility(View.VISIBLE);
				signatureSaveButton.setVisibility(View.GONE);

			}
			Logger.d("devtag", "name:" + hasFocus);
			break;
		case R.id.signature:
			if (hasFocus) {
				signatureClearButton.setVisibility(View.VISIBLE);
				nickSaveButton.setVisibility(View.GONE);
				nickClearButton.setVisibility(View.GONE);
				signatureSaveButton.setVisibility(View.VISIBLE);

			}
			Logger.d("devtag", "sinature:" + hasFocus);
			break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		getLoginInfo();
		if (Global.UserHasLogin) {
			String faceIconURL = userInfo.getFaceIcon();
			String nickname = userInfo.getUserNickName();
			String signature = userInfo.getSignature();

			if(faceIconURL != null && !"".equalsIgnoreCase(faceIconURL)){
				imageFetcher.loadImage(faceIconURL, avatarView);
			}
			nicknameEdit.setText(nickname);
			signatureEdit.setText(signature);
		}
	}
}
