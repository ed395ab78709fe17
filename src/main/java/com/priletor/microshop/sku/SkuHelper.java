/*
 * Computes, for every value of every attribute key, whether picking it would still lead to an
 * in-stock SKU, given the values already picked under the other keys. getAvailableValues walks
 * keys, then values, then SKUs, and stops at the first SKU that matches. matches compares a SKU's
 * attribute map by key id and value id. hasStock reads the SKU's stock string.
 */
package com.priletor.microshop.sku;

import com.priletor.microshop.model.AttrKeysBean;
import com.priletor.microshop.model.SkuArrayBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Works out which attribute values can still be chosen from the SKU table.
 */
public class SkuHelper {

    /**
     * The unselected values that, together with the values selected under the other keys, match a
     * SKU that has stock.
     */
    public static List<AttrKeysBean.AttrValuesBean> getAvailableValues(List<AttrKeysBean.AttrValuesBean> selectedValues,
                                                                      List<AttrKeysBean> attrKeys, List<SkuArrayBean> skuArray) {
        List<AttrKeysBean.AttrValuesBean> available = new ArrayList<>();
        if (attrKeys == null || skuArray == null) {
            return available;
        }
        for (AttrKeysBean key : attrKeys) {
            if (key.getAttr_values() == null) {
                continue;
            }
            for (AttrKeysBean.AttrValuesBean value : key.getAttr_values()) {
                // Already selected values are never returned. selectedValues must not be null,
                // since contains is called on it.
                if (value == null || selectedValues.contains(value)) {
                    continue;
                }
                for (SkuArrayBean sku : skuArray) {
                    if (hasStock(sku) && matches(sku.getAttrs(), key, value, selectedValues)) {
                        available.add(value);
                        break;
                    }
                }
            }
        }
        return available;
    }

    private static boolean matches(Map<String, String> attrs, AttrKeysBean key, AttrKeysBean.AttrValuesBean value,
                                   List<AttrKeysBean.AttrValuesBean> selectedValues) {
        if (attrs == null || !value.getId().equals(attrs.get(key.getId()))) {
            return false;
        }
        for (AttrKeysBean.AttrValuesBean selected : selectedValues) {
            AttrKeysBean selectedKey = selected.getAttKey();
            // A selection under the key being tested is skipped, so switching that key's value is
            // still offered. A selection without a key constrains nothing.
            if (selectedKey == null || selectedKey.getId().equals(key.getId())) {
                continue;
            }
            if (!selected.getId().equals(attrs.get(selectedKey.getId()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A stock of "0", an empty string, null or any non-number counts as out of stock.
     */
    private static boolean hasStock(SkuArrayBean sku) {
        try {
            return Integer.parseInt(sku.getStock()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
