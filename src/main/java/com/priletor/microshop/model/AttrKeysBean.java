/*
 * A serializable product attribute: its id, its name, an is_color_prop flag kept as a string, and
 * its list of values. Each value can point back to its key through attKey.
 */
package com.priletor.microshop.model;

import java.util.List;
import java.io.Serializable;

public class AttrKeysBean implements Serializable {
    private String id;
    private String name;
    private List<AttrValuesBean> attr_values;
    /**
     * Held as the raw string from the response, so compare its text rather than treating it as a
     * boolean.
     */
    private String is_color_prop;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AttrValuesBean> getAttr_values() {
        return attr_values;
    }

    public void setAttr_values(List<AttrValuesBean> attr_values) {
        this.attr_values = attr_values;
    }

    public String getIs_color_prop() {
        return is_color_prop;
    }

    public void setIs_color_prop(String is_color_prop) {
        this.is_color_prop = is_color_prop;
    }

    public static class AttrValuesBean implements Serializable {
        private String id;
        private String name;
        /**
         * transient, so Java serialization and Gson both skip it. After deserializing, attKey is
         * null until setAttKey is called again.
         */
        private transient AttrKeysBean attKey;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public AttrKeysBean getAttKey() {
            return attKey;
        }

        public void setAttKey(AttrKeysBean attKey) {
            this.attKey = attKey;
        }
    }
}
