/*
 * Models one user comment on a news item and parses server JSON into lists of such comments.
 * parseJson builds a comment from each entry of the results array, and parseJsonFroTotalSize reads
 * the overall count from the page object, so a caller can run both on the same response to get one
 * page and the total. Neither throws: each returns a neutral value (null or 0) when the input is
 * blank, the state is not 200 or the JSON is malformed.
 */
package com.lordarel.bean;

import com.lordarel.utils.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsCommentDTO implements Serializable {
    private static String TAG = NewsCommentDTO.class.getSimpleName();
    private Long userId;
    private String uuid;
    private String userName;
    private String userIcon;
    private String commentContent;
    private Long good; // 顶
    private Long bad; // 踩
    private Long newsId; // 评论的新闻id
    private String newsTitle; // 评论的新闻的标题

    /**
     * These fields, like userIcon above, are not filled by parseJson and stay null unless set
     * directly.
     */
    private String commentDate;
    private String commentDate2;
    private Long id;
    private String terminalName;
    private String provinceName;

    private boolean hasDing;// 是否已经顶过了， 客户端使用，网络无数据

    // 解析json
    public static ArrayList parseJson(String json) {
        // Returns null, not an empty list, for a null or blank string, a non-200 state or any
        // JSONException, such as a missing newsId, newsTitle, userId, uid, userName,
        // commentContent, good or bad key. An empty results array gives an empty list. The JSON
        // key uid is stored in uuid.
        ArrayList elements = null;
        ArrayList lists = new ArrayList();
        if (json == null || "".equals(json.trim()))
            return elements;
        try {
            JSONObject obj = new JSONObject(json);
            long state = obj.getLong("state");
            if (state != 200) {
                Logger.d(TAG, "服务器返回错误状态+state="+state);
                return elements;
            }
            Logger.d(TAG, "开始解析");
            JSONArray results = obj.getJSONArray("results");
            int size = results.length();
            for (int i = 0; i < size; i++) {
                JSONObject job = results.getJSONObject(i);
                NewsCommentDTO o = new NewsCommentDTO();
                o.setNewsId(job.getLong("newsId"));
                o.setNewsTitle(job.getString("newsTitle"));
                o.setUserId(job.getLong("userId"));
                o.setUuid(job.getString("uid"));
                o.setUserName(job.getString("userName"));
                o.setCommentContent(job.getString("commentContent"));
                // good and bad are read as numbers and boxed into Long; if either key is missing,
                // the whole parse ends through the catch below.
                o.setGood(job.getLong("good"));
                o.setBad(job.getLong("bad"));
                lists.add(o);
            }
        } catch (JSONException e) {
            Logger.d(TAG, "出异常了"+e.getMessage());
            return elements;
        }
        return lists;
    }

    /**
     * Returns page.total, so {"state":200,"page":{"total":37}} gives 37. A blank string, a non-200
     * state or a missing page or total also gives 0, which callers cannot tell apart from a real
     * count of zero.
     */
    public static int parseJsonFroTotalSize(String json) {
        if (json == null || "".equals(json.trim()))
            return 0;
        try {
            JSONObject obj = new JSONObject(json);
            long state = obj.getLong("state");
            if (state != 200) {
                Logger.d(TAG, "服务器返回错误状态+state="+state);
                return 0;
            }
            Logger.d(TAG, "开始解析");
            JSONObject jsonObject = obj.getJSONObject("page");
            return jsonObject.getInt("total");
        } catch (JSONException e) {
            Logger.d(TAG, "出异常了"+e.getMessage());
            return 0;
        }
    }

    public Long getBad() {
        return bad;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public String getCommentDate2() {
        return commentDate2;
    }

    public Long getGood() {
        return good;
    }

    public Long getId() {
        return id;
    }

    public Long getNewsId() {
        return newsId;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isHasDing() {
        return hasDing;
    }

    public void setBad(Long bad) {
        this.bad = bad;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public void setCommentDate2(String commentDate2) {
        this.commentDate2 = commentDate2;
    }

    public void setGood(Long good) {
        this.good = good;
    }

    /**
     * Only this setter changes the flag, so every parsed comment starts as false.
     */
    public void setHasDing(boolean hasDing) {
        this.hasDing = hasDing;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
