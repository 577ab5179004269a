/*
 * Reports a clicked list position to an OnAlertSelectId callback, then dismisses the dialog and
 * returns focus to the list view.
 */
package com.lordarel.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

final class AlertItemClickListener  implements AdapterView.OnItemClickListener {
	
	private final Dialog dialog;
	private final ListView listView;
	private final MMAlert.OnAlertSelectId selectId;
	private final String text;
	
	AlertItemClickListener(String text, MMAlert.OnAlertSelectId selectId, Dialog dialog, ListView listView){
		this.text = text;
		this.selectId = selectId;
		this.dialog = dialog;
		this.listView = listView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// With non-empty text the reported index is one less, so position 3 gives 2. Position 0,
		// or null or empty text, passes through unchanged.
		if (text != null && !text.equals("") && position - 1 >= 0) {
			this.selectId.onClick(position - 1);
			this.dialog.dismiss();
			this.listView.requestFocus();
		} else {
			this.selectId.onClick(position);
			this.dialog.dismiss();
			this.listView.requestFocus();
		}
	}

}
