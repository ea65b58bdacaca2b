/*
 * Holds the article categories as data, each with a string id and name; the list is null if the
 * reply has none.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of the article categories. */
public class ZixunClassBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
