/*
 * Converts between strings, Uri objects and local file paths, treating empty input as null or
 * false instead of throwing.
 */
package com.calravo.core.utils.uri;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class UriUtil {

	public static Uri parseUri(String uri) {
		Uri result = null;
		if (TextUtils.isEmpty(uri)) {
			return result;
		}
		result = Uri.parse(uri).buildUpon().build();
		return result;
	}

	/**
	 * Null gives "".
	 */
	public static String uriToString(Uri uri) {
		return uri == null ? "" : uri.toString();
	}

	/**
	 * 是否带 scheme 的地址, 如 http://, file://, content://
	 */
	public static boolean isUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		return !TextUtils.isEmpty(Uri.parse(url).getScheme());
	}

	/**
	 * 地址中的路径部分, 取不到时为 null
	 */
	public static String getFileName(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		return Uri.parse(url).getPath();
	}

	/**
	 * 绝对路径原样返回, 相对名称放在应用缓存目录下
	 */
	public static String getLocalPath(Context context, String fileName) {
		if (TextUtils.isEmpty(fileName)) {
			return null;
		}
		if (fileName.startsWith(File.separator)) {
			return fileName;
		}
		// A relative name such as "a.txt" becomes that file inside the app's cache directory.
		return new File(context.getCacheDir(), fileName).getAbsolutePath();
	}

	/**
	 * file:// 直接取路径, content:// 从媒体库查询文件路径
	 */
	public static String getPath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			// Any scheme other than file goes through the content resolver; an empty result, a
			// missing data column or any exception gives null, and finally closes the cursor on
			// every path.
			cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
