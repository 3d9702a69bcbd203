/*
 * Request for a place detail lookup, built once with a user id and a POI whose fields are filled
 * through setters. Neither class has getters, so the values are not read back in this code.
 */
package com.syvero.toonlib.business.homepageround.bean;

import java.io.Serializable;

/** 地点详情的请求：用户和地点。 */
public class DetailInputFrom implements Serializable {
    private String userId;
    /**
     * POI is serializable too, which serializing this request requires.
     */
    private POI poi;

    public DetailInputFrom(String userId, POI poi) {
        this.userId = userId;
        this.poi = poi;
    }

    /**
     * Static, so a POI can be created and filled before the outer request exists.
     */
    public static class POI implements Serializable {
        private String uid;
        private String type;
        /**
         * The distance is an int, while latitude and longitude are kept as strings, so no parsing
         * or rounding happens here.
         */
        private int distance;
        private String address;
        private String name;
        private String latitude;
        private String longitude;
        private String flag;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
