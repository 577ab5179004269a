/*
 * Sends requests to the news backend and turns the replies into app objects. Most public methods
 * fill a parameter map with an action and method name, add device and product fields from
 * buildCommonParams, and call NetUtils.requestString. Each request goes to the v2 host string, to
 * HOST_LOCAL or to a URL the caller passes in. The raw reply is logged and then handed to a DTO
 * parser, or to a small JSON check for device binding and registration. Shared state lives outside
 * the class: Global.USER, Global.DEVICE and Global.SOFT supply values, and SharedPref holds the
 * saved ad timestamp and the first-launch check. Two weather helpers find a city code, one from a
 * web search page and one from a bundled properties asset.
 */
package com.lordarel.utils;

import android.content.Context;

import com.lordarel.Global;
import com.lordarel.bean.AdDTO;
import com.lordarel.bean.IntegralDTO;
import com.lordarel.bean.NewsCategoryDTO;
import com.lordarel.bean.NewsCommentDTO;
import com.lordarel.bean.NewsDTO;
import com.lordarel.bean.NewsMessageDTO;
import com.lordarel.bean.UpgradeDTO;
import com.lordarel.bean.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据接口中转服务
 */
public class IFUtils {

	/**
	 * Host string returned only by getHostUrl, after SoftUtils.emptyIfNull; no request in this
	 * class uses it directly.
	 */
	private static String hostUrlEncoded = "7ac0f308a10119dcc20e8b96675a64d62088dfc054b7f946f1bbc10aedbb261a44442ffbff6d63416100f5badf6733c0311ec1432461bdc2";
	/**
	 * Host string for most requests here, always read through SoftUtils.emptyIfNull. The
	 * exceptions are checkUpgrade, getAdvertisementListFromNetUseJson, getNewsContent,
	 * getNewsListByCategoryAndPage, getNewsListTOP and getNewsMessageFromNet, which use
	 * HOST_LOCAL, and GetEpaperJson, which uses the caller's URL.
	 */
	private static String hostV2UrlEncoded = "7ac0f308a10119dcc20e8b96675a64d62088dfc054b7f946f1bbc10aedbb261af42bf1c519be5fc57a22fe086e880ffe";
	/** 新闻接口地址；系统属性 lordarel.host 可以指向别的服务器（如本机的替代服务） */
	public static String  HOST_LOCAL= System.getProperty("lordarel.host", "http://api.portal.example/newsmobiapi/api");
	public static String HOST_V2_TEST = "http://203.0.113.47:9301/newsmobiapi/api";

	/**
	 * 获取报纸列表
	 */
	public static String GetEpaperJson(String url) {
		Logger.d("rowan", " GetEpaperJson(String url)");
		// Unlike the other requests, the caller supplies the whole endpoint. The reply string is
		// returned without parsing, so the caller must handle null or malformed JSON.
		Map commonParams = buildCommonParams();
		Map params = new HashMap();
		params.put("action", "paperAction");
		params.put("method", "getPapers");
		params.put("clientType", "mobile");
		Logger.d("rowan", "url = " + NetUtils.mapParamsToUrl(url, params));
		String jsonData = NetUtils.requestString(url, params, commonParams,
				"GET");
		Logger.d("rowan", "GetEpaperJson ()  jsonData = " + jsonData);
		return jsonData;
	}

	/**
	 * 提取分类列表
	 * 
	 * @param customerCity
	 *            客户城市
	 * @param categoryType
	 *            分类类型；1=频道列表、2=地方列表
	 * @return
	 */
	private static List fetchCategoryList(Context context, int categoryType,
			String customerCity) {
		// Start time, used only for the spent-time log after parsing.
		long t0 = System.currentTimeMillis();

		List categoryList = null;
		Map commonParams = buildCommonParams();
		Map params = new HashMap();
		// categoryType=1 normal; 2 province; 3 picGroup;
		params.put("categoryType", categoryType);
		params.put("method", "getNewsCategoryList");
		params.put("action", "newsCategoryAction");
		params.put("osName", "android");
		params.put("clientType", "mobile");
		// 用户城市
		if (customerCity == null || customerCity.trim().length() <= 0) {
			if (2 == categoryType) {
				// 处理默认城市
				String defaultCity = Global.SharedPref
						.getLocationForNews(context);
				// 默认城市：北京
				if (!StringUtils.isNotBlank(defaultCity)) {
					// The negated isNotBlank means the saved news location is blank. In that case
					// the request falls back to this fixed city.
					defaultCity = "北京";
				}
				// Both characters are removed wherever they appear, not only at the end. For
				// example, 广州市 becomes 广州, and 广东省广州市 becomes 广东广州.
				customerCity = defaultCity.replace("市", "").replace("省", "");
				params.put("locationCity", StringUtils.URLEncode(customerCity,
						"UTF-8"));
			}
		} else {
			// 处理用户传递过来的城市名
			customerCity = customerCity.replace("市", "");
			customerCity = customerCity.replace("省", "");
			// The cleaned name is URL-encoded as UTF-8 before it goes into the map, the same as in
			// the default-city branch.
			params.put("locationCity", StringUtils.URLEncode(customerCity,
					"UTF-8"));
		}

		Logger.d("rowan", "rowan getCategoryList() url="
				+ NetUtils.mapParamsToUrl(
						SoftUtils.emptyIfNull(hostV2UrlEncoded), params));
		// Category lists come from the v2 host. The parser's result is returned as is, with no
		// empty-list check; compare getTopicNewsList, which turns an empty list into null.
		String jsonString = NetUtils.requestString(
				SoftUtils.emptyIfNull(hostV2UrlEncoded), params, commonParams,
				"GET");

		Logger
				.d("rowan",
						"rowan getCategoryList() jsonData.length="
								+ (jsonString == null ? 0 : jsonString.length()));
		Logger.d("rowan", "rowan getCategoryList() json="
				+ (jsonString == null ? "" : jsonString));

		categoryList = NewsCategoryDTO.parseJson(jsonString);
		Logger.d("rowan", "IFUtils.getCategoryList() spent "
				+ DateUtils.getSpentTime(t0));
		return categoryList;
	}

