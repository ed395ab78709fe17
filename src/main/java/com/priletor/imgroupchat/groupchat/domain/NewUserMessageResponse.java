/*
 * Response model for the newest notice and course entries. The payload holds two lists plus the
 * urls of the pages behind them. Each notice entry carries only its publish time, and each course
 * entry its text and time.
 */
package com.priletor.imgroupchat.groupchat.domain;

import com.priletor.basebusiness.domain.base.BaseResponse;

import java.util.List;

/**
 * The newest system notice and business-college course, with the pages that list them.
 */
public class NewUserMessageResponse extends BaseResponse<NewUserMessageResponse.NewUserMessageData> {

    @Override
    public boolean hasData() {
        return getData() != null;
    }

    public static class NewUserMessageData {
        /**
         * Either list is null when the answer leaves it out, so readers cannot assume it holds at
         * least one entry.
         */
        private List<NewNoticeMessageData> messageNewLast;
        private List<NewNoticeBussinessData> collegeCourse;
        private String messageUrl;
        private String collegeCourseUrl;

        public List<NewNoticeMessageData> getMessageNewLast() {
            return messageNewLast;
        }

        public void setMessageNewLast(List<NewNoticeMessageData> messageNewLast) {
            this.messageNewLast = messageNewLast;
        }

        public List<NewNoticeBussinessData> getCollegeCourse() {
            return collegeCourse;
        }

        public void setCollegeCourse(List<NewNoticeBussinessData> collegeCourse) {
            this.collegeCourse = collegeCourse;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }

        public String getCollegeCourseUrl() {
            return collegeCourseUrl;
        }

        public void setCollegeCourseUrl(String collegeCourseUrl) {
            this.collegeCourseUrl = collegeCourseUrl;
        }
    }

    public static class NewNoticeMessageData {
        /**
         * The publish time stays the string as received; nothing here parses it.
         */
        private String publish_time;

        public String getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }
    }

    /**
     * Course entry: its text content and its time, kept as an unparsed string.
     */
    public static class NewNoticeBussinessData {
        private String content;
        private String ctime;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
