/*
 * Pull-to-refresh header with an arrow, a spinner and a two-line label whose second line tells
 * when content was last refreshed. Callers move it between pullToRefresh, releaseToRefresh,
 * refreshing and reset, and each rereads the refresh time through getLastRefreshTime and rebuilds
 * the label. pullToRefresh stores pullStartTime, which the other states reuse as their reference
 * time, so it is meant to be called first.
 */
package com.lordarel.core.widget.pull.lib.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.SharedPref;

import java.util.Date;

public class LoadingLayout extends FrameLayout {

	private final ImageView arrowImage;
	private final ImageView progressImage;

	private final TextView labelText;
	private String pullLabel;
	private String refreshingLabel;
	private String releaseLabel;

	private final Animation flipUpAnimation, flipDownAnimation;
	private Animation progressAnimation;
	private Context context;
	public long categoryId;
	private long lastRefreshTime;
	private SharedPref sharedPref;
	/**
	 * Last value returned by getLastRefreshTime, set by every state method; 0 means no refresh
	 * time was found.
	 */
	public Long time;
	//record the time the pull started
	private long pullStartTime;
	private static String logTag = "LoadingLayout";

	public LoadingLayout(Context context, int mode, String releaseLabel,
			String pullLabel, String refreshingLabel) {
		super(context);
		this.context = context;
		if (sharedPref == null)
			sharedPref = new SharedPref();
		// Inflating with this as root attaches the header and returns this view, so the lookups
		// below search the inflated children.
		ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.pull_to_refresh_header, this);

		labelText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
		arrowImage = (ImageView) header
				.findViewById(R.id.pull_to_refresh_image);
		progressImage = (ImageView) header
				.findViewById(R.id.pull_to_refresh_progress);

