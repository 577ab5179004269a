/*
 * Builds one page of the user guide in code: a full-size image chosen by the page position, plus,
 * on the final page only, a start button whose click goes to GuiderStartClickListener. The
 * position is read back from the arguments that newInstance sets.
 */
package com.lordarel.app.news.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lordarel.app.news.adapter.UserGuiderAdapter;

/**
 * One guide page: the image UserGuiderAdapter.resIds[position]. The last page also has the button
 * that starts the main screen.
 */
public class UserGuiderFragment extends Fragment {

	public static UserGuiderFragment newInstance(int position) {
		UserGuiderFragment f = new UserGuiderFragment();
		// Kept in the arguments so a recreated page shows the same image.
		Bundle args = new Bundle();
		args.putInt("position", position);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int position = getArguments().getInt("position");
		FrameLayout page = new FrameLayout(getActivity());
		ImageView image = new ImageView(getActivity());
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// The position must lie in 0..resIds.length-1; any other value throws when the array is
		// indexed.
		image.setImageResource(UserGuiderAdapter.resIds[position]);
		page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		if (position == UserGuiderAdapter.resIds.length - 1) {
			Button start = new Button(getActivity());
			start.setText("开始体验");
			start.setOnClickListener(new GuiderStartClickListener(this));
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			// The button sits a tenth of the screen height above the bottom edge, for example 192
			// px on a 1920 px tall screen.
			params.bottomMargin = getResources().getDisplayMetrics().heightPixels / 10;
			page.addView(start, params);
		}
		return page;
	}
}
