/*
 * Fills a text row from product attributes. It shows either a "选择" prompt listing the attribute
 * names, or, once the SKU picker has a choice, the chosen value names in quotes followed by the
 * quantity. showSelection falls back to the prompt whenever there is nothing to show.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.priletor.microshop.model.AttrKeysBean;
import com.priletor.microshop.model.ProductStatusResponse;

import java.util.List;
import java.util.Map;

/**
 * The "choose a specification" row of the goods page: the attributes to choose, or the values and
 * quantity chosen in the SKU picker.
 */
public class ProductStandardView extends TextView {

    public ProductStandardView(Context context) {
        super(context);
    }

    public ProductStandardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the attribute names are used, and with null or empty attrKeys the trim leaves just
     * "选择". For the names 颜色 and 尺码 the text is "选择 颜色 尺码".
     */
    public void setData(List<AttrKeysBean> attrKeys, Map<String, ProductStatusResponse.ProductStatusData.StatusInfo> statusInfo) {
        StringBuilder text = new StringBuilder("选择 ");
        if (attrKeys != null) {
            for (AttrKeysBean key : attrKeys) {
                text.append(key.getName()).append(' ');
            }
        }
        setText(text.toString().trim());
    }

    /** The choice of the SKU picker: attribute id -> value id, and the quantity. */
    public void showSelection(List<AttrKeysBean> attrKeys, Map<String, String> selected, int quantity) {
        if (selected == null || selected.isEmpty() || attrKeys == null) {
            setData(attrKeys, null);
            return;
        }
        StringBuilder text = new StringBuilder("已选 ");
        for (AttrKeysBean key : attrKeys) {
            // Values are matched by id and visited in attrKeys order, so the text follows the
            // attribute order, not the map's. For 颜色 chosen as 红色 and quantity 2 the result is 已选
            // "红色" 2件.
            String valueId = selected.get(key.getId());
            if (valueId == null || key.getAttr_values() == null) {
                continue;
            }
            for (AttrKeysBean.AttrValuesBean value : key.getAttr_values()) {
                if (valueId.equals(value.getId())) {
                    text.append('"').append(value.getName()).append("\" ");
                }
            }
        }
        text.append(quantity).append("件");
        setText(text);
    }
}
