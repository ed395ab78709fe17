package com.calravo.chuchutui.splash.model;

import java.io.Serializable;
import java.util.List;

/**
 * City payload of the version response; field names match the JSON keys, so renaming them breaks
 * parsing.
 */
public class UnitCityData implements Serializable {

    private static final long serialVersionUID = -8347588162924463847L;

    /**
     * city_version
     */
    private String city_version;

    /**
     * is_renew
     */
    private int is_renew;

    /**
     * update_city
     */
    private List<UpdateCityData> update_city;

    /**
     * @return the city_version
     */
    public String getCity_version() {
        return city_version;
    }

    /**
     * @param cityVersion the city_version to set
     */
    public void setCity_version(String cityVersion) {
        city_version = cityVersion;
    }

    /**
     * @return the is_renew
     */
    public int getIs_renew() {
        return is_renew;
    }

    /**
     * @param isRenew the is_renew to set
     */
    public void setIs_renew(int isRenew) {
        is_renew = isRenew;
    }

    /**
     * @return the update_city
     */
    public List<UpdateCityData> getUpdate_city() {
        // May be null when the response has no update_city key.
        return update_city;
    }

    /**
     * @param updateCity the update_city to set
     */
    public void setUpdate_city(List<UpdateCityData> updateCity) {
        update_city = updateCity;
    }
}
