/*
 * Reads up to the first four bytes into an int, high byte first; for example, {1, 0} gives 256.
 */
package com.lordarel.utils;

public final class ByteUtils {
	private ByteUtils() {
	}

	/**
	 * 前 4 个字节按高位在前拼成 int
	 */
	public static int toInt(byte[] bytes) {
		int value = 0;
		for (int i = 0; i < 4 && i < bytes.length; i++) {
			value = (value << 8) | (bytes[i] & 0xff);
		}
		return value;
	}
}
