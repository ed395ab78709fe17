/*
 * Holds version data for the splash package: city data, an order flag, and push, SMS-type and
 * Facebook ints. As PageableData it reports a single page with no next query.
 */
package com.calravo.chuchutui.splash.model;

import com.priletor.basebusiness.domain.base.PageableData;

import java.io.Serializable;
import java.util.Map;

public class UnitVersionData implements PageableData, Serializable {

    private static final long serialVersionUID = -4312182642496581647L;

    /**
     * 城市数据
     */
    private UnitCityData city;

    /**
     * A plain boolean exposed through isOrder and setOrder rather than through accessors named
     * after the field.
     */
    private boolean isOrder;

    private int isPushNetRepost;

    /**
     * 短信类型
     */
    private int sms_type;

    private int is_facebook;

    @Override
    public boolean hasNextPage() {
        // Always false: this data forms a single page.
        return false;
    }

    @Override
    public Map<String, String> getNext_query() {
        // There is no next-page query, so null is returned rather than an empty map.
        return null;
    }

    /**
     * @return 获取city
     */
    public UnitCityData getCity() {
        return city;
    }

    /**
     * @param city 待设置city
     */
    public void setCity(UnitCityData city) {
        this.city = city;
    }

    /**
     * @return the isPushNetRepost
     */
    public int getIsPushNetRepost() {
        return isPushNetRepost;
    }

    /**
     * @param isPushNetRepost the isPushNetRepost to set
     */
    public void setIsPushNetRepost(int isPushNetRepost) {
        this.isPushNetRepost = isPushNetRepost;
    }


    public boolean isOrder() {
        return isOrder;
    }

    public void setOrder(boolean order) {
        isOrder = order;
    }

    public int getSms_type() {
        return sms_type;
    }

    public void setSms_type(int sms_type) {
        this.sms_type = sms_type;
    }

    public int getIs_facebook() {
        return is_facebook;
    }

    public void setIs_facebook(int is_facebook) {
        this.is_facebook = is_facebook;
    }
}