	/**
	 * 建立公共参数，如设备信息等
	 * 
	 * @return
	 */
	private static Map buildCommonParams() {
		// A new map is built on every call, so each request carries the current values from
		// Global.SOFT and Global.DEVICE. For example, a connection type that changed since the
		// last request is picked up.
		Map params = new HashMap();
		// uuid and userId are fixed literals, not read from Global.USER. Methods that need the
		// real user put userId in their own request map.
		params.put("uuid", 123123);
		params.put("userId", 345345);
		params.put("productId", Global.SOFT.getProductId());
		params.put("versionCode", Global.SOFT.getVersionCode());
		params.put("osName", Global.DEVICE.getOsName());
		params.put("osVersion", Global.DEVICE.getSdkVersion());
		params.put("clientType", Global.DEVICE.getClientType());

		// 上网方式
		String connectionType;
		// A blank connection type becomes an empty string, so the connectionType key is present on
		// every request.
		if (StringUtils.isNotBlank(Global.DEVICE.getConnectionType())) {
			connectionType = Global.DEVICE.getConnectionType();
		} else {
			connectionType = "";
		}
		params.put("connectionType", connectionType);

		return params;
	}

	/**
	 * 广告统计接口
	 * 
	 * @param adDTO
	 * @return
	 */
	public static boolean adStatistics(AdDTO adDTO) {
		// Reports the show, click and validClick counters already stored on adDTO. adDTO must be
		// non-null because its getters are called directly.
		Map commonParams = buildCommonParams();
		Map params = new HashMap();

		// action：adsInfoAction
		// method：adsStatistics
		// adsId：广告ID
		// adsLocationId：广告位置ID
		// show：展型量，
		// click：点击量，
		// validClick：无效点击量
		// network：移动网络类型
		// system：操作系统
		// type：设备品牌

		params.put("action", "adsInfoAction");
		params.put("method", "adsStatistics");
		params.put("adsId", adDTO.getId());// 广告ID
		params.put("clientType", "androidPhone");
		params.put("adsLocationId", adDTO.getLocationId());
		params.put("show", adDTO.getShow());
		params.put("click", adDTO.getClick());
		params.put("validClick", adDTO.getValidClick());
		params.put("network", Global.DEVICE.getNetworkType());
		params.put("system", "android");
		params.put("type", Global.DEVICE.getDeviceBrand());
		
		Logger.d("rowan", "adStatistics() url="
				+ NetUtils.mapParamsToUrl(SoftUtils.emptyIfNull(hostV2UrlEncoded), params));
		
		String jsonString = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded), params,
				commonParams, "GET");
		Logger.d("rowan", "adStatistics() jsonString = " + jsonString);

		// Success is decided by IntegralDTO.parseJson, the same reply check used by addAppStat and
		// addIntegral.
		boolean isSuccess = IntegralDTO.parseJson(jsonString);

		return isSuccess;
	}

	public static boolean addAppStat(Long appId) {
		String jsonString = null;
		boolean isSuccess = false;

		// Records one install click and one download click for appId in a single POST. The boolean
		// result comes from IntegralDTO.parseJson on the reply.
		Map commonParams = buildCommonParams();
		Map appStatParams = new HashMap();
		appStatParams.put("action", "applicationInfoAction");
		appStatParams.put("method", "appStatistics");

		appStatParams.put("system", "android");
		appStatParams.put("clickInstall", 1);
		appStatParams.put("clickDown", 1);
		appStatParams.put("type", Global.DEVICE.getDeviceBrand());

		// 网络状况
		appStatParams.put("network", Global.DEVICE.getNetworkTypeName());
		// clientType here is "android", while adStatistics sends "androidPhone" and the common map
		// adds Global.DEVICE's value. Which value the server sees depends on how
		// NetUtils.requestString combines the two maps.
		appStatParams.put("clientType", "android");
		appStatParams.put("contextPage", 1);
		appStatParams.put("appInfoId", appId);
		Logger.d("rowan", "action = " + appStatParams.get("action"));
		jsonString = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded),
				appStatParams, commonParams, "POST");
		Logger.d("rowan", "addIntegral() jsonString = " + jsonString);

		isSuccess = IntegralDTO.parseJson(jsonString);
		return isSuccess;

	}

	/**
	 * 
	 * @param userId
	 *            加积分时用户id
	 * @param integralType
	 *            积分的类型
	 * @return
	 */
	public static boolean addIntegral(Long userId, String integralType) {
		String jsonString = null;
		boolean isSuccess = false;

		// The caller's userId goes into the request map next to the fixed userId that
		// buildCommonParams adds. The request is a GET, unlike addAppStat's POST.
		Map commonParams = buildCommonParams();
		Map appStatParams = new HashMap();

		appStatParams.put("action", "integralAction");
		appStatParams.put("method", "addIntegral");
		appStatParams.put("userId", userId);
		appStatParams.put("integralType", integralType);
		Logger.d("rowan", "action = " + appStatParams.get("action"));
		jsonString = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded),
				appStatParams, commonParams, "GET");
		Logger.d("rowan", "addIntegral() jsonString = " + jsonString);

		isSuccess = IntegralDTO.parseJson(jsonString);
		return isSuccess;
	}

	/**
	 * clientInfo
	 * 
	 * @param context
	 * @return
	 */
	public static boolean bindDevice(Context context) {
		// false covers both "not sent because this is not the first launch" and "sent but
		// rejected", so callers cannot tell the two apart from the result.
		boolean isSuccess = false;
		long t0 = System.currentTimeMillis();
		SharedPref sharedPref = new SharedPref();
		String stringJson = null;
		// 仅第一次进入应用时绑定
		if (!sharedPref.isFirstLoginPage(context, 2448)) {
			Logger.d("rowan", "非第一次进入应用 不需要绑定");
			// Leaving here skips the whole request. The first-launch check in SharedPref decides
			// whether device details are ever posted.
			return isSuccess;
		}
		Map commonParams = buildCommonParams();
		HashMap params = new HashMap();
		params.put("action", "userExtendDeviceAction");
		params.put("method", "clientInfo");
		// uid 第一次登录需要传
		if (Global.FIRST_LOGIN) {
			// uid is added only while Global.FIRST_LOGIN is set; later binds omit it.
			params.put("uid", Global.DEVICE.getDeviceId());
		}
		params.put("manufacturer", Global.DEVICE.getManufacturer());
		params.put("deviceBrand", Global.DEVICE.getDeviceBrand());
		params.put("deviceModel", Global.DEVICE.getDeviceModel());
		params.put("deviceBoard", Global.DEVICE.getDeviceBoard());
		params.put("imei", Global.DEVICE.getIMEI());
		params.put("osName", Global.DEVICE.getOsName());
		params.put("osVersion", Global.DEVICE.getOsVersion());
		params.put("sdkVersion", Global.DEVICE.getSdkVersion());
		params.put("screenWidth", Global.DEVICE.getScreenWidthPixels());
		params.put("screenHeight", Global.DEVICE.getScreenHeightPixels());
		params.put("screenPixelDensity",
				Global.DEVICE.getScreenDensity());
		params.put("clientType", Global.DEVICE.getClientType());
		// 不可变信息
		params.put("imsi", Global.DEVICE.getIMSI());
		params.put("simSN", Global.DEVICE.getSimSN());
		params.put("networkOperator", Global.DEVICE.getNetworkOperator());
		params.put("networkType", Global.DEVICE.getNetworkType());

		params.put("productId", Global.DEVICE.getProductId());
		Logger.d("rowan",
				"bindDevice() url="
						+ NetUtils.mapParamsToUrl(SoftUtils.emptyIfNull(hostV2UrlEncoded), params));
		// commonParams is null here, so only this map's fields are sent. productId therefore comes
		// from Global.DEVICE, not Global.SOFT as in buildCommonParams.
		stringJson = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded), params, null,
				"POST");

		Logger.d(
				"rowan",
				"rowan bindDevice() JsonsTRING.length="
						+ (stringJson == null ? 0 : stringJson.length()));
		Logger.d("rowan", "rowan bindDevice() stringJson="
				+ (stringJson == null ? "" : stringJson));

		// A null reply and a JSON error both leave isSuccess false.
		if (stringJson == null) {
			Logger.d("rowan", "绑定设备失败");
			isSuccess = false;
		} else {
        	JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(stringJson);
				// state is read as an int and turned into text, so a state of 200 gives "200". A
				// missing or non-numeric state throws JSONException, which is caught below.
				String string = jsonObject.getInt("state")+"";
				if(string.equals("200")){
					isSuccess = true;
					Logger.d("rowan", "绑定设备成功");
				}else{
					Logger.d("rowan", "绑定设备失败");
				}
			} catch (JSONException e) {
				Logger.d("rowan", "异常  e="+e.toString());
				e.printStackTrace();
				Logger.d("rowan", "绑定设备失败");
			}
	
		}
		
		return isSuccess;
	}

	/**
	 * 判断是否需要升级
	 * 
	 * @return
	 */
	public static UpgradeDTO checkUpgrade() {
		long t0 = System.currentTimeMillis();
		UpgradeDTO upgradeDTO = null;
		Map commonParams = buildCommonParams();
		Map upgradeParams = new HashMap();
		upgradeParams.put("action", "versionUpgradeAction");
		upgradeParams.put("method", "versionUpgrade");
		upgradeParams.put("packageName", Global.SOFT.getAppPackage());
		upgradeParams.put("versionCode", Global.SOFT.getVersionCode());
		// Without a signed-in Global.USER, uuid falls back to 1.
		upgradeParams.put("uuid",
				Global.USER == null ? 1 : Global.USER.getUUID());
		upgradeParams.put("osName", Global.DEVICE.getOsName());
		upgradeParams.put("productId", Global.SOFT.getProductId());
		upgradeParams.put("clientType", "androidPhone");

		Logger.d("rowan", "checkUpgrade() url="
				+ NetUtils.mapParamsToUrl(SoftUtils.emptyIfNull(hostV2UrlEncoded), upgradeParams));
		// The request goes to HOST_LOCAL with no common parameters, so every field the server gets
		// is in upgradeParams. Setting the lordarel.host system property redirects this call.
		String jsonString = NetUtils.requestString(HOST_LOCAL, upgradeParams,
				null, "GET");
		Logger.d(
				"rowan",
				"rowan checkUpgrade() jsonString.length="
						+ (jsonString == null ? 0 : jsonString.length()));
		Logger.d("rowan", "rowan checkUpgrade() jsonString="
				+ (jsonString == null ? "" : jsonString));
		// The UpgradeDTO parser decides the result; this method adds no null or empty handling of
		// its own.
		upgradeDTO = UpgradeDTO.parseJson(jsonString);
		return upgradeDTO;
	}

	public static User getMyInfo(String userId) {
		String jsonString = null;
		User user = null;

		String url = SoftUtils.emptyIfNull(hostV2UrlEncoded);
		Map commonParams = buildCommonParams();
		Map params = new HashMap();
		params.put("method", "getUserInfoById");
		params.put("action", "userInfoAction");

		// An empty userId means the signed-in user, so Global.USER's id is sent instead. Any other
		// value, including null, is sent as is.
		if (userId != null && userId.equals("")) {
			params.put("userId", Global.USER.getUserId());
		} else {
			params.put("userId", userId);
		}
		Logger.d("rowan", "url = "
				+ NetUtils.mapParamsToUrl(SoftUtils.emptyIfNull(hostV2UrlEncoded), params));
		jsonString = NetUtils.requestString(url, params, commonParams, "GET");

		Logger.d("rowan",
				"rowan getMyInfo() jsonString.length="
						+ (jsonString == null ? 0 : jsonString.length()));
		Logger.d("rowan", "rowan getMyInfo() jsonString="
				+ (jsonString == null ? "" : jsonString));

		// The parsed User is returned unchanged.
		user = User.parseJson(jsonString);
		Logger.d("rowan", "user = " + user);
		
		return user;

	}

	/**
	 * 获取 Advertisement List From Net Use Json
	 * 
	 * @return
	 */
	public static HashMap getAdvertisementListFromNetUseJson(Context context) {
		long t0 = System.currentTimeMillis();
		String jsonString = null;
		HashMap result = null;
		Map commonParams = buildCommonParams();
		Map adParams = new HashMap();

		adParams.put("action", "adsInfoAction");
		adParams.put("method", "getAdsByLocationInfo");
		adParams.put("clientType", "mobile");
		adParams.put("osName", "android");

		SharedPref pref = new SharedPref();
		long lastTime = pref.getADupdateTime(context);
		// update is always sent as 0.
		adParams.put("update", 0);

		Logger.d("rowan", "返回广告列表 JSON url="
				+ NetUtils.mapParamsToUrl(HOST_LOCAL, adParams));
		jsonString = NetUtils.requestString(HOST_LOCAL, adParams, commonParams,
				"GET");

		// newTime stays 0 when the reply is missing, is not JSON or has no timestamp, because any
		// exception is caught.
		long newTime = 0;
		try {
			JSONObject content = new JSONObject(jsonString);
			newTime = content.getLong("timestamp");
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.d(
				"rowan",
				" 返回广告列表 JSON jsonBytes.length="
						+ (jsonString == null ? 0 : jsonString.length()));
		Logger.d("rowan", " 返回广告列表 JSON jsonBytes="
				+ (jsonString == null ? "" : jsonString));

		Logger.d("rowan", " 返回广告列表 JSON spent " + DateUtils.getSpentTime(t0));
		// The ad map comes from AdDTO.parseList2Map. Its keys and values are defined there, not
		// here.
		result = AdDTO.parseList2Map(jsonString);

		// 设置更新时间 保持和服务器保持一致
		if (result != null && result.size() > 0) {
			// The server's timestamp is saved only when at least one entry came back, so an empty
			// or failed fetch keeps the previous saved time.
			pref.setADupdateTime(context, newTime);
		} else {
			Logger.d(
					"rowan",
					"rowan getAdvertisementListFromNet() [无响应数据] spent "
							+ DateUtils.getSpentTime(t0));
			// An empty map is turned into null, so callers need to test only for null.
			result = null;
		}

		return result;
	}

	/**
	 * 获取分类列表
	 * 
	 * @return
	 */
	public static List getCategoryList(Context context) {
		// Type 1 with no city, so no locationCity is sent.
		return fetchCategoryList(context, 1, null);
	}

	/**
	 * 获取地方分类列表
	 * 
	 * @return
	 */
	public static List getCategoryListForProvince(Context context) {
		// Type 2 with no city, so fetchCategoryList fills in the saved location or the fixed
		// default city.
		return fetchCategoryList(context, 2, null);
	}

	/**
	 * 获取图集分类列表
	 * 
	 * @return
	 */
	public static List getCategoryListForPicture(Context context) {
		// Type 3 with no city, so, as for type 1, no locationCity is sent.
		return fetchCategoryList(context, 3, null);
	}

	/**
	 * 获取省份城市集合
	 * 
	 * @return
	 */
	public static List getCategoryListForProvince(Context context,
			String customerCity) {
		// A non-blank customerCity has its suffix characters removed before sending. A blank one
		// falls back to the default, like the one-argument overload.
		return fetchCategoryList(context, 2, customerCity);
	}

	/**
	 * 获取自己评论的总数
	 * 
	 * @return
	 */
	public static int getCommentByUser() {

		int totalSize = 0;

		Map commonParams;

		String jsonString = null;
		Map commentParams = null;

		// The id comes from Global.USER and is unboxed in the comparison below, so Global.USER
		// must be set before this is called.
		Long userId = Global.USER.getUserId();

		// userId 为0的时候 我们认为 没有类目信息 或者是本地存储信息失败！！
		if (0 == userId) {
			// A zero id skips the network and reports 0 comments.
			totalSize = 0;
		} else {
			// 构建common参数
			commonParams = buildCommonParams();
			// 构建commentParams参数
			commentParams = new HashMap();
			commentParams.put("action", "newsCommentAction");
			commentParams.put("method", "getMyComment");
			commentParams.put("userId", userId);

			// POSTs to the v2 host. NewsCommentDTO.parseJsonFroTotalSize turns the reply into the
			// count that is returned.
			jsonString = NetUtils.requestString(
					SoftUtils.emptyIfNull(hostV2UrlEncoded), commentParams,
					commonParams, "POST");

			totalSize = NewsCommentDTO.parseJsonFroTotalSize(jsonString);
		}
		return totalSize;
	}

	public static String getHostUrl() {
		// Returns the stored host string after SoftUtils.emptyIfNull, with no other processing.
		return SoftUtils.emptyIfNull(hostUrlEncoded);
	}

	public static String getHostV2Url() {
		// Same as getHostUrl, for the v2 host string that most requests here use.
		return SoftUtils.emptyIfNull(hostV2UrlEncoded);
	}

	/**
	 * 获取个人消息列表
	 */
	public static void getMessageList() {
		Date lastUpdate = null;
		getMessageList(lastUpdate);
	}

	/**
	 * 获取个人消息列表
	 * 
	 * @param lastUpdate
	 */
	public static void getMessageList(Date lastUpdate) {
		return;
	}

	/**
	 * 获取 从 Friend 朋友那里 接收来的 信息
	 * 
	 * @param frindId
	 */
	public static void getMessageListByFriend(Long frindId) {
		getMessageListByFriend(frindId, null);
	}

	/**
	 * 获取 从 Friend 朋友那里 接收来的 信息
	 * 
	 * @param frindId
	 */
	public static void getMessageListByFriend(Long frindId, Date lastUpdate) {
		return;
	}

	/**
	 * 获取新闻详细信息
	 * 
	 * @param nid
	 * @return
	 */
	public static NewsDTO getNewsContent(Long nid) {
		String jsonString = null;
		NewsDTO newsDTO = null;
		Map commonParams;
		Map newsParams;
		String urlStr = "";
		long t0 = System.currentTimeMillis();

		commonParams = buildCommonParams();
		newsParams = new HashMap();
		// nid goes into the id key as passed; the action and method select the single-article
		// lookup.
		newsParams.put("id", nid);
		newsParams.put("action", "newsAction");
		newsParams.put("method", "getNewsById");

		Logger.d("rowan", "getNewsContent() url="
				+ NetUtils.mapParamsToUrl(SoftUtils.emptyIfNull(hostV2UrlEncoded), newsParams,
						commonParams));
		// Article details are fetched from HOST_LOCAL, so the lordarel.host system property
		// decides which server supplies them.
		urlStr = HOST_LOCAL;

		jsonString = NetUtils.requestString(urlStr, newsParams, commonParams,
				"GET");

		Logger.d(
				"rowan",
				"rowan getNewsContent() jsonString.length="
						+ (jsonString == null ? 0 : jsonString.length()));
		Logger.d("rowan", "rowan getNewsContent() jsonString="
				+ (jsonString == null ? "" : jsonString));

		// The parsed NewsDTO is returned as the parser gives it.
		newsDTO = NewsDTO.parseJson(jsonString);

		Logger.d("rowan", "rowan getNewsContent() spent "
				+ DateUtils.getSpentTime(t0));

		return newsDTO;
	}

	/**
	 * 获取新闻列表
	 * 
	 * @param categoryId
	 * @param order
	 * @param pageNo
	 * @param pageSize
	 * @param startDate
	 *            [可选]
	 * @param endDate
	 *            仅用于日志
	 * @return
	 */
	public static List getNewsList(Long categoryId, Integer order,
			Integer pageNo, Long pageSize, Long startDate, Long endDate) {
		List<NewsDTO> elements = null;
		String jsonString = null;
		long t0 = System.currentTimeMillis();
		Logger.d("rowan", "categoryId=" + categoryId + ",pageNo=" + pageNo
				+ ",pageSize=" + pageSize + ",order=" + order + ",startDate="
				+ startDate + ",endDate=" + endDate);
		Map commonParams;
		Map params;

		commonParams = buildCommonParams();
		params = new HashMap();
		// A null argument is sent as 0 of the matching type. For example, categoryId null becomes
		// 0L, pageNo null becomes 0 and pageSize null becomes 0L.
		params.put("categoryId", categoryId == null ? 0L : categoryId
				.longValue());
		params.put("pageNo", pageNo == null ? 0 : pageNo.intValue());
		params.put("pageSize", pageSize == null ? 0L : pageSize.longValue());
		params.put("order", order == null ? 0 : order.intValue());
		// startDate is the only optional key: null leaves it out of the map entirely, whereas the
		// other null arguments become 0.
		if (startDate != null) {
			Logger.d("rowan", "getNewsList() startDate=" + startDate);
			params.put("startDate", startDate);
		} else {
			Logger.d("rowan", "getNewsList() startDate=NULL");
		}
		params.put("action", "newsInfoAction");
		params.put("method", "getNewsInfoList");

		Logger.d("rowan", "getNewsList() url = "
				+ NetUtils.mapParamsToUrl(SoftUtils.emptyIfNull(hostV2UrlEncoded), params));
		// This list is POSTed to the v2 host and parsed with parseJson2List, as in
		// getNewsListOlder.
		jsonString = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded), params, commonParams,
				"POST");
		Logger.d("rowan",
				"rowan getNewsList() jsonString.length="
						+ (jsonString != null ? jsonString.length() : 0));
		Logger.d("rowan", "rowan getNewsList() jsonString="
				+ (jsonString == null ? "" : jsonString));

		elements = NewsDTO.parseJson2List(jsonString);

		Logger.d("rowan", "rowan getNewsList() spent "
				+ DateUtils.getSpentTime(t0));
		return elements;

	}

	/**
	 * 根据 categoryId 获取 新闻列表
	 * 
	 * @param categoryId
	 * @return
	 */
	public static ArrayList getNewsListByCategoryAndPage(Long categoryId,
			Integer order, Integer pageNo, Long pageSize) {
		List<NewsDTO> elements = null;
		String jsonString = null;
		long t0 = System.currentTimeMillis();
		Logger.w("rowan", "rowan明远的链接 categoryId=" + categoryId + ",pageNo="
				+ pageNo + ",pageSize=" + pageSize);
		Map commonParams;
		Map params;

		commonParams = buildCommonParams();

		params = new HashMap();
		params.put("categoryId", categoryId == null ? 0L : categoryId
				.longValue());
		// 固定取第一页，每页20条
		params.put("timestamp", 0);
		// pageNo 0 is sent as the first page, whatever the caller passed.
		params.put("pageNo", 0);
		params.put("pageSize", 20);
		params.put("order", "1");
		params.put("action", "newsAction");
		params.put("method", "getNewsList");

		Logger.d("rowan", "categoryId=" + categoryId + ",pageNo=" + pageNo
				+ ",pageSize=" + pageSize + ",order=" + order);

		jsonString = NetUtils.requestString(HOST_LOCAL, params, commonParams,
				"GET");
		Logger.d(
				"rowan",
				"rowan getNewsListByCategoryAndPage() jsonString.length="
						+ (jsonString == null ? 0 : jsonString.length()));
		Logger.d("rowan",
				"rowan getNewsListByCategoryAndPage() jsonString="
						+ (jsonString == null ? "" : jsonString));

		// The parser gets categoryId with the JSON, and the null and false arguments are fixed
		// here. The result is cast to ArrayList to match the declared return type.
		elements = NewsDTO.parse2List(jsonString, categoryId, null, false);

		Logger.d("rowan", "rowan getNewsListByCategoryAndPage() spent "
				+ DateUtils.getSpentTime(t0));
		return (ArrayList) elements;
	}

	/**
	 * 获取 之前的新闻
	 * 
	 * @return
	 */
	public static List getNewsListOlder(Long categoryId, Long startDate,
			Integer pageNo, Long pageSize) {

		String jsonString = null;
		long t0 = System.currentTimeMillis();
		Logger.d("rowan", "rowan getNewsListOlder categoryId=" + categoryId
				+ ",endDate=" + DateUtils.formatDateTime(new Date(startDate == null ? 0L : startDate.longValue())));
		List<NewsDTO> elements = null;
		Map commonParams;
		Map params;

		commonParams = buildCommonParams();
		params = new HashMap();
		params.put("categoryId", categoryId == null ? 0L : categoryId
				.longValue());
		// The caller's startDate is sent under timestamp, while the startDate key is fixed at 0.
		// For example, startDate 1500 and pageNo 2 give timestamp=1500, startDate=0, pageNo=2.
		params.put("timestamp", startDate == null ? 0L : startDate.longValue());
		params.put("startDate", 0);
		params.put("pageNo", pageNo == null ? 0 : pageNo.intValue());
		params.put("pageSize", pageSize == null ? 0L : pageSize.longValue());
		params.put("order", "1");
		// This method pairs newsInfoAction with getNewsList, while getNewsListByCategoryAndPage
		// pairs newsAction with getNewsList.
		params.put("action", "newsInfoAction");
		params.put("method", "getNewsList");

		Logger.d("rowan",
				"getNewsListOlder() url="
						+ NetUtils.mapParamsToUrl(
								SoftUtils.emptyIfNull(hostV2UrlEncoded), params));
		jsonString = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded), params,
				commonParams, "GET");
		Logger.d("rowan",
				"rowan getNewsListOlder jsonString.length="
						+ (jsonString != null ? jsonString.length() : 0));
		Logger.d("rowan", "rowan getNewsListOlder jsonString="
				+ (jsonString == null ? "" : jsonString));

		elements = NewsDTO.parseJson2List(jsonString);

		Logger.d("rowan", "rowan getNewsListOlder spent "
				+ DateUtils.getSpentTime(t0));
		return elements;

	}

	public static ArrayList getNewsListTOP(long categoryId) {
		String jsonString = null;
		ArrayList<NewsDTO> mNewsList = null;
		String URL = "";

		Map commonParams;
		Map paramsTop;
		long t0 = System.currentTimeMillis();
		commonParams = buildCommonParams();
		paramsTop = new HashMap();
		paramsTop.put("action", "newsAction");
		paramsTop.put("categoryId", categoryId);
		paramsTop.put("method", "getTopNews");

		// Top news are fetched from HOST_LOCAL, not the v2 host.
		URL = HOST_LOCAL;

		Logger.d("rowan", " getNewsListTOP() url="
				+ NetUtils.mapParamsToUrl(SoftUtils.emptyIfNull(hostV2UrlEncoded), paramsTop,
						commonParams));
		jsonString = NetUtils.requestString(URL, paramsTop, commonParams, "GET");
		Logger.d("rowan",
				"rowan getNewsListTOP() jsonString="
						+ (jsonString == null ? "" : jsonString));
		// parseTopNews returns a wrapper whose topNews list becomes the result. A null wrapper
		// makes the method return null.
		NewsDTO news = NewsDTO.parseTopNews(jsonString, categoryId);
		if (news != null) {
			mNewsList = news.topNews;
		}
		Logger.d("rowan", "e");

		return mNewsList;
	}

	/**
	 * 获取推送信息的列表
	 * 
	 * @return
	 */
	public static ArrayList getNewsMessageFromNet(Context context, Long lasttime) {
		String jsonString = null;
		ArrayList<NewsMessageDTO> mesgs = null;

		long t0 = System.currentTimeMillis();
		Map commonParams = buildCommonParams();
		Map messageParams = new HashMap();

		messageParams.put("action", "pushMessageAction");
		messageParams.put("method", "getPushMessage");

		// lasttime is sent under the time key, so the caller chooses the cut-off for returned push
		// messages. A null lasttime is put in the map as null.
		messageParams.put("time", lasttime);
		jsonString = NetUtils.requestString(HOST_LOCAL, messageParams, commonParams,
				"GET");
		Logger.d("rowan", " 推送：url =" + SoftUtils.emptyIfNull(hostV2UrlEncoded)
				+ "?action=pushMessageAction&method=getPushMessageList&time="
				+ lasttime);
		// NewsMessageDTO.parseList is also given the context. A null result is logged with the
		// elapsed time and returned as null.
		mesgs = NewsMessageDTO.parseList(context, jsonString);
		if (mesgs != null) {
			Logger.d("rowan", "推送：正常返回数据  mesgs.size()=" + mesgs.size());
		} else {
			Logger.d("rowan", " 推送： [respCode=-1,respMessage=无响应数据] spent "
					+ DateUtils.getSpentTime(t0));
			mesgs = null;
		}

		return mesgs;
	}

	/**
	 * 请求 TOP 及新闻列表数据，当前返回空列表
	 * 
	 * @param categoryId
	 * @return
	 */
	public static ArrayList getTopAndListNewsList(long categoryId) {
		String jsonString = null;
		// The list is created before the request and nothing is added to it, so callers always get
		// a non-null, empty list.
		ArrayList<NewsDTO> mNewsList = new ArrayList<NewsDTO>();

		Map commonParams;
		Map paramsTop;
		long t0 = System.currentTimeMillis();
		commonParams = buildCommonParams();
		paramsTop = new HashMap();
		paramsTop.put("action", "newsAction");
		paramsTop.put("categoryId", categoryId);
		paramsTop.put("method", "getNewsList");
		paramsTop.put("allinfo", 0);
		paramsTop.put("top", 1);
		paramsTop.put("timestamp", 0);
		paramsTop.put("pageSize", 20);

		Logger.d("rowan", " getNewsListTOP() url="
				+ NetUtils.mapParamsToUrl(SoftUtils.emptyIfNull(hostV2UrlEncoded), paramsTop,
						commonParams));
		jsonString = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded), paramsTop,
				commonParams, "GET");
		Logger.d("rowan",
				"rowan getNewsListTOP() jsonString="
						+ (jsonString == null ? "" : jsonString));
		Logger.d("rowan", "e");

		return mNewsList;
	}

	/**
	 * 获取专题分类列表
	 * 
	 * @return
	 */
	public static ArrayList getTopicCategoryList(Context context) {
		ArrayList<NewsCategoryDTO> elements = null;
		String jsonString = null;
		Map commonParams;
		Map params;
		long t0 = System.currentTimeMillis();

		commonParams = buildCommonParams();
		params = new HashMap();
		params.put("action", "newsCategoryAction");
		// This call sends categoryType 4, while fetchCategoryList sends 1 to 3 and
		// getVideoCategoryList sends whatever its caller passes.
		params.put("categoryType", 4);
		params.put("method", "getNewsCategoryList");
		params.put("clientType", "mobile");
		params.put("osName", "android");
		jsonString = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded), params,
				commonParams, "GET");
		Logger.d(
				"rowan",
				"rowan getTopicCategoryList() jsonData.length="
						+ (jsonString == null ? 0 : jsonString.length()));
		Logger.d("rowan", "rowan getTopicCategoryList() jsonData="
				+ (jsonString == null ? "" : jsonString));

		// The parsed list is cast to ArrayList and returned even when empty, unlike
		// getTopicNewsList.
		elements = (ArrayList) NewsCategoryDTO.parseJson(jsonString);

		Logger.d("rowan", "IFUtils.getTopicCategoryList() spent "
				+ DateUtils.getSpentTime(t0));

		return elements;

	}

	/**
	 * 获取专题下级分类列表
	 * 
	 * @return
	 */
	public static ArrayList getTopicNewsList(String categoryId) {
		ArrayList<NewsCategoryDTO> elements = null;
		String jsonData = null;
		Map commonParams;
		Map params;
		long t0 = System.currentTimeMillis();

		commonParams = buildCommonParams();
		params = new HashMap();
		params.put("action", "newsCategoryAction");
		params.put("method", "getLowerNewsCategory");
		params.put("osName", "android");
		params.put("clientType", "mobile");
		// categoryId is a String here and is sent without conversion.
		params.put("categoryId", categoryId);
		jsonData = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded), params,
				commonParams, "GET");
		Logger.d(
				"rowan",
				"rowan getTopicNewsList() jsonData.length="
						+ (jsonData == null ? 0 : jsonData.length()));
		Logger.d("rowan", "rowan getTopicNewsList() jsonData="
				+ (jsonData == null ? "" : jsonData));
		Logger.d("rowan", "rowan getTopicNewsList() spent "
				+ DateUtils.getSpentTime(t0));
		elements = (ArrayList) NewsCategoryDTO.parseJson(jsonData);

		// An empty list is turned into null, so callers only need a null check.
		if (elements != null && elements.size() > 0) {
			Logger.d("rowan", "getTopicNewsList()正常返回数据  elements.size()="
					+ elements.size());
		} else {
			Logger.d("rowan",
					"rowan getTopicNewsList() [respCode=-1,respMessage=无响应数据] spent "
							+ DateUtils.getSpentTime(t0));
			elements = null;
		}

		return elements;
	}

	/**
	 * getVideoCategoryList 视频分类列表(包括 视频和图集 )
	 * 
	 * @return
	 */
	public static ArrayList getVideoCategoryList(Context context, int categoryType) {
		ArrayList<NewsCategoryDTO> categoryList = null;
		Map commonParams;
		Map params;
		String jsonString = null;
		long t0 = System.currentTimeMillis();
		commonParams = buildCommonParams();
		params = new HashMap();
		params.put("action", "newsCategoryAction");
		params.put("categoryType", categoryType);
		params.put("method", "getNewsCategoryList");
		params.put("clientType", "mobile");
		params.put("osName", "android");
		// Same request shape as getTopicCategoryList, except that categoryType comes from the
		// caller.
		jsonString = NetUtils.requestString(SoftUtils.emptyIfNull(hostV2UrlEncoded), params,
				commonParams, "GET");
		Logger.d(
				"rowan",
				"rowan getTopicCategoryList() jsonData.length="
						+ (jsonString == null ? 0 : jsonString.length()));
		Logger.d("rowan", "rowan getTopicCategoryList() jsonData="
		+ (jsonString == null ? "" : jsonString));
		categoryList = (ArrayList) NewsCategoryDTO.parseJson(jsonString);
		Logger.d("rowan", "IFUtils.getTopicCategoryList() spent "
				+ DateUtils.getSpentTime(t0));
		return categoryList;
	}

	/**
	 * 获取 天气预报
	 * 
	 * @param cityname
	 * @return cityCode
	 */
	public static String getWeatherCityCodeFromNet(String cityname) {
		String cityCodeStr = null;
		Logger.d("Test", "网络获取天气预报-城市=" + cityname);
		Map<String, String> params = new HashMap<String, String>();
		params.put("city", cityname);
		// This request goes to a public weather search page with only the city parameter, not to
		// the news backend, and carries no common parameters.
		byte[] responseBody = NetUtils.requestGet("http://search.weather.com.cn/wap/search.php",
				params);
		// The first run of digits anywhere in the reply is taken as the city code. For example, a
		// body containing "id=42 x7" yields "42". A reply with no digits returns null.
		Pattern p = Pattern.compile("\\d+");
		// new String(byte[]) decodes with the platform default charset.
		Matcher m = p.matcher(new String(responseBody));
		if (m.find()) {
			cityCodeStr = m.group();
		}

		return cityCodeStr;
	}

	/**
	 * 获取 天气预报
	 * 
	 * @param cityname
	 * @return cityCode
	 */
	public static String getWeatherCityCodeFromProperties(String cityname,
			Context activity) {
		String cityCodeStr = null;

		Properties props = new Properties();
		InputStream is = null;
		try {
			is = activity.getAssets().open("weather.properties");
			props.load(is);
			// This is a reverse lookup: the city name is matched against property values, and the
			// matching key is returned as the code.
			Set entrySet = props.entrySet();
			for (Object object : entrySet) {
				Map.Entry entry = (Map.Entry) object;
				// The first match ends the loop. Properties iterates in hash order, not file
				// order, so if two keys share a city name, which one is returned is not fixed.
				if (cityname.equals((String) entry.getValue())) {
					cityCodeStr = (String) entry.getKey();
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in finally, so it is closed whether loading succeeded or threw.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return cityCodeStr;
	}

	/**
	 * 登录
	 * */
	public static String login(String username, String pwd) {
		String jsonString = null;

		// The reply is returned as raw JSON; parsing the login result is left to the caller. The
		// credentials travel in the POST map.
		String url = SoftUtils.emptyIfNull(hostV2UrlEncoded);
		Map commonParams = buildCommonParams();
		Map params = new HashMap();
		params.put("action", "userInfoAction");
		params.put("method", "getUserInfo");
		params.put("loginName", username);
		params.put("password", pwd);
		Logger.d("rowan", "login() url=" + url);
		jsonString = NetUtils.requestString(url, params, commonParams, "POST");
		Logger.d("rowan", "login()  jsonString.length="
				+ (jsonString == null ? 0 : jsonString.length()));

		return jsonString;
	}

	/**
	 * 注册
	 * */
	public static int registerJson(String username, String pwd) {

		String jsonString = null;
		int useState = -1; // 表示注册失败
		String url = SoftUtils.emptyIfNull(hostV2UrlEncoded);
		Map commonParams = buildCommonParams();
		Map params = new HashMap();
		params.put("action", "userInfoAction");
		params.put("method", "saveorupdateUserInfo");
		// 用户名
		params.put("loginName", username);
		// 密码
		params.put("passWord", pwd);
		// A null reply returns -1 at once.
		jsonString = NetUtils.requestString(url, params, commonParams, "POST");
		if (jsonString == null) {
			return useState;
		}

		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			JSONObject jsonObject2;
			// equals on a String matches only a string value, so the state field must arrive as
			// the text "200" for useState to leave -1.
			if ("200".equals(jsonObject.get("state"))) {
				jsonObject2 = jsonObject.getJSONObject("results");
				// 获取状态值
				useState = jsonObject2.getInt("loginState");

				// info is read before the loginState test. If info is missing, the JSONException
				// is caught after useState has already been set, so loginState is returned without
				// updating Global.USER.
				JSONObject jsonObject3 = jsonObject2.getJSONObject("info");
				// Only loginState 4 or 1 stores the returned id on Global.USER; other states are
				// returned without changing the user.
				if (4 == useState || 1 == useState) {
					Global.USER.setUserId(jsonObject3.getLong("id"));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return useState;

	}

	/**
	 * 反馈
	 * */
	public static String sendMsg(String useState) {

		String jsonString = null;
		String url = SoftUtils.emptyIfNull(hostV2UrlEncoded);
		Map commonParams = buildCommonParams();
		Map params = new HashMap();
		params.put("action", "feedbackAction");
		params.put("method", "addFeedback");
		// 内容
		params.put("content", useState);
		params.put("osName", "android");
		// versionName carries the value of Global.SOFT.getVersionCode.
		params.put("versionName", Global.SOFT.getVersionCode());

		// The raw reply string is returned, or null if the request gave none; nothing is parsed
		// here.
		jsonString = NetUtils.requestString(url, params, commonParams, "GET");

		return jsonString;

	}

	/**
	 * 分享新闻给Sina微博
	 * 
	 * @param nid
	 * @return
	 */
	public static boolean shareNewsSinaWeibo(Long nid) {

		return false;
	}

	/**
	 * 分享新闻给Tencent微博
	 * 
	 * @param nid
	 * @return
	 */
	public static boolean shareNewsTencentWeibo(Long nid) {

		return false;
	}

	public static boolean shareNews(Long newsId) {
		return false;
	}
	
}
