/*
 * Models a configuration payload as three groups, DEFAULT, MANAGER_TEAM and CLIENT, each a nested
 * bean filled by Gson. Each objectFromData builds a new Gson and parses a JSON string straight
 * into its class. JSON keys must therefore match the Java field names exactly, underscores and
 * spelling included, because no field carries a name annotation. Switch values are kept as
 * Strings, not booleans, and list settings as lists of strings. Extending BaseData gives the class
 * a single-page PageableData shape.
 */
package com.calravo.chuchutui.domain;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class ConfigData extends BaseData implements Serializable {

    private static final long serialVersionUID = 5825973044689330307L;


    /**
     * Gson returns null for a null or empty string and throws JsonSyntaxException on malformed
     * JSON. A key missing from the JSON leaves its field null, so callers must null-check each
     * group.
     */
    public static ConfigData objectFromData(String str) {
        return new Gson().fromJson(str, ConfigData.class);
    }

    /**
     * Filled from the JSON key "DEFAULT"; the upper-case field names are what make the mapping
     * work, so renaming a field changes which key is read.
     */
    private DEFAULTBean DEFAULT;
    /**
     * Read from the key "MANAGER_TEAM", underscore included, even though its type name has none.
     */
    private MANAGERTEAMBean MANAGER_TEAM;

    private CLIENTBean CLIENT;

    public DEFAULTBean getDEFAULT() {
        return DEFAULT;
    }

    public void setDEFAULT(DEFAULTBean DEFAULT) {
        this.DEFAULT = DEFAULT;
    }

    public MANAGERTEAMBean getMANAGER_TEAM() {
        return MANAGER_TEAM;
    }

    public void setMANAGER_TEAM(MANAGERTEAMBean MANAGER_TEAM) {
        this.MANAGER_TEAM = MANAGER_TEAM;
    }

    public CLIENTBean getCLIENT() {
        return CLIENT;
    }

    public void setCLIENT(CLIENTBean CLIENT) {
        this.CLIENT = CLIENT;
    }

    /**
     * Must stay Serializable because ConfigData is Serializable and holds this bean in a
     * non-transient field.
     */
    public static class MANAGERTEAMBean implements Serializable {

        private static final long serialVersionUID = 7310142090451490874L;

        public static MANAGERTEAMBean objectFromData(String str) {

            return new Gson().fromJson(str, MANAGERTEAMBean.class);
        }

        private String sdsdsdsd;
        private String sadasd;
        private String sdsd;
        /**
         * Gson fills this with a list built from a JSON array; a missing key leaves it null rather
         * than empty.
         */
        private List<String> TEAM_GROUP_11;

        public String getSdsdsdsd() {
            return sdsdsdsd;
        }

        public void setSdsdsdsd(String sdsdsdsd) {
            this.sdsdsdsd = sdsdsdsd;
        }

        public String getSadasd() {
            return sadasd;
        }

        public void setSadasd(String sadasd) {
            this.sadasd = sadasd;
        }

        public String getSdsd() {
            return sdsd;
        }

        public void setSdsd(String sdsd) {
            this.sdsd = sdsd;
        }

        public List<String> getTEAM_GROUP_11() {
            return TEAM_GROUP_11;
        }

        public void setTEAM_GROUP_11(List<String> TEAM_GROUP_11) {
            this.TEAM_GROUP_11 = TEAM_GROUP_11;
        }
    }

    public static class DEFAULTBean implements Serializable {
        private static final long serialVersionUID = 7393838240281708983L;

        public static DEFAULTBean objectFromData(String str) {

            return new Gson().fromJson(str, DEFAULTBean.class);
        }

        private String TOPIC_CATEGORY_SHOW_SWITCH;
        /**
         * The key read is spelled "USER_AVATAR_CAHCE_SWITCH" exactly like the field, so correcting
         * the spelling here alone would stop it from being filled.
         */
        private String USER_AVATAR_CAHCE_SWITCH;
        private String TEAM_GROUP_02;
        private String TEAM_GROUP_22;
        private String TEAM_GROUP_33;

        private String SHOP_PRICE_CACHE_SWITCH;

        private String TEAM_GROUP_01;

        /**
         * Separate from CLIENTBean's field of the same name, because each is filled only from its
         * own group in the JSON.
         */
        private String TAOBAO_LOGIN_SWITCH;

        public String getTOPIC_CATEGORY_SHOW_SWITCH() {
            return TOPIC_CATEGORY_SHOW_SWITCH;
        }

        public void setTOPIC_CATEGORY_SHOW_SWITCH(String TOPIC_CATEGORY_SHOW_SWITCH) {
            this.TOPIC_CATEGORY_SHOW_SWITCH = TOPIC_CATEGORY_SHOW_SWITCH;
        }

        public String getSHOP_PRICE_CACHE_SWITCH() {
            return SHOP_PRICE_CACHE_SWITCH;
        }

        public void setSHOP_PRICE_CACHE_SWITCH(String SHOP_PRICE_CACHE_SWITCH) {
            this.SHOP_PRICE_CACHE_SWITCH = SHOP_PRICE_CACHE_SWITCH;
        }

        public String getUSER_AVATAR_CAHCE_SWITCH() {
            return USER_AVATAR_CAHCE_SWITCH;
        }

        public void setUSER_AVATAR_CAHCE_SWITCH(String USER_AVATAR_CAHCE_SWITCH) {
            this.USER_AVATAR_CAHCE_SWITCH = USER_AVATAR_CAHCE_SWITCH;
        }

        public String getTEAM_GROUP_01() {
            return TEAM_GROUP_01;
        }

        public void setTEAM_GROUP_01(String TEAM_GROUP_01) {
            this.TEAM_GROUP_01 = TEAM_GROUP_01;
        }

        public String getTEAM_GROUP_02() {
            return TEAM_GROUP_02;
        }

        public void setTEAM_GROUP_02(String TEAM_GROUP_02) {
            this.TEAM_GROUP_02 = TEAM_GROUP_02;
        }

        public String getTEAM_GROUP_22() {
            return TEAM_GROUP_22;
        }

        public void setTEAM_GROUP_22(String TEAM_GROUP_22) {
            this.TEAM_GROUP_22 = TEAM_GROUP_22;
        }

        public String getTEAM_GROUP_33() {
            return TEAM_GROUP_33;
        }

        public void setTEAM_GROUP_33(String TEAM_GROUP_33) {
            this.TEAM_GROUP_33 = TEAM_GROUP_33;
        }

        public String getTAOBAO_LOGIN_SWITCH() {
            return TAOBAO_LOGIN_SWITCH;
        }

        public void setTAOBAO_LOGIN_SWITCH(String TAOBAO_LOGIN_SWITCH) {
            this.TAOBAO_LOGIN_SWITCH = TAOBAO_LOGIN_SWITCH;
        }
    }

    public static class CLIENTBean implements Serializable {

        private static final long serialVersionUID = 5941086211730894037L;

        public static CLIENTBean objectFromData(String str) {

            return new Gson().fromJson(str, CLIENTBean.class);
        }

        private String TAOBAO_LOGIN_SWITCH;
        /**
         * Each list here is null when its key is absent. The getter returns the same instance, so
         * a caller's changes alter this bean.
         */
        private List<String> DETAIL_HOSTS;
        private List<String> SCHEMA_URLS;
        private List<String> AUTH_URL;
        private List<String> HIDE_ELEMENTS_BY_CLASS;
        private List<String> HIDE_ELEMENTS_BY_ID;



        public String getTAOBAO_LOGIN_SWITCH() {
            return TAOBAO_LOGIN_SWITCH;
        }

        public void setTAOBAO_LOGIN_SWITCH(String TAOBAO_LOGIN_SWITCH) {
            this.TAOBAO_LOGIN_SWITCH = TAOBAO_LOGIN_SWITCH;
        }

        public List<String> getDETAIL_HOSTS() {
            return DETAIL_HOSTS;
        }

        public void setDETAIL_HOSTS(List<String> DETAIL_HOSTS) {
            this.DETAIL_HOSTS = DETAIL_HOSTS;
        }

        public List<String> getSCHEMA_URLS() {
            return SCHEMA_URLS;
        }

        public void setSCHEMA_URLS(List<String> SCHEMA_URLS) {
            this.SCHEMA_URLS = SCHEMA_URLS;
        }

        public List<String> getAUTH_URL() {
            return AUTH_URL;
        }

        public void setAUTH_URL(List<String> AUTH_URL) {
            this.AUTH_URL = AUTH_URL;
        }

        public List<String> getHIDE_ELEMENTS_BY_CLASS() {
            return HIDE_ELEMENTS_BY_CLASS;
        }

        public void setHIDE_ELEMENTS_BY_CLASS(List<String> HIDE_ELEMENTS_BY_CLASS) {
            this.HIDE_ELEMENTS_BY_CLASS = HIDE_ELEMENTS_BY_CLASS;
        }

        public List<String> getHIDE_ELEMENTS_BY_ID() {
            return HIDE_ELEMENTS_BY_ID;
        }

        public void setHIDE_ELEMENTS_BY_ID(List<String> HIDE_ELEMENTS_BY_ID) {
            this.HIDE_ELEMENTS_BY_ID = HIDE_ELEMENTS_BY_ID;
        }

    }
}
