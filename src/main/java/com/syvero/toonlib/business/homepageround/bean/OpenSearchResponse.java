/*
 * Only the nested DocsBean carries data. It has getters but no setters or constructor, so its
 * fields can only be filled by reflection, such as a JSON parser, or from inside the class.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

/** 搜索历史中的一条地点记录（CommonUtil 的 "homepageRoundHistory"）。 */
public class OpenSearchResponse implements Serializable {

    public static class DocsBean implements Serializable {
        private String userid;
        private String uid;
        private String typeCode;
        /**
         * A primitive double, so a missing distance reads as 0.0.
         */
        private double distance;
        private String address;
        private String name;
        /**
         * Both coordinates sit in one string, so callers must split it on the comma before use.
         */
        private String latitudeLongitude;

        public String getUserid() {
            return userid;
        }

        public String getUid() {
            return uid;
        }

        public String getTypeCode() {
            return typeCode;
        }

        public double getDistance() {
            return distance;
        }

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        /** "纬度,经度" */
        public String getLatitudeLongitude() {
            return latitudeLongitude;
        }
    }
}
