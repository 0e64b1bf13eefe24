/*
 * Value holder for one coordinate pair that can pass between Android components either as a
 * Parcelable or as a Serializable. writeToParcel writes lat then lng, the private Parcel
 * constructor reads them back in that order, and CREATOR uses that constructor to rebuild
 * instances and arrays.
 */
package kr.org.talnelix.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * One point, latitude and longitude kept as the decimal strings the server sends, e.g. "37.5".
 */
public class LocationModel implements Parcelable, Serializable {

    public static final Creator<LocationModel> CREATOR = new Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel in) {
            return new LocationModel(in);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };

    /**
     * Kept as strings, so this class does no number parsing or rounding; either value may be null.
     */
    private String lat;
    private String lng;

    public LocationModel() {
    }

    public LocationModel(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    private LocationModel(Parcel in) {
        // Must read in the same order writeToParcel writes, lat before lng, or the two values
        // swap.
        lat = in.readString();
        lng = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only two strings and no file descriptors.
        return 0;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @NonNull
    @Override
    public String toString() {
        return "LocationModel{" +
                "lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lat);
        dest.writeString(lng);
    }
}
