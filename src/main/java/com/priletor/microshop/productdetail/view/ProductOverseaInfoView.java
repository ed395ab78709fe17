/*
 * Shows a brand line with an icon and a postage line, or hides itself unless both strings are
 * non-empty. setData gets the brand's drawable from ProductUtils and passes it to buildBrandSpan,
 * which draws it over a placeholder first character of the text.
 */
package com.priletor.microshop.productdetail.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.priletor.basebusiness.utils.ViewUtils;
import com.priletor.microshop.R;
import com.priletor.microshop.customView.DrawableSpan;
import com.priletor.microshop.utils.ProductUtils;
import com.calravo.core.fonts.CustomTextView;
import com.calravo.core.utils.screen.ScreenUtils;
import com.calravo.core.utils.string.StringUtils;

public class ProductOverseaInfoView extends FrameLayout {

    private CustomTextView postageText;
    private CustomTextView brandText;

    public ProductOverseaInfoView(Context context) {
        super(context);
        initView(context);
    }

    public ProductOverseaInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public ProductOverseaInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_product_oversea_info, this);
        brandText = (CustomTextView) findViewById(R.id.biz_product_brand);
        postageText = (CustomTextView) findViewById(R.id.biz_product_postage);

    }

    /**
     * Hidden if either brand or postage is null or empty. The local brandText shadows the field,
     * hence this.brandText below. For brand "X" the text is "w X品牌", with the icon drawn over the
     * "w".
     */
    public void setData(String brand, String postage) {
        if (TextUtils.isEmpty(brand) || TextUtils.isEmpty(postage)) {
            ViewUtils.setHidden(this, true);
        } else {
            ViewUtils.setHidden(this, false);
            Drawable brandDrawable = ProductUtils.getBrandLogo(getContext(), brand);
            SpannableString brandText = buildBrandSpan(getContext(), brandDrawable, "", brand + "品牌", true);
            this.brandText.setText(brandText);
            postageText.setText(postage);
        }
    }

    public SpannableString buildBrandSpan(Context context, Drawable drawable, String markedText, String text, boolean needSpace) {
        DrawableSpan drawableSpan = new DrawableSpan(context, drawable);
        // The icon is sized from 12dp and 12sp.
        drawableSpan.setSize(ScreenUtils.dip2px(getContext(), 12), ScreenUtils.sp2px(getContext(), 12));
        // Index 0 holds the placeholder "w" that the drawable span covers; with needSpace a space
        // follows, so markedText starts at index 2.
        SpannableString spannableString = new SpannableString(needSpace ? (new StringBuilder().append("w ")
                .append(markedText).append(text)) : (new StringBuilder().append("w")
                .append(markedText).append(text)));
        spannableString.setSpan(drawableSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // With no marked text only the icon span is applied; setData always takes this path
        // because it passes an empty string.
        if (StringUtils.isEmpty(markedText)) {
            return spannableString;
        }
        TextAppearanceSpan textAppearanceSpan =
                new TextAppearanceSpan(context, R.style.biz_oversea_mark_style);
        // Styles markedText from index 2 to 2 plus its length; for "New" that is 2 to 5.
        spannableString.setSpan(textAppearanceSpan, 2, 2 + markedText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
