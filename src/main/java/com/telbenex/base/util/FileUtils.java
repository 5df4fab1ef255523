package com.telbenex.base.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class FileUtils {
	/**
	 * Compares two strings, either of which may be null; null comes first.
	 */
	public static int compare(String a, String b) {
		if (a == null || b == null) {
			return a == b ? 0 : a == null ? -1 : 1;
		}
		return a.compareTo(b);
	}

	/**
	 * The whole text at a location, an http(s) URL or a file path, or null when it can't be read.
	 */
	public static String readString(String location) {
		InputStream in = null;
		try {
			in = location.startsWith("http") ? new URL(location).openStream() : new FileInputStream(location);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Writes the stream to the file at path, making its folders; the caller closes the stream.
	 */
	public static boolean writeStream(String path, InputStream in) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(file);
			copy(in, out);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
