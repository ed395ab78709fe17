/*
 * Gson-mapped model for a payload with two sections, one for page loading and one for cookie
 * loading, each holding a template and a query. The snake_case field names stay as they are
 * because Gson matches them to JSON keys by name. Each class offers objectFromData to parse a JSON
 * string into a fresh instance.
 */
package com.calravo.chuchutui.account.model;

import com.calravo.chuchutui.domain.BaseData;
import com.google.gson.Gson;

import java.io.Serializable;

public class ReviewData extends BaseData implements Serializable {

    private static final long serialVersionUID = 529188360268944040L;

    /**
     * Both stay null when the parsed JSON lacks the matching key, so callers should check them
     * before use.
     */
    private LoadPageBean load_page;
    private LoadCookieBean load_cookie;

    /**
     * Creates a new Gson on every call. A null input yields null rather than an object, and
     * malformed JSON throws.
     */
    public static ReviewData objectFromData(String str) {

        return new Gson().fromJson(str, ReviewData.class);
    }

    public LoadPageBean getLoad_page() {
        return load_page;
    }

    public void setLoad_page(LoadPageBean load_page) {
        this.load_page = load_page;
    }

    public LoadCookieBean getLoad_cookie() {
        return load_cookie;
    }

    public void setLoad_cookie(LoadCookieBean load_cookie) {
        this.load_cookie = load_cookie;
    }

    public static class LoadPageBean implements Serializable {
        private static final long serialVersionUID = -7161934636893149629L;

        private String template;
        private String query;
        /**
         * A boolean missing from the JSON defaults to false.
         */
        private boolean review;
        private boolean review_android;

        public static LoadPageBean objectFromData(String str) {

            return new Gson().fromJson(str, LoadPageBean.class);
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

        public boolean isReview() {
            return review;
        }

        public void setReview(boolean review) {
            this.review = review;
        }

        public boolean isReview_android() {
            return review_android;
        }

        public void setReview_android(boolean review_android) {
            this.review_android = review_android;
        }
    }

    /**
     * The same parse rules as the page section apply to this nested type.
     */
    public static class LoadCookieBean implements Serializable {
        private static final long serialVersionUID = 1556708936400763570L;

        private String template;
        private String query;
        /**
         * Left at 0 when the JSON omits it; no unit is enforced here.
         */
        private int time_out;

        public static LoadCookieBean objectFromData(String str) {

            return new Gson().fromJson(str, LoadCookieBean.class);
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

        public int getTime_out() {
            return time_out;
        }

        public void setTime_out(int time_out) {
            this.time_out = time_out;
        }
    }
}
