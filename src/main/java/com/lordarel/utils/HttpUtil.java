/*
 * Sends a map as a multipart/form-data POST using Apache Commons HttpClient 3.x and returns the
 * response body as one string. Byte-array values become file parts and every other value becomes a
 * string part. The connection is released in finally, whether the request succeeds or throws.
 */
package com.lordarel.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public class HttpUtil {

	/**
	 * 上传文件
	 * 
	 * @param url
	 * @param map
	 * @return
	 * @throws IOException
	 */
	public static String send(String url, Map map) throws IOException {
		Logger.d("上传用户头像:" + url + map.toString());
		HttpClient client = new HttpClient();// init HttpClient
		PostMethod post = new PostMethod(url);// init PostMethod
		// The array is sized to the map and filled in key-iteration order, so each entry becomes
		// exactly one part.
		Part[] parts = new Part[map.size()];
		int i = 0;
		for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
			String key = (String) iterator.next();
			Object value = map.get(key);
			Part p = null;
			if (value instanceof byte[]) {
				// setName("pic") replaces the map key, so every byte-array value is sent under the
				// field name "pic" with the file name "pic".
				FilePart filePart = new FilePart(key, new ByteArrayPartSource("pic", (byte[]) value));
				filePart.setName("pic");
				filePart.setCharSet("UTF-8");
				filePart.setTransferEncoding(null);
				p = filePart;
			} else {
				// Values must not be null, because toString() on a null value throws
				// NullPointerException.
				StringPart sp = new StringPart(key, value.toString());
				sp.setCharSet("UTF-8");
				sp.setTransferEncoding(null);
				p = sp;
			}
			parts[i++] = p;
		}
		post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));// 设置POST数据
		try {
		client.executeMethod(post);
		InputStream inputStream = post.getResponseBodyAsStream();// 获得HTTP
																	// response
																	// 输入流。
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
		StringBuffer stringBuffer = new StringBuffer();
		String str = "";
		// readLine drops line terminators, so the lines are joined with no separator; for example,
		// "a\nb" is returned as "ab".
		while ((str = br.readLine()) != null) {
			stringBuffer.append(str);
		}
		return stringBuffer.toString();
		} finally {
			post.releaseConnection();// 释放连接
		}
	}
}
