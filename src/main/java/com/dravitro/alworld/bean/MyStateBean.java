/*
 * Nests a user's posts two levels deep: data holds tjUserDynamics, a list of posts, each with an
 * id, zone name, creation time, text and nine separate picture fields. Readers walk data, then the
 * list, then each post, checking every level for null, since a reply that leaves out a part leaves
 * that field null. Nothing here has a setter, so these objects are read-only to the rest of the
 * code.
 */
package com.dravitro.alworld.bean;

import java.util.List;

/** Answer of /zone/v02/getUserFolowInfo: one page of a user's posts. */
public class MyStateBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TjUserDynamicsBean> tjUserDynamics;

        public List<TjUserDynamicsBean> getTjUserDynamics() {
            return tjUserDynamics;
        }

        public static class TjUserDynamicsBean {
            /**
             * The post id is kept as a string, not a number, so comparisons use equals.
             */
            private String id;
            private String zoneName;
            private String createTime;
            private String content;
            /**
             * The pictures sit in nine fields instead of a list, so code gathering a post's
             * pictures has to read picOne through picNine in turn and skip any that are null.
             */
            private String picOne;
            private String picTwo;
            private String picThre;
            private String picFour;
            private String picFive;
            private String picSix;
            private String picSeve;
            private String picEigh;
            private String picNine;

            public String getId() {
                return id;
            }

            public String getZoneName() {
                return zoneName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getContent() {
                return content;
            }

            public String getPicOne() {
                return picOne;
            }

            public String getPicTwo() {
                return picTwo;
            }

            public String getPicThre() {
                return picThre;
            }

            public String getPicFour() {
                return picFour;
            }

            public String getPicFive() {
                return picFive;
            }

            public String getPicSix() {
                return picSix;
            }

            public String getPicSeve() {
                return picSeve;
            }

            public String getPicEigh() {
                return picEigh;
            }

            public String getPicNine() {
                return picNine;
            }
        }
    }
}
