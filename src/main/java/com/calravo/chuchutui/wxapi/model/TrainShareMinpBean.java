/*
 * Holds the four string fields carried in the query of a type 1 mini program callback, filled by
 * JSON parsing and read through plain getters and setters.
 */
package com.calravo.chuchutui.wxapi.model;

import java.io.Serializable;

public class TrainShareMinpBean implements Serializable {


    //序列化ID
    private static final long serialVersionUID = -9162871689609971501L;
    /**
     * 火车ID
     **/
    String train_id;
    /**
     * 火车类型
     **/
    String group_type;
    /**
     * 群ID
     **/
    String group_id;
    /**
     * 大神ID
     **/
    String master_id;


    public String getTrain_id() {
        return train_id;
    }

    public void setTrain_id(String train_id) {
        this.train_id = train_id;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null prints as 'null', for example
        // train_id='null'.
        return "TrainShareMinpBean{" +
                "train_id='" + train_id + '\'' +
                ", group_type='" + group_type + '\'' +
                ", group_id='" + group_id + '\'' +
                ", master_id='" + master_id + '\'' +
                '}';
    }
}
