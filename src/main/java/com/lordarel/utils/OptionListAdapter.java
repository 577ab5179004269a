/*
 * List adapter for an option dialog: an optional title row, then one row per item, then a cancel
 * row. Each row is a centered TextView.
 */
package com.lordarel.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 选项列表：标题不为空时占第 0 行，然后是各选项，最后一行是取消
 */
final class OptionListAdapter extends BaseAdapter {
	private final Context context;
	private final String title;
	private final String[] items;
	private final String cancelText;

	OptionListAdapter(Context context, String title, String[] items, String headerview, String cancelText) {
		this.context = context;
		this.title = title;
		this.items = items;
		this.cancelText = cancelText;
	}

	private boolean hasTitle() {
		return title != null && !title.equals("");
	}

	@Override
	public int getCount() {
		// For example, three items with a title give 5 rows (title, items 0 to 2, cancel); without
		// a title they give 4.
		return items.length + (hasTitle() ? 2 : 1);
	}

	@Override
	public Object getItem(int position) {
		if (hasTitle()) {
			if (position == 0) {
				return title;
			}
			// Shifts past the title row so positions map onto items. The first position after the
			// items holds the cancel text.
			position--;
		}
		return position < items.length ? items[position] : cancelText;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		text.setText((String) getItem(position));
		text.setGravity(Gravity.CENTER);
		text.setPadding(0, 24, 0, 24);
		// Only the title row uses the smaller 14 sp text.
		text.setTextSize(hasTitle() && position == 0 ? 14 : 18);
		return text;
	}
}
