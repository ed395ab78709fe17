/*
 * Tests the SKU picker, SkuContainerActivity, with a fixed product parsed by fastjson that has two
 * colours, two sizes and three SKUs. setUp resets the host and rebuilds BaseApplication,
 * ImageLoader and ARouter. open starts the picker through startSkuActivity from a bare caller and
 * builds the recorded intent. click finds a view by text and then idles the looper. waitFor polls
 * until the latest toast changes. The first test checks the cart's success, out-of-stock and limit
 * messages against AppServer's cart; the second checks the clamp on the quantity field.
 */
package com.priletor.microshop.sku.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.calravo.core.imageloader.ImageLoader;
import com.priletor.core.BaseApplication;
import com.priletor.core.prefs.SharedPreferenceStore;
import com.priletor.microshop.R;
import com.priletor.microshop.model.ProductBean;
import com.priletor.microshop.model.ProductKeyBean;

import com.calravo.chuchutui.host.HostRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import standin.server.AppServer;
import standin.server.ShopEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkuPickerTest {

    /**
     * There are three SKUs: 11 is red/M with stock 5, 12 is red/L with stock 0, and 21 is blue/M
     * with stock 10. Blue/L has no SKU at all. The top-level stocks of 15 is 5 + 0 + 10.
     */
    private static final String PRODUCT = "{\"product_id\":\"s-1\",\"title\":\"T恤\",\"version\":\"1\",\"shop_id\":\"9\","
            + "\"stocks\":15,\"ad_coupon_low_price\":\"59\",\"ad_coupon_high_price\":\"59\",\"image_urls_head\":[\"http://img/1.png\"],"
            + "\"attr_keys\":[{\"id\":\"c\",\"name\":\"颜色\",\"attr_values\":[{\"id\":\"r\",\"name\":\"红色\"},{\"id\":\"b\",\"name\":\"蓝色\"}]},"
            + "{\"id\":\"s\",\"name\":\"尺码\",\"attr_values\":[{\"id\":\"m\",\"name\":\"M\"},{\"id\":\"l\",\"name\":\"L\"}]}],"
            + "\"sku_array\":[{\"sku_id\":\"11\",\"stock\":\"5\",\"ad_coupon_price\":\"59\",\"attrs\":{\"c\":\"r\",\"s\":\"m\"}},"
            + "{\"sku_id\":\"12\",\"stock\":\"0\",\"ad_coupon_price\":\"59\",\"attrs\":{\"c\":\"r\",\"s\":\"l\"}},"
            + "{\"sku_id\":\"21\",\"stock\":\"10\",\"ad_coupon_price\":\"59\",\"attrs\":{\"c\":\"b\",\"s\":\"m\"}}]}";

    @Before
    public void setUp() throws Exception {
        HostRunner.startAfresh();
        // as the app's start does: the application context, the image loader and ARouter (its own
        // tables registered by name)
        Field instance = BaseApplication.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getAbsolutePath();
        ImageLoader.getInstance().init(RuntimeEnvironment.getApplication());
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi");
        // ARouter's debug mode has to be switched on before init for it to take effect.
        ARouter.openDebug();
        ARouter.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void choiceAndQuantityGoToTheCartAndOutOfStockOrOverLimitChoicesGiveTheirMessage() {
        AppServer.start();
        // The server-side product mirrors PRODUCT, and its stock map below repeats the per-SKU
        // stocks. The 3 given here matches the per-person limit in the message the second half
        // expects.
        ShopEndpoints.Product p = ShopEndpoints.addProduct("s-1", "T恤", "59", 3);
        p.stock.put("11", 5);
        p.stock.put("12", 0);
        p.stock.put("21", 10);
        new SharedPreferenceStore(RuntimeEnvironment.getApplication()).putString("token", "t-1");

        Activity sku = open();
        // The option labels carry a space on each side, and find compares whole text, so the
        // spaces have to be in the search string.
        click(sku, " 红色 ");
        // red in L has no stock: its button is greyed and refuses
        click(sku, " L ");
        assertEquals("当前库存为0，不可选", ShadowToast.getTextOfLatestToast());
        click(sku, " M ");
        // The + control is found by its tag, not its text. One press leaves 2 of SKU 11 in the
        // cart, as the assertion below shows.
        click(sku, "+");
        sku.findViewById(R.id.sku_add_goods_cart).performClick();
        // Adding to the cart completes through the server, so the assertions wait for the toast
        // that answer produces.
        waitFor(sku);
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sku.isFinishing());
        assertEquals(2, ShopEndpoints.inCart("s-1", "11"));

        // two more of the same SKU pass the per-person limit of 3
        sku = open();
        click(sku, " 红色 ");
        click(sku, " M ");
        click(sku, "+");
        // The cart already holds 2, and 2 more would make 4, over the limit of 3. The server
        // refuses, the cart stays at 2 and the picker stays open.
        sku.findViewById(R.id.sku_add_goods_cart).performClick();
        waitFor(sku);
        assertEquals("超出限购数量，每人限购3件", ShadowToast.getTextOfLatestToast());
        assertFalse(sku.isFinishing());
        assertEquals(2, ShopEndpoints.inCart("s-1", "11"));
    }

    @Test
    public void overlongQuantityIsClampedToTheStock() {
        Activity sku = open();
        click(sku, " 红色 ");
        click(sku, " M ");
        EditText number = sku.findViewById(R.id.numberText);
        // 99999999999 is larger than the int maximum of 2147483647, and the field ends up at 5,
        // the stock of SKU 11, red/M.
        number.setText("99999999999");
        assertEquals("5", number.getText().toString());
    }

    /**
     * Each call builds a new caller and a new picker, so the second half of the first test starts
     * with no colour, size or quantity chosen. startSkuActivity only records its intent under
     * Robolectric, and the idle lets the picker's posted setup finish.
     */
    private static Activity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ProductKeyBean key = new ProductKeyBean();
        SkuContainerActivity.startSkuActivity(caller, JSON.parseObject(PRODUCT, ProductBean.class), 4, key, null, 0,
                new HashMap<String, String>(), "{}", 1, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        Activity sku = Robolectric.buildActivity(SkuContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sku;
    }

    private static void click(Activity activity, String text) {
        // find returns null when no view matches, so the performClick on the next line then throws
        // a NullPointerException.
        View v = find(activity.getWindow().getDecorView(), text);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Works like a plain text search, except that + also matches a view whose tag is +. The text
     * check comes first, so a TextView that shows + is found before a tagged view further down.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if ("+".equals(text) && "+".equals(v.getTag())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Remembers the latest toast and polls for up to about five seconds until a different one, or
     * the first one, appears. A new toast with the same text as the previous one cannot be told
     * apart, so the loop then runs its full length.
     */
    private static void waitFor(Activity activity) {
        String before = ShadowToast.getTextOfLatestToast();
        for (int i = 0; i < 100 && (before == null ? ShadowToast.getTextOfLatestToast() == null
                : before.equals(ShadowToast.getTextOfLatestToast())); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
