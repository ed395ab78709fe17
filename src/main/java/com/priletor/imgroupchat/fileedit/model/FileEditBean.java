/*
 * Server file record that fastjson parses into public fields named after the JSON keys; it also
 * carries a client-only selection flag, and every entry is rendered by FileListDelegate.
 */
package com.priletor.imgroupchat.fileedit.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.priletor.core.widget.recyclerview.ViewTypeItem;
import com.priletor.imgroupchat.fileedit.adapter.FileListDelegate;

import java.io.Serializable;

/**
 * One uploaded file as the server lists it. Type 1 image, 2 video, 3 other file.
 */
public class FileEditBean implements ViewTypeItem, Serializable {
    private static final long serialVersionUID = 1L;

    public long id;
    public int type;
    public String name;
    public String url;
    public long size;
    public long add_time;
    public ExtBean ext;
    /**
     * Transient and excluded from JSON, so the selection never reaches the chat or a serialized
     * copy.
     */
    private transient boolean selected;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public long getSize() {
        return size;
    }

    public long getAddTime() {
        return add_time;
    }

    public ExtBean getExtBean() {
        return ext;
    }

    /**
     * Keeps the flag out of the JSON that FileEditPresenter.onFileClick hands back.
     */
    @JSONField(serialize = false)
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The list adapter picks FileListDelegate for every file type; the view type is not
     * serialized.
     */
    @JSONField(serialize = false)
    @Override
    public String getViewType() {
        return FileListDelegate.class.getName();
    }
}
