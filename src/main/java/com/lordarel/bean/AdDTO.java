/*
 * Turns a server JSON reply into advertisement beans, either as a flat list or grouped by a parent
 * id, and carries the ad fields through getters and setters. Both parsers require a top-level
 * "state" equal to 200 and a "results" array. Null input, a non-200 state, any JSONException or an
 * empty result all yield null rather than a partial or empty collection. The parsers fill only the
 * fields they read, so click, validClick, show, status and isDownload stay null after parsing, and
 * parseList2Map also leaves content, createDate and displayTime null.
 */
package com.lordarel.bean;

import com.lordarel.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdDTO {

	private Long id;
	private String name; // 广告名称
	private Long createDate;// 广告创建时间
	private Long effectiveDate;// 生效日期
	private Long expireDate;// 过期日期
	private Long updateDate;// 更新日期
	private String background;
	private Long showtime;// 显示时间
	private String displayTime;// 显示结束日期及时分
	private Integer weight;
	private Integer type;
	private String content;
	private Integer vaild;// 是否生效
	private Integer locationId;// 位置id
	/**
	 * click and validClick are public and also reachable through accessors; neither parser sets
	 * them.
	 */
	public Integer click;
	public Integer validClick;
	private String clickUrl;// 广告点击跳转的url
	private Integer show;// 是否显示
	private Integer status; // 状态值
	private Integer isDownload; // 是否已下载

	/**
	 * Returns a raw List of AdDTO built from each element of "results", in array order. Example:
	 * {"state":200,"results":[{...},{...}]} gives a two-element list, while {"state":500} logs the
	 * state and gives null.
	 */
	public static List parseList(String json) {
		if (json == null) {
			Logger.d("AdDTO", "json数据为空");
			return null;
		}
		// Declared outside the try so the size check after the catch can read it; it is non-null
		// there because every failure path inside the try returns first.
		List list = null;
		try {
			JSONObject jb = new JSONObject(json);
			// getLong throws JSONException when "state" is missing or not numeric, which the catch
			// turns into null.
			long state = jb.getLong("state");
			if (state != 200) {
				Logger.d("AdDTO", "服务器返回错误状态+state=" + state);
				return null;
			}
			Logger.d("AdDTO", "开始解析");
			list = new ArrayList<AdDTO>();
			JSONArray array = jb.getJSONArray("results");
			for (int i = 0; i < array.length(); i++) {
				AdDTO adDto = new AdDTO();
				JSONObject jsonObject = array.getJSONObject(i);
				// Every key read below is required: one missing key in any element throws, and the
				// catch then discards all elements already parsed.
				adDto.setBackground(jsonObject.getString("background"));
				adDto.setContent(jsonObject.getString("content"));
				adDto.setCreateDate(jsonObject.getLong("createDate"));
				adDto.setDisplayTime(jsonObject.getString("displayTime"));
				adDto.setEffectiveDate(jsonObject.getLong("effectiveDate"));
				adDto.setExpireDate(jsonObject.getLong("expireDate"));
				adDto.setId(jsonObject.getLong("id"));
				adDto.setLocationId(jsonObject.getInt("locationId"));
				adDto.setName(jsonObject.getString("name"));
				adDto.setShowtime(jsonObject.getLong("showtime"));
				adDto.setType(jsonObject.getInt("type"));
				adDto.setVaild(jsonObject.getInt("vaild"));
				adDto.setWeight(jsonObject.getInt("weight"));
				adDto.setUpdateDate(jsonObject.getLong("updateDate"));
				adDto.setClickUrl(jsonObject.getString("clickUrl"));
				list.add(adDto);
			}
		} catch (JSONException e) {
			Logger.d("AdDTO", e.getMessage());
			return null;
		}
		// An empty "results" array is reported as failure, so callers cannot tell it apart from a
		// parse error; both give null.
		if (list.size() > 0) {
			Logger.d("AdDTO", "解析成功  返回数据 elements.size()=" + list.size());
			return list;
		} else {
			Logger.d("AdDTO", "解析失败  返回null");
			return null;
		}
	}

	// 将json数据转换为Hashmap
	public static HashMap parseList2Map(String json) {
		// Builds a map from each group's "id" to the list of ads in that group's "ads" array, with
		// the same null-on-failure rules as parseList.
		if (json == null) {
			Logger.d("AdDTO", "json数据为空");
			return null;
		}
		HashMap hashMap = new HashMap();
		try {
			JSONObject jb = new JSONObject(json);
			long state = jb.getLong("state");
			if (state != 200) {
				Logger.d("AdDTO", "服务器返回错误状态+state=" + state);
				return null;
			}
			Logger.d("AdDTO", "开始解析");
			JSONArray array = jb.getJSONArray("results");
			for (int i = 0; i < array.length(); i++) {
				List list = null;
				JSONObject json1 = array.getJSONObject(i);
				// The long is autoboxed to a Long key on put, so lookups must use Long keys; an
				// Integer such as get(7) will not match the key 7L.
				long key = json1.getLong("id");
				list = new ArrayList<AdDTO>();
				// A group with an empty "ads" array still gets an entry, mapped to an empty list.
				JSONArray json2 = json1.getJSONArray("ads");
				for (int j = 0; j < json2.length(); j++) {
					AdDTO adDto = null;
					JSONObject json3 = json2.getJSONObject(j);
					adDto = new AdDTO();
					adDto.setId(json3.getLong("id"));
					adDto.setName(json3.getString("name"));
					adDto.setLocationId(json3.getInt("locationId"));
					adDto.setBackground(json3.getString("background"));
					adDto.setClickUrl(json3.getString("clickUrl"));
					adDto.setEffectiveDate(json3.getLong("effectiveDate"));
					adDto.setExpireDate(json3.getLong("expireDate"));
					adDto.setShowtime(json3.getLong("showtime"));
					adDto.setType(json3.getInt("type"));
					adDto.setUpdateDate(json3.getLong("updateDate"));
					adDto.setVaild(json3.getInt("vaild"));
					adDto.setWeight(json3.getInt("weight"));
					list.add(adDto);
				}
				// If two groups share an id, the later group's list replaces the earlier one.
				hashMap.put(key, list);
			}
		} catch (JSONException e) {
			Logger.d("AdDTO", e.getMessage());
			return null;
		}
		// Null comes back only when "results" has no groups; a map whose lists are all empty still
		// counts as success.
		if (hashMap.size() > 0) {
			Logger.d("AdDTO", "解析成功  返回数据 elements.size()="
					+ hashMap.size());
			return hashMap;
		} else {
			Logger.d("AdDTO", "解析失败  返回null");
			return null;
		}
	}

	public String getBackground() {
		return background;
	}

	public Integer getClick() {
		return click;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getContent() {
		return content;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public String getDisplayTime() {
		return displayTime;
	}

	public Long getEffectiveDate() {
		return effectiveDate;
	}

	public Long getExpireDate() {
		return expireDate;
	}

	public Long getId() {
		return id;
	}

	public Integer getIsDownload() {
		return isDownload;
	}

	public Integer getLocationId() {
		return locationId;
	}

	public String getName() {
		return name;
	}

	public Integer getShow() {
		return show;
	}

	public Long getShowtime() {
		return showtime;
	}

	public Integer getStatus() {
		return status;
	}

	public Integer getType() {
		return type;
	}

	public Long getUpdateDate() {
		return updateDate;
	}

	public Integer getVaild() {
		return vaild;
	}

	public Integer getValidClick() {
		return validClick;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public void setClick(Integer click) {
		this.click = click;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public void setDisplayTime(String displayTime) {
		this.displayTime = displayTime;
	}

	public void setEffectiveDate(Long effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public void setExpireDate(Long expireDate) {
		this.expireDate = expireDate;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setIsDownload(Integer isDownload) {
		this.isDownload = isDownload;
	}

	public void setLocationId(Integer locationId) {
		this.locationId = locationId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShow(Integer show) {
		this.show = show;
	}

	public void setShowtime(Long showtime) {
		this.showtime = showtime;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void setUpdateDate(Long updateDate) {
		this.updateDate = updateDate;
	}

	public void setVaild(Integer vaild) {
		this.vaild = vaild;
	}

	public void setValidClick(Integer validClick) {
		this.validClick = validClick;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}

	@Override
	public String toString() {
		// Leaves out click, validClick and show; isDownload is appended right after its name with
		// no '=', e.g. ",isDownloadnull]" when unset.
		return "AdDTO [name=" + name + ", createDate=" + createDate
				+ ", effectiveDate=" + effectiveDate + ", expireDate="
				+ expireDate + ", updateDate=" + updateDate + ", background="
				+ background + ", showtime=" + showtime + ", displayTime="
				+ displayTime + ", weight=" + weight + ", type=" + type
				+ ", content=" + content + ", vaild=" + vaild
				+ ", locationId=" + locationId + ", id=" + id + ", clickUrl="
				+ clickUrl + ",status=" + status + ",isDownload"+isDownload +"]";
	}

}
