package com.lordarel.app.usercenter;

import android.os.AsyncTask;

import com.lordarel.bean.UserInfo;
import com.lordarel.parsers.LoginResultParser;
import com.lordarel.utils.HttpUtil;
import com.lordarel.utils.IFUtils;
import com.lordarel.utils.Logger;

import java.io.IOException;
import java.util.HashMap;

/**
 * Uploads the new avatar ({"pic": JPEG bytes, "id": user id}) to userAction/uploadFaceIcon as a
 * multipart post. The answer is read as a user edit (results.userInfo): with a user, the new face
 * icon is kept and stored and message 33 is sent; otherwise message 34.
 */
final class UploadAvatarTask extends AsyncTask<HashMap, Void, UserInfo> {
	final UserCenterActivity2 activity;

	UploadAvatarTask(UserCenterActivity2 activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final UserInfo doInBackground(HashMap... params) {
		HashMap param = params[0];
		param.put("action", "userAction");
		param.put("method", "uploadFaceIcon");
		try {
			return LoginResultParser.parserUserInfoEdit(HttpUtil.send(IFUtils.HOST_LOCAL, param));
		} catch (IOException e) {
			Logger.e(UserCenterActivity2.TAG, "上传头像失败：" + e.getMessage());
			return null;
		}
	}

	@Override
	protected final void onPostExecute(UserInfo result) {
		if (result != null && result.getId() != 0) {
			activity.userInfo.setFaceIcon(result.getFaceIcon());
			UserCenterActivity2.saveUserInfo(activity, activity.userInfo);
			activity.handler.sendEmptyMessage(33);
		} else {
			activity.handler.sendEmptyMessage(34);
		}
	}
}
