/*
 * Serializable pair of city fields, level and pid, both kept as strings with plain getters and
 * setters. UnitCityData holds a list of these objects in its update_city field.
 */
package com.calravo.chuchutui.splash.model;

import java.io.Serializable;

public class UpdateCityData implements Serializable {

    private static final long serialVersionUID = -4352179025025797145L;

    /**
     * city_level
     */
    private String city_level;

    /**
     * city_pid
     */
    private String city_pid;

    public String getCity_level() {
        return city_level;
    }

    public void setCity_level(String city_level) {
        this.city_level = city_level;
    }

    public String getCity_pid() {
        return city_pid;
    }

    public void setCity_pid(String city_pid) {
        this.city_pid = city_pid;
    }
}
