package com.calravo.core.utils.uri;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtil {

	public static Uri parseUri(String uri) {
		Uri result = null;
		// Null or empty input returns null instead of an empty Uri.
		if (TextUtils.isEmpty(uri)) {
			return result;
		}
		result = Uri.parse(uri).buildUpon().build();
		return result;
	}
}
