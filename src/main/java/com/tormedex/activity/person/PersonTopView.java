/*
 * The header of the personal-center screen. It fills the user id, level, VIP badge, name, login
 * button and avatar from UserManager, and routes taps to a recharge sync or to the presenter. The
 * constructor binds the views, fills them through updateUserInfo(true), and only then installs the
 * click listeners. The uid area and the login button call the presenter, so setPresenter must run
 * before either can be tapped. A successful sync calls refresh(true), which re-reads everything
 * from UserManager.
 */
package com.tormedex.activity.person;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.lib.log.LogUtil;
import com.tormedex.pay.PayCallback;
import com.tormedex.view.SelectableRoundedImageView;
import com.ishugui.R;
import com.iss.view.common.ToastHelper;

import statistics.StatisticsManager;

import presenter.PersonPresenter;

import java.util.Map;

import utils.DensityUtil;
import utils.ImageLoader;
import utils.LogConfig;
import utils.NetworkUtil;
import com.tormedex.pay.manager.PayManager;
import utils.UserManager;

public class PersonTopView extends RelativeLayout implements View.OnClickListener {

  private ImageView referenceView;
  private SelectableRoundedImageView photoView;
  private TextView loginView;
  private Context context;
  private TextView nameView;
  private TextView uidView;
  private TextView levelView;
  private LinearLayout uidLayout;
  private ImageView vipLogoView;
  private LinearLayout loginPromptLayout;
  private PersonPresenter presenter;

  public void setPresenter(PersonPresenter presenter) {
    this.presenter = presenter;
  }

  public PersonTopView(Context context) {
    this(context, null);
  }

