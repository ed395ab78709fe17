/*
 * Shows an app-update prompt built from an UpdateVersionResponse passed in the launching Intent
 * under "update_data", and finishes at once if that payload or its upgrade info is missing.
 * onCreate binds the views and hands off to applyFullScreen, which picks the optional or forced
 * layout, fills the version line and the update-log rows, and logs a show event. Clicks then
 * either open the download URL in another app or close the prompt. In forced mode the prompt stays
 * open after the download starts, and the back key is swallowed in both modes.
 */
package com.calravo.chuchutui.update;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.basebusiness.statistic.StatisticManager;
import com.calravo.chuchutui.R;
import com.calravo.chuchutui.utils.DensityUtils;
import com.calravo.core.utils.uri.UriUtil;
import com.calravo.chuchutui.view.MaxHeightScrollView;
import com.calravo.core.utils.ui.ViewFinder;
import com.calravo.chuchutui.webview.base.BaseCoreActivity;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.string.StringUtils;

public class UpdateDialogActivity extends BaseCoreActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    ViewFinder viewFinder;
    TextView versionText;
    LinearLayout contentLayout;
    MaxHeightScrollView contentScrollView;
    LinearLayout forceUpdateLayout;
    LinearLayout continueUpdateLayout;
    View dividerView;
    CustomTextView updateNowButton;
    CustomTextView updateLaterButton;
    CustomTextView forceUpdateButton;
    UpdateVersionResponse updateResponse;
    private int lastAction = 0;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the bound button hands the response to UpdateLauncher and closes the prompt;
        // unchecking does nothing.
        if (isChecked) {
            UpdateLauncher.start(this, updateResponse);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calravo_update_dialog);
        // The extra must be a serialized UpdateVersionResponse; any other type fails this cast
        // with a ClassCastException.
        updateResponse = (UpdateVersionResponse) getIntent().getSerializableExtra("update_data");
        // This guard lets applyFullScreen read getData().getUpgradeInfo() without null checks of
        // its own, and the return skips view binding on an activity that is already finishing.
        if (updateResponse == null || updateResponse.getData() == null || updateResponse.getData().getUpgradeInfo() == null) {
            finish();
            return;
        }
        viewFinder = new ViewFinder(this);
        updateNowButton = (CustomTextView) viewFinder.findView(R.id.update_now);
        updateLaterButton = (CustomTextView) viewFinder.findView(R.id.update_later);
        versionText = (TextView) viewFinder.findView(R.id.tv_version);
        dividerView = viewFinder.findView(R.id.view_divider);
        contentLayout = (LinearLayout) viewFinder.findView(R.id.ll_content);
        contentScrollView = (MaxHeightScrollView) viewFinder.findView(R.id.scrollview_content);
        forceUpdateLayout = (LinearLayout) viewFinder.findView(R.id.ll_force);
        continueUpdateLayout = (LinearLayout) viewFinder.findView(R.id.ll_continue);
        forceUpdateButton = (CustomTextView) viewFinder.findView(R.id.tv_forceupdate);

        updateNowButton.setOnClickListener(this);
        updateLaterButton.setOnClickListener(this);
        forceUpdateButton.setOnClickListener(this);

        // Must run after the views above are bound, since it writes into versionText,
        // contentLayout and contentScrollView.
        applyFullScreen();
    }

    /**
     * Chooses the layout by the isContinue flag. When true, the continue layout is shown and the
     * "upgrade" event is logged. When false, the forced-update layout is shown and "forced_upgrade"
     * is logged.
     */
    void applyFullScreen() {
        // The version line is drawn fake-bold through its paint rather than through a bold
        // typeface.
        final TextPaint textPaint = versionText.getPaint();
        if (textPaint != null) {
            textPaint.setFakeBoldText(true);
        }
        ViewUtils.setVisible(continueUpdateLayout, updateResponse.getData().getUpgradeInfo().isContinue());
        ViewUtils.setVisible(forceUpdateLayout, !updateResponse.getData().getUpgradeInfo().isContinue());
        if (updateResponse.getData().getUpgradeInfo().isContinue()) {
            StatisticManager.getInstance().onEvent("upgrade", "show");
        } else {
            StatisticManager.getInstance().onEvent("forced_upgrade", "show");
        }
        if (updateResponse != null && updateResponse.getData() != null && updateResponse.getData().getUpgradeInfo() != null) {
            versionText.setText(String.format(getResources().getString(R.string.update_desc), getResources().getString(R.string.app_name), updateResponse.getData().getUpgradeInfo().getVersion()));
        }
        String log = updateResponse.getData().getUpgradeInfo().getUpdateLog();
        // Clearing first keeps the rows from doubling if this method runs again.
        contentLayout.removeAllViews();
        // each "#"-separated entry of the update log becomes its own row
        final String[] updateLogs = log == null ? new String[0] : log.split("#");
        for (int i = 0; i < updateLogs.length; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            TextView contentText = new TextView(this);
            contentText.setTextSize(15.0F);
            contentText.setTextColor(getResources().getColor(R.color.color_333333));
            contentText.setText(updateLogs[i]);
            contentText.setLineSpacing(DensityUtils.dpToPx(3.0F), 1f);

            linearLayout.addView(contentText);
            // Only rows before the last get 6dp of bottom padding, so for "a#b#c" rows a and b are
            // padded and c sits flush at the bottom.
            if (i != updateLogs.length - 1) {
                linearLayout.setPadding(0, 0, 0, DensityUtils.dpToPx(6.0F));
            }


            contentLayout.addView(linearLayout);
        }
        // Caps the height of the log area so that long logs scroll inside it.
        contentScrollView.setMaxHeight(150);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The optional and the forced download buttons share this path.
            case R.id.update_now:
            case R.id.tv_forceupdate:
                // With no usable file URL the click is ignored and the prompt stays open.
                if (updateResponse == null || updateResponse.getData() == null || updateResponse.getData().getUpgradeInfo() == null
                        || StringUtils.isBlank(updateResponse.getData().getUpgradeInfo().getFileUrl())) {
                    return;
                }
                this.startDownload(updateResponse.getData().getUpgradeInfo().getFileUrl().trim());
                // In forced mode the prompt is not finished, so with the back key swallowed the
                // user cannot leave it; in optional mode it closes once the download has been
                // started.
                if (updateResponse != null && updateResponse.getData() != null && updateResponse.getData().getUpgradeInfo() != null && !updateResponse.getData().getUpgradeInfo().isContinue()) {
                    StatisticManager.getInstance().onEvent("forced_upgrade", "now");
                } else {
                    StatisticManager.getInstance().onEvent("upgrade", "now");
                    finish();
                }
                break;
            case R.id.update_later:
                StatisticManager.getInstance().onEvent("upgrade", "later");
                finish();
                break;
            default:
                break;
        }
    }


    void startDownload(final String downloadUrl) {
        final Intent intent = new Intent();
        // NEW_TASK starts the app that handles the URL in a task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(UriUtil.parseUri(downloadUrl));

        // If no app can handle the URI, the exception is printed and the prompt is left as it was.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        overridePendingTransition(-1, -1);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key cannot close the dialog
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the event as handled, so the default back handling never runs;
            // other keys go to the base class.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss() {

    }

    @Override
    public void cancel() {

    }

    @Override
    public int getLayoutId() {
        // No layout id is supplied here, because onCreate sets the layout itself with
        // setContentView.
        return 0;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }
}
