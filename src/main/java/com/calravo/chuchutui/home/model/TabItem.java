/*
 * Serializable tab bean with title, url and stat_url, plus a static helper that pulls the titles
 * out of a list of tabs.
 */
package com.calravo.chuchutui.home.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One top tab: its title, the page it shows and the statistics URL requested when it is selected.
 */
public class TabItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String url;
    private String stat_url;

    /** The titles of the items, in their order. */
    public static List<String> titles(List<TabItem> items) {
        List<String> titles = new ArrayList<>();
        // A null list gives an empty list rather than null. A tab with a null title still adds a
        // null entry, so the result always has as many entries as the input.
        if (items != null) {
            for (TabItem item : items) {
                titles.add(item.getTitle());
            }
        }
        return titles;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStat_url() {
        return stat_url;
    }

    public void setStat_url(String stat_url) {
        this.stat_url = stat_url;
    }
}
