/*
 * Routes taps in the share dialog to a share target, reaching the activity through the
 * ShareClickListener that opened the dialog. The two WeChat entries share directly. Sina and
 * Tencent share directly when bound; otherwise they open their bind screen for a result. The
 * dialog is dismissed for all four targets.
 */
package com.lordarel.app.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.app.usercenter.SinaBindActivity;
import com.lordarel.app.usercenter.TencentBindActivity;
import com.lordarel.common.HMDialog;

final class ShareDialogListener implements HMDialog.HMDialogListener {
private final ShareClickListener shareClickListener;

ShareDialogListener(ShareClickListener shareClickListener) {
	this.shareClickListener=shareClickListener;
}

@Override
public final void onClick(View view) {
	switch (view.getId()) {
	case R.id.hmsdk_layout_we_chat://微信
		shareClickListener.activity.shareToWeixinFriend();
		shareClickListener.activity.dismissDialog();
		break;
	case R.id.hmsdk_layout_we_chat_moments:
		shareClickListener.activity.shareToWeixinTimeline();
		shareClickListener.activity.dismissDialog();
		break;
	case R.id.hmsdk_layout1://新浪微博
		if(Global.SINA_BIND){ 
			shareClickListener.activity.shareToSinaWeibo();
		}else{
			// When the bind screen returns, BindResultRunnable maps request code 101 to the Sina
			// share.
			Intent intent = new Intent(shareClickListener.activity,SinaBindActivity.class);
			Bundle bundle=new Bundle();
			bundle.putBoolean("NewsContent", true);
			intent.putExtras(bundle);
			shareClickListener.activity.startActivityForResult(intent, 101);
		}
		shareClickListener.activity.dismissDialog();
		break;
	case R.id.hmsdk_layout2://腾讯微博
		if(Global.TENCENT_BIND){
			shareClickListener.activity.shareToTencentWeibo();
		}else{
			Intent intent = new Intent(shareClickListener.activity,TencentBindActivity.class);
			Bundle bundle=new Bundle();
			bundle.putBoolean("NewsContent", true);
			intent.putExtras(bundle);
			// BindResultRunnable maps request code 303 back to the Tencent share after binding.
			shareClickListener.activity.startActivityForResult(intent, 303);
		}
		shareClickListener.activity.dismissDialog();
		break;
	// Taps on any other view leave the dialog open.
	default:
		break;
	}
}

}
