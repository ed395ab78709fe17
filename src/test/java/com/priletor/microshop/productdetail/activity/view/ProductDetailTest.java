package com.priletor.microshop.productdetail.activity.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.host.HostRunner;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.core.prefs.SharedPreferenceStore;
import com.priletor.microshop.R;
import com.priletor.microshop.sku.view.SkuContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;

import standin.server.AppServer;
import standin.server.ProductEndpoints;
import standin.server.ShopEndpoints;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A product template's route opens the detail screen with the server's product; its comments
 * tab lists the product's comments and its "with images" tag filters them; its SKUs go to the cart.
 */
@RunWith(HostRunner.class)
public class ProductDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void routedProductShowsItsPriceAndItsCommentsTab() throws Exception {
        AppServer.start();
        // Product d-1 priced 39, with one SKU, "11", holding 5 in stock.
        ShopEndpoints.addProduct("d-1", "保温杯", "39", 0).stock.put("11", 5);
        ProductEndpoints.addComment("d-1", "小王", "很好用", "红色", false);
        // The two comments differ only in the last argument, false then true, and the filter tag
        // is expected to count one, reading 有图(1).
        ProductEndpoints.addComment("d-1", "小李", "有图为证", "蓝色", true);
        final Activity screen = open("d-1", "39");

        find(screen.getWindow().getDecorView(), "评价").performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView content = screen.findViewById(R.id.tv_comment_content);
                // Null is allowed while the comment list has not bound a row; findViewById returns
                // the first matching row, which must hold the first comment.
                return content != null && "很好用".equals(content.getText().toString());
            }
        });

        // the "with images" tag reloads the list with only the comments that have pictures
        find(screen.getWindow().getDecorView(), "有图(1)").performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView content = screen.findViewById(R.id.tv_comment_content);
                // No null check here, because the previous wait already found this view.
                return "有图为证".equals(content.getText().toString());
            }
        });
    }

    /** 加入购物车 opens the SKU picker with the product's SKUs; 确定 puts the chosen one into the cart. */
    @Test
    public void addToCartFromTheDetailPutsTheChosenSkuIntoTheCart() throws Exception {
        AppServer.start();
        ShopEndpoints.Product p = ShopEndpoints.addProduct("d-2", "T恤", "59", 0);
        p.stock.put("21", 3);
        p.attrs.put("21", Collections.singletonMap("颜色", "红色"));
        p.stock.put("22", 4);
        // Two SKUs: 21 (red, 3 in stock) and 22 (blue, 4 in stock).
        p.attrs.put("22", Collections.singletonMap("颜色", "蓝色"));
        Activity screen = open("d-2", "59");

        screen.findViewById(R.id.add_to_cart_layout).performClick();
        Activity sku = Robolectric.buildActivity(SkuContainerActivity.class, HostRunner.nextStarted(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The chip text carries a space on each side, so the exact match in find needs them.
        find(sku.getWindow().getDecorView(), " 蓝色 ").performClick();
        sku.findViewById(R.id.sku_add_goods_cart).performClick();
        // Passes only once the server's cart holds exactly one of SKU 22, the blue one.
        waitUntil(() -> ShopEndpoints.inCart("d-2", "22") == 1);
    }

    /** Opens a product's detail screen by its template route, once its price shows. */
    private Activity open(String productId, final String price) throws Exception {
        // The token is saved before the route is followed, so the screen and its requests start
        // with it.
        new SharedPreferenceStore(app).putString("token", "t-1");
        // For d-1 the query is {"productId":"d-1","adId":"a-1"}; productId is pasted in unescaped,
        // so ids must not contain quotes.
        ARouter.getInstance().build(RouteUtils.getPath("CHUCHUITEM"))
                .withString("query", "{\"productId\":\"" + productId + "\",\"adId\":\"a-1\"}").navigation(app);
        Intent started = HostRunner.nextStarted(app);
        assertEquals(ProductDetailActivity.class.getName(), started.getComponent().getClassName());
        final Activity screen = Robolectric.buildActivity(ProductDetailActivity.class, started).setup().get();
        // The screen counts as loaded only when the price from the server is shown, e.g. "39" for
        // d-1.
        waitUntil(() -> {
            TextView shown = screen.findViewById(R.id.good_price);
            return shown != null && price.equals(shown.getText().toString());
        });
        return screen;
    }

    /**
     * Depth-first search that returns the first view in child order that is a TextView whose whole
     * text equals text, buttons included; returns null if none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