  public PersonTopView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
    // Filling the views here uses only UserManager, not the presenter, so it is safe before
    // setPresenter has been called.
    initData();
    initListener();
  }

  private void initListener() {
    referenceView.setOnClickListener(this);
    uidLayout.setOnClickListener(this);
    loginView.setOnClickListener(this);
  }

  private void initData() {
    updateUserInfo(true);
  }

  private void initView() {
    View view = LayoutInflater.from(context).inflate(R.layout.view_person_top, this);
    referenceView = (ImageView) view.findViewById(R.id.imageview_reference);
    photoView = (SelectableRoundedImageView) view.findViewById(R.id.circleview_photo);
    loginView = (TextView) view.findViewById(R.id.textview_login);
    nameView = (TextView) view.findViewById(R.id.textview_name);
    uidLayout = (LinearLayout) view.findViewById(R.id.linearlayout_uid);
    loginPromptLayout = (LinearLayout) view.findViewById(R.id.linearlayout_login_prompt);
    uidView = (TextView) view.findViewById(R.id.textview_uid);
    levelView = (TextView) view.findViewById(R.id.textview_level);
    vipLogoView = (ImageView) view.findViewById(R.id.iv_vip_logo);
  }

  @Override
  public void onClick(View v) {

    if (v != null) {
      int vId = v.getId();
      if (vId == R.id.imageview_reference){
        LogConfig.onEvent(getContext(), "p_center_menu", "person_center_userinfo_reference_value", 1L);
        StatisticsManager.getInstance().logEvent("", "", "", null, null);

        startRecharge();
      } else if (vId == R.id.linearlayout_uid){
        LogConfig.onEvent(getContext(), "p_center_menu", "person_center_rule_value", 1L);
        StatisticsManager.getInstance().logEvent("", "", "", null, null);

        // presenter is null unless setPresenter was called, so this tap requires it to be set
        // first.
        presenter.openRule();
      } else if (vId == R.id.textview_login){
        presenter.login();
      }
    }
  }

  private void startRecharge() {
    // With no network, a toast is shown and the method returns before any analytics, animation or
    // sync.
    if (!NetworkUtil.isNetworkAvailable(context)) {
      ToastHelper.show("");
      return;
    }
    LogConfig.onEventValue(context, "", "", 1);

    // spin the refresh icon while the user info is being synced
    RotateAnimation rotateAnim =
        new RotateAnimation(0, 720, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f);
    // Two full turns (0 to 720 degrees) about the view's own center over 1500 ms, about 480
    // degrees per second. The spin runs for this fixed time, whether or not the sync has finished.
    rotateAnim.setDuration(1500);
    referenceView.startAnimation(rotateAnim);

    // Success re-reads all user info through refresh(true) and then shows a toast. Failure only
    // shows a toast and leaves the displayed info unchanged.
    PayManager.getInstance().syncUserInfo(context, new PayCallback() {
      @Override
      public void onFail(Map<String, String> result) {
        ToastHelper.show("");
      }
      @Override
      public void onSuccess(int type, Map<String, String> map) {
        refresh(true);
        ToastHelper.show("");
      }
    });
  }

  /**
   * refresh(false) skips the user info block and only reloads the avatar.
   */
  public void refresh(boolean refreshInfo) {
    updateUserInfo(refreshInfo);
  }

  private void updateUserInfo(boolean refreshInfo) {
    if (refreshInfo) {
      UserManager userManager = UserManager.getInstance(context);

      String uid = userManager.getUserId();
      // Concatenating with "" turns the id into a String; a null id becomes the text "null".
      uidView.setText(uid + "");
      uidView.setVisibility(View.VISIBLE);

      String levelno = userManager.getLevel();
      LogUtil.e("initUserInfo:levelno:" + levelno);

      // The level is hidden if either the level or the uid is empty, so it never appears without
      // an id.
      if (TextUtils.isEmpty(levelno) || TextUtils.isEmpty(uid)) {
        levelView.setText("");
        levelView.setVisibility(View.GONE);
      } else {
        levelView.setText(levelno);
        levelView.setVisibility(View.VISIBLE);
      }

      int vipLevel = userManager.getVipState("");
      // Only a VIP state of exactly 1 shows the badge; any other value hides it.
      if (vipLevel == 1) {
        vipLogoView.setVisibility(View.VISIBLE);
      } else {
        vipLogoView.setVisibility(View.GONE);
      }

      int payway = userManager.getPayWay();
      LogUtil.e("*****************payway:" + payway);
      // The login, name and reference views are only updated when the pay way is 2. For any other
      // value they keep whatever state they had before.
      if (payway == 2) {
        if (userManager.isLogin()) {
          loginPromptLayout.setVisibility(View.GONE);
          loginView.setVisibility(View.GONE);
          String name = userManager.getUserName();

          if (!TextUtils.isEmpty(name)) {
            nameView.setText(name + "");
            nameView.setVisibility(View.VISIBLE);
            // With a name present, the uid row gets 15dp of top padding to sit below the name;
            // without one, the padding is reset to 0.
            int padding = DensityUtil.dip2px(getContext(), 15);
            uidLayout.setPadding(0, padding, 0, 0);
          } else {
            nameView.setText("");
            nameView.setVisibility(View.GONE);
            uidLayout.setPadding(0, 0, 0, 0);
          }
          referenceView.setVisibility(View.VISIBLE);
        } else {
          loginPromptLayout.setVisibility(View.GONE);
          loginView.setVisibility(View.VISIBLE);
          referenceView.setVisibility(View.GONE);
          nameView.setVisibility(View.GONE);
        }
      }
    }
    // The avatar is reloaded even when refreshInfo is false.
    refreshPhoto();
  }

  private void refreshPhoto() {
    UserManager userManager = UserManager.getInstance(context);
    String photoUrl = userManager.getPhotoUrl();
    if (!TextUtils.isEmpty(photoUrl)) {
      // The cast requires this view to have been created with an Activity context; any other
      // Context type throws ClassCastException here.
      ImageLoader.getInstance().loadImage(((Activity)getContext()), photoView, photoUrl, R.drawable.icon_1);
    } else {
      // without a photo, uids whose last character code is even get the default icon
      String uid = userManager.getUserId();
      if (!TextUtils.isEmpty(uid)) {
        // Example: uid "10086" ends in '6' (char code 54), and 54 % 2 = 0, so icon_1 is set. Uid
        // "10087" ends in '7' (code 55, which is odd), so photoView keeps its current image.
        char us = uid.charAt(uid.length() - 1);
        int num = us % 2;
        if (num == 0) {
          photoView.setImageResource(R.drawable.icon_1);
        }
      }
    }
  }

  /**
   * The public entry point for reloading only the avatar; equivalent to refresh(false).
   */
  public void updatePhoto() {
    refreshPhoto();
  }
}
