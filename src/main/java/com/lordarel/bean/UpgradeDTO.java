/*
 * Carries the details of an available app upgrade: version code and name, file size, release date,
 * level, download URL, description, status and type. Two static parsers build it: copyProperties
 * reads an XML reply given as bytes, and parseJson reads a JSON reply. Each returns null on a
 * failed reply, and copyProperties can also return a partly filled object. toString writes the
 * fields for log output.
 */
package com.lordarel.bean;

import android.util.Xml;

import com.lordarel.utils.DateUtils;
import com.lordarel.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 升级信息数据 传输对象
 * 
 */
public class UpgradeDTO implements Serializable {
	private static String logTag=UpgradeDTO.class.getSimpleName();

	/**
	 * Filled from "releaseVersion" in XML and "versionCode" in JSON.
	 */
	private int versionCode;// 版本号
	private String softName;// 软件名称
	private String versionName;// 版本名称
	private long fileSize;// 文件大小
	private String updateDate;// 升级时间
	private int updateLevel;// 升级级别
	private String updateLevelName;// 升级名称
	private String updateUrl;// 升级路径
	private String versionContent;// 版本内容
	/**
	 * Set only by parseJson; copyProperties never fills it and toString leaves it out.
	 */
	private int updateType;
	/**
	 * Filled from "updateStatus" in XML and "status" in JSON.
	 */
	private int updateStatus;// 版本升级类型

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	/**
	 * 解析 XML 格式的升级信息
	 * 
	 * @param data
	 * @return
	 */
	public static UpgradeDTO copyProperties(byte[] data) {
		// Stays null until a VERSIONUPGRADE start tag arrives, so any elements before it are
		// ignored.
		UpgradeDTO dto = null;
		if (data != null && data.length > 0) {
			String name = null;
			XmlPullParser parser = Xml.newPullParser();
			InputStream inputStream = new ByteArrayInputStream(data);
			try {
				// The bytes are always decoded as UTF-8, whatever the XML header declares.
				parser.setInput(inputStream, "utf-8");
				for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser
						.next()) {
					switch (eventType) {
					case XmlPullParser.START_TAG:
						name = parser.getName();
						// A second VERSIONUPGRADE start tag replaces dto with a new object,
						// dropping the values read so far.
						if ("VERSIONUPGRADE".equalsIgnoreCase(name)) {
							dto = new UpgradeDTO();
						} else if (dto != null) {
							if ("respCode".equalsIgnoreCase(name)) {
								//升级失败
								if(!"0000".equals(parser.nextText())){
									return null;
								}
							} else if ("fileSize".equalsIgnoreCase(name)) {
								// A non-numeric value throws NumberFormatException, which neither
								// catch below handles, so it reaches the caller.
								dto.setFileSize(Long.parseLong(parser
										.nextText()));
							} else if ("softName".equalsIgnoreCase(name)) {
								dto.setSoftName(parser.nextText());
							} else if ("softVersion".equalsIgnoreCase(name)) {
								// In the XML, "softVersion" is the display name, while the numeric
								// code comes from "releaseVersion" below.
								dto.setVersionName(parser.nextText());
							} else if ("description".equalsIgnoreCase(name)) {
								dto.setVersionContent(parser.nextText());
							} else if ("releaseDate".equalsIgnoreCase(name)) {
								dto.setUpdateDate(parser.nextText());
							} else if ("releaseLevelName"
									.equalsIgnoreCase(name)) {
								dto.setUpdateLevelName(parser.nextText());
							} else if ("updateUrl".equalsIgnoreCase(name)) {
								dto.setUpdateUrl(parser.nextText());
							} else if ("releaseVersion".equalsIgnoreCase(name)) {
								dto.setVersionCode(Integer.parseInt(parser
										.nextText()));
							} else if ("releaseLevel".equalsIgnoreCase(name)) {
								dto.setUpdateLevel(Integer.parseInt(parser
										.nextText()));
							} else if("updateStatus".equalsIgnoreCase(name)){
								dto.setUpdateStatus(Integer.parseInt(parser.nextText()));
							}
						}
						break;
					// End tags only trigger a debug log of the finished object; they change no
					// state.
					case XmlPullParser.END_TAG:
						name = parser.getName();
						if ("VERSIONUPGRADE".equalsIgnoreCase(name)
								&& dto != null) {
							Logger.d(UpgradeDTO.class.getSimpleName(),
									dto.toString());
						}
					}
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return dto;
	}
	
	public static UpgradeDTO parseJson(String json){
		UpgradeDTO dto=null;
		// Null or empty input returns null without logging; the inner check also catches input
		// that is only whitespace.
		if(json!=null&&json.length()>0){
			Logger.d(logTag, "开始解析");
			try {
				if(json==null||"".equals(json.trim())){
					Logger.d(logTag, "解析为空");
				}else{
					JSONObject jsonObject=new JSONObject(json);
					long state=jsonObject.getLong("state");
					// Any state other than 200 returns null.
					if(state!=200){
						Logger.d(logTag, "服务器返回错误状态+state="+state);
						return dto;
					}else{
						Logger.d(logTag, "解析状态正常");
						//解析成对象
						dto=new UpgradeDTO();
						// The payload sits under "results", which replaces the top-level object
						// for the reads below.
						jsonObject=jsonObject.getJSONObject("results");
						dto.setVersionContent(jsonObject.getString("description"));
						dto.setUpdateUrl(jsonObject.getString("filePath"));
						// Read with getInt, so the size in the JSON must fit in an int before it
						// is widened to long.
						dto.setFileSize(jsonObject.getInt("fileSize"));
						// softName, updateLevel and updateLevelName are not in the JSON reply and
						// keep their defaults.
						dto.setUpdateStatus(jsonObject.getInt("status"));
						dto.setVersionCode(jsonObject.getInt("versionCode"));
						dto.setVersionName(jsonObject.getString("softVersion"));
						// The value is taken as milliseconds since the epoch and stored as the
						// text DateUtils.formatDate makes of it.
						dto.setUpdateDate(DateUtils.formatDate(new Date(jsonObject.getLong("updateDate"))));
						dto.setUpdateType(jsonObject.getInt("updateType"));
						Logger.d(logTag, "UpgradeDTO="+dto);
					}
				}
			} catch (JSONException e) {
				Logger.d(logTag, "异常："+e.getMessage());
				return null;
			}
		}

		return dto;
	}

	public long getFileSize() {
		return fileSize;
	}

	public String getSoftName() {
		return softName;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public int getUpdateLevel() {
		return updateLevel;
	}

	public String getUpdateLevelName() {
		return updateLevelName;
	}

	public int getUpdateStatus() {
		return updateStatus;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionContent() {
		return versionContent;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setSoftName(String softName) {
		this.softName = softName;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUpdateLevel(int updateLevel) {
		this.updateLevel = updateLevel;
	}

	public void setUpdateLevelName(String updateLevelName) {
		this.updateLevelName = updateLevelName;
	}

	public void setUpdateStatus(int updateStatus) {
		this.updateStatus = updateStatus;
	}

	public void setUpdateUrl(String updateUrl) {
		this.updateUrl = updateUrl;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionContent(String versionContent) {
		this.versionContent = versionContent;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	@Override
	public String toString() {
		// Lists the fields in a fixed order for logging; updateType is not included.
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("[versionCode=");
		stringBuilder.append(this.versionCode);
		stringBuilder.append(",softName=");
		stringBuilder.append(this.softName);
		stringBuilder.append(",versionName=");
		stringBuilder.append(this.versionName);
		stringBuilder.append(",fileSize=");
		stringBuilder.append(this.fileSize);
		stringBuilder.append(",updateDate=");
		stringBuilder.append(this.updateDate);
		stringBuilder.append(",updateLevel=");
		stringBuilder.append(this.updateLevel);
		stringBuilder.append(",updateLevelName=");
		stringBuilder.append(this.updateLevelName);
		stringBuilder.append(",updateUrl=");
		stringBuilder.append(this.updateUrl);
		stringBuilder.append(",versionContent=");
		stringBuilder.append(this.versionContent);
		stringBuilder.append(",updateStatus=");
		stringBuilder.append(this.updateStatus);
		return stringBuilder.toString();
	}

}
