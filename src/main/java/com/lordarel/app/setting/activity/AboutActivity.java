package com.lordarel.app.setting.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordarel.HMApplication;
import com.lordarel.R;
import com.lordarel.app.BasicActivity;
import com.lordarel.utils.ThemeSettingHelper;

/**
 * 关于页面
 * 
 */
public class AboutActivity extends BasicActivity implements
		android.view.View.OnClickListener {

	private RelativeLayout rootLayout;

	private LinearLayout contentLayout;

	private ImageView logoImage;

	private TextView titleText;

	private TextView versionText;

	private TextView featureText;

	private TextView contactText;

	private TextView copyrightText;

	private ImageView backButton;

	private Typeface fontTypeface;

	@Override
	public void onClick(View v) {
		// Only the back image has this listener set, so the single case is the only id that can
		// arrive here.
		switch (v.getId()) {
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_about);

		rootLayout = (RelativeLayout) this.findViewById(R.id.ll_about_rootlayout);
		contentLayout = (LinearLayout) findViewById(R.id.ll_about_content);
		
		titleText = (TextView) findViewById(R.id.tv_about_title);
		versionText = (TextView) findViewById(R.id.tv_about_version);
		featureText = (TextView) findViewById(R.id.tv_about_feature);
		contactText = (TextView) findViewById(R.id.tv_about_contact);
		copyrightText = (TextView) findViewById(R.id.tv_about_copyright);
		logoImage = (ImageView) findViewById(R.id.iv_about_logo);

		backButton = (ImageView) findViewById(R.id.iv_back);
		backButton.setOnClickListener(this);
		// The font is loaded once per creation and shared by the four info texts below; the title
		// text keeps its layout font.
		fontTypeface = Typeface.createFromAsset(this.getAssets(),
				"fonts/fzlth.TTF");
		// With a versionName of 1.2 the label reads 版本：V1.2(android); if the package lookup fails,
		// getVersionName returns an empty string and only 版本： is shown.
		versionText.setText("版本：" + getVersionName());
		versionText.setTypeface(fontTypeface);
		featureText
				.setTypeface(fontTypeface);
		contactText
				.setTypeface(fontTypeface);
		copyrightText
				.setTypeface(fontTypeface);

		// Paired with removeActivity in onDestroy.
		HMApplication.getInstance().addActivity(this);

	}

	private String getVersionName() {
		// Looks up this app's own package, so a NameNotFoundException is only printed and the
		// method falls back to the empty string set below.
		Context ctx = this.getApplicationContext();
		String version = "";
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi;
		try {
			pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			version = "V" + pi.versionName + "(android)";
		} catch (NameNotFoundException e) {

			e.printStackTrace();
		}
		return version;
	}
	
	@Override
	public void applyTheme() {
		// Passes a night-mode resource id for each view to ThemeSettingHelper; every field used
		// here must already be set by onCreate.
		ThemeSettingHelper.setViewBackgroud(this.getApplicationContext(),
				rootLayout, R.drawable.night_bg);
		
		ThemeSettingHelper.setTextViewColor(this.getApplicationContext(),
				titleText, R.color.night_textcolor_normal);
		
		ThemeSettingHelper.setTextViewColor(this.getApplicationContext(),
				versionText, R.color.night_textcolor_summary);
		ThemeSettingHelper.setTextViewColor(this.getApplicationContext(),
				featureText, R.color.night_textcolor_summary);
		ThemeSettingHelper.setTextViewColor(this.getApplicationContext(),
				versionText, R.color.night_textcolor_summary);
		ThemeSettingHelper.setTextViewColor(this.getApplicationContext(),
				contactText, R.color.night_textcolor_summary);
		ThemeSettingHelper.setTextViewColor(this.getApplicationContext(),
				copyrightText, R.color.night_textcolor_summary);
		
		ThemeSettingHelper.setViewBackgroudColor(this.getApplicationContext(),
				contentLayout, R.color.night_bg_color);
		
		ThemeSettingHelper.setImageViewSrc(this.getApplicationContext(),
				backButton, R.drawable.btn_top_back_n);
		
		ThemeSettingHelper.setImageViewSrc(this.getApplicationContext(),
				logoImage, R.drawable.icon);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the addActivity call made in onCreate.
		HMApplication.getInstance().removeActivity(this);
	}

}
