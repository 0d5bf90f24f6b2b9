/*
 * Wraps one page of resources as a list of items. Each item is Serializable and holds both the
 * server fields and the local needDelete flag, so the same object serves the list, the delete
 * selection and the player page.
 */
package com.qualavik.teacher.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资源列表的一组数据
 */
public class ResourcesBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个资源。作为 "data" 传给播放页面，所以要能序列化。
     */
    public static class ListBean implements Serializable {

        private String id;
        /**
         * "image"、"video" 或 "audio"，决定播放页面的显示方式
         */
        private String type;
        private String urlX;
        private String thumb;
        /**
         * 删除模式下是否选中，只在本地使用
         */
        private boolean needDelete;

        /**
         * Kept next to the two-argument constructor, because declaring any constructor removes the
         * implicit no-argument one.
         */
        public ListBean() {
        }

        /**
         * Builds an item from a type and an address only. id and thumb stay null and needDelete
         * stays false.
         */
        public ListBean(String type, String urlX) {
            this.type = type;
            this.urlX = urlX;
        }

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        /**
         * type is the only server field with a setter, so it can be changed after parsing.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getUrlX() {
            return urlX;
        }

        public String getThumb() {
            return thumb;
        }

        public boolean isNeedDelete() {
            return needDelete;
        }

        public void setNeedDelete(boolean needDelete) {
            this.needDelete = needDelete;
        }
    }
}
