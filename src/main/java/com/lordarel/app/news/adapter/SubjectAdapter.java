/*
 * Builds the rows of the subject list, where each row is either a section header or a news entry,
 * decided by headerPositions. A row whose position is a key there becomes a new TextView with the
 * mapped Subject's column name. Any other row finds the nearest header at or above it and shows
 * one NewsDTO from that Subject, reusing convertView and its holder tag when possible.
 * notifyDataSetChanged swaps in new maps before the list redraws.
 */
package com.lordarel.app.news.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordarel.Global;
import com.lordarel.R;
import com.lordarel.bean.NewsDTO;
import com.lordarel.bean.Subject;
import com.lordarel.core.bitmapFun.ImageFetcher;
import com.lordarel.utils.ThemeSettingHelper;

import java.util.ArrayList;
import java.util.Map;

public class SubjectAdapter extends BaseAdapter {

	public static final int TOP_NEWS = 0;
	public static final int TOP_WEATHER = 1;
	public static final int TOP_NULL = 2;
	public boolean showTop = true;
	public int topType = TOP_NEWS;

	Context context;
	public ArrayList data;
	Map itemPositions;
	/**
	 * Keys are row positions and values are indexes into data, both Integer. The autoboxed row
	 * position only matches Integer keys.
	 */
	private Map headerPositions;
	private LayoutInflater inflater;
	private Typeface typeface;
	/** 异步加载图片组件 */
	private ImageFetcher imageFetcher;
	private SubjectAdapter$NavViewHolder holder;
	public SubjectAdapter(Context context, ArrayList data,
			ImageFetcher imageFetcher, Map headerPositions, Map itemPositions) {
		this.context = context;
		this.headerPositions = headerPositions;
		this.itemPositions = itemPositions;
		typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/fzlth.TTF");
		inflater = LayoutInflater.from(context);
		this.data = data;
		this.imageFetcher = imageFetcher;
	}

	@Override
	public int getCount() {
		// The count comes from the size of itemPositions, not data, so every row below it must
		// resolve to a header or a news entry.
		return itemPositions.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= data.size()) {
			return null;
		}
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return TOP_NULL;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View nowTopView = convertView;
		// Header rows always get a new TextView rather than convertView, and are made
		// non-clickable, disabled and non-focusable.
		if (headerPositions.containsKey(position)) {
			TextView tv = new TextView(context);
			nowTopView = tv;
			tv.setTextSize(13);
			tv.setTextColor(context.getResources().getColor(2131099648));
			tv.setBackgroundResource(2131099649);
			tv.setGravity(Gravity.LEFT);
			tv.setText(((Subject) data
					.get(((Integer) headerPositions.get(position)).intValue()))
					.getColumnName() + "    ");
			tv.setClickable(false);
			tv.setEnabled(false);
			tv.setFocusable(false);
		} else {
			// With headerPositions {0: 0, 4: 1}, row 6 finds header 4 and so Subject 1, and takes
			// news index 6 - 4 - 1 = 1.
			int headerPosition = headerPositionFor(position);
			NewsDTO news = (NewsDTO) ((Subject) data
					.get((Integer) headerPositions
							.get(headerPosition)))
					.getNews().get(position - headerPosition - 1);
			// A recycled header TextView has no holder tag, so, like a null convertView, it is
			// replaced by a freshly inflated news row.
			if (nowTopView == null || nowTopView instanceof TextView) {
				// 实例化listview的每一项视图
				nowTopView = inflater.inflate(2130903078, null);
				holder = new SubjectAdapter$NavViewHolder(this);
				// 实例化listview的每一项视图中的各个组件
				holder.title = (TextView) nowTopView.findViewById(R.id.title);
				// 设置每一项中的标题的字体
				holder.title.setTypeface(typeface);
				holder.lvItem = (LinearLayout) nowTopView
						.findViewById(R.id.ll_news_item);
				holder.item_spec = (TextView) nowTopView
						.findViewById(R.id.item_spec);
				holder.iv_list_divider = (ImageView) nowTopView
						.findViewById(R.id.iv_list_divider);

				holder.gentieSize = (TextView) nowTopView
						.findViewById(R.id.gentieSize);
				holder.gentieSize.setTypeface(typeface);
				holder.iv_comment = (ImageView) nowTopView
						.findViewById(R.id.iv_comment);

				holder.id_source = (TextView) nowTopView
						.findViewById(R.id.id_source);
				holder.id_source.setTypeface(typeface);

				holder.img = (ImageView) nowTopView.findViewById(R.id.img);
				nowTopView.setTag(holder);
			}
			holder = (SubjectAdapter$NavViewHolder) nowTopView.getTag();
			holder.title.setText(news.getTitle());
			// Appending "" makes the count a String. setText with a bare int would treat it as a
			// resource id.
			holder.gentieSize.setText(news.getCommentCount() + "");
			String source = news.getSource();
			if (source == null) {
				holder.id_source.setText("示例新闻");
			} else {
				holder.id_source.setText(source);
			}

			news.getIntro();

			String icon = news.getIcon();
			// Cleared first so a recycled row never keeps the previous image. It stays empty when
			// no download flag is set or the icon is empty.
			holder.img.setImageDrawable(null);
			if (Global.always_download || Global.wifi_download) {
				if (icon != null && !"".equals(icon)) {
					imageFetcher.loadImage(icon, holder.img);
				}
			}
			ThemeSettingHelper.setViewBackgroud(context, holder.lvItem,
					2130837524);
			ThemeSettingHelper.setTextViewColor(context, holder.gentieSize,
					2131099704);
			ThemeSettingHelper.setTextViewColor(context, holder.id_source,
					2131099704);
			ThemeSettingHelper.setImageViewSrc(context, holder.iv_comment,
					2130837684);
			ThemeSettingHelper.setViewBackgroud(context,
					holder.iv_list_divider,
					2130837693);
			// A new listener on each bind carries the current position, so a reused view never
			// clicks through to its old row.
			nowTopView.setOnClickListener(new SubjectItemClickListener(this, position));
		}
		return nowTopView;
	}

	/**
	 * Returns the largest header key not above position, or -1 when there is none. For example,
	 * keys {0, 4, 9} and position 7 give 4.
	 */
	private int headerPositionFor(int position) {
		int header = -1;
		for (Object key : headerPositions.keySet()) {
			int p = ((Integer) key).intValue();
			if (p <= position && p > header) {
				header = p;
			}
		}
		return header;
	}

	@Override
	public int getViewTypeCount() {
		return TOP_NULL - TOP_WEATHER;
	}

	/**
	 * Only the two maps are replaced. data and imageFetcher stay as given to the constructor, so
	 * new subjects must reach that same list.
	 */
	public void notifyDataSetChanged(ArrayList newData,
			ImageFetcher imageFetcher, Map headerPositions, Map itemPositions) {
		this.headerPositions = headerPositions;
		this.itemPositions = itemPositions;
		super.notifyDataSetChanged();
	}
}
