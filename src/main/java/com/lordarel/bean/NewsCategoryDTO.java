/*
 * Turns server responses about news categories into lists of NewsCategoryDTO objects, either from
 * XML bytes with copyProperties or from a JSON string with parseJson, and carries each category's
 * fields through plain accessors. Both parsers are static and share no state; each call builds
 * fresh objects and returns a raw List. They differ on failure: the XML path returns whatever it
 * collected, possibly an empty list, while the JSON path returns null for a bad state, a parse
 * error or an empty result.
 */
package com.lordarel.bean;

import android.util.Xml;

import com.lordarel.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

// DTO Data Transfer Object
public class NewsCategoryDTO {
    private static String TAG = NewsCategoryDTO.class.getSimpleName();
    public static final int CATEGORY_TYPE_GLOBAL = 1;// 全球站
    public static final int CATEGORY_TYPE_LOCATION = 2;// 地方站
    public static final int CATEGORY_TYPE_PICTURE = 3;// 图片站
    public static final int CATEGORY_TYPE_TOPIC = 4;

    public static final int CATEGORY_ID_PICTURE = 10;// 图片站

    /**
     * Public, unlike the other fields, yet also reached through getCategoryId and setCategoryId;
     * as a primitive long it reads 0 until set.
     */
    public long categoryId;
    private String categoryName;
    private int sort;
    private int status;// 状态
    private int categoryType;
    private String locationCity;
    private String picUrl;
    private int subscribeStatus;// 订阅状态
    private int parentCategoryId;// 父栏目

    public NewsCategoryDTO() {

    }

    /**
     * Fills every field in one call; regionName is stored as locationCity and parent_category_id
     * as parentCategoryId.
     */
    public NewsCategoryDTO(long categoryId, String categoryName, int sort, int status, //
            int category_type, String regionName, String picUrl, int subscribeStatus, int parent_category_id) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.sort = sort;
        this.status = status;
        this.categoryType = category_type;
        this.locationCity = regionName;
        this.picUrl = picUrl;
        this.subscribeStatus = subscribeStatus;
        this.parentCategoryId = parent_category_id;
    }

    /**
     * Walks the XML with a pull parser. It opens a new DTO at each NEWSCATEGORY start tag, fills
     * it from the id, name, sort and status children, and appends it at the matching end tag. For
     * example, <NEWSCATEGORY><id>5</id><name>Sports</name></NEWSCATEGORY> yields one DTO with
     * categoryId 5, name Sports, sort 0 and status 0. A null or empty array gives an empty list.
     */
    public static List copyProperties(byte[] xmlData) {
        List elements = new ArrayList();

        if (null != xmlData && xmlData.length > 0) {
            XmlPullParser mParser = Xml.newPullParser();

            InputStream inputStream = new ByteArrayInputStream(xmlData);
            try {
                if (inputStream.available() <= 0) {
                    return elements;
                }
            } catch (IOException e1) {
                return elements;
            }
            try {
                NewsCategoryDTO news = null;

                mParser.setInput(inputStream, "utf-8");
                int eventType = mParser.getEventType();
                while (XmlPullParser.END_DOCUMENT != eventType) {
                    switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:
                        String name = mParser.getName();

                        if ("NEWSCATEGORY".equalsIgnoreCase(name)) {
                            news = new NewsCategoryDTO();
                        } else if (null != news) {
                            if ("id".equalsIgnoreCase(name)) {
                                // nextText returns the element's text and leaves the parser on its
                                // end tag, so the next() at the bottom of the loop moves past it.
                                // A non-numeric id, sort or status throws NumberFormatException,
                                // which the catches below do not handle.
                                news.setCategoryId(Long.parseLong(mParser.nextText())); // 设置栏目id
                            } else if ("name".equalsIgnoreCase(name)) {
                                news.setCategoryName(mParser.nextText()); // 设置栏目名称
                            } else if ("sort".equalsIgnoreCase(name)) {
                                news.setSort(Integer.parseInt(mParser.nextText()));
                            } else if ("status".equalsIgnoreCase(name)) {
                                news.setStatus(Integer.parseInt(mParser.nextText()));
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        String name2 = mParser.getName();
                        // The null check stops a stray end tag from adding a null entry, and
                        // clearing news afterward stops later child tags from overwriting the
                        // stored object.
                        if ("NEWSCATEGORY".equalsIgnoreCase(name2) && null != news) {
                            elements.add(news);
                            Logger.d(NewsCategoryDTO.class.getSimpleName(), news.toString());
                            news = null;
                        }
                        break;

                    default:
                        break;
                    }
                    eventType = mParser.next();
                }
            } catch (XmlPullParserException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return elements;
    }

    /**
     * Expects an object with state 200 and a results array whose entries carry id, name,
     * categoryType, sort and status, with picUrl optional. A null or blank string returns an empty
     * list. A non-200 state, a JSONException such as a missing required key, or an empty results
     * array returns null, so callers must handle both cases; {"state":200,"results":[]} gives
     * null.
     */
    public static List parseJson(String json) {

        // Never assigned, so each return of elements returns null.
        List elements = null;
        List lists = new ArrayList();
        if (json == null || "".equals(json.trim()))
            return lists;
        try {
            JSONObject obj = new JSONObject(json);
            long state = obj.getLong("state");
            if (state != 200) {
                Logger.d(TAG, "服务器返回错误状态+state="+state);
                return elements;
            }
            Logger.d(TAG, "开始解析");
            JSONArray results = obj.getJSONArray("results");
            for (int i = 0; i < results.length(); i++) {
                NewsCategoryDTO o = new NewsCategoryDTO();
                JSONObject job = results.getJSONObject(i);
                o.setCategoryId(job.getLong("id"));
                o.setCategoryName(job.getString("name"));
                o.setCategoryType(job.getInt("categoryType"));
                o.setSort(job.getInt("sort"));
                o.setStatus(job.getInt("status"));
                // A missing or JSON-null picUrl leaves the field null instead of storing the text
                // "null".
                if (job.isNull("picUrl") == false)
                    o.setPicUrl(job.getString("picUrl"));
                lists.add(o);
            }
        } catch (JSONException e) {
            Logger.d(TAG, e.getMessage());
            return elements;
        }
        if (lists.size() > 0) {
            Logger.d(TAG, "解析成功  "+"返回数据 elements.size()="+lists.size());
            return lists;
        } else {
            Logger.d(TAG, "解析失败  返回null");
            return null;
        }
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public String getLocationCity() {
        return this.locationCity;
    }

    public int getParent_category_id() {
        return this.parentCategoryId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getSubscribeStatus() {
        return subscribeStatus;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public void setParent_category_id(int parent_category_id) {
        this.parentCategoryId = parent_category_id;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubscribeStatus(int subscribeStatus) {
        this.subscribeStatus = subscribeStatus;
    }

    /**
     * Shows only id, name, sort and status; copyProperties logs each parsed category through it.
     */
    @Override
    public String toString() {
        return "NewsCategoryDTO [categoryId=" + categoryId + ", categoryName=" + categoryName + ", sort=" + sort + ", status=" + status + "]";
    }
}
