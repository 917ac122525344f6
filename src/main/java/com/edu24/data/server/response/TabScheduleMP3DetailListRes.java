/*
 * Maps the schedule's audio lessons, returned by getScheduleDetail, into read-only beans whose
 * field names follow the JSON keys.
 */
package com.edu24.data.server.response;

import java.util.List;

/**
 * The audition (trial-listen) audio lessons of a course schedule.
 */
public class TabScheduleMP3DetailListRes extends BaseRes {

    public List<TabScheduleMP3DetailBean> data;

    public static class TabScheduleMP3DetailBean {

        /**
         * Fields keep the snake_case JSON names, so Gson maps them without annotations; a missing
         * is_prelisten reads as 0.
         */
        private String title;
        private String audio_url;
        private String product_pic;
        /** 1 = trial listening allowed. */
        private int is_prelisten;

        public String getTitle() {
            return title;
        }

        public String getAudio_url() {
            return audio_url;
        }

        public String getProduct_pic() {
            return product_pic;
        }

        public int getIs_prelisten() {
            return is_prelisten;
        }
    }
}
