/*
 * Watch status answer: a LastLocation plus battery and the max_level and curr_level ints, all read
 * through getters only.
 */
package com.lk.baselibrary.bean;

/**
 * A watch's last location and battery.
 */
public class DeviceMsgResponse extends BaseResponse {
    private LastLocation lastLocation;
    private int battery;
    private int max_level;
    private int curr_level;

    public LastLocation getLastLocation() {
        return lastLocation;
    }

    public int getBattery() {
        return battery;
    }

    public int getMax_level() {
        return max_level;
    }

    public int getCurr_level() {
        return curr_level;
    }

    /**
     * Every location value is a String, including lat, lon and radius, so callers must parse them
     * before any arithmetic; a field missing from the answer is null.
     */
    public static class LastLocation {
        private String id;
        private String timestamp;
        private String lat;
        private String lon;
        private String radius;
        private String loc_type;
        private String address;

        public String getId() {
            return id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getRadius() {
            return radius;
        }

        public String getLoc_type() {
            return loc_type;
        }

        public String getAddress() {
            return address;
        }
    }
}
