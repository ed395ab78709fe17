// Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): listener of an open API request.
package com.tencent.tauth;

import com.tencent.open.utils.HttpUtils;

import org.json.JSONObject;

public interface IRequestListener {
    void onComplete(JSONObject response);

    void onHttpStatusException(HttpUtils.HttpStatusException e);

    void onNetworkUnavailableException(HttpUtils.NetworkUnavailableException e);
}
