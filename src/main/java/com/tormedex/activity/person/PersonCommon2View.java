/*
 * A reusable settings row that inflates view_person_phone into itself, then applies the
 * PersonCommon2View XML attributes: content text, whether the icon and the mark are shown, and the
 * title. The constructor binds the child views in initView before any public setter can run, so
 * the setters can rely on them. The title is applied last because setTitle reads the icon's
 * visibility to decide the title's left margin. The presenter is only stored through setPresenter.
 */
package com.tormedex.activity.person;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ishugui.R;

import presenter.PersonPresenter;

import utils.DensityUtil;

public class PersonCommon2View extends RelativeLayout {
  
  private Context context;
  private ImageView iconView;
  private TextView titleView;
  private TextView contentView;
  private ImageView markView;
  private PersonPresenter presenter;

  public void setPresenter(PersonPresenter presenter) {
    this.presenter = presenter;
  }

  public PersonCommon2View(Context context) {
    this(context, null);
  }

  public PersonCommon2View(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView(attrs);
    initListener();
    initData();
  }

  private void initData() {
    
  }

  private void initListener() {
  }
  
  public void setContentText(String content){
    if (contentView != null) {
      contentView.setText(content);
    }
    
  }
  
  /**
   * The argument goes straight to setVisibility, so callers pass View.VISIBLE, View.INVISIBLE or
   * View.GONE; unlike setContentText, there is no null check.
   */
  public void setContentVisible(int gone){
    contentView.setVisibility(gone);
  }

  private void initView(AttributeSet attrs) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_person_phone, this);
    iconView = (ImageView) view.findViewById(R.id.imageView_icon);
    markView = (ImageView) view.findViewById(R.id.imageview_mark);
    contentView = (TextView) view.findViewById(R.id.textview_content);
    titleView = (TextView) view.findViewById(R.id.textview_title);
    
    // attrs is null when the one-argument constructor is used, so no attribute is read and every
    // child keeps the state it has in the layout.
    if (attrs != null) {
      TypedArray a =
          getContext().obtainStyledAttributes(attrs, R.styleable.PersonCommon2View, 0, 0);
      if (a != null) {
        String content =
            a.getString(R.styleable.PersonCommon2View_person_common2_view_content);
        contentView.setText(content);
        
        // When the attribute is absent, both the icon and the mark default to shown.
        boolean iconFlag = a.getBoolean(R.styleable.PersonCommon2View_person_common2_isShowIcon, true);
        if(iconFlag){
          iconView.setVisibility(View.VISIBLE);
        }else{
          iconView.setVisibility(View.GONE);
        }
        
        boolean markFlag = a.getBoolean(R.styleable.PersonCommon2View_person_common2_isShowMark, true);
        if(markFlag){
          markView.setVisibility(View.VISIBLE);
        }else{
          markView.setVisibility(View.GONE);
        }
        
        String title =
            a.getString(R.styleable.PersonCommon2View_person_common2_view_title);
        // The title comes after the icon flag because setTitle inspects the icon's visibility that
        // was just set.
        setTitle(title);
        
        // recycle hands the TypedArray back to the framework, so every read must happen before
        // this call.
        a.recycle();
      }
    }
  }
  
  public void setTitle(String title) {
    if (titleView != null) {
        titleView.setText(title);
    }
    // A GONE icon gives the title a 15dp left margin; the margin is only ever set here and never
    // reset, so a later call made with the icon visible keeps it.
    if (iconView.getVisibility() == View.GONE) {
        LayoutParams layoutParams = (LayoutParams)titleView.getLayoutParams();
        layoutParams.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
        titleView.setLayoutParams(layoutParams);
    }
  }
}
