/*
 * Builds an AdapterDelegate by reflection from a fully qualified class name, using its no-argument
 * constructor.
 */
package com.priletor.core.widget.recyclerview;

public class AdapterDelegateFactory {

    public static AdapterDelegate createDelegate(String tag) {
        AdapterDelegate result = null;

        try {
            Class<?> clazz = Class.forName(tag);
            result = (AdapterDelegate)clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(null!=result){
            return result;
        }else{
            throw new RuntimeException("new IAdapterDelegate Failed:" + tag+", check you had a default constructor method.");
        }
    }
}
