/*
 * Static helpers that build and immediately show Android dialogs. A family of showAlert overloads
 * fill an AlertDialog.Builder with a title, a message or custom view, and one or two buttons. One
 * overload builds a bottom-anchored list dialog driven by OnAlertSelectId, another a progress
 * dialog, and two web dialogs reuse showAlert overloads to host an inflated WebView. Most builders
 * first check whether the context is an Activity that is finishing, and if so return null without
 * showing anything, so callers must allow a null result.
 */
package com.lordarel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.mm.sdk.MMAppMgr;

public final class MMAlert
{

	/**
	 * Callback for the list dialog; it is handed, with the dialog and its ListView, to
	 * AlertItemClickListener, and receives whatever integer that listener passes.
	 */
	public static interface OnAlertSelectId
	{
		public abstract void onClick(int i);
	}

	/**
	 * Private so the class is never instantiated; every method is static.
	 */
	private MMAlert()
	{
	}

	/**
	 * One-button alert: the app's fixed icon and button-label resources, the given message and
	 * title resource ids, and a CancelClickListenerAlt on the positive button.
	 */
	public static AlertDialog showAlert(Context context, int msg, int title)
	{
		// A finishing Activity gets no dialog and the caller gets null; a context that is not an
		// Activity always passes this check.
		if (((context instanceof Activity)) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(2130837649);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(
				2131361800, new CancelClickListenerAlt());
		AlertDialog dlg = builder.create();		
		dlg.show();
		return dlg;
	}

	/**
	 * Same layout as the one-button version, but both labels are caller-supplied string resource
	 * ids: ok with clickok fills the positive slot, cancel with clickcancel the negative one.
	 */
	public static AlertDialog showAlert(Context context, int msg, int title,
			int ok, int cancel, DialogInterface.OnClickListener clickok,
			DialogInterface.OnClickListener clickcancel)
	{
		if (((context instanceof Activity)) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(2130837649);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(ok, clickok);
		builder.setNegativeButton(cancel, clickcancel);
		AlertDialog dlg = builder.create();		
		dlg.show();
		return dlg;
	}

	/**
	 * Positive button only, with the fixed label resource and the caller's listener; no negative
	 * button is added.
	 */
	public static AlertDialog showAlert(Context context, int msg, int title,
			DialogInterface.OnClickListener clickok)
	{
		if (((context instanceof Activity)) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(2130837649);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(
				2131361800, 
				clickok);
		AlertDialog dlg = builder.create();
		dlg.show();
		return dlg;
	}

	/**
	 * Two buttons with fixed label resources; the negative label is the same resource the list
	 * dialog loads as its button text.
	 */
	public static AlertDialog showAlert(Context context, int msg, int title,
			DialogInterface.OnClickListener clickok,
			DialogInterface.OnClickListener clickcancel)
	{
		if (((context instanceof Activity)) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(2130837649);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton(
				2131361800, 
				clickok);
		builder.setNegativeButton(
				2131361801, 
				clickcancel);
		AlertDialog dlg = builder.create();		
		dlg.show();
		return dlg;
	}

	/**
	 * Custom-view dialog with no buttons and no icon, so cancellistener is the caller's only hook
	 * here for the user leaving it.
	 */
	public static AlertDialog showAlert(Context context, String title, View view,
			DialogInterface.OnCancelListener cancellistener)
	{
		if ((context instanceof Activity) && ((Activity) context).isFinishing())
			return null;
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		builder.setOnCancelListener(cancellistener);
		AlertDialog dlg = builder.create();
		dlg.show();
		return dlg;
	}

	/**
	 * Custom view with a single positive button bearing the fixed label resource; the first
	 * showWebAlert uses this overload to host its WebView.
	 */
	public static AlertDialog showAlert(Context context, String title, View view,
			DialogInterface.OnClickListener cancel_button)
	{
		if (((context instanceof Activity)) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		builder.setPositiveButton(
				2131361800, 
				cancel_button);
		AlertDialog dlg = builder.create();		
		dlg.show();
		return dlg;
	}

	/**
	 * Custom view with caller-supplied labels: cancel_text and clickcancel fill the positive slot,
	 * ok_text and clickok the negative slot. The second showWebAlert passes its positive pair
	 * first, so its positive text and OK listener land on the positive button.
	 */
	public static AlertDialog showAlert(Context context, String title, View view,
			String cancel_text, String ok_text, DialogInterface.OnClickListener clickcancel,
			DialogInterface.OnClickListener clickok)
	{
		if (((context instanceof Activity)) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		builder.setPositiveButton(cancel_text, clickcancel);
		builder.setNegativeButton(ok_text, clickok);		
		AlertDialog dlg = builder.create();
		dlg.show();
		return dlg;
	}

	/**
	 * Text alert with the fixed icon and one positive button using the fixed label resource and a
	 * CancelClickListener.
	 */
	public static AlertDialog showAlert(Context context, String title, String msg)
	{
		if (((context instanceof Activity)) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(2130837649);
		builder.setTitle(msg);
		builder.setMessage(title);
		builder.setPositiveButton(
				2131361800, 
				new CancelClickListener());
		AlertDialog dlg = builder.create();
		dlg.show();
		return dlg;
	}

	/**
	 * Same as the previous overload, but the caller supplies the positive button's listener.
	 */
	public static AlertDialog showAlert(Context context, String title, String msg,
			DialogInterface.OnClickListener clickok)
	{
		if (((context instanceof Activity)) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(2130837649);
		builder.setTitle(msg);
		builder.setMessage(title);
		builder.setPositiveButton(
				2131361800, 
				clickok);
		AlertDialog dlg = builder.create();		
		dlg.show();
		return dlg;
	}

	/**
	 * Two fixed-label buttons wired to the caller's listeners, on the same icon and text setup as
	 * the two overloads above.
	 */
	public static AlertDialog showAlert(Context context, String title, String msg,
			DialogInterface.OnClickListener clickok_listener,
			DialogInterface.OnClickListener clickcancel_listener)
	{
		if (((context instanceof Activity)) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(2130837649);
		builder.setTitle(msg);
		builder.setMessage(title);
		builder.setPositiveButton(
				2131361800, 
				clickok_listener);
		builder.setNegativeButton(
				2131361801, 
				clickcancel_listener);
		AlertDialog dlg = builder.create();
		dlg.show();
		return dlg;
	}

	/**
	 * Custom view with one positive button labelled by the caller's ok_text; no icon is set.
	 */
	public static AlertDialog showAlert(Context context, String title, String ok_text, View view,
			DialogInterface.OnClickListener clickok)
	{
		if ((context instanceof Activity) && ((Activity) context).isFinishing())
			return null;
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setView(view);
		builder.setPositiveButton(ok_text, clickok);
		AlertDialog dlg = builder.create();		
		dlg.show();		
		return dlg;
	}

	/**
	 * Title, message and a custom view together, with fixed-label buttons.
	 */
	public static AlertDialog showAlert(Context context, String title, String msg, View view,
			DialogInterface.OnClickListener clickok_listener,
			DialogInterface.OnClickListener clickcancel_listener)
	{
		if ((context instanceof Activity) && ((Activity) context).isFinishing())
			return null;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setView(view);
		builder.setPositiveButton(
				2131361800, 
				clickok_listener);
		builder.setNegativeButton(
				2131361801, 
				clickcancel_listener);
		// Cancelling the dialog goes to a ChainedCancelListener built around clickcancel_listener,
		// the same listener the negative button uses, so both exits are tied to that one object.
		builder.setOnCancelListener(new ChainedCancelListener(clickcancel_listener));
		AlertDialog dlg = builder.create();		
		dlg.show();
		return dlg;
	}

	/**
	 * Text alert with the icon and caller-supplied labels: btn1 with clickok on the positive
	 * button, btn2 with clickcancel on the negative one.
	 */
	public static AlertDialog showAlert(Context context, String title, String msg, String btn1,
			String btn2, DialogInterface.OnClickListener clickok,
			DialogInterface.OnClickListener clickcancel)
	{
		if ((context instanceof Activity) && ((Activity) context).isFinishing())
			return null;
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
		builder.setIcon(2130837649);
		builder.setTitle(msg);
		builder.setMessage(title);
		builder.setPositiveButton(btn1, clickok);
		builder.setNegativeButton(btn2, clickcancel);
		AlertDialog dlg = builder.create();		
		dlg.show();
		return dlg;
	}

	/**
	 * Convenience form with no cancel listener; the null is skipped when the dialog is configured.
	 */
	public static Dialog showAlert(Context context, String title, String optionitems[],
			String headerview, OnAlertSelectId onselectlistener)
	{
		return showAlert(context, title, optionitems, headerview, onselectlistener, null);
	}

	/**
	 * Builds a plain Dialog in an app style resource rather than an AlertDialog. Its ListView is
	 * filled by OptionListAdapter from the title, items, header text and shared button label, and
	 * item clicks go to AlertItemClickListener together with the dialog and the list. Unlike the
	 * AlertDialog overloads, it has no finishing-Activity check and never returns null.
	 */
	public static Dialog showAlert(Context context, String title, String optionitems[],
			String headerview, OnAlertSelectId onselectlistener,
			DialogInterface.OnCancelListener cancellistener)
	{
		String btnText = context.getString(2131361801);
		Dialog dialog = new Dialog(context, 2131492914);
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
		LinearLayout contentView = (LinearLayout) inflater.inflate(
				2130903044, null);
		// A minimum width of 10000 pixels exceeds the window, so the layout stretches to the
		// widest size the window allows.
		contentView.setMinimumWidth(10000);
		ListView optionlv = (ListView) contentView
				.findViewById(2131034150);
		optionlv.setAdapter(new OptionListAdapter(context, title, optionitems,
				headerview, btnText));
		// A divider height of 0 makes the rows sit flush against each other.
		optionlv.setDividerHeight(0);
		optionlv.setOnItemClickListener(new AlertItemClickListener(title,
				onselectlistener, dialog, optionlv));

		// Place the dialog at the bottom of the screen
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layout = window.getAttributes();
		layout.x = 0;
		layout.y = -1000;
		layout.gravity = 80;
		dialog.onWindowAttributesChanged(layout);
		// Touching outside the list cancels the dialog, and that cancel is what reaches
		// cancellistener when one was given.
		dialog.setCanceledOnTouchOutside(true);
		if (cancellistener != null)
			dialog.setOnCancelListener(cancellistener);
		dialog.setContentView(contentView);
		dialog.show();
		return dialog;
	}

	/**
	 * Calls MMAppMgr.activate(true) before showing the platform ProgressDialog, and wraps the
	 * caller's cancel listener in ActivateOnCancelListener, so cancellation goes through that
	 * wrapper. physicalcancelable becomes ProgressDialog's cancelable flag, which decides whether
	 * the back key can cancel it. There is no finishing-Activity check here.
	 */
	public static ProgressDialog showProgressDlg(Context context, String title, String msg,
			boolean indeterminate, boolean physicalcancelable,
			DialogInterface.OnCancelListener cancellistener)
	{
		MMAppMgr.activate(true);
		return ProgressDialog.show(context, title, msg, indeterminate,
				physicalcancelable, new ActivateOnCancelListener(
						cancellistener));
	}

	/**
	 * Inflates a layout holding a WebView, shows it through the single-button custom-view
	 * showAlert, then loads s1 into that WebView.
	 */
	public static AlertDialog showWebAlert(Context context, String title, String s1,
			WebViewClient client, DialogInterface.OnClickListener clickOkListener,
			DialogInterface.OnDismissListener listener)
	{
		View contentView = View.inflate(context, 
				2130903133, null);
		AlertDialog dialog = showAlert(context, title, contentView,
				clickOkListener);
		
		// When showAlert declined because the Activity is finishing, nothing is loaded and null
		// propagates to the caller.
		if (dialog == null)
			return null;
		// Attached after show, wrapped in DismissListenerWrapper, so it applies to the dialog's
		// later dismissal.
		dialog.setOnDismissListener(new DismissListenerWrapper(listener));
		WebView webView = (WebView) contentView
				.findViewById(2131034587);
		// s1 goes straight to loadUrl; a non-null client replaces the WebView's client only after
		// the load has started.
		webView.loadUrl(s1);
		if (client != null)
			webView.setWebViewClient(client);
		return dialog;
	}

	/**
	 * Same flow as the other showWebAlert, but through the two-button custom-view overload.
	 * positiveStr with clickOkListener ends up on the positive button and negativeStr with
	 * clickCancelListener on the negative one. Dismissals go through DismissListenerDelegate
	 * instead of DismissListenerWrapper.
	 */
	public static AlertDialog showWebAlert(Context context, String title, String url,
			WebViewClient webviewclient, String positiveStr, String negativeStr,
			DialogInterface.OnClickListener clickOkListener,
			DialogInterface.OnClickListener clickCancelListener,
			DialogInterface.OnDismissListener dismisslistener)
	{
		View contentView = View.inflate(context, 
				2130903133, null);
		AlertDialog dialog = showAlert(context, title, contentView,
				positiveStr, negativeStr, clickOkListener, clickCancelListener);
		if (dialog == null)
			return null;
		dialog.setOnDismissListener(new DismissListenerDelegate(dismisslistener));
		
		WebView webView = (WebView) contentView
				.findViewById(2131034587);
		webView.loadUrl(url);
		if (webviewclient != null)
			webView.setWebViewClient(webviewclient);
		return dialog;
	}
}
