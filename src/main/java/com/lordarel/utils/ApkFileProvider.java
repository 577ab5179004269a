/*
 * Serves downloaded .apk files from the app folder to the package installer. On API 24 and later,
 * uriFor gives a content: address that carries only the file's encoded name; before that it gives
 * a file: address. openFile maps the last path segment back to a file in the app folder and opens
 * it read-only. Query, insert, delete and update change nothing and return null or 0.
 */
package com.lordarel.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 把下载好的新版本交给安装程序。Android 7 起 file: 地址不能离开本应用，安装程序改读这里的 content: 地址，
 * 只给应用目录里的 .apk 文件
 */
public class ApkFileProvider extends ContentProvider {
	private static final String AUTHORITY = "com.lordarel.apk";

	/** The address the installer gets for an .apk in the app folder; older systems read the file itself. */
	public static Uri uriFor(File apk) {
		return Build.VERSION.SDK_INT >= 24 ? Uri.parse("content://" + AUTHORITY + "/" + Uri.encode(apk.getName()))
				: Uri.fromFile(apk);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File apk = new File(FileUtils.getAppFolder(), uri.getLastPathSegment());
		// The name must end in .apk, and the resolved file's parent must equal the app folder
		// itself. A segment that points outside the folder, or names another kind of file, gets
		// FileNotFoundException.
		if (!apk.getName().endsWith(".apk") || !FileUtils.getAppFolder().equals(apk.getParentFile())) {
			throw new FileNotFoundException(uri.toString());
		}
		return ParcelFileDescriptor.open(apk, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return "application/vnd.android.package-archive";
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
