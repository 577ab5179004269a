/*
 * Wraps HTTP requests and network-state checks for an Android app behind static helpers. Form and
 * query requests go through the Apache HttpClient: each entry point builds a fresh client and
 * hands it to executeRequest. That method turns the parameter map into a query string for GET or a
 * UTF-8 form body for POST. The client is then shut down by the entry point, or, for
 * getInputStream, when the returned stream is closed. XML uploads use HttpURLConnection directly,
 * and other helpers rewrite query strings or read ConnectivityManager state.
 */
package com.lordarel.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordarel.Global;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

public class NetUtils {

	private static final String TAG = NetUtils.class.getSimpleName();

	/**
	 * Percent-encodes the value as UTF-8 text; String.valueOf turns null into the text "null"
	 * before encoding. Every Java platform supports UTF-8, so the fallback to the raw text is not
	 * expected to run.
	 */
	private static String encodeValue(Object value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return String.valueOf(value);
		}
	}

	/**
	 * Builds the pairs for a POST form body. urlParamsToMap first copies the url's query pairs
	 * into params, so a key given in both places ends up with the query's value. When params is
	 * null, the parsed pairs go into a new map that is discarded, so the result is empty. Values
	 * pass through String.valueOf, so a null value is sent as "null".
	 */
	private static List<NameValuePair> toNameValuePairs(String url,
			Map params) {
		urlParamsToMap(url, params);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, Object> entry : ((Map<String, Object>) params)
					.entrySet()) {
				pairs.add(new BasicNameValuePair(entry.getKey(), String
						.valueOf(entry.getValue())));
			}
		}
		return pairs;
	}

	/**
	 * Sends one request on the caller's client and returns its response, or null for a blank url
	 * or a caught exception. The caller owns the client and must shut down its connection manager.
	 * Method matching ignores case, and a null or blank method means GET. Any method other than
	 * GET or POST is also sent as a GET, but without the params.
	 */
	private static HttpResponse executeRequest(String url, Map params,
			Map headers, String method, HttpClient client) {
		HttpResponse resp = null;
		HttpRequestBase request = null;
		// The loop body runs once: every branch either returns or breaks, so break acts as a jump
		// to the summary block after the loop.
		do {
			if (url == null || url.trim().length() <= 0) {
				return null;
			}
			if (method == null || method.trim().length() <= 0) {
				method = "GET";
			}
			try {
				if ("GET".equals(method.toUpperCase())) {
					url = mapParamsToUrl(url, params);
					Logger.d(TAG, "url = " + url);
					Logger.d(TAG, "method = " + method);
					request = new HttpGet(url.trim());
					if (headers != null && headers.size() > 0) {
						Iterator it = headers.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry entry = (Map.Entry) it.next();
							((HttpRequestBase) request).setHeader(
									(String) entry.getKey(),
									String.valueOf(entry.getValue()));
						}
					}
					// The entity is left unread, so the caller decides how to consume the body.
					resp = client.execute(request);
					System.out
							.println("code = "
									+ resp.getStatusLine().getStatusCode());
					return resp;
				}
				if ("POST".equals(method.toUpperCase())) {
					Logger.d(TAG, "url = " + url);
					Logger.d(TAG, "method = " + method);
					// The POST keeps any query string on url, and toNameValuePairs also copies
					// those pairs into the form body.
					request = new HttpPost(url);
					List<NameValuePair> postData = toNameValuePairs(url, params);
					((HttpPost) request).setEntity(new UrlEncodedFormEntity(
							postData, "UTF-8"));
					if (headers != null && headers.size() > 0) {
						Iterator it = headers.entrySet().iterator();
						while (it.hasNext()) {
							Map.Entry entry = (Map.Entry) it.next();
							((HttpRequestBase) request).setHeader(
									(String) entry.getKey(),
									String.valueOf(entry.getValue()));
						}
					}
					return client.execute(request);
				}
				// Fallback for any other method: a plain GET on url as given, with params ignored.
				Logger.d(TAG, "url = " + url);
				Logger.d(TAG, "method = " + method);
				request = new HttpGet(url);
				if (headers != null && headers.size() > 0) {
					Iterator it = headers.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						((HttpRequestBase) request).setHeader(
								(String) entry.getKey(),
								String.valueOf(entry.getValue()));
					}
				}
				return client.execute(request);
			} catch (ClientProtocolException e) {
				// Each failure is logged with the url and leaves the loop. The caller then gets
				// null unless resp had already been assigned.
				Logger.e(TAG,
						"HTTP [Signals an error in the HTTP protocol!] ["
								+ url + "]", e);
				break;
			} catch (IOException e) {
				Logger.e(
						TAG,
						"HTTP [Signals that the target server failed to respond with a valid HTTP response!] ["
								+ url + "]", e);
				break;
			} catch (Exception e) {
				Logger.e(TAG, "HTTP [Indicates a serious configuration error!] ["
						+ url + "]", e);
				break;
			}
		} while (true);
		{
			// Only reached after an exception, so resp is normally null and this logs code -1 with
			// length 0.
			int statusCode = -1;
			long contentLength = 0;
			if (resp != null) {
				statusCode = resp.getStatusLine().getStatusCode();
				contentLength = resp.getEntity().getContentLength();
			}
			Logger.i(TAG, "HTTP[" + url + "]," + "RESP[" + "code="
					+ statusCode + ",length=" + contentLength + "]");
			return resp;
		}
	}

	/**
	 * request and getInputStream get their client here, with 15 s connect and read timeouts, an 8
	 * KB socket buffer and redirects followed. Each call makes a new client, which the caller must
	 * shut down.
	 */
	private static HttpClient createHttpClient() {
		BasicHttpParams httpParam = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParam, 15 * 1000);
		HttpConnectionParams.setSoTimeout(httpParam, 15 * 1000);
		HttpConnectionParams.setSocketBufferSize(httpParam, 8192);
		HttpClientParams.setRedirecting(httpParam, true);
		return new DefaultHttpClient(httpParam);
	}

	/**
	 * Returns true when there is an active network that is available or connected; "connectivity"
	 * is the ConnectivityManager service name.
	 */
	public static boolean enableNetwork(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService("connectivity");
		NetworkInfo ni = cm.getActiveNetworkInfo();
		Logger.i("++++++NetworkInfo=" + ni);
		if (ni != null && (ni.isAvailable() || ni.isConnected())) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the active network's type name, such as "WIFI" or "MOBILE". Returns null when the
	 * context, the manager or the active network is missing.
	 */
	public static String getConnectType(Context context) {
		if (context == null) {
			return null;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		if (connectivityManager == null) {
			return null;
		}
		NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		if (activeNetInfo == null)
			return null;
		return activeNetInfo.getTypeName();
	}

	/**
	 * Opens a GET connection with a 15 s connect timeout, caches off and a fixed User-Agent. With
	 * isProxy set, it goes through an HTTP proxy at a fixed address on port 80; usingProxy is only
	 * logged. Nothing is sent until the caller connects or reads, so callers may still change the
	 * method, as sendXML does.
	 */
	public static HttpURLConnection getConnection(String url, boolean isProxy)
			throws IOException {
		URL u = new URL(url);
		HttpURLConnection con = null;
		if (isProxy) {
			con = (HttpURLConnection) u.openConnection(new Proxy(
					Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80)));
		} else {
			con = (HttpURLConnection) u.openConnection();
		}
		if (con != null) {
			con.setConnectTimeout(15000);
			con
					.addRequestProperty("User-Agent",
							"HANMING/269013000720 Platform/AndroidV1.5/480x800/MIDP-2.0 Configuration/CLDC-1.0");
		}
		con.setDoInput(true);
		con.setRequestMethod("GET");
		con.setUseCaches(false);
		if (con.usingProxy()) {
			Logger.d(TAG, "Use Proxy");
		} else {
			Logger.d(TAG, "Don't use Proxy");
		}
		return con;
	}

	/**
	 * These shorthand overloads pass missing params, headers and method as null, which
	 * executeRequest turns into a GET without a query.
	 */
	public static InputStream getInputStream(String url) {
		return getInputStream(url, null, null, null);
	}

	public static InputStream getInputStream(String url, Map params) {
		return getInputStream(url, params, null, null);
	}

	public static InputStream getInputStream(String url, Map params,
			String method) {
		return getInputStream(url, params, null, method);
	}

	/**
	 * The client is shut down when the returned stream is closed, or at once when none is returned.
	 * Returns null when the request fails or has no entity. The caller closes the stream.
	 */
	public static InputStream getInputStream(String url, Map params,
			Map headers, String method) {
		InputStream stream = null;
		final HttpClient client = createHttpClient();
		HttpResponse resp = executeRequest(url, params, headers, method,
				client);
		HttpEntity entity = null;
		if (resp != null) {
			entity = resp.getEntity();
		}
		if (entity != null) {
			try {
				// The wrapper ties the client's life to the stream. Closing it closes the entity
				// content first and then shuts the client down, and the shutdown still runs if the
				// first close throws.
				stream = new FilterInputStream(entity.getContent()) {
					@Override
					public void close() throws IOException {
						try {
							super.close();
						} finally {
							client.getConnectionManager().shutdown();
						}
					}
				};
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With no stream there is nothing for the caller to close, so the client is released here.
		if (stream == null) {
			client.getConnectionManager().shutdown();
		}
		return stream;
	}

	/**
	 * Returns the first non-loopback address in interface enumeration order, which may be an IPv6
	 * address. Returns null when there is none or the interfaces can't be listed.
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface
					.getNetworkInterfaces();
			while (nis.hasMoreElements()) {
				Enumeration<InetAddress> ia = nis.nextElement()
						.getInetAddresses();
				while (ia.hasMoreElements()) {
					InetAddress address = ia.nextElement();
					if (!address.isLoopbackAddress())
						return address.getHostAddress().toString();
				}
			}
		} catch (SocketException ex) {
			Logger.e(TAG, ex.toString());
		}
		return null;
	}

	/**
	 * Returns false when either the Wi-Fi or the mobile NetworkInfo is missing, and whenever Wi-Fi
	 * is connected. So the mobile check below only decides the result while Wi-Fi is down.
	 */
	public static boolean isProxy(Context context) {
		if (context == null)
			return false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		if (connectivityManager == null)
			return false;

		NetworkInfo wifiNetType = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetType == null)
			return false;
		NetworkInfo mobNetType = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobNetType == null)
			return false;
		Logger.d(TAG, "wifiNetType=" + wifiNetType);
		Logger.d(TAG, "mobNetType=" + mobNetType);
		if (wifiNetType != null) {
			boolean isConntected = wifiNetType.isConnected();
			Logger.d(TAG, "wifi isConntected=" + isConntected);
			if (isConntected) {
				return false;
			}
		}
		if (mobNetType != null) {
			boolean isConneted = mobNetType.isConnected();
			// The extra info may be null; the test below checks for that before lower-casing it,
			// so the match ignores case.
			String netTypeName = mobNetType.getExtraInfo();
			mobNetType.getSubtypeName();
			Logger.d(TAG, "mob isConntected=" + isConneted);
			Logger.d(TAG, "mob netTypeName=" + netTypeName + " subType="
					+ mobNetType.getSubtypeName() + " ex="
					+ mobNetType.getExtraInfo());
			// a connected mobile network whose APN contains "wap" goes through the carrier proxy
			if (netTypeName != null && netTypeName.toLowerCase().indexOf("wap") >= 0
					&& isConneted) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true only when the active network reports TYPE_WIFI, and false without a context or
	 * an active network.
	 */
	public static boolean isWifi(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService("connectivity");
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Matches the active network's type name without regard to case. "WIFI" gives true, and so
	 * does any name containing "NET"; "MOBILE" gives false. Every null along the way gives false.
	 */
	public static boolean isWifiOr3G(Context context) {
		boolean result = false;
		if (context == null)
			return result;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		if (connectivityManager == null)
			return result;
		NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		if (activeNetInfo == null)
			return result;
		String netTypeName = activeNetInfo.getTypeName();
		if (netTypeName == null)
			return result;
		if (netTypeName.toUpperCase().indexOf("WIFI") >= 0
				|| netTypeName.toUpperCase().indexOf("NET") >= 0) {
			result = true;
		}
		return result;
	}

	public static String mapParamsToUrl(String url, Map params) {
		if (params == null || params.size() <= 0) {
			return url;
		}
		StringBuffer sb = new StringBuffer();
		for (Iterator it = params.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			if (sb.length() > 0)
				sb.append("&");
			sb.append(key).append("=")
					.append(encodeValue(params.get(key)));
		}
		if (sb.length() <= 0) {
			return url;
		}
		if (url == null || url.trim().length() <= 0) {
			url = sb.toString();
		} else if (url.contains("?")) {
			url += "&" + sb.toString();
		} else {
			url += "?" + sb.toString();
		}
		return url;
	}

	public static String mapParamsToUrl(String url, Map params, Map headers) {
		if (params == null || params.size() <= 0) {
			return url;
		}
		StringBuffer sb = new StringBuffer();
		for (Iterator it = params.keySet().iterator(); it.hasNext();) {
			String key = (String) it.next();
			if (sb.length() > 0)
				sb.append("&");
			sb.append(key).append("=")
					.append(params.get(key));
		}
		if (sb.length() > 0) {
			if (url == null || url.trim().length() <= 0) {
				url = sb.toString();
				return url;
			} else if (url.contains("?")) {
				url += "&" + sb.toString();
			} else {
				url += "?" + sb.toString();
			}
		}
		// Clears the buffer so the header pairs are collected on their own. url now holds a "?",
		// so they are joined with "&".
		sb.setLength(0);
		for (Iterator it2 = headers.keySet().iterator(); it2.hasNext();) {
			String key2 = (String) it2.next();
			if (sb.length() > 0)
				sb.append("&");
			sb.append(key2).append("=").append(
					headers.get(key2));
		}
		if (sb.length() <= 0) {
			return url;
		}
		if (url == null || url.trim().length() <= 0) {
			url = sb.toString();
		} else if (url.contains("?")) {
			url += "&" + sb.toString();
		} else {
			url += "?" + sb.toString();
		}
		return url;
	}

	public static void openWIFI(Context context) {
		Intent i = new Intent("android.settings.WIFI_SETTINGS");
		// FLAG_ACTIVITY_NEW_TASK lets the settings screen start from a context that is not an
		// activity, such as a service or the application.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * PUTs doc as an XML body with a 5 s connect timeout and the user's uuid, userId and productId
	 * headers. Content-Length is the byte count of the encoded string, not its character count. On
	 * 200 it returns the response stream for the caller to close; any other code or an I/O error
	 * gives null.
	 */
	public static InputStream putXML(String urlPath, String doc,
			int timeout) {
		Logger.d(TAG, "URL = " + urlPath);
		byte[] entity = doc.getBytes();
		try {
			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setRequestMethod("PUT");
			conn.setConnectTimeout(5000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/xml; charset=UTF-8");
			conn.setRequestProperty("Content-Length", String.valueOf(entity.length));
			conn.setRequestProperty("uuid", Global.USER.getUUID());
			conn.setRequestProperty("userId",
					String.valueOf(Global.USER.getUserId()));
			conn.setRequestProperty("productId", Global.SOFT.getProductId());
			Logger.d(TAG, "UUID=" + Global.USER.getUUID());
			Logger.d(TAG, "userId=" + Global.USER.getUserId());
			Logger.d(TAG, "productId=" + Global.SOFT.getProductId());

			// The body must be written and its stream closed before getResponseCode, which
			// completes the request and waits for the reply.
			OutputStream outStream = conn.getOutputStream();
			outStream.write(entity);
			outStream.flush();
			outStream.close();

			Logger.d(TAG, "responseCode = " + conn.getResponseCode());

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return conn.getInputStream();
			} else {
				Logger.i("IFUtils.sendXML:" + "url=" + urlPath + ",code="
						+ conn.getResponseCode() + ",msg="
						+ conn.getResponseMessage());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static byte[] request(String url, Map params, String method) {
		return request(url, params, null, method);
	}


	/**
	 * Returns the body bytes only for status 200, and null for a blank or malformed url, any other
	 * status or a failed request. The URL constructor call only validates the string. Once the
	 * status is 200 the result is never null: a read error or missing body leaves an empty array.
	 * The client is shut down in finally, after the body is already in memory.
	 */
	public static byte[] request(String url, Map params, Map headers,
			String method) {
		byte[] result = null;
		if (url == null || url.trim().length() <= 0) {
			return result;
		}
		try {
			new URL(url);
		} catch (MalformedURLException e1) {
			return result;
		}
		HttpClient httpClient = createHttpClient();
		try {
			HttpResponse resp = executeRequest(url, params, headers, method,
					httpClient);
			if (resp != null && resp.getStatusLine().getStatusCode() == 200) {
				try {
					result = EntityUtils.toByteArray(resp.getEntity());
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (result == null) {
					result = new byte[0];
				}
			}
		} catch (Exception e) {
			Logger.w(TAG, e.getMessage());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * GET and POST shorthands over request; they differ only in which of params and headers are
	 * passed.
	 */
	public static byte[] requestGet(final String url) {
		return request(url, null, "GET");
	}

	public static byte[] requestGet(String url, Map params) {
		return request(url, params, "GET");
	}

	public static byte[] requestGet(String url, Map params, Map headers) {
		return request(url, params, headers, "GET");
	}

	public static byte[] requestPost(String url) {
		return request(url, null, "POST");
	}

	public static byte[] requestPost(String url, Map params) {
		return request(url, params, "POST");
	}

	public static byte[] requestPost(String url, Map params, Map headers) {
		return request(url, params, headers, "POST");
	}

	/**
	 * Works like request, but decodes a 200 body as UTF-8 and returns "" instead of null on every
	 * failure, including a read IOException. It builds its own client with 5 s timeouts rather
	 * than createHttpClient's 15 s, and sets no explicit redirect rule.
	 */
	public static String requestString(String url, Map params, Map headers,
			String method) {
		String result = "";
		if (url == null || url.trim().length() <= 0) {
			return result;
		}
		Logger.d(TAG, "   url=" + url);
		try {
			new URL(url);
		} catch (MalformedURLException e1) {
			return result;
		}
		BasicHttpParams httpParam = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParam, 5000);
		HttpConnectionParams.setSoTimeout(httpParam, 5000);
		HttpConnectionParams.setSocketBufferSize(httpParam, 8192);
		HttpClient httpClient = new DefaultHttpClient(httpParam);
		try {
			HttpResponse resp = executeRequest(url, params, headers, method,
					httpClient);
			if (resp != null && resp.getStatusLine().getStatusCode() == 200) {
				try {
					result = EntityUtils.toString(resp.getEntity(), "UTF-8");
					if (result == null) {
						result = "";
					}
				} catch (IOException e) {
					Logger.d(TAG, e.getMessage());
				}
			}
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * POSTs doc as XML with the user headers, optionally through getConnection's proxy. That
	 * helper sets GET, a 15 s timeout and a User-Agent; the method and timeout are overwritten
	 * here, so these setters must stay after it. On 200 it returns the response stream for the
	 * caller to close; otherwise it returns null.
	 */
	public static InputStream sendXML(String urlPath, String doc,
			boolean isProxy) {
		byte[] entity = doc.getBytes();
		try {
			URL url = new URL(urlPath);
			HttpURLConnection conn = isProxy ? getConnection(urlPath, true)
					: (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(5 * 1000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/xml; charset=UTF-8");
			conn.setRequestProperty("Content-Length", String.valueOf(entity.length));
			conn
					.setRequestProperty("uuid", Global.USER.getUUID());
			conn
					.setRequestProperty("userId", String.valueOf(Global.USER
							.getUserId()));
			conn.setRequestProperty("productId", Global.SOFT.getProductId());

			Logger.d(TAG, "UUID=" + Global.USER.getUUID());
			Logger.d(TAG, "userId=" + Global.USER.getUserId());
			Logger.d(TAG, "productId=" + Global.SOFT.getProductId());

			OutputStream outStream = conn.getOutputStream();
			outStream.write(entity);
			outStream.flush();
			outStream.close();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return conn.getInputStream();
			} else {
				Logger.i("IFUtils.sendXML:" + "url=" + urlPath + ",code="
						+ conn.getResponseCode() + ",msg="
						+ conn.getResponseMessage());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends the same request as the proxy-less path above, but with 15 s connect and read
	 * timeouts. Returns true only for status 200.
	 */
	public static boolean sendXML(String urlPath, String doc) {
		byte[] entity = doc.getBytes();
		try {
			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(15*1000);
			conn.setReadTimeout(15*1000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/xml; charset=UTF-8");
			conn.setRequestProperty("Content-Length", String.valueOf(entity.length));
			conn
					.setRequestProperty("uuid", Global.USER.getUUID());
			conn
					.setRequestProperty("userId", String.valueOf(Global.USER
							.getUserId()));
			conn.setRequestProperty("productId", Global.SOFT.getProductId());

			Logger.d(TAG, "UUID=" + Global.USER.getUUID());
			Logger.d(TAG, "userId=" + Global.USER.getUserId());
			Logger.d(TAG, "productId=" + Global.SOFT.getProductId());

			OutputStream outStream = conn.getOutputStream();
			outStream.write(entity);
			outStream.flush();
			outStream.close();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return true;
			} else {
				Logger.i("IFUtils.sendXML:" + "url=" + urlPath + ",code="
						+ conn.getResponseCode() + ",msg="
						+ conn.getResponseMessage());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * POST shorthand for the headers-and-bytes form below.
	 */
	public static byte[] sendXML(String urlPath, Map headers, byte[] entity) {
		return sendXML(urlPath, headers, entity, "POST");
	}

	/**
	 * Sends entity with the given method and the caller's headers instead of the user headers; a
	 * null or empty entity returns null without connecting. The body is read whatever the code,
	 * but getInputStream throws for statuses of 400 and up. Those cases end in the catch and
	 * return null.
	 */
	public static byte[] sendXML(String urlPath, Map headers, byte[] entity,
			String method) {
		byte[] result = null;
		if (entity == null || entity.length == 0) {
			return result;
		}
		try {
			URL url = new URL(urlPath);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(15*1000);
			conn.setReadTimeout(15*1000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/xml; charset=UTF-8");
			conn.setRequestProperty("Content-Length", String.valueOf(entity.length));
			if (headers != null && headers.size() > 0) {
				Iterator it = headers.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					conn.setRequestProperty((String) entry.getKey(),
							String.valueOf(entry.getValue()));
				}
			}

			OutputStream outStream = conn.getOutputStream();
			outStream.write(entity);
			outStream.flush();
			outStream.close();

			int code = conn.getResponseCode();
			String msg = conn.getResponseMessage();
			InputStream in = conn.getInputStream();
			// available() only sizes the initial buffer. ByteArrayBuffer grows as 1 KB chunks are
			// appended until read returns -1.
			ByteArrayBuffer buf = new ByteArrayBuffer(in.available());
			byte[] tmpBuf = new byte[1024];
			int len;
			while ((len = in.read(tmpBuf)) != -1) {
				buf.append(tmpBuf, 0, len);
			}

			Logger.i(TAG, TAG + " sendXML " + "[" + "code=" + code + "," + "msg=" + msg + "]" + "[" + "length="
					+ buf.length() + "]" + "[" + "url=" + urlPath + "]");
			result = buf.toByteArray();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Connects with a 30 s read timeout, then logs the host's resolved address and a message for
	 * the status code. Every path returns false, so the outcome is visible only in the log.
	 */
	public static boolean testUrl(String urlPath) {
		URL url = null;
		try {
			url = new URL(urlPath);
			HttpURLConnection httpUrl = (HttpURLConnection) url
					.openConnection();
			httpUrl.setRequestProperty("User-agent", "IE/6.0");
			httpUrl.setReadTimeout(3000 * 10);
			httpUrl.connect(); // 开始连接
			Logger.i("测试网址/IP位置:" + Inet4Address.getByName(url.getHost()));
			switch (httpUrl.getResponseCode()) {
			case 200:
				Logger.i("(504)OK!");
				break;
			case 403:
				Logger.i("(504)连接网址禁止访问!");
				break;
			case 404:
				Logger.i("(504)连接网址不存在!");
				break;
			case 500:
				Logger.i("(504)远程服务发生内部错误!");
				break;
			case 504:
				Logger.i("(504)连接网址超时!");
				break;
			default:
				Logger.i("响应代码:" + httpUrl.getResponseCode());
				break;
			}
		} catch (MalformedURLException e) {
			Logger.i("网址格式错误!!!");
			e.printStackTrace();
		} catch (IOException e) {
			Logger.i("连接有问题!!!!!!");
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Sets one query parameter and returns the new url: null for a blank url, the url unchanged
	 * for a blank name. The value is not encoded, and null becomes an empty value. Only the first
	 * occurrence is replaced. A missing parameter is appended with "&", or with "?" when there is
	 * no query.
	 */
	public static String updateUrlParam(String originalUrl, String paramName,
			Object value) {
		String url = null;
		if (originalUrl == null || originalUrl.trim().length() <= 0) {
			return null;
		}
		if (paramName == null || paramName.trim().length() <= 0) {
			return originalUrl;
		}
		String paramValue = "";
		if (value == null) {
			paramValue = "";
		} else {
			paramValue = String.valueOf(value);
		}
		if (originalUrl.contains("?")) {
			StringBuffer urlSb = new StringBuffer(originalUrl);
			String queryString = urlSb.substring(urlSb.indexOf("?"));
			int paramIndex = queryString.startsWith("?" + paramName + "=") ? 1
					: queryString.indexOf("&" + paramName + "=") + 1;
			if (paramIndex > 0) {
				int paramStart = urlSb.indexOf("?") + paramIndex;
				String urlPre = originalUrl.substring(0, paramStart);
				String urlSuf = originalUrl.substring(paramStart);
				String bottomUrl = "";
				// Keeps everything from the next "&" on, so only the old value is dropped.
				if (urlSuf.contains("&")) {
					bottomUrl = urlSuf.substring(urlSuf.indexOf("&"));
				}
				urlSb.setLength(0);
				urlSb.append(urlPre).append(paramName + "=").append(paramValue)
						.append(bottomUrl);
			} else {
				urlSb.append("&" + paramName + "=" + paramValue);
			}
			url = urlSb.toString();
		} else {
			url = originalUrl + "?" + paramName + "=" + paramValue;
		}
		return url;
	}

	/**
	 * Splits url at the first "?" and puts each name=value pair of the query into paramsToAppend,
	 * overwriting equal keys. It returns the part before the "?". Pairs without "=" are skipped,
	 * and values are not decoded. url must be non-null. When paramsToAppend is null, the pairs go
	 * into a new map that is not returned.
	 */
	public static String urlParamsToMap(String url, Map paramsToAppend) {
		if (url.contains("?")) {
			String queryString = url.substring(url.indexOf("?") + 1);
			url = url.substring(0, url.indexOf("?"));
			if (queryString != null && queryString.trim().length() > 0) {
				Map params = paramsToAppend == null ? new HashMap()
						: paramsToAppend;
				String[] queryArrays = queryString.split("&");
				if (queryArrays != null && queryArrays.length > 0) {
					String[] queryArray = null;
					for (int i = 0; i < queryArrays.length; i++) {
						if (queryArrays[i].contains("=")) {
							// The limit -1 keeps a trailing empty value, so "a=" maps a to "". For
							// "a=1=2" only "1" is kept.
							queryArray = queryArrays[i].split("=", -1);
							params.put(queryArray[0], queryArray[1]);
						}
					}
				}
			}
		}
		return url;
	}
}
