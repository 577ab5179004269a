/*
 * While the toolbar is showing, a touch on the article hides it and consumes that touch. When the
 * toolbar is hidden, the touch is not consumed and goes on to the view's normal handling.
 */
package com.lordarel.app.news.activity;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

/**
 * 点击内容任意区域隐藏工具栏
 *
 */
final class HideFooterTouchListener implements View.OnTouchListener {
	final NewsContentActivity activity;

	HideFooterTouchListener(NewsContentActivity newsContentActivity) {
		this.activity=newsContentActivity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (activity.footerParent.isShown()) {
			activity.footerContent.setBackgroundResource(Color.TRANSPARENT);
			activity.footerParent.setVisibility(View.GONE);
			return true;
		}
		return false;
	}
}
