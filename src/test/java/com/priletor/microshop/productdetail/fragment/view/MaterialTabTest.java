/*
 * Drives the product-detail screen and the upload screen end to end against AppServer. Test data
 * is seeded through ShopEndpoints, MaterialEndpoints and PushEndpoints. The first test navigates
 * with ARouter, catches the intent that navigation started and builds that activity itself. It
 * then waits, through the shared waitUntil helper, for texts to appear, locating views by their
 * visible text with the recursive find. The second test answers the picker request by hand and
 * checks what the server recorded. Each test starts AppServer itself and writes a token before
 * opening any screen.
 */
package com.priletor.microshop.productdetail.fragment.view;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calravo.chuchutui.host.HostRunner;
import com.priletor.basebusiness.route.RouteUtils;
import com.priletor.core.prefs.SharedPreferenceStore;
import com.priletor.microshop.R;
import com.priletor.microshop.productdetail.activity.view.ProductDetailActivity;
import com.priletor.microshop.productdetail.activity.view.UploadPictureActivity;
import com.priletor.photopicker.PhotoPicker;
import com.priletor.photopicker.entity.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import standin.server.AppServer;
import standin.server.MaterialEndpoints;
import standin.server.PushEndpoints;
import standin.server.ShopEndpoints;

import static com.calravo.chuchutui.wxapi.WeChatLoginTest.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Materials tab: a promoting user's detail screen has the materials tab, which lists the
 * product's materials from the server; deleting one removes it there and from the list. An
 * uploaded material reaches the server.
 */
@RunWith(HostRunner.class)
public class MaterialTabTest {

    /**
     * Each test method runs on a fresh instance, so this field is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void materialsTabListsTheProductsMaterialsAndDeletesOne() throws Exception {
        AppServer.start();
        // The stock map is keyed by SKU id; this gives SKU 11 of product 1001 a stock of 5.
        ShopEndpoints.addProduct("1001", "保温杯", "39", 0).stock.put("11", 5);
        // The id returned here is kept so the test can later ask the server whether this exact
        // material was deleted.
        final String first = MaterialEndpoints.addMaterial("1001", "第一条素材文案", 1);
        MaterialEndpoints.addMaterial("1001", "第二条素材文案", 2);
        // Sets the level the server reports for the user, so the detail screen is opened for the
        // kind of user the class comment ties to the materials tab.
        PushEndpoints.setUserLevel(1, "cck-7");
        // Written before any screen opens, so the value is already in the store when a screen
        // reads it.
        new SharedPreferenceStore(app).putString("token", "t-1");

        // navigation only records the start under Robolectric and launches nothing, hence the
        // polling of getNextStartedActivity that follows. The query is a JSON string carrying
        // productId 1001 and adId a-1.
        ARouter.getInstance().build(RouteUtils.getPath("CHUCHUITEM"))
                .withString("query", "{\"productId\":\"1001\",\"adId\":\"a-1\"}").navigation(app);
        // A one-element array lets the anonymous Callable hand the intent out, since captured
        // locals cannot be reassigned.
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(app).getNextStartedActivity();
                return started[0] != null;
            }
        });
        // The recorded intent is built into ProductDetailActivity here, so the screen receives
        // exactly the extras the route produced.
        final Activity screen = Robolectric.buildActivity(ProductDetailActivity.class, started[0]).setup().get();
        final View root = screen.getWindow().getDecorView();
        // The tab labelled 素材 only exists once the screen has loaded, so the test waits for it
        // before clicking.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, "素材") != null;
            }
        });
        find(root, "素材").performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root, "第一条素材文案") != null && find(root, "第二条素材文案") != null;
            }
        });

        // the row's delete asks first; the confirmation deletes it on the server and from the list
        ((View) find(root, "第一条素材文案").getParent()).findViewById(R.id.tv_material_delete).performClick();
        // getLatestDialog is the confirmation the delete button just opened; its positive button
        // starts the server delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.bb_confirm_positive).performClick();
        // Both conditions are required: the server marks the material deleted, and the row is gone
        // from the on-screen list.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MaterialEndpoints.isDeleted(first) && find(root, "第一条素材文案") == null;
            }
        });
        // Only the tapped row goes; the other material stays listed.
        assertNotNull(find(root, "第二条素材文案"));
    }

    /** A picked picture (a file:// URI from the picker) and a description are uploaded as a material of the product. */
    @Test
    public void pickedPictureIsUploadedAsAMaterialOfTheProduct() throws Exception {
        AppServer.start();
        ShopEndpoints.addProduct("1002", "水杯", "29", 0);
        new SharedPreferenceStore(app).putString("token", "t-1");
        UploadPictureActivity upload = Robolectric.buildActivity(UploadPictureActivity.class,
                new Intent(app, UploadPictureActivity.class).putExtra("product_id", "1002").putExtra("ad_id", "a-1")).setup().get();
        // Lets the work queued during creation finish before the add button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) upload.findViewById(R.id.tv_upload_add).getParent()).performClick();
        // The picker is never run; the recorded request is answered below with receiveResult.
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        File image = new File(app.getCacheDir(), "material.jpg");
        // Writes four bytes so the picked file exists and is not empty.
        Files.write(image.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(1, Uri.fromFile(image).toString()));
        // Delivers RESULT_OK with the picked list under PhotoPicker.KEY_SELECTED_PHOTOS to the
        // upload screen, using the request code of the recorded intent.
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(PhotoPicker.KEY_SELECTED_PHOTOS, picked));

        ((EditText) upload.findViewById(R.id.tv_upload_pic)).setText("保温效果很好的水杯");
        upload.findViewById(R.id.upload_pic).performClick();
        // ShopEndpoints.materials lists what the server stored for product 1002, each entry
        // written as the description followed by |1.
        waitUntil(() -> ShopEndpoints.materials("1002").contains("保温效果很好的水杯|1"));
    }

    /**
     * Depth-first search that checks a view before its children and returns the first TextView
     * whose whole text equals text, or null if none matches. Subclasses such as EditText match
     * too. Partial text never matches, so 第一条 alone would not find the first row.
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
