/*
 * Serializable container for extra tag data carried with a message: one ActivityTagBean and a list
 * of unspecified element type, each exposed through a plain getter and setter.
 */
package com.calravo.imlib.ui.bean;

import java.io.Serializable;
import java.util.List;

/*
 * 消息中附带的信息
 *
 */

public class MessageTagBean implements Serializable{
    private static final long serialVersionUID = -1460673046467354176L;
    private ActivityTagBean activityTag;
    /**
     * The element type is open, so callers must check or cast each element themselves.
     */
    private List<?> activityListTag;

    public ActivityTagBean getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(ActivityTagBean activityTag) {
        this.activityTag = activityTag;
    }

    public List<?> getActivityListTag() {
        return activityListTag;
    }

    public void setActivityListTag(List<?> activityListTag) {
        this.activityListTag = activityListTag;
    }

    /**
     * Has no fields of its own, only its serialVersionUID.
     */
    public static class ActivityTagBean implements Serializable{
        private static final long serialVersionUID = 2497012028194639556L;

    }
}
