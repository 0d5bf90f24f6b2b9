/*
 * Holds the teacher's live rooms as a list of entries. Every entry field, status included, stays a
 * string, so callers compare text such as "1" rather than numbers.
 */
package com.qualavik.teacher.bean;

import java.util.List;

/**
 * 老师的直播间列表
 */
public class LiveListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String title;
        /**
         * The day, start and end times are kept as the server's strings. Nothing here parses or
         * checks them.
         */
        private String day;
        private String start_time;
        private String end_time;
        /**
         * "0" 未开始，"1" 直播中，"2" 已结束
         */
        private String status;
        /**
         * All class names come in one string and are not split into a list.
         */
        private String class_names;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDay() {
            return day;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getStatus() {
            return status;
        }

        public String getClass_names() {
            return class_names;
        }
    }
}
