/*
 * Reads an integer client type from the ccj_client_type query parameter of a URL and classifies
 * it. Every failure yields 0: an empty URL, an unparsable URI, no host, or a missing or
 * non-numeric value. Values outside 0..3 are also treated as 0.
 */
package com.priletor.basebusiness.webview;

import android.net.Uri;
import android.text.TextUtils;

import com.calravo.core.utils.uri.UriUtil;

public class ClientTypeHelper {
    public static int getClientType(String url) {
        int type = 0;
        if (TextUtils.isEmpty(url)) {
            return type;
        }
        Uri uri = UriUtil.parseUri(url);
        if (uri == null) {
            return type;
        }
        String host = uri.getHost();
        // URIs without a host, such as relative paths, return 0 before the query is read.
        if (host == null) {
            return type;
        }

        String clientTypeStr = uri.getQueryParameter("ccj_client_type");
        if (TextUtils.isEmpty(clientTypeStr)) {
            return type;
        }

        try {
            // Example: "...?ccj_client_type=abc" fails to parse here, and the initial 0 is
            // returned.
            type = Integer.parseInt(clientTypeStr);
        } catch (Exception e) {
            //nothing to do
        }
        return type;
    }

    public static boolean isAllowedUrl(String url) {
        int clientType = getClientType(url);
        return isAllowedType(clientType);
    }

    public static boolean isValidUrl(String url) {
        int clientType = getClientType(url);
        return isValidType(clientType);
    }

    /**
     * Example: type 2 or 3 gives false, while 7 normalizes to 0 and gives true.
     */
    public static boolean isAllowedType(int type) {
        switch (normalizeType(type)) {
            case 0:
            case 1:
                return true;
            case 2:
            case 3:
            default:
                return false;
        }
    }

    /**
     * Every case falls through to return true, so this returns true for any input.
     */
    public static boolean isValidType(int type) {
        switch (normalizeType(type)) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                return true;
        }
    }

    public static int normalizeType(int clientType) {
        if (clientType > 3 || clientType < 0) {
            return 0;
        }
        return clientType;
    }
}
