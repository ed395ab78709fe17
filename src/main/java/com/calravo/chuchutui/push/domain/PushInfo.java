/*
 * Mutable bean parsed from push JSON; the accessors use camelCase while the back fields keep
 * snake_case names.
 */
package com.calravo.chuchutui.push.domain;

import java.io.Serializable;

/**
 * Push payload: the page to open (template + query), the page back leads to, and the text shown
 * in the notification.
 */
public class PushInfo implements Serializable {
    private String title;
    private String description;
    private String template;
    private String query;
    private String back_template;
    private String back_query;

    /**
     * The title is the one field PushMessageHandler requires; without it no notification is shown.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * May be null; it goes straight into the notification as its content text.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getBackTemplate() {
        return back_template;
    }

    public void setBackTemplate(String backTemplate) {
        this.back_template = backTemplate;
    }

    public String getBackQuery() {
        return back_query;
    }

    public void setBackQuery(String backQuery) {
        this.back_query = backQuery;
    }
}
