/*
 * Shows two reading-preference choices built in code. A tap stores the preference in UserManager,
 * rebuilds the jump parameters from the launching intent, passes them with the jump type to
 * SDKAlternately, and then closes the screen.
 */
package com.tormedex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ishugui.R;
import com.tormedex.sdk.SDKAlternately;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

import utils.UserManager;

/**
 * 阅读偏好引导：选择后继续 SDK 跳转
 */
public class GuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        addChoice(layout, R.string.dz_read_pref_male, 1);
        addChoice(layout, R.string.dz_read_pref_female, 2);
        setContentView(layout);
    }

    /**
     * readPref is 1 for the first choice and 2 for the second, and each label's click calls choose
     * with its own value.
     */
    private void addChoice(LinearLayout layout, int text, final int readPref) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setPadding(40, 40, 40, 40);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose(readPref);
            }
        });
        layout.addView(tv);
    }

    void choose(int readPref) {
        UserManager userManager = UserManager.getInstance(this);
        userManager.setReadPref(readPref);
        userManager.setReadPrefSet(true);
        HashMap<String, String> params = new HashMap<>();
        String map = getIntent().getStringExtra("skipTypeMap");
        if (!TextUtils.isEmpty(map)) {
            try {
                // skipTypeMap is a JSON object string, and each key is copied with optString,
                // which turns non-string values into their string form. If the string is not valid
                // JSON, params stay empty and the jump still goes ahead.
                JSONObject o = new JSONObject(map);
                Iterator<String> keys = o.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    params.put(k, o.optString(k));
                }
            } catch (Exception e) {
            }
        }
        // A missing skipType extra gives 0.
        SDKAlternately.getInstance().skipToPurpose(this, getIntent().getIntExtra("skipType", 0), params);
        finish();
    }
}
