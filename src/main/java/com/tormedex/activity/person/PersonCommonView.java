/*
 * A settings row with an optional icon drawable, a divider line, a content text and a title, all
 * configured from PersonCommonView XML attributes while the view is being built. Child views are
 * bound in initView, called from the constructor, so the public setters can use them afterwards.
 * The content text is hidden when the attribute is empty. Its text and its visibility are changed
 * separately, through setTextViewContent and setTextViewContentShowStatus.
 */
package com.tormedex.activity.person;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ishugui.R;

import presenter.PersonPresenter;

import utils.DensityUtil;

public class PersonCommonView extends RelativeLayout {
  
  private Context context;
  private ImageView iconView;
  private TextView titleView;
  private TextView contentView;
  private PersonPresenter presenter;
  private View lineView;
  public void setPresenter(PersonPresenter presenter) {
    this.presenter = presenter;
  }

  public PersonCommonView(Context context) {
    this(context, null);
  }

  public PersonCommonView(Context context, AttributeSet attrs) {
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

  private void initView(AttributeSet attrs) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_person_common, this);
    iconView = (ImageView) view.findViewById(R.id.imageView_icon);
    contentView = (TextView) view.findViewById(R.id.textview_content);
    titleView = (TextView) view.findViewById(R.id.textview_title);
    lineView = view.findViewById(R.id.imageview_line);
    
    if (attrs != null) {
      TypedArray a =
          getContext().obtainStyledAttributes(attrs, R.styleable.PersonCommonView, 0, 0);
      if (a != null) {
        Drawable iconDrawable =
            a.getDrawable(R.styleable.PersonCommonView_item_icon);
        // A missing item_icon leaves the image that the layout already gives iconView.
        if(iconDrawable != null){
          iconView.setImageDrawable(iconDrawable);
        }
        
        // The divider and the icon are both shown unless their attribute is explicitly false.
        boolean lineFlag = a.getBoolean(R.styleable.PersonCommonView_line_show, true);
        if(lineFlag){
          lineView.setVisibility(View.VISIBLE);
        }else{
          lineView.setVisibility(View.GONE);
        }
        
        boolean iconFlag = a.getBoolean(R.styleable.PersonCommonView_icon_show, true);
        if(iconFlag){
          iconView.setVisibility(View.VISIBLE);
        }else{
          iconView.setVisibility(View.GONE);
        }
        
        
        String contentStr = a.getString(R.styleable.PersonCommonView_item_content);
        // Null or empty content hides the content view entirely, leaving only the title visible on
        // the right side of the row.
        if(!TextUtils.isEmpty(contentStr)){
          contentView.setText(contentStr);
          contentView.setVisibility(View.VISIBLE);
        }else{
          contentView.setVisibility(View.GONE);
        }
        
        
        String title =
            a.getString(R.styleable.PersonCommonView_item_title);
        // Set after icon_show so that setTitle sees the final icon visibility.
        setTitle(title);
        
        a.recycle();
      }
    }
  }
  
  public void setTitle(String title) {
    if (titleView != null) {
        titleView.setText(title);
    }
    // With the icon GONE, the title moves 15dp in from the left; the margin is never restored if
    // the icon becomes visible later.
    if (iconView.getVisibility() == View.GONE) {
        LayoutParams layoutParams = (LayoutParams)titleView.getLayoutParams();
        layoutParams.setMargins(DensityUtil.dip2px(context, 15), 0, 0, 0);
        titleView.setLayoutParams(layoutParams);
    }
  }
  
  public void setTextViewContent(String content){
    // Null or empty input is ignored and the previous text stays. Visibility is not touched, so
    // content hidden by the XML remains hidden until setTextViewContentShowStatus(View.VISIBLE) is
    // called.
    if(!TextUtils.isEmpty(content)){
      contentView.setText(content);
    }
  }
  
  public void setTextViewContentShowStatus(int visibility){
    contentView.setVisibility(visibility);
  }
  
}
