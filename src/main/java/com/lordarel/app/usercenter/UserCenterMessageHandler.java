/*
 * Dispatcher for UserCenterActivity2 that turns result codes from the bind, unbind and profile
 * workers into UI changes. UnbindResultHandler sends 10 and 11, and SinaBindResultHandler sends 20
 * and 21; each carries snsTag in its Bundle, where 1 means Sina and 3 means Tencent. Bind state
 * lives in three places that these cases update together: the button and icon images,
 * activity.sharedPref, and Global.SINA_BIND or Global.TENCENT_BIND. Codes 31 to 35 show toasts,
 * and some of them also update the avatar or restore the edited fields.
 */
package com.lordarel.app.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.common.MyToast;
import com.lordarel.utils.GetDataFromNetUtils;
import com.lordarel.utils.ThemeSettingHelper;

/**
 * handleMessage处理类
 * 
 */
final class UserCenterMessageHandler extends Handler {
	final UserCenterActivity2 activity;
	/**
	 * Each bind or unbind case overwrites this before reading it, so it carries nothing from one
	 * message to the next.
	 */
	int snsTag = 0;
	
    UserCenterMessageHandler(UserCenterActivity2 activity) {
		this.activity = activity;
	}
    
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 10:// 解除绑定失败
        	snsTag = msg.getData().getInt("snsTag");
        	// Any snsTag other than 1 or 3 changes no image but still shows the toast.
        	if(1 == snsTag){
        		ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.sinaBindButton, R.drawable.login_sns_uncheck);
        	}else if(3 == snsTag){
        		ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.tencentBindButton, R.drawable.login_sns_uncheck);
        	}
        	MyToast.showMessage(activity.getApplicationContext(), "\u89e3\u7ed1\u5931\u8d25", R.drawable.menu_logo_item4);
            break;
        case 11:// 解除绑定成功
        	snsTag = msg.getData().getInt("snsTag");
        	if(1 == snsTag){
        		// The stored flag, the icon and the global flag are cleared together so all three
        		// agree.
        		activity.sharedPref.setSinaBindState(activity.getApplicationContext(), false);
            	ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.sinaIcon, R.drawable.sina);
            	Global.SINA_BIND = false;
        	}else if(3 == snsTag){
        		activity.sharedPref.setTencentBindState(activity.getApplicationContext(), false);
            	ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.tencentIcon, R.drawable.tencent);
            	Global.TENCENT_BIND = false;
        	}
        	
            MyToast.showMessage(activity.getApplicationContext(), "\u89e3\u7ed1\u6210\u529f", R.drawable.menu_logo_item5);
            // Runs for any snsTag, even one that matched neither branch above.
            activity.ChangeUserInfo();//更改用户信息
            break;
        case 20:// 绑定失败
        	snsTag = msg.getData().getInt("snsTag");
        	if(1 == snsTag){
        		// Failure restores the bind button for either account, and both accounts use the
        		// same login_sina_bind drawable.
        		ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.sinaBindButton, R.drawable.login_sina_bind);
        	}else if(3 == snsTag){
        		ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.tencentBindButton, R.drawable.login_sina_bind);
        	}
            break;
        case 21:// 绑定成功
        	Bundle bundle = msg.getData();
        	snsTag = bundle.getInt("snsTag");
        	// When sent by SinaBindResultHandler this is 0 or 1, because that handler sends 21
        	// only for those codes.
        	int bindTag = bundle.getInt("bindTag");
        	if(1 == snsTag){
        		ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.sinaBindButton, R.drawable.login_sns_uncheck);
        		ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.sinaIcon, R.drawable.sina1);
        		activity.sharedPref.setSinaBindState(activity.getApplicationContext(), true);
        		Global.SINA_BIND = true;
        	}else if(3 == snsTag){
        		ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.tencentIcon, R.drawable.tencent1);
        		ThemeSettingHelper.setImageViewSrc(activity.getApplicationContext(), activity.tencentBindButton, R.drawable.login_sns_uncheck);
        		activity.sharedPref.setTencentBindState(activity.getApplicationContext(), true);
        		Global.TENCENT_BIND = true;
        	}
        	activity.ChangeUserInfo();//更改用户信息
            // Only code 1 loads more. For Sina (snsTag 1), the profile is refetched by
            // Global.USER's id, and UserInfoLoadHandler shows it and replaces Global.USER. For any
            // other account, the current Global.USER is shown directly. Code 0 stops after the
            // state changes above.
            if (1 == bindTag) {
            	if(1 == snsTag){
            		GetDataFromNetUtils.getUserInfoById(Global.USER.getId(), new UserInfoLoadHandler(activity));
				}else{
					activity.changeDisplayInfo(Global.USER);
				}
			}
            break;
        case 31:
        	MyToast.showMessage(activity.getApplicationContext(), "\u66f4\u65b0\u6635\u79f0\u6210\u529f",R.drawable.menu_logo_item5);
        	break;
        case 32:
        	MyToast.showMessage(activity.getApplicationContext(), "\u66f4\u65b0\u7b7e\u540d\u6210\u529f",R.drawable.menu_logo_item5);
        	break;
        case 33:
        	MyToast.showMessage(activity.getApplicationContext(), "\u66f4\u65b0\u5934\u50cf\u6210\u529f",R.drawable.menu_logo_item5);
        	// The avatar view changes only when the activity already holds a bitmap; otherwise
        	// only the toast appears.
        	if (activity.avatarBitmap != null) {
        		activity.avatarView.setImageBitmap(activity.avatarBitmap);
			}
        	break;
        case 34:
        	MyToast.showMessage(activity.getApplicationContext(), "\u66f4\u65b0\u7528\u6237\u4fe1\u606f\u5931\u8d25",R.drawable.menu_logo_item4);
        	// Puts both fields back to the saved userInfo values, discarding the user's edits;
        	// activity.userInfo must be non-null here.
        	activity.nicknameEdit.setText(activity.userInfo.getUserNickName());
        	activity.signatureEdit.setText(activity.userInfo.getSignature());
        	break;
        case 35:
        	MyToast.showMessage(activity.getApplicationContext(), "\u6635\u79f0\u91cd\u590d",R.drawable.menu_logo_item4);
        	// Same rollback as code 34, shown with a different toast.
        	activity.nicknameEdit.setText(activity.userInfo.getUserNickName());
        	activity.signatureEdit.setText(activity.userInfo.getSignature());
        	break;
        default:
            break;
        }
    }
}
