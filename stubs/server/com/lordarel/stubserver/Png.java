// Solid-colour PNG pictures for the news API server replacement: each image name gets its own colour,
// so the pictures the server hands out tell apart without shipping binary files.
package com.lordarel.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {

	static final int WIDTH = 200;
	static final int HEIGHT = 150;

	private Png() {
	}

	/** A WIDTH x HEIGHT RGB picture in one colour taken from the name. */
	static byte[] solid(String name) {
		int rgb = colourOf(name);
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream z = new DeflaterOutputStream(raw);
			byte[] row = new byte[1 + WIDTH * 3];
			for (int x = 0; x < WIDTH; x++) {
				row[1 + x * 3] = (byte) (rgb >> 16);
				row[2 + x * 3] = (byte) (rgb >> 8);
				row[3 + x * 3] = (byte) rgb;
			}
			for (int y = 0; y < HEIGHT; y++) {
				z.write(row);
			}
			z.close();

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
			DataOutputStream d = new DataOutputStream(ihdr);
			d.writeInt(WIDTH);
			d.writeInt(HEIGHT);
			d.write(new byte[] { 8, 2, 0, 0, 0 });
			chunk(out, "IHDR", ihdr.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A mid-bright colour from the name's hash. */
	static int colourOf(String name) {
		int h = name.hashCode() * 0x9E3779B1;
		int r = 64 + ((h >>> 16) & 0xff) * 3 / 4;
		int g = 64 + ((h >>> 8) & 0xff) * 3 / 4;
		int b = 64 + (h & 0xff) * 3 / 4;
		return (r << 16) | (g << 8) | b;
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		d.writeInt(data.length);
		byte[] t = type.getBytes("US-ASCII");
		d.write(t);
		d.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt((int) crc.getValue());
	}
}
