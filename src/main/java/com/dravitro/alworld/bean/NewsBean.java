/*
 * Holds one page of event news under result, whose data list has one entry per item with its id,
 * title, creation time and picture address. Both result and data can be null when the reply leaves
 * them out, so each level needs a check before the list is read.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /infos/infos/get-infos-new: one page of event news. */
public class NewsBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * The item id stays a string and can be handed on as one without conversion.
             */
            private String infos_id;
            private String title;
            private String create_time;
            private String pic_url;

            public String getInfos_id() {
                return infos_id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getPic_url() {
                return pic_url;
            }
        }
    }
}
