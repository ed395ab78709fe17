/*
 * Turns a product's sale start into a stored reminder plus its alarm, and removes both again. The
 * product id serves as the reminder's notificationId under type AD_TYPE_PRODUCT.
 */
package com.priletor.microshop.materialcalendar;

import android.content.Context;

import com.priletor.microshop.model.ProductBean;

/**
 * Sale reminders of a product: stored as a {@link NotificationDBInfo} whose alarm fires 180 seconds
 * before the sale starts; the reminder holds from when it is set until the sale starts, and its
 * notification opens the product again.
 */
public class ReminderHelper {

    /** Type of the reminders set on a product's sale start. */
    public static final int AD_TYPE_PRODUCT = 1;

    private static final long REMIND_AHEAD_SECONDS = 180L;

    private static final String PRODUCT_TEMPLATE = "CHUCHUITEM";

    public static boolean isReminderSet(Context context, String productId) {
        return NotificationDBManager.getInstance(context).query(AD_TYPE_PRODUCT, productId) != null;
    }

    /**
     * @param saleStartTime the sale start, epoch seconds
     * @param query         the route query that opens the product
     */
    public static void addReminder(Context context, ProductBean product, long saleStartTime, String query) {
        NotificationDBInfo info = new NotificationDBInfo();
        info.setAdType(AD_TYPE_PRODUCT);
        info.setNotificationId(product.getProduct_id());
        // startTime is now and endTime is the sale start, both in epoch seconds.
        info.setStartTime(System.currentTimeMillis() / 1000);
        info.setEndTime(saleStartTime);
        // Example: a sale at 10000 s gives a notification time of 9820 s. A sale less than 180 s
        // away gives a time already past, so the alarm fires at once.
        info.setNotificationTime(saleStartTime - REMIND_AHEAD_SECONDS);
        info.setTicker(product.getTitle());
        info.setTitle(product.getTitle());
        info.setText("您预约的商品即将开抢");
        info.setTemplate(PRODUCT_TEMPLATE);
        info.setQuery(query);
        info.setNotificationSwitch(1);
        info.setMsgImgUrl(product.getProductHeadImg());
        // The row is stored before the alarm is set. insert reuses the id of an existing row for
        // this product, and the alarm's request code comes from the same type and id, so adding
        // again replaces rather than doubles.
        NotificationDBManager.getInstance(context).insert(info);
        NotificationScheduler.scheduleNotification(context, info);
    }

    public static void removeReminder(Context context, String productId) {
        NotificationDBInfo info = NotificationDBManager.getInstance(context).query(AD_TYPE_PRODUCT, productId);
        if (info == null) {
            return;
        }
        // The alarm is cancelled before the row is deleted, using the stored row to rebuild the
        // matching PendingIntent.
        NotificationScheduler.cancelNotification(context, info);
        NotificationDBManager.getInstance(context).delete(info);
    }
}
