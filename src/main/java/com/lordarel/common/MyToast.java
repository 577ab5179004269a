/*
 * Shows a short, centered custom toast with a text note and an icon, reusing one static MyToast
 * and its two views across calls. The first showMessage call inflates the layout with its own
 * context; later calls only update the text and icon and show the same toast again. The Sad and
 * Smile variants pick a fixed face icon and go through the int or String showMessage, and the int
 * form looks the message up in the context's resources. Every public entry point does nothing when
 * the context is null.
 */
package com.lordarel.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordarel.R;
import com.lordarel.utils.StringUtils;
import com.lordarel.utils.ThemeSettingHelper;

public class MyToast extends Toast {

	private static MyToast toast;

	private static TextView noteView;
	private static ImageView iconView;

	private MyToast(Context context) {
		super(context);
	}
	
	public static void setImageViewSrc(Context context,ImageView imageView, int resId){
		if (context != null) {
			ThemeSettingHelper.setImageViewSrc(context, imageView, resId);
		}
	}
	
	public static void setNote(Context context,TextView textView, String note) {
		textView.setText(note);
		// The text is set even without a context; only the color needs one.
		if (context != null) {
			ThemeSettingHelper.setTextViewColor(context, textView, R.color.hmsdk_text_gray);
		}
	}

	public static void showMessage(Context context, int msgId, int iconId) {
		if (context != null) {
			MyToast.showMessage(context, context.getResources().getString(msgId), iconId);
		}
	}

	public static void showMessage(Context context, String msg, int iconId) {
		if(context!=null){
			if (toast == null) {
				toast = new MyToast(context);
				View view = LayoutInflater.from(context).inflate(R.layout.hmsdk_dialog_tips, null);
				noteView = (TextView) view.findViewById(R.id.hmsdk_tips_note);
				iconView = (ImageView) view.findViewById(R.id.hmsdk_tips_icon);
				toast.setView(view);
			}

			// A blank message keeps the note from the previous toast, while the icon still
			// changes.
			if (!StringUtils.isBlank(msg)) setNote(context,noteView, msg);
			setImageViewSrc(context, iconView, iconId);

			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	public static void showMessageSad(Context context, int msgId) {
		if (context != null) {
			MyToast.showMessage(context, msgId, R.drawable.hmsdk_face_sad);
		}
	}

	public static void showMessageSmile(Context context, int msgId) {
		if (context != null) {
			MyToast.showMessage(context, msgId, R.drawable.hmsdk_face_smile);
		}
	}

	public static void showMessageSad(Context context, String msg) {
		if (context != null) {
			MyToast.showMessage(context, msg, R.drawable.hmsdk_face_sad);
		}
	}

	public static void showMessageSmile(Context context, String msg) {
		if (context != null) {
			MyToast.showMessage(context, msg, R.drawable.hmsdk_face_smile);
		}
	}
}
