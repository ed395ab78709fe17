/*
 * Assigns ids 0, 1, 2 and so on to view-type names in the order they are first requested. Two maps
 * are kept so that ids can be turned back into names.
 */
package com.priletor.core.widget.recyclerview;

import java.util.HashMap;
import java.util.Map;

public class DefaultViewTypeRegistry implements ViewTypeRegistry {

    private int nextViewTypeId;
    private boolean resetRequested;
    private Map<String, Integer> viewTypeIds = new HashMap<String, Integer>();
    private Map<Integer, String> viewTypeNames = new HashMap<Integer, String>();

    @Override
    public int getViewTypeId(String viewType) {

        if (resetRequested) {
            viewTypeIds.clear();
            viewTypeNames.clear();
        }

        Integer resultViewType = viewTypeIds.get(viewType);

        if (resultViewType == null) {
            // Post-increment, so the first new name gets 0 and the second gets 1.
            resultViewType = nextViewTypeId++;
            viewTypeIds.put(viewType, resultViewType);
            viewTypeNames.put(resultViewType, viewType);
        }
        return resultViewType;
    }

    @Override
    public String getViewTypeName(int viewType) {
        // Returns null for an id that was never handed out.
        return viewTypeNames.get(viewType);
    }
}
