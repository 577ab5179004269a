/*
 * Keeps one shared loading dialog in static fields. ShowDialog builds it on first use, with a note
 * and an animated image, and later calls reuse the same views. DestoryDialog dismisses it and
 * clears the field, so the next ShowDialog builds a new one with that call's context. The shared
 * dialog is a plain Dialog, not a MyDialog.
 */
package com.lordarel.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.R;
import com.lordarel.utils.StringUtils;
import com.lordarel.utils.ThemeSettingHelper;

public class MyDialog extends Dialog {

	private static Dialog dialog;

	private static TextView noteView;
	private static MyLoadingImageView loadingImage;

	public MyDialog(Context context, int theme) {
		super(context, theme);
	}

	public static void DestoryDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
	public static void ShowDialog(Context context, String note, int loadingImgId) {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.Theme_Transparent);
			View view = LayoutInflater.from(context).inflate(R.layout.hmsdk_dialog_loading, null);
			noteView = (TextView) view.findViewById(R.id.hmsdk_dialog_note);
			loadingImage = (MyLoadingImageView) view.findViewById(R.id.hmsdk_dialog_loading_img);
			dialog.setContentView(view);
		}
		// A blank note leaves the text from the previous call in place.
		if (!StringUtils.isBlank(note)) setNote(context,noteView, note);
		// The image is set again on every call, even when the dialog already exists.
		setImageViewSrc(context, loadingImage, loadingImgId);
		dialog.show();
	}
	
	public static void setImageViewSrc(Context context, ImageView imageView, int resId){
		ThemeSettingHelper.setImageViewSrc(context, imageView, resId);
	}
	
	public static void setNote(Context context, TextView textView, String note) {
		textView.setText(note);
		ThemeSettingHelper.setTextViewColor(context, textView, R.color.hmsdk_text_gray);
	}


}
