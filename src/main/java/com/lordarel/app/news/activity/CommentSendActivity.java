/*
 * Lets the user write a comment on one news item and submit it, optionally also posting it to Sina
 * and/or Tencent weibo. The news item, a draft text, an id and a content link arrive as intent
 * extras. onStart sets each weibo checkbox from the global bind flags, and onCheckedChanged copies
 * the checkbox states into sinaChecked and tencentChecked. The send button reads those flags to
 * build the share mode. Tapping a weibo icon starts binding: Sina through SSO, Tencent through
 * TencentBindActivity, whose result is turned into a handler message. ChangeUserInfo and
 * initUserData write the resulting bind tag to Global.USER and push it from a background task.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.app.usercenter.TencentBindActivity;
import com.lordarel.bean.NewsCommentDTO;
import com.lordarel.bean.NewsDTO;
import com.lordarel.bean.UserInfo;
import com.lordarel.common.MyToast;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.NetUtils;
import com.lordarel.utils.SharedPref;
import com.lordarel.utils.SoftUtils;
import com.lordarel.utils.ThemeSettingHelper;
import com.lordarel.utils.ThemeSettingHelper.ThemeCallback;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.sso.SsoHandler;

import java.util.Date;

public class CommentSendActivity extends BasicActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,ThemeCallback {
	static final String TAG = CommentSendActivity.class.getSimpleName();
	/**
	 * Receives the Tencent bind outcome from onActivityResult as message 51 (success) or 50
	 * (failure), both carrying snsTag 3.
	 */
	Handler handler = new CommentSendHandler(this);
	ImageView sendButton;
	EditText commentEdit;
	ImageView sinaButton;
	CheckBox sinaCheckBox;
	ImageView tencentButton; 
	CheckBox  tencentCheckBox;
	private ImageView optionButton;
	private ImageView optionButton2;
	private RelativeLayout contentLayout;
	private RelativeLayout innerLayout;
	private ImageView backButton;
	private TextView titleText;
	private TextView sendText;
	SharedPref sharedPref;
	private boolean sinaChecked;
	private boolean tencentChecked;
	private SsoHandler ssoHandler;
	
	UserInfo userInfo;
	/** Set by CommentResponseHandler: the send succeeded, or the server's other answer text. */
	boolean commentSuccess;
	String commentMessage;
	boolean bindFlag;
	String bindTag;
	
	/**新闻的信息*/
	NewsDTO newsDto;
	private long qutId;
	private String newsContentLink;
	/**评论内容*/
	private String commentContent;
	SQLiteDatabase database;
	public static final String COMMENT_CHANGED = "Comment_Already_Changed";
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_layout);
		
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		// With no extras, newsDto, the draft and the link stay null and qutId stays 0.
		if(data!= null){
			newsDto = (NewsDTO)data.getSerializable("NewsDto");
			commentContent = data.getString("commentContent");
			qutId = data.getLong("qutId");
			newsContentLink = data.getString("newsContentLink");
		}
		
		contentLayout = (RelativeLayout)findViewById(R.id.content_layout);
		innerLayout = (RelativeLayout)findViewById(R.id.inner_layout);
		backButton = (ImageView)findViewById(R.id.back_button);
		titleText = (TextView)findViewById(R.id.title_txt);
		sendButton = (ImageView)findViewById(R.id.send_img);
		commentEdit = (EditText)findViewById(R.id.comment_edit);
		// Only a non-empty draft is copied into the editor, so the hint stays visible otherwise.
		if(commentContent != null && !"".equalsIgnoreCase(commentContent)){
			commentEdit.setText(commentContent);
		}
		sinaButton = (ImageView)findViewById(R.id.sina_icon);
		sinaCheckBox = (CheckBox)findViewById(R.id.sina_check_box);
		// The listener is registered here, before onStart runs. The setChecked(true) calls there
		// then update sinaChecked and tencentChecked through onCheckedChanged.
		sinaCheckBox.setOnCheckedChangeListener(this);
		tencentButton  = (ImageView)findViewById(R.id.tencent_weibo_icon);
		tencentCheckBox = (CheckBox)findViewById(R.id.tencent_weibo_check_box);
		tencentCheckBox.setOnCheckedChangeListener(this);
		optionButton = (ImageView)findViewById(R.id.comment_option_icon);
		optionButton2 = (ImageView)findViewById(R.id.comment_option_icon2);
		sendText = (TextView)findViewById(R.id.comment_send_tv);
		
		// 向应用程序Activity列表加入本Activity对象
		HMApplication.getInstance().addActivity(this);
		sharedPref = new SharedPref();
		database = ((HMApplication)getApplication()).getDatabase();
		userInfo = Global.USER;
		
		backButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		tencentButton.setOnClickListener(this);
		optionButton.setOnClickListener(this);
		optionButton2.setOnClickListener(this);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onStart runs again on returning from a bind screen, so the checkboxes and icons match
		// the current global bind state. An unbound account's checkbox is hidden rather than
		// unchecked.
		if (Global.SINA_BIND) {
			sinaCheckBox.setVisibility(View.VISIBLE);
			sinaCheckBox.setChecked(true);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaButton,R.drawable.share_icon_sina_on);
		} else {
			sinaCheckBox.setVisibility(View.GONE);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaButton,R.drawable.share_icon_sina_off);
		}
		if (Global.TENCENT_BIND) {
			tencentCheckBox.setVisibility(View.VISIBLE);
			tencentCheckBox.setChecked(true);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentButton,R.drawable.share_icon_tencent_on);
		} else {
			tencentCheckBox.setVisibility(View.GONE);
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentButton,R.drawable.share_icon_tencent_off);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		HMApplication.getInstance().removeActivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// 10101 is the request code the Tencent icon passes to startActivityForResult. Every other
		// result goes to the Sina SsoHandler, but only if loginWithWeibo has created one.
		if (requestCode == 10101) {
			// 腾讯用户绑定
			boolean result = data.getExtras().getBoolean("bindOrLoginOk");
			Message msg = Message.obtain();
			Bundle b = new Bundle();
			if(result){		
				b.putInt("snsTag", 3);
				msg.what = 51;//腾讯授权成功
				msg.setData(b);
				handler.sendMessage(msg);
			}else{	
				b.putInt("snsTag", 3);
				msg.what = 50;//腾讯授权失败
				msg.setData(b);
				handler.sendMessage(msg);
			}
		} else {
			if(ssoHandler != null){
				ssoHandler.authorizeCallBack(requestCode, resultCode, data );
			}
		}
	}

	public void onClick(View view) {
		switch(view.getId()){
		//返回按钮
		case R.id.back_button:
			finish();
			overridePendingTransition(R.anim.news_push_out_up,R.anim.news_push_out_down);
			break;
		//发送按钮
		case R.id.send_img:

			// Text that is empty after trimming is rejected. The 140-character limit is checked on
			// the untrimmed text, so 139 letters plus two trailing spaces (141 characters) is
			// refused.
			if("".equalsIgnoreCase(commentEdit.getText().toString().trim())){
				MyToast.showMessage(CommentSendActivity.this, "请输入评论内容",R.drawable.f_label_bg_icon);
			}else if(commentEdit.getText().toString().length()>140){
				MyToast.showMessage(CommentSendActivity.this, "内容不能超过140字",R.drawable.f_error_label_bg_icon);
			}else {
				if (NetUtils.enableNetwork(getApplicationContext())) {
					// Disabled before the request so a second tap cannot submit the same comment
					// twice. It is not re-enabled in this method.
					sendButton.setClickable(false);
					String cratedate = DateUtils.formatDateTime(new Date(System.currentTimeMillis()));
					NewsCommentDTO newsCommentDto = new NewsCommentDTO();
					newsCommentDto.setNewsId(newsDto.getNewsId());
					newsCommentDto.setNewsTitle(newsDto.getTitle());
					String newsIcon = newsDto.getIcon();
					newsCommentDto.setCommentDate(cratedate); // 评论时间
					newsCommentDto.setCommentContent(commentEdit.getText().toString());
					String bindMode =null;
					// Share mode codes: "1" is Sina and "3" is Tencent. Both checked gives "1,3",
					// and neither gives null, so the comment is posted only to the news server.
					if (sinaChecked || tencentChecked) {
						if ((sinaChecked && tencentChecked)) {
							//同步到sina和腾讯微博
							bindMode  = "1,3";
							
						} else if (sinaChecked) {
							//同步到sina
							bindMode  = "1";
							
						} else {
							//同步到腾讯
							bindMode  = "3";
						}
					}
					//评论发送
					GetDataFromNetUtils.submitCommentToNet(newsIcon,
							newsCommentDto, new CommentResponseHandler(this), bindMode,newsContentLink);
					
				}else{
					MyToast.showMessage(this,
							R.string.network_failure_info,R.drawable.f_error_label_bg_icon);
				}
			}
				
			break;
		//绑定新浪微博
		case R.id.sina_icon:
			if (NetUtils.enableNetwork(getApplicationContext())) {
				// A logged-in user who is already Sina-bound gets no action. A user who is not
				// logged in always goes through Sina SSO.
				if (Global.UserHasLogin) {
					if (!Global.SINA_BIND) {
						loginWithWeibo();
					}
			
				}else {
					loginWithWeibo();
				}

			} else {
				MyToast.showMessage(this,
						R.string.network_failure_info,R.drawable.f_error_label_bg_icon);
			}
			break;
		//绑定腾讯微博
		case R.id.tencent_weibo_icon:
			if (NetUtils.enableNetwork(getApplicationContext())) {
				// Same rule as the Sina icon. The "CommentSend" extra tells TencentBindActivity
				// that it was opened from this screen, and its answer comes back in
				// onActivityResult under request code 10101.
				if(Global.UserHasLogin){
					if (!Global.TENCENT_BIND) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						bundle.putBoolean("CommentSend", true);
						intent.setClass(this, TencentBindActivity.class);
						intent.putExtras(bundle);
						startActivityForResult(intent, 10101);
					}
				}else{
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putBoolean("CommentSend", true);
					intent.setClass(this, TencentBindActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, 10101);
				}
			

			} else {
				MyToast.showMessage(this,
						R.string.network_failure_info,R.drawable.f_error_label_bg_icon);
			}
			break;
		}
	}

	/**
	 * Runs UserInfoChangeTask on the shared executor so the profile update stays off the UI
	 * thread.
	 */
	final void updateUserInfo(String bindMode){
		SoftUtils.getExecutor().execute( new UserInfoChangeTask(this,bindMode));
	}

	/**在线程池中执行用户信息任务*/
	void saveUserInfo(UserInfo info){
		// Like updateUserInfo, this queues the save on the shared executor and returns
		// immediately.
		SoftUtils.getExecutor().execute(new SaveUserInfoTask(this, info));
	}
	
	///////////////////微博sina api相关
	
	private void loginWithWeibo(){
		
		// The SsoHandler is kept in a field so onActivityResult can pass the SSO result back to
		// it. An exception thrown by authorize is shown as a toast and ends the attempt.
		Weibo weibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://sns.whalecloud.com/sina2/callback");
		ssoHandler = new SsoHandler(this,weibo);
		try{
			ssoHandler.authorize(new WeiboLoginListener(this));
		}catch(Exception e){
			MyToast.showMessage(CommentSendActivity.this, "新浪微博授权失败",R.drawable.f_error_label_bg_icon);
		}
	}

	/**修改用户信息*/
	protected void ChangeUserInfo(){
		
		// Builds the bound-account tag from both global flags with the same codes as the send
		// mode. For example, only Tencent bound gives "3", and nothing bound gives "".
		if (Global.SINA_BIND && Global.TENCENT_BIND) {
			//同时绑定了两个SNS账号
			Global.USER.setBoundSNSTag("1,3");
			updateUserInfo("1,3");
		}else{
			
			if (Global.SINA_BIND){
				Global.USER.setBoundSNSTag("1");
				updateUserInfo("1");
			}else if (Global.TENCENT_BIND){
				Global.USER.setBoundSNSTag("3");
				updateUserInfo("3");
			}else{
				Global.USER.setBoundSNSTag("");
				updateUserInfo("");
			}
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both the back key and KEYCODE_UNKNOWN close the screen with the same exit animation as
		// the back button.
		if (keyCode == KeyEvent.KEYCODE_UNKNOWN
				|| keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.news_push_out_up,R.anim.news_push_out_down);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//////////////////////////////主题//////////////////////////
	@Override
	public void applyTheme() {
		// Re-applies every themed resource. The weibo icons are again picked by bind state, as in
		// onStart, so a theme change keeps the on/off icons correct.
		ThemeSettingHelper.setViewBackgroudColor(getApplicationContext(), contentLayout,R.color.custom_content_text);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), innerLayout, R.drawable.shape_bg);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), backButton, R.drawable.h_back_btn);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sendButton, R.drawable.mplush_new_icon);
		ThemeSettingHelper.setTextViewColor(getApplicationContext(), titleText, R.color.custom_share_comment_title);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), commentEdit, R.drawable.my_comment_edit);
		ThemeSettingHelper.setEditeTextTextColor(getApplicationContext(), commentEdit, R.color.custom_share_comment_text);
		if(Global.SINA_BIND){
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaButton, R.drawable.share_icon_sina_on);
		}else{
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaButton, R.drawable.share_icon_sina_off);
		}
		if(Global.TENCENT_BIND){
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentButton, R.drawable.share_icon_tencent_on);
		}else{
			ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentButton, R.drawable.share_icon_tencent_off);
		}
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), sinaCheckBox, R.drawable.ab_anroid_mail_message_version);
		ThemeSettingHelper.setViewBackgroud(getApplicationContext(), tencentCheckBox, R.drawable.ab_anroid_mail_message_version);
		ThemeSettingHelper.setTextViewColor(getApplicationContext(), sendText, R.color.custom_share_comment_button);
	}


	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only these two checkboxes register this listener. Their states are read later, when send
		// is pressed.
		switch(buttonView.getId()){
		case R.id.sina_check_box:
			sinaChecked = isChecked;
			break;
		case R.id.tencent_weibo_check_box:
			tencentChecked = isChecked;
		}
	}

	/**
	 * 重置用户信息和绑定信息
	 */
	protected void initUserData() {
		
		// Unchecking before hiding makes onCheckedChanged clear both share flags. The unbound
		// state is then saved to preferences and globals, and the empty tag is pushed to the
		// server.
		sinaCheckBox.setChecked(false);
		tencentCheckBox.setChecked(false);
		sinaCheckBox.setVisibility(View.GONE);
		tencentCheckBox.setVisibility(View.GONE);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), sinaButton,R.drawable.share_icon_sina_off);
		ThemeSettingHelper.setImageViewSrc(getApplicationContext(), tencentButton,R.drawable.share_icon_tencent_off);
		sharedPref.setSinaBindState(getApplicationContext(), false);
		sharedPref.setTencentBindState(getApplicationContext(), false);
		Global.SINA_BIND = false;
		Global.TENCENT_BIND = false;

		
		Global.USER.setBoundSNSTag("");
		updateUserInfo("");
			
		}


}
