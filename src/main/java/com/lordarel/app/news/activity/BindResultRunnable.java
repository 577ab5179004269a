/*
 * Runs after a bind screen returns. Request code 101 (the Sina bind that ShareDialogListener
 * starts) runs the Sina share, and 303 runs the Tencent share. Any other code posts message 34,
 * which NewsContentHandler shows as a share-failure toast.
 */
package com.lordarel.app.news.activity;

import com.lordarel.utils.Logger;

final class BindResultRunnable implements Runnable {
final	NewsContentActivity activity;
	private final int requestCode;
	
	BindResultRunnable(NewsContentActivity newsContentActivity ,int requestCode) {
		this.activity=newsContentActivity;
		this.requestCode=requestCode;
	}

	@Override
	public final void run() {
		if(101 == this.requestCode){
			activity.shareToSinaWeibo();
			Logger.d(NewsContentActivity.TAG, "fuck uuuuuuu 新浪");
		}else if (303 == this.requestCode) {
			activity.shareToTencentWeibo();
			Logger.d(NewsContentActivity.TAG, "fuck uuuuuuu 腾讯");
		}else{
			activity.handler.sendEmptyMessage(34);
			Logger.d(NewsContentActivity.TAG, "fuck uuuuuuu 腾讯和新浪");
		}
	}
}
