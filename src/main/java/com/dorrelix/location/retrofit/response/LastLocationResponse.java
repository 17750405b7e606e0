/*
 * Server answer that carries one Location of the watch, beside the code and message that
 * BaseResponse holds.
 */
package com.dorrelix.location.retrofit.response;

import com.lk.baselibrary.bean.BaseResponse;

public class LastLocationResponse extends BaseResponse {
    private Location location;

    public Location getLocation() {
        return location;
    }

    public static class Location {
        private String id;
        private String timestamp;
        /**
         * Coordinates are doubles here, so a lat or lon missing from the answer reads as 0.0, the
         * double default.
         */
        private double lat;
        private double lon;
        private String address;

        public String getId() {
            return id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public String getAddress() {
            return address;
        }
    }
}
