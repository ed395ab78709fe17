/*
 * One row of the recharge-record list. The views are bound when the row is built, and each call to
 * bindData restyles and fills them from a RechargeRecordBeanInfo. The status string selects the
 * colours, the mark icon and the expired badge. The time shown is either the end time or the
 * recharge time. The amount is shown as HTML text, as the amount plus the user's currency unit, or
 * as blank.
 */
package com.tormedex.activity.person;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormedex.bean.RechargeRecordBean;
import com.ishugui.R;

import utils.UserManager;

/**
 *
 * 我的 充值记录view
 *
 */
public class RechargeRecordView extends RelativeLayout {

  private TextView amountView;
  private TextView timeView;
  private TextView titleView;
  private ImageView markView;
  private ImageView expireView;

  public RechargeRecordView(Context context) {
    this(context, null);
  }

  public RechargeRecordView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
    initListener();
    initData();
  }

  private void initView() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_rechargerecord_item, this);
    amountView = (TextView) view.findViewById(R.id.textview_content);
    timeView = (TextView) view.findViewById(R.id.textView_time);
    titleView = (TextView) view.findViewById(R.id.textview_title);
    markView = (ImageView)view.findViewById(R.id.imageview_mark);
    expireView = (ImageView)view.findViewById(R.id.imageview_expire);
  }

  private void initData() {

  }

  private void initListener() {
  }

  public void bindData(RechargeRecordBean.RechargeRecordBeanInfo bean) {
    // Status "0" greys the title and amount, uses the expired mark and shows the expire badge; "1"
    // restores the normal colours and hides the badge. Any other status, including null, falls
    // through both checks, because the literal is compared first, and leaves the styling from the
    // previous bind.
    if("0".equals(bean.getStatus())){
      titleView.setTextColor(getContext().getResources().getColor(R.color.color_b5b5b5));
      amountView.setTextColor(getContext().getResources().getColor(R.color.color_b5b5b5));
      markView.setImageResource(R.drawable.ic_rechargerecord_mark_shixiao);
      expireView.setVisibility(View.VISIBLE);
    }else if("1".equals(bean.getStatus())){
      titleView.setTextColor(getContext().getResources().getColor(R.color.color_5e5e63));
      amountView.setTextColor(getContext().getResources().getColor(R.color.color_fb934e));
      markView.setImageResource(R.drawable.ic_rechargerecord_mark);
      expireView.setVisibility(View.GONE);
    }
    titleView.setText(bean.getRechargeDes());

    // The end time is shown only when both the end time and the status are non-empty; otherwise
    // the recharge time is used.
    if(!TextUtils.isEmpty(bean.getEndTime()) && !TextUtils.isEmpty(bean.getStatus())){
      timeView.setText(bean.getEndTime() + "");
    }else {
      timeView.setText(bean.getRechargeTime());
    }

    // An empty recharge account clears the amount. If the account is present but the amount is
    // empty, the account string is rendered as HTML. Otherwise the amount is joined directly to
    // the unit, so amount "100" shows as "100" followed immediately by the unit text.
    if (!TextUtils.isEmpty(bean.getRechargeAcount())) {
      if(TextUtils.isEmpty(bean.getAmount())){
        amountView.setText(Html.fromHtml(bean.getRechargeAcount()));
      }else{
        amountView.setText(bean.getAmount()+UserManager.getInstance(getContext()).getAmountUnit());
      }
    } else {
      amountView.setText("");
    }
  }
}
