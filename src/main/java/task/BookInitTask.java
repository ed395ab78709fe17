/*
 * Runnable for a background thread: it blocks on a request for preset books matching the reading
 * preference and count, then passes the returned data array to ShelfUtil to add them to the shelf.
 * Any failure, including a missing data key, is only logged.
 */
package task;

import android.content.Context;

import com.tormedex.lib.log.LogUtil;

import org.json.JSONObject;

import presenter.BookApi;
import utils.ShelfUtil;

/**
 * 首次启动：按阅读偏好取预置书籍放到书架
 */
public class BookInitTask implements Runnable {

    private final Context context;
    private final int readPref;
    private final long count;

    public BookInitTask(Context context, int readPref, long count) {
        this.context = context;
        this.readPref = readPref;
        this.count = count;
    }

    @Override
    public void run() {
        try {
            JSONObject result = BookApi.getSync("/book/init?readPref=" + readPref + "&count=" + count);
            ShelfUtil.addShelfBooks(context, result.getJSONArray("data"));
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }
}
