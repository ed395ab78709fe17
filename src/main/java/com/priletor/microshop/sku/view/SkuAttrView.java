/*
 * Builds the attribute-selection area of a SKU panel. For each attribute key it inflates a titled
 * row that holds a wrapping flex box of AttrButton chips, one per value, inside a scroll view.
 * Taps on chips are checked for availability and passed to a single listener with the chosen
 * value. After the rows are built, a one-shot layout listener measures the content and caps the
 * scroll view height at a share of the screen, using the orientation last stored by setSkuHeight.
 */
package com.priletor.microshop.sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.core.AppContext;
import com.priletor.core.util.StatusBarUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.model.AttrKeysBean;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.screen.ScreenUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;

import java.util.HashMap;
import java.util.List;

public class SkuAttrView extends RelativeLayout {
    private AddAndSubView addAndSubView;

    CustomTextView selectNumView;

    OnAttrButtonClickListener attrClickListener;

    private ScrollView scrollView;
    private LinearLayout skuContainer;
    private CustomTextView buyLimitView;

    /**
     * Measured height of all attribute rows; it stays 0 until the first layout callback has run.
     */
    private int contentHeight;


    /**
     * Every value button created by buildAttrViews, keyed by its value bean. The map is never
     * cleared, so entries from earlier builds stay next to new ones, and this same map object is
     * what callers receive.
     */
    HashMap<AttrKeysBean.AttrValuesBean, AttrButton> attrButtons = new HashMap<>();
    /**
     * Orientation chosen by setSkuHeight, read again when the deferred layout callback applies the
     * height cap.
     */
    private boolean horizontal = false;

    public SkuAttrView(Context context) {
        super(context);
        initViews();
    }

    public SkuAttrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SkuAttrView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public AddAndSubView getAddAndSubView(){
        return addAndSubView;
    }

    public void setOnAttrButtonClick(OnAttrButtonClickListener listener) {
        attrClickListener = listener;
    }

    public void initViews() {
        // Inflating with attachToRoot true returns this layout itself, so the lookups below search
        // its newly inflated children.
        ViewGroup view = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.biz_sku_attr_view, this, true);
        scrollView = (ScrollView) view.findViewById(R.id.sl_sku);
        skuContainer = (LinearLayout) view.findViewById(R.id.sku_container);
        buyLimitView = (CustomTextView) view.findViewById(R.id.buy_limit);
        addAndSubView = (AddAndSubView) view.findViewById(R.id.add_and_sub_btn);
        selectNumView = (CustomTextView) view.findViewById(R.id.tv_select_num);


    }

    public HashMap<AttrKeysBean.AttrValuesBean, AttrButton> buildAttrViews(Context context, List<AttrKeysBean> list) {

        // With no attributes the container is only hidden and rows from an earlier call are not
        // removed, yet the layout listener below is still registered.
        if (list == null || list.size() == 0) {
            ViewUtils.setHidden(skuContainer, true);
        } else {
            skuContainer.removeAllViews();

            for (AttrKeysBean attrKeysBean : list) {
                View view = View.inflate(AppContext.getContext(), R.layout.biz_view_sku, null);
                // This local shadows the field: it is the row's own inner container, while the
                // outer list is reached through this.skuContainer below.
                LinearLayout skuContainer = (LinearLayout) view.findViewById(R.id.sku_container);

                FlexboxLayout flex = new FlexboxLayout(context);
                flex.setFlexDirection(FlexDirection.ROW);
                flex.setFlexWrap(FlexWrap.WRAP);
                flex.setJustifyContent(JustifyContent.FLEX_START);

                ((TextView) view.findViewById(R.id.tv)).setText(attrKeysBean.getName());

                for (int dex = 0; dex < attrKeysBean.getAttr_values().size(); dex++) {
                    final AttrKeysBean.AttrValuesBean attrValuesBean = attrKeysBean.getAttr_values().get(dex);
                    final AttrButton button = new AttrButton(context, attrValuesBean);

                    attrButtons.put(attrValuesBean, button);
                    flex.addView(button);
                    FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Right and bottom margins of 10dp space the chips apart both along a line and
                    // between wrapped lines.
                    lp.setMargins(0, 0, ScreenUtils.dip2px(AppContext.getContext(), 10.0F), ScreenUtils.dip2px(AppContext.getContext(), 10.0F));
                    button.setLayoutParams(lp);

                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AttrButton tv = (AttrButton) v;

                            // An unavailable chip only shows a toast saying stock is zero and
                            // never reaches the listener.
                            if (!tv.isAvailable()) {
                                Toast.makeText(AppContext.getContext(), "当前库存为0，不可选", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            if (attrClickListener != null) {
                                attrClickListener.onAttrClick(tv.attrValue);
                            }
                        }
                    });

                }
                FlexboxLayout.LayoutParams lp1 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flex.setLayoutParams(lp1);

                skuContainer.addView(flex);
                this.skuContainer.addView(view);

            }
        }
        scrollView.requestLayout();
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the measurement run once per build rather than
                // on every later layout pass.
                scrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Here skuContainer is the field, since the loop's local is out of scope, so this
                // reads the total height of all rows.
                contentHeight = skuContainer.getHeight();
                if (horizontal) {
                    setHorizontalHeight(contentHeight);
                } else {
                    setVerticalHeight(contentHeight);
                }
            }
        });

        return attrButtons;
    }

    /**
     * Stores the orientation for a pending layout callback and applies the cap now from the cached
     * height, which is 0 if no layout has happened yet.
     */
    public void setSkuHeight(boolean horizontal) {
        if (horizontal) {
            this.horizontal = true;
            setHorizontalHeight(contentHeight);
        } else {
            this.horizontal = false;
            setVerticalHeight(contentHeight);
        }
    }

    /**
     * Caps at one fifth of the screen height but leaves the current params alone when content is
     * shorter. With a 1920 px screen the cap is 384, so 500 px is cut to 384 while 300 px keeps
     * its earlier height.
     */
    private void setHorizontalHeight(int height) {
        int maxHeight = StatusBarUtils.getScreenHeight() / 5;
        if (maxHeight < height) {
            scrollView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        }
        scrollView.requestLayout();
    }

    private void setVerticalHeight(int height) {
        // Caps at one third of the screen height and otherwise sizes the scroll view exactly to
        // the content. With a 1920 px screen the cap is 640, so 800 px becomes 640 and 300 px
        // stays 300.
        int maxHeight = StatusBarUtils.getScreenHeight() / 3;
        if (maxHeight < height) {
            scrollView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight));
        } else {
            scrollView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        scrollView.requestLayout();
    }

    /**
     * Receives the value bean of an available chip that was tapped.
     */
    public interface OnAttrButtonClickListener {
        void onAttrClick(AttrKeysBean.AttrValuesBean attrValuesBean);
    }
}
