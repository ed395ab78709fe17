/*
 * Holds one app version record from the server: version, package size, add and update times,
 * change notes, download URL, and the flags is_force and is_up. It reports itself as a single page
 * with no next-page query, so paging code gets no follow-up request from it.
 */
package com.calravo.chuchutui.home.model;

import com.priletor.basebusiness.domain.base.PageableData;
import com.calravo.core.utils.string.StringUtils;

import java.io.Serializable;
import java.util.Map;

public class VersionUpdateBean implements PageableData, Serializable {
    /**
     * The fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = -8763598167681183801L;
    /**
     * Times and size are kept as strings, so no parsing or unit conversion happens in this class.
     */
    private String add_time;
    private String app_size;
    private String id;
    private boolean is_force;
    private boolean is_up;
    private String up_content;
    private String up_time;
    private String url;
    private String version;

    @Override
    public boolean hasNextPage() {
        // Always false, so paging code treats this record as the last page.
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        // There is no follow-up query; callers that read it must handle null.
        return null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApp_size() {
        return app_size;
    }

    public void setApp_size(String app_size) {
        this.app_size = app_size;
    }

    public String getUp_time() {
        return up_time;
    }

    public void setUp_time(String up_time) {
        this.up_time = up_time;
    }

    public String getUp_content() {
        // the server sends line breaks as literal "\n" sequences
        if (!StringUtils.isEmpty(up_content)) {
            // Example: a stored value of a, backslash, n, b comes back as a, newline, b. The field
            // itself is never changed, so each call converts the text again.
            return up_content.replace("\\n", "\n");
        }
        // Text that StringUtils reports as empty is returned untouched, with no replacement.
        return up_content;
    }

    public void setUp_content(String up_content) {
        this.up_content = up_content;
    }

    public boolean isIs_force() {
        return is_force;
    }

    public void setIs_force(boolean is_force) {
        this.is_force = is_force;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public boolean isIs_up() {
        return is_up;
    }

    public void setIs_up(boolean is_up) {
        this.is_up = is_up;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
