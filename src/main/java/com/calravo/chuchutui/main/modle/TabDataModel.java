/*
 * Builds the fixed bottom navigation data in memory: three TabInfoBean entries, each with a label,
 * a module key, selected and normal drawables and a page url. The constructor fills the list, and
 * getTabs hands it out.
 */
package com.calravo.chuchutui.main.modle;

import com.calravo.chuchutui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 用来模拟底部导航栏数据
 */
public class TabDataModel {
    // 底部导航栏数据
    private List<TabInfoBean> tabs = new ArrayList<TabInfoBean>();

    public TabDataModel() {
        // 集中初始化数据
        initTabs();
    }

    public void initTabs() {
        // Clearing first lets initTabs be called again without duplicating the three tabs.
        tabs.clear();
        tabs.add(new TabInfoBean("商城", "HOME", R.drawable.main_tab_home_item_selected
                , R.drawable.main_tab_home_item_normal
                , "https://h5.shop.example/app/static/shoppingMall/shoppingMall.html?isTab=1"));
        tabs.add(new TabInfoBean("分类", "CATEGORY", R.drawable.main_tab_category_item_selected
                , R.drawable.main_tab_category_item_normal
                , "https://h5.shop.example/app/static/classify/classify.html?isTab=1&ccj_client_type=2&goback=0"));
        tabs.add(new TabInfoBean("我的", "USER_CENTER", R.drawable.main_tab_mine_item_selected
                , R.drawable.main_tab_mine_item_normal
                , "https://h5.shop.example/app/static/vipShoppingGuide/vip_router.html?isTab=1"));
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change this model.
     */
    public List<TabInfoBean> getTabs() {
        return tabs;
    }

}
