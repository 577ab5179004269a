/*
 * Shows a share-style dialog built from a layout the caller supplies. It themes the title, icons
 * and labels through ThemeSettingHelper and sends clicks on four rows to one HMDialogListener.
 * onCreate looks up the views and stores the four row layouts in fields, and setListener and
 * onStart then use those fields, so both depend on onCreate running first. Each onStart checks
 * whether the WeChat package is installed and shows or hides the two WeChat rows, so the check
 * runs again every time the dialog is shown.
 */
package com.lordarel.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.utils.AppUtils;
import com.lordarel.utils.ThemeSettingHelper;

public class HMDialog extends Dialog implements android.view.View.OnClickListener{
	private HMDialogListener listener;
	/**
	 * Layout resource inflated in onCreate. It must contain every id looked up there, because
	 * setListener calls methods on the four row layouts and throws NullPointerException if any of
	 * them is missing.
	 */
	private int contentLayoutId;
	private Context context;
	private LinearLayout layoutFirst,layoutSecond,weChatLayout,weChatMomentsLayout;
	public HMDialog(Context context, int theme,int contentLayoutId,HMDialogListener listener) {
		super(context, theme);
		this.listener=listener;
		this.contentLayoutId=contentLayoutId;
		this.context=context;
	}
	@Override
	public void onClick(View v) {
		// All four rows share this handler, so the listener gets the clicked row view itself and
		// must use it, for example through its id, to tell the rows apart.
		listener.onClick(v);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(contentLayoutId);
		LinearLayout  titleLayout = (LinearLayout) this.findViewById(R.id.hmsdk_title_layout);
		TextView title=(TextView) this.findViewById(R.id.hmsdk_sm_title);
		ImageView logoImg =(ImageView) this.findViewById(R.id.hmsdk_title_logo);
		TextView firstText = (TextView) this.findViewById(R.id.hmsdk_txt1);
		TextView secondText = (TextView) this.findViewById(R.id.hmsdk_txt2);
		TextView weChatText=(TextView) this.findViewById(R.id.hmsdk_txt_we_chat);
		TextView weChatMomentsText=(TextView) this.findViewById(R.id.hmsdk_txt_we_chat_moments);
		ImageView firstImg =(ImageView) this.findViewById(R.id.hmsdk_logo1);
		ImageView secondImg=(ImageView) this.findViewById(R.id.hmsdk_logo2);
		ImageView weChatImg=(ImageView) this.findViewById(R.id.hmsdk_logo_we_chat);
		ImageView weChatMomentsImg=(ImageView) this.findViewById(R.id.hmsdk_logo_we_chat_moments);
		layoutFirst=(LinearLayout) this.findViewById(R.id.hmsdk_layout1);
		layoutSecond=(LinearLayout) this.findViewById(R.id.hmsdk_layout2);
		weChatLayout=(LinearLayout) this.findViewById(R.id.hmsdk_layout_we_chat);
		weChatMomentsLayout=(LinearLayout) this.findViewById(R.id.hmsdk_layout_we_chat_moments);
		
		ThemeSettingHelper.setViewBackgroud(context, titleLayout,R.drawable.hmsdk_title_bar);
		ThemeSettingHelper.setImageViewSrc(context, firstImg,R.drawable.hmsdk_weixin);
		ThemeSettingHelper.setImageViewSrc(context, secondImg,R.drawable.hmsdk_group);
		ThemeSettingHelper.setImageViewSrc(context, weChatImg,R.drawable.hmsdk_friend);
		ThemeSettingHelper.setImageViewSrc(context, weChatMomentsImg,R.drawable.hmsdk_fring);
		ThemeSettingHelper.setTextViewColor(context, firstText, R.color.hmsdk_text_black);
		ThemeSettingHelper.setTextViewColor(context, secondText, R.color.hmsdk_text_black);
		ThemeSettingHelper.setTextViewColor(context, weChatText, R.color.hmsdk_text_black);
		ThemeSettingHelper.setTextViewColor(context, weChatMomentsText, R.color.hmsdk_text_black);
		ThemeSettingHelper.setTextViewColor(context, title, R.color.hmsdk_text_white);
		ThemeSettingHelper.setImageViewSrc(context, logoImg,R.drawable.hmsdk_news);
		setListener();
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The install check is assigned to Global.IS_WEICHAT_INSTALL and tested in the same
		// expression, so other code that reads the flag sees the result of the latest show.
		if(Global.IS_WEICHAT_INSTALL=AppUtils.isAppInstalled(context, "com.tencent.mm")){
			weChatLayout.setVisibility(View.VISIBLE);
			weChatMomentsLayout.setVisibility(View.VISIBLE);
		}else{
			weChatLayout.setVisibility(View.GONE);
			weChatMomentsLayout.setVisibility(View.GONE);
		}
	}
	protected void setListener() {
		layoutFirst.setOnClickListener(this);
		layoutSecond.setOnClickListener(this);
		weChatLayout.setOnClickListener(this);
		weChatMomentsLayout.setOnClickListener(this);
	}
	public static interface HMDialogListener {
		void onClick(View v);
	}
}
