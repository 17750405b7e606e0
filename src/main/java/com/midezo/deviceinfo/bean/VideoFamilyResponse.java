/*
 * The nested bean is Parcelable, so a member can travel in an Intent, which jump2activityWithData
 * accepts. Its Parcel constructor reads the four strings in the order writeToParcel writes them.
 * setOption is the only setter and lets a bean become an add or remove grid entry, which
 * FamilyVideoAdapter recognises by the option value.
 */
package com.midezo.deviceinfo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lk.baselibrary.bean.BaseResponse;

import java.util.List;

/**
 * The watch's members who may video call it (checked) and those who may not (unchecked).
 */
public class VideoFamilyResponse extends BaseResponse {
    private List<UuidListBean> checked_uuid_list;
    private List<UuidListBean> unchecked_uuid_list;

    public List<UuidListBean> getChecked_uuid_list() {
        return checked_uuid_list;
    }

    public List<UuidListBean> getUnchecked_uuid_list() {
        return unchecked_uuid_list;
    }

    /**
     * A member (uuid = openid), or an add/subtract entry of the grid when option is set.
     */
    public static class UuidListBean implements Parcelable {
        private String uuid;
        private String name;
        private String avator;
        private String option;

        public UuidListBean() {
        }

        /**
         * The read order must match writeToParcel: uuid, name, avator, option. Reordering either
         * side mixes up the fields.
         */
        protected UuidListBean(Parcel in) {
            uuid = in.readString();
            name = in.readString();
            avator = in.readString();
            option = in.readString();
        }

        /**
         * Android finds this by the name CREATOR when unparceling, so it must stay public, static
         * and final.
         */
        public static final Creator<UuidListBean> CREATOR = new Creator<UuidListBean>() {
            @Override
            public UuidListBean createFromParcel(Parcel in) {
                return new UuidListBean(in);
            }

            @Override
            public UuidListBean[] newArray(int size) {
                return new UuidListBean[size];
            }
        };

        public String getUuid() {
            return uuid;
        }

        public String getName() {
            return name;
        }

        public String getAvator() {
            return avator;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no special content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null string is written as null and read back as null, so an unset option survives
            // a round trip.
            dest.writeString(uuid);
            dest.writeString(name);
            dest.writeString(avator);
            dest.writeString(option);
        }
    }
}
