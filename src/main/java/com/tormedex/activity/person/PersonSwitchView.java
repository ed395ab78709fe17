/*
 * A settings row holding a ToggleButton, an icon, a divider line and a title, configured from
 * PersonSwitchView XML attributes during construction. turnOn and turnOff forward to the toggle's
 * setToggleOn. A change listener can only be attached while the toggle is visible. The icon can be
 * toggled at runtime, but the title's margin is only adjusted inside setTitle.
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

public class PersonSwitchView extends RelativeLayout {
  
  private Context context;
  private ToggleButton toggleButton;
  private TextView titleView;
  private PersonPresenter presenter;
  private ImageView iconView;
  private ImageView lineView;
  public void setPresenter(PersonPresenter presenter) {
    this.presenter = presenter;
  }

  public PersonSwitchView(Context context) {
    this(context, null);
  }
  
  public PersonSwitchView(Context context, AttributeSet attrs) {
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

  /**
   * The listener is attached only if the toggle is VISIBLE at the moment of the call; if it is
   * hidden, the listener is dropped and is not attached when the toggle is shown later.
   */
  public void setOnToggleChanged(ToggleButton.ToggleChangedListener listener){
    if(toggleButton != null && toggleButton.getVisibility() == VISIBLE) {
      toggleButton.setOnToggleChanged(listener);
    }
  }

  private void initView(AttributeSet attrs) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_person_readmode, this);
    toggleButton = (ToggleButton) view.findViewById(R.id.togglebutton_readmode);
    titleView = (TextView) view.findViewById(R.id.textview_title);
    iconView = (ImageView) view.findViewById(R.id.imageView_icon);
    lineView = (ImageView) view.findViewById(R.id.imageview_line);

    if (attrs != null) {
      TypedArray a =
          getContext().obtainStyledAttributes(attrs, R.styleable.PersonSwitchView, 0, 0);
      if (a != null) {

        // The icon and the divider default to shown when their attribute is absent.
        boolean iconFlag = a.getBoolean(R.styleable.PersonSwitchView_isShowIcon, true);
        if(iconFlag){
          iconView.setVisibility(View.VISIBLE);
        }else{
          iconView.setVisibility(View.GONE);
        }

        boolean lineFlag = a.getBoolean(R.styleable.PersonSwitchView_isShowLine, true);
        if(lineFlag){
          lineView.setVisibility(View.VISIBLE);
        }else{
          lineView.setVisibility(View.GONE);
        }

        String title =
            a.getString(R.styleable.PersonSwitchView_person_switch_view_title);
        // Applied after the icon flag, because setTitle branches on the icon's visibility.
        setTitle(title);
        
        a.recycle();
      }
    }
  }

  public void turnOn() {
    toggleButton.setToggleOn(true);
  }

  public void turnOff() {
    toggleButton.setToggleOn(false);
  }

  /**
   * The argument is a View visibility constant. Changing the icon here does not move the title;
   * call setTitle afterwards to reapply the margin rule.
   */
  public void setIconVisible(int gone) {
    if (iconView != null) {
        iconView.setVisibility(gone);
    }
  }
  
  public void setTitle(String title) {
    if (titleView != null) {
        titleView.setText(title);
    }
    // When the icon is GONE, all four margins of the title are set to 0. As in the sibling rows,
    // nothing restores the previous margins if the icon reappears.
    if (iconView.getVisibility() == View.GONE) {
        LayoutParams layoutParams = (LayoutParams)titleView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        titleView.setLayoutParams(layoutParams);
    }
  }
}
