/*
 * Turns a JSON array of section objects into TempletInfo records, copying id, title and desc. A
 * null array yields an empty list, and absent keys become empty strings through optString.
 */
package presenter;

import com.tormedex.bean.Store.TempletInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class StoreParser {

    static List<TempletInfo> templets(JSONArray array) {
        List<TempletInfo> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            TempletInfo info = new TempletInfo();
            info.id = o.optString("id");
            info.title = o.optString("title");
            info.desc = o.optString("desc");
            list.add(info);
        }
        return list;
    }
}
