/*
 * Screen that gathers a comma-joined host list and leaves the diagnosis itself to its presenter,
 * which reads the hosts back through getHostInput and sends log text through postLog. onInit takes
 * hosts from the intent: first from a "query" JSON extra with a "hosts" array, otherwise from a
 * serializable list under hostsExtraKey. loadData falls back to DEFAULT_HOSTS only when neither
 * source produced text. Start and share go to the presenter, the clear buttons reset the edit box
 * or the log view, and each log update is posted to the UI thread and then scrolled to the end.
 */
package com.calravo.chuchutui.networkdiagnose;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priletor.basebusiness.mvp.BaseActivity;
import com.priletor.core.json.JsonUtils;
import com.calravo.chuchutui.R;

import java.util.ArrayList;

@Route(path = "/network/diagnose")
public class NetworkDiagnoseActivity extends BaseActivity<NetworkDiagnosePresenter> implements NetworkDiagnoseView {
    /**
     * onInit reads this key and start(Context, ArrayList) writes it, so the two must stay the same
     * for hosts passed through start to arrive.
     */
    public static String hostsExtraKey = "diagnose_hosts";
    private static final String[] DEFAULT_HOSTS = {
            "app-h5.alpha.example",
            "ark-api.alpha.example",
            "ads-api.beta.example",
            "main.gamma.example",
            "im-api.delta.example",
            "app-api.beta.example",
            "api.alpha.example",
            "api-share.alpha.example",
            "api1.alpha.example"
    };

    @BindView(R.id.start)
    Button mStart;
    @BindView(R.id.share)
    Button mShare;
    @BindView(R.id.clear_log)
    Button mClearLog;
    @BindView(R.id.clear_host)
    Button mClearHost;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.button_container)
    LinearLayout mButtonContainer;
    @BindView(R.id.diagnose_result)
    TextView mDiagnoseResult;
    @BindView(R.id.diagnose_host)
    EditText mDiagnoseHost;
    /**
     * Comma-joined hosts shown in the edit box, set by onInit and, if still empty, by loadData.
     */
    private String hostsText;

    @Override
    public void onInit(Bundle savedState, boolean isRestored) {
        super.onInit(savedState, isRestored);
        //s:push或其他途径跳转时，通过此字段传入要诊断的域名
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A non-empty "query" extra wins, and the hostsExtraKey list is then ignored even if
            // the JSON holds no "hosts" array.
            String query = getIntent().getExtras().getString("query", "");
            if (!TextUtils.isEmpty(query)) {
                JSONObject object = JsonUtils.parseJSONObject(query);
                if (object != null) {
                    JSONArray array = object.getJSONArray("hosts");
                    if (array != null) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < array.size(); i++) {
                            sb.append(array.getString(i));
                            sb.append(",");
                        }
                        // Drops the trailing comma, so ["a","b"] builds "a,b," and then "a,b". An
                        // empty array leaves sb empty, hostsText stays unset, and loadData later
                        // fills in the defaults.
                        if (sb.length() > 0) {
                            sb.deleteCharAt(sb.length() - 1);
                            hostsText = sb.toString();
                        }
                    }
                }
            } else {
                //e: push end.
                //s:外部代码可以调用此方法设置自已想检查的域名
                ArrayList<String> hosts = (ArrayList<String>) getIntent().getExtras().getSerializable(hostsExtraKey);
                // Null when start(Context) passed no list, which leaves hostsText unset.
                if (hosts != null) {
                    StringBuilder sb = new StringBuilder();
                    for (String host : hosts) {
                        sb.append(host);
                        sb.append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    hostsText = sb.toString();
                }
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        mTitle.setText("网络诊断");
    }

    @Override
    public void loadData() {
        // Defaults are used only when the intent gave nothing, so the edit box is never left blank
        // here.
        if (TextUtils.isEmpty(hostsText)) {
            StringBuilder builder = new StringBuilder();
            for (String host : DEFAULT_HOSTS) {
                builder.append(host);
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            hostsText = builder.toString();
        }
        mDiagnoseHost.setText(hostsText);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_diagnose;
    }

    /**
     * Start and share only delegate to the presenter, which reads the current box through
     * getHostInput. clear_host empties the box but not hostsText.
     */
    @OnClick({R.id.back, R.id.clear_host, R.id.clear_log, R.id.share, R.id.start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.clear_host:
                mDiagnoseHost.setText("");
                break;
            case R.id.clear_log:
                clearLog();
                break;
            case R.id.share:
                presenter.share();
                break;
            case R.id.start:
                presenter.start();
                break;
        }
    }

    /**
     * Waits 200 ms so the TextView can lay out its new text before fullScroll moves to the bottom.
     */
    private void scrollToBottom() {
        mScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 200);
    }

    /**
     * Also calls presenter.clear(), keeping the presenter in step with the emptied view.
     */
    public void clearLog() {
        mDiagnoseResult.setText("");
        presenter.clear();
    }

    /**
     * setText replaces the old text, so the text passed in must be the whole log for earlier lines
     * to stay visible.
     */
    public void appendLog(String text) {
        mDiagnoseResult.setText(text);
        scrollToBottom();
    }


    @Override
    public void postLog(final String text) {
        // Posting through the view lets the presenter call this from any thread while the view
        // itself is only changed on the UI thread.
        mDiagnoseResult.post(new Runnable() {
            @Override
            public void run() {
                appendLog(text);
            }
        });
    }

    @Override
    public String getHostInput() {
        return mDiagnoseHost.getText().toString();
    }


    public static void start(Context context) {
        start(context, null);
    }

    /**
     * The list is stored even when it is null, in which case onInit finds no hosts and loadData
     * shows DEFAULT_HOSTS.
     */
    public static void start(Context context, ArrayList<String> hosts) {
        Intent intent = new Intent(context, NetworkDiagnoseActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(hostsExtraKey, hosts);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
