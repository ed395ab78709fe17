/*
 * Joins the descriptions of a service list into one line separated by " · " and hides the view
 * when nothing is left to show.
 */
package com.priletor.microshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.priletor.microshop.model.ServiceInfoNewBean;

/**
 * The service promises of the goods page (e.g. "7天无理由退货 · 极速发货"); hidden when there are none.
 */
public class ProductSubsidiaryTagView extends TextView {

    public ProductSubsidiaryTagView(Context context) {
        super(context);
    }

    public ProductSubsidiaryTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ServiceInfoNewBean serviceInfo) {
        StringBuilder text = new StringBuilder();
        if (serviceInfo != null && serviceInfo.getService_list() != null) {
            for (ServiceInfoNewBean.ServiceListBean service : serviceInfo.getService_list()) {
                // Entries without a description are skipped, so they add no stray separator.
                if (service.getDesc() == null) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append(" · ");
                }
                text.append(service.getDesc());
            }
        }
        setText(text);
        // GONE rather than INVISIBLE, so an empty row takes no space; a later call that has
        // descriptions makes it visible again.
        setVisibility(text.length() == 0 ? GONE : VISIBLE);
    }
}