		progressAnimation = AnimationUtils.loadAnimation(context,
				R.anim.rotate_anim);
		progressAnimation.setInterpolator(new LinearInterpolator());
		final LinearInterpolator interpolator = new LinearInterpolator();
		// Half turn about the arrow's center in 150 ms; fillAfter holds the end pose until
		// clearAnimation is called.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(interpolator);
		flipUpAnimation.setDuration(150);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(interpolator);
		flipDownAnimation.setDuration(150);
		flipDownAnimation.setFillAfter(true);
		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;
		// Mode 2 selects the up-arrow drawable; any other mode gets the default arrow.
		switch (mode) {
		case 2:
			arrowImage.setImageResource(R.drawable.pull_to_refresh_up_arrow);
			break;
		default:
			arrowImage.setImageResource(R.drawable.pull_to_refresh_arrow);
			break;
		}
	}

	/**
	 * Uses the SharedPref value for Global.refershTimeId and falls back to the news-comment map
	 * only when that value is 0 and the map has an entry for Global.currentRefreshId; 0 is
	 * returned when neither supplies a nonzero time.
	 */
	private Long getLastRefreshTime() {
		lastRefreshTime = sharedPref.getLastPullRefresh(context,
				Global.refershTimeId);
		if ((lastRefreshTime == 0)&&(Global.newsCommentRefreshTimes.get(Global.currentRefreshId)!=null)) {
			lastRefreshTime = (Long) Global.newsCommentRefreshTimes.get(Global.currentRefreshId);
		}
		return lastRefreshTime;
	}

	/**
	 * The second label line is chosen three ways: with no record it shows the pull start as a
	 * date; otherwise the elapsed milliseconds, e.g. 300000 for a refresh five minutes before the
	 * pull, go to formatDateDifference, and that text is shown unless it contains 天, in which case
	 * the absolute refresh date is shown instead.
	 */
	public void pullToRefresh() {
		pullStartTime = System.currentTimeMillis();

		time = getLastRefreshTime();
		if (time == 0) {
			labelText.setText(pullLabel + "\n上次更新: "
					+ DateUtils.formatDateTime3(DateUtils.getDate(pullStartTime)));
		} else {
			String lastUpdateDateDiff = DateUtils
					.formatDateDifference(pullStartTime - time);
			if (lastUpdateDateDiff.contains("天")) {
				labelText.setText(pullLabel + "\n上次更新: "
						+ DateUtils.formatDateTime3(DateUtils.getDate(time)));
			} else {
				labelText.setText(pullLabel + "\n上次更新: "
						+ lastUpdateDateDiff);
			}
		}

		// Drops the flip held by releaseToRefresh, so the arrow returns to its unrotated pose.
		arrowImage.clearAnimation();

	}

	/**
	 * With no record only the refreshing label appears; otherwise elapsed time is measured from
	 * pullStartTime, which is set to now here if no pull has set it yet.
	 */
	public void refreshing() {
		time = getLastRefreshTime();
		if (time == 0) {
			labelText.setText(refreshingLabel);
		} else {
			if (pullStartTime == 0)
				pullStartTime = System.currentTimeMillis();
			String lastUpdateDateDiff = DateUtils
					.formatDateDifference(pullStartTime - time);
			if (lastUpdateDateDiff.contains("天")) {
				labelText.setText(refreshingLabel + "\n上次更新: "
						+ DateUtils.formatDateTime3(DateUtils.getDate(time)));
			} else {
				labelText.setText(refreshingLabel + "\n上次更新: "
						+ lastUpdateDateDiff);
			}
		}
		arrowImage.clearAnimation();
		arrowImage.setVisibility(View.INVISIBLE);
		progressImage.clearAnimation();
		progressImage.startAnimation(progressAnimation);
		progressImage.setVisibility(View.VISIBLE);
	}

	/**
	 * Same label rules as pullToRefresh with the release label, but it keeps the existing
	 * pullStartTime instead of taking a new one.
	 */
	public void releaseToRefresh() {
		Logger.d(logTag, "releaseToRefresh()");
		time = getLastRefreshTime();
		if (time == 0) {
			labelText.setText(releaseLabel + "\n上次更新: "
					+ DateUtils.formatDateTime3(DateUtils.getDate(pullStartTime)));
		} else {
			String lastUpdateDateDiff = DateUtils
					.formatDateDifference(pullStartTime - time);
			if (lastUpdateDateDiff.contains("天")) {
				labelText.setText(releaseLabel + "\n上次更新: "
						+ DateUtils.formatDateTime3(DateUtils.getDate(time)));
			} else {
				labelText.setText(releaseLabel + "\n上次更新: "
						+ lastUpdateDateDiff);
				System.out.println(lastUpdateDateDiff);
			}
		}
		arrowImage.clearAnimation();
		arrowImage.startAnimation(flipUpAnimation);
	}

	/**
	 * Shows an absolute MM-dd HH:mm time rather than an elapsed one: the recorded refresh, or
	 * pullStartTime when none exists.
	 */
	public void reset() {
		time = getLastRefreshTime();
		if (time == 0) {
			String lastUpdateText = "上次更新: "
					+ DateUtils.format(new Date(pullStartTime), "MM-dd HH:mm");
			labelText.setText(pullLabel + "\n" + lastUpdateText);
		} else {
			String lastUpdateText = "上次更新: "
					+ DateUtils.format(new Date(time), "MM-dd HH:mm");
			labelText.setText(pullLabel + "\n" + lastUpdateText);
		}
		arrowImage.setVisibility(View.VISIBLE);
		progressImage.clearAnimation();
		progressImage.setVisibility(View.GONE);

	}

	/**
	 * These setters only store text; the visible label changes at the next state call.
	 */
	public void setPullLabel(String pullLabel) {
		this.pullLabel = pullLabel;
	}

	public void setRefreshingLabel(String refreshingLabel) {
		this.refreshingLabel = refreshingLabel;
	}

	public void setReleaseLabel(String releaseLabel) {
		this.releaseLabel = releaseLabel;
	}

	public void setTextColor(int color) {
		labelText.setTextColor(color);
	}
}
