package com.priletor.microshop.productdetail.activity.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.host.HostRunner;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.core.prefs.SharedPreferenceStore;
import com.priletor.microshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.server.AppServer;
import standin.server.ProductEndpoints;
import standin.server.ShopEndpoints;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16: a product template's route opens the detail screen with the server's product; its comments
 * tab lists the product's comments and its "with images" tag filters them.
 */
@RunWith(HostRunner.class)
public class ProductDetailTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void routedProductShowsItsPriceAndItsCommentsTab() throws Exception {
        AppServer.start();
        ShopEndpoints.addProduct("d-1", "保温杯", "39", 0).stock.put("11", 5);
        ProductEndpoints.addComment("d-1", "小王", "很好用", "红色", false);
        ProductEndpoints.addComment("d-1", "小李", "有图为证", "蓝色", true);
        new SharedPreferenceStore(app).putString("token", "t-1");

        ARouter.getInstance().build(RouteUtils.getPath("CHUCHUITEM"))
                .withString("query", "{\"productId\":\"d-1\",\"adId\":\"a-1\"}").navigation(app);
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });
        assertEquals(ProductDetailActivity.class.getName(), started[0].getComponent().getClassName());

        final Activity screen = Robolectric.buildActivity(ProductDetailActivity.class, started[0]).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView price = screen.findViewById(R.id.good_price);
                return price != null && "39".equals(price.getText().toString());
            }
        });

        find(screen.getWindow().getDecorView(), "评价").performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView content = screen.findViewById(R.id.tv_comment_content);
                return content != null && "很好用".equals(content.getText().toString());
            }
        });

        // the "with images" tag reloads the list with only the comments that have pictures
        find(screen.getWindow().getDecorView(), "有图(1)").performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView content = screen.findViewById(R.id.tv_comment_content);
                return "有图为证".equals(content.getText().toString());
            }
        });
    }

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
