/*
 * Parses a topic's JSON answer on a worker thread into columns of news, saves each column's
 * SpecInfo row, and builds the flat position maps the topic list draws from. Results are published
 * only after every column has parsed. They go to HMApplication.DataManager.subjectList and to the
 * activity's headerPositions and itemPositions before SubjectHandler gets LOAD_OK. Any error, or a
 * state other than 200, sends LOAD_FAILED instead.
 */
package com.lordarel.app.news.activity;

import android.database.sqlite.SQLiteDatabase;

import com.lordarel.HMApplication;
import com.lordarel.bean.NewsDTO;
import com.lordarel.bean.SpecInfo;
import com.lordarel.bean.Subject;
import com.lordarel.bean.TopicNews;
import com.lordarel.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 解析专题数据：每个栏目存入 spec_info，栏目和新闻组成 subjectList，并排出列表各行的位置
 */
final class SubjectDataTask implements Runnable {
	private final SubjectActivity activity;
	private final String data;

	SubjectDataTask(SubjectActivity activity, String data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		try {
			JSONObject json = new JSONObject(data);
			if (json.getLong("state") != 200) {
				SubjectActivity.sendHandlerMessage(activity, SubjectHandler.LOAD_FAILED);
				return;
			}
			JSONObject results = json.getJSONObject("results");
			long topicId = results.getLong("topicId");
			JSONArray columns = results.getJSONArray("columns");
			SQLiteDatabase db = ((HMApplication) activity.getApplication()).getDatabase();
			ArrayList subjects = new ArrayList();
			Map headers = new HashMap();
			Map items = new HashMap();
			for (int i = 0; i < columns.length(); i++) {
				JSONObject column = columns.getJSONObject(i);
				SpecInfo spec = new SpecInfo();
				spec.specid = column.getLong("specId");
				spec.topic_id = topicId;
				spec.columnName = column.getString("columnName");
				TopicNews.saveSpecInfo(db, spec);

				ArrayList news = new ArrayList();
				JSONArray array = column.getJSONArray("news");
				for (int j = 0; j < array.length(); j++) {
					news.add(NewsDTO.parseNewsDto(array.getJSONObject(j), db, false));
				}
				Subject subject = new Subject();
				subject.setColumnId((int) spec.specid);
				subject.setColumnName(spec.columnName);
				subject.setNews(news);

				// The header's flat position is read before the Subject is put in items, and its
				// subject index before subjects.add below. For example, two columns with 2 and 1
				// news give headers {0:0, 3:1} and items {0:column 0, 1:news, 2:news, 3:column 1,
				// 4:news}.
				headers.put(Integer.valueOf(items.size()), Integer.valueOf(subjects.size()));
				items.put(Integer.valueOf(items.size()), subject);
				for (Object item : news) {
					items.put(Integer.valueOf(items.size()), item);
				}
				subjects.add(subject);
			}
			HMApplication.DataManager.subjectList = subjects;
			activity.headerPositions = headers;
			activity.itemPositions = items;
			SubjectActivity.sendHandlerMessage(activity, SubjectHandler.LOAD_OK);
		} catch (Exception e) {
			// SpecInfo rows already saved for earlier columns stay in the database when a later
			// column fails.
			Logger.e("SubjectDataTask", "专题数据解析失败", e);
			SubjectActivity.sendHandlerMessage(activity, SubjectHandler.LOAD_FAILED);
		}
	}
}
