/*
 * Collects hardware, display, OS, telephony, network and storage details of the running Android
 * device into one bean, and flattens a subset of them into a map for an upload request. A new
 * instance holds empty strings and zeros; updateProperties(Activity) then overwrites the fields
 * from Build, the activity's display metrics, system properties, TelephonyManager, NetUtils and
 * FileUtils. buildData reads the fields as they stand, so it returns the defaults unless
 * updateProperties ran first. The map also carries fixed method and action names and the current
 * user's UUID from Global.USER.
 */
package com.lordarel.bean;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.lordarel.Global;
import com.lordarel.utils.FileUtils;
import com.lordarel.utils.Logger;
import com.lordarel.utils.NetUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfo {
	private String manufacturer;// 硬件制造商
	private String deviceModel; // 设备模式
	private String deviceBrand;
	private String deviceId; // 手机串号

	private String deviceBoard; // 设备主板号
	private int screenWidthPixels; // 显示器分辨率：宽
	private int screenHeightPixels; // 显示器分辨率：高
	private float screenDensity; // 屏幕密度（0.75 / 1.0 / 1.5）
	private int screenDensityDPI; // 屏幕密度DPI（120 / 160 / 240）

	private String deviceKernelName; // 设备内核名称
	private String deviceKernelVersion; // 设备内核版本

	private String imei;

	/**
	 * Fixed at "android" in the constructor and never changed; clientType below is likewise fixed
	 * at "mobile".
	 */
	private final String osName; // 操作系统名称
	private String osVersion; // 操作系统版本
	private int sdkVersion;// api version
	private String imsi;
	private String telNumber;// 设备手机号
	private String simSN;

	private String connectionType;// 数据连接类型
	private String productId;// 产品类型
	private final String clientType;// 客户端类型
	private String networkOperator;// 网络运营商
	private String networkOperatorName;// 运营商名字
	private String networkCountryIso;// 运营商的国别iso
	private int networkType; // TelephonyManager类中的一组final变量的值
	private String networkTypeName;// 网络类型名称

	/**
	 * Log tag used when a SecurityException is caught in updateProperties.
	 */
	private final String tag = DeviceInfo.class.getSimpleName();

	/**
	 * Strings start as "" and numbers at 0, so most buildData values are non-null even before
	 * updateProperties runs; deviceId, deviceKernelName, deviceKernelVersion and productId are not
	 * set here and stay null, and screenDensity and screenDensityDPI stay 0.
	 */
	public DeviceInfo() {
		super();
		manufacturer = "";
		deviceBrand = "";
		deviceModel = "";
		deviceBoard = "";

		screenWidthPixels = 0;
		screenHeightPixels = 0;
		clientType = "mobile";

		osName = "android";
		osVersion = "";
		sdkVersion = 0;

		imei = "";
		imsi = "";
		telNumber = "";
		simSN = "";

		networkOperator = "";
		networkOperatorName = "";
		networkCountryIso = "";
		networkType = 0;
		networkTypeName = "";
		connectionType = "";
	}

	public String getClientType() {
		return this.clientType;
	}

	public String getConnectionType() {
		return connectionType;
	}

	public String getDeviceBoard() {
		return deviceBoard;
	}

	public String getDeviceBrand() {
		return deviceBrand;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceKernelName() {
		return deviceKernelName;
	}

	public String getDeviceKernelVersion() {
		return deviceKernelVersion;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	/**
	 * 手机内存大小
	 * */
	private long internalMemorySize;

	public long getInternalMemorySize() {
		return internalMemorySize;
	}

	/**
	 * Total external storage size as returned by FileUtils in updateProperties; 0 until then.
	 */
	private long externalMemorySize;

	public long getExternalMemorySize() {
		return externalMemorySize;
	}

	public String getIMEI() {
		return imei;
	}

	public String getIMSI() {
		return imsi;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getNetworkCountryIso() {
		return networkCountryIso;
	}

	public String getNetworkOperator() {
		return networkOperator;
	}

	public String getNetworkOperatorName() {
		return networkOperatorName;
	}

	public int getNetworkType() {
		return networkType;
	}

	public String getNetworkTypeName() {
		return networkTypeName;
	}

	public String getOsName() {
		return osName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getProductId() {
		return productId;
	}

	public float getScreenDensity() {
		return screenDensity;
	}

	public int getScreenDensityDPI() {
		return screenDensityDPI;
	}

	public int getScreenHeightPixels() {
		return screenHeightPixels;
	}

	public int getScreenWidthPixels() {
		return screenWidthPixels;
	}

	public int getSdkVersion() {
		return sdkVersion;
	}

	public String getSimSN() {
		return simSN;
	}

	public String getTelNumber() {
		return telNumber;
	}

	public void setConnectionType(String connectionType) {
		this.connectionType = connectionType;
	}

	public void setDeviceBoard(String deviceBoard) {
		this.deviceBoard = deviceBoard;
	}

	public void setDeviceBrand(String deviceBrand) {
		this.deviceBrand = deviceBrand;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceKernelName(String deviceKernelName) {
		this.deviceKernelName = deviceKernelName;
	}

	public void setDeviceKernelVersion(String deviceKernelVersion) {
		this.deviceKernelVersion = deviceKernelVersion;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setExternalMemorySize(long size) {
		this.externalMemorySize = size;
	}

	public void setIMEI(String imei) {
		this.imei = imei;
	}

	public void setIMSI(String imsi) {
		this.imsi = imsi;
	}

	public void setInternalMemorySize(long size) {
		this.internalMemorySize = size;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setNetworkCountryIso(String networkCountryIso) {
		this.networkCountryIso = networkCountryIso;
	}

	public void setNetworkOperator(String networkOperator) {
		this.networkOperator = networkOperator;
	}

	public void setNetworkOperatorName(String networkOperatorName) {
		this.networkOperatorName = networkOperatorName;
	}

	public void setNetworkType(int networkType) {
		this.networkType = networkType;
	}

	public void setNetworkTypeName(String networkTypeName) {
		this.networkTypeName = networkTypeName;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setScreenDensity(float screenDensity) {
		this.screenDensity = screenDensity;
	}

	public void setScreenDensityDPI(int screenDensityDPI) {
		this.screenDensityDPI = screenDensityDPI;
	}

	public void setScreenHeightPixels(int screenHeightPixels) {
		this.screenHeightPixels = screenHeightPixels;
	}

	public void setScreenWidthPixels(int screenWidthPixels) {
		this.screenWidthPixels = screenWidthPixels;
	}

	public void setSdkVersion(int sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setSimSN(String simSN) {
		this.simSN = simSN;
	}

	public void setTelNumber(String telNumber) {
		this.telNumber = telNumber;
	}

	/**
	 * 
	 * @param activity
	 *            ： 当前活动窗体对象
	 */
	public void updateProperties(Activity activity) {
		// Build values are static for the device, so these four are the same on every call.
		this.manufacturer = android.os.Build.MANUFACTURER;
		this.deviceModel = android.os.Build.MODEL;
		this.deviceBrand = android.os.Build.BRAND;
		this.deviceBoard = android.os.Build.BOARD;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		// Fills the metrics from the activity's window display, so the activity must be non-null
		// and attached to a window manager.
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		this.screenHeightPixels = displayMetrics.heightPixels;
		this.screenWidthPixels = displayMetrics.widthPixels;

		this.screenDensity = displayMetrics.density;
		this.screenDensityDPI = displayMetrics.densityDpi;

		// Reads JVM system properties; the cast yields null when a property is absent.
		this.deviceKernelName = (String) System.getProperties().get("os.name");
		this.deviceKernelVersion = (String) System.getProperties().get("os.version");

		this.osVersion = android.os.Build.VERSION.RELEASE;
		this.sdkVersion = android.os.Build.VERSION.SDK_INT;

		// A SecurityException from any TelephonyManager call ends the method early: fields set
		// before the failing call keep their new values, while connectionType and both memory
		// sizes keep their old ones.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) activity.getApplicationContext().
					getSystemService(Context.TELEPHONY_SERVICE);

			if (null != telephonyManager) {
				// Each getter is called twice, once for the null test and once for the value; a
				// null result is stored as "" instead.
				this.telNumber = (null == telephonyManager.getLine1Number()) ? ""
						: telephonyManager.getLine1Number();
				this.deviceId = (null == telephonyManager.getDeviceId()) ? ""
						: telephonyManager.getDeviceId();
				// imei is not read separately; it holds the same value as deviceId.
				this.imei = deviceId;
				this.imsi = (null == telephonyManager.getSubscriberId()) ? ""
						: telephonyManager.getSubscriberId();
				this.simSN = (null == telephonyManager.getSimSerialNumber()) ? ""
						: telephonyManager.getSimSerialNumber();

				// These four values are stored without a null guard, unlike the ones above.
				this.networkOperator = telephonyManager.getNetworkOperator();
				this.networkCountryIso = telephonyManager.getNetworkCountryIso();
				this.networkType = telephonyManager.getNetworkType(); // 参考TelephonyManager类中final变量
				this.networkOperatorName = telephonyManager.getNetworkOperatorName();
				// Only seven network type constants get their own name; any other value, including
				// newer types, falls to default and is named "UNKNOWN", the same as
				// NETWORK_TYPE_UNKNOWN.
				switch (networkType) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					this.networkTypeName = "1xRTT";
					break;
				case TelephonyManager.NETWORK_TYPE_CDMA:
					this.networkTypeName = "CDMA";
					break;
				case TelephonyManager.NETWORK_TYPE_EDGE:
					this.networkTypeName = "EDGE";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					this.networkTypeName = "EVDO_0";
					break;
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					this.networkTypeName = "EVDO_A";
					break;
				case TelephonyManager.NETWORK_TYPE_GPRS:
					this.networkTypeName = "GPRS";
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS:
					this.networkTypeName = "UMTS";
					break;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					this.networkTypeName = "UNKNOWN";
					break;
				default:
					this.networkTypeName = "UNKNOWN";
					break;
				}
			}

		} catch (SecurityException e) {
			Logger.e(tag, e.getMessage());
			return;
		}

		// Reached only when no SecurityException was thrown above.
		this.connectionType = NetUtils.getConnectType(activity.getApplicationContext());

		this.setInternalMemorySize(FileUtils.getTotalInternalMemorySize());
		this.setExternalMemorySize(FileUtils.getTotalExternalMemorySize());
	}

	/**
	 * Builds a raw map of request fields whose values are boxed Integers, Floats and Strings. It
	 * dereferences Global.USER, so that must be non-null when called. deviceBrand, deviceId,
	 * telNumber, connectionType, screenDensityDPI, networkType and both memory sizes are not
	 * included.
	 */
	public Map buildData() {
		Map data = new HashMap();
		data.put("method", "clientInfo");
		data.put("action", "userExtendDeviceAction");
		data.put("uid", Global.USER.getUUID());
		
		// Pixel counts from the display metrics; both are 0 if updateProperties never ran.
		data.put("screenHeight", screenHeightPixels);
		data.put("networkType", networkTypeName);
		data.put("osVersion", osVersion);
		data.put("networkOperator", networkOperator);
		data.put("imei", imei);
		data.put("deviceModel", deviceModel);
		data.put("deviceBoard", deviceBoard);

		// Same key as above, so this put replaces that entry with the identical value and the map
		// keeps a single networkOperator entry.
		data.put("networkOperator", networkOperator);
		// Always sends an empty productId, whatever the productId field holds.
		data.put("productId", "");
		data.put("sdkVersion", sdkVersion);
		data.put("kernelName", deviceKernelName);
		data.put("screenWidth", screenWidthPixels);
		data.put("manufacturer", manufacturer);
		
		data.put("simSN", simSN);
		data.put("imsi", imsi);
		data.put("kernelVersion", deviceKernelVersion);
		data.put("screenPixelDensity", screenDensity);
		data.put("osName", osName);
		data.put("clientType", clientType);
		return data;
	}
}
