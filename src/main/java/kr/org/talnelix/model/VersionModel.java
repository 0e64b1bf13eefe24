/*
 * Plain data holder for a version notice: a version number, dialog title and message, two button
 * labels and a store url. It is built either empty and then filled through setters, or all at once
 * through the six-argument constructor. Only the version field has a non-default starting value.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

public class VersionModel {

    /**
     * Fields have no access modifier, so classes in this package can read and write them directly,
     * not only through the setters.
     */
    int version = -1;
    /**
     * Unlike version, the string fields start as null until set.
     */
    String title;
    String message;
    String btn1;
    String btn2;
    String marketUrl;

    /**
     * A model built here reports version -1 until setVersion runs, which keeps it distinct from a
     * real version 0.
     */
    public VersionModel() {}

    public String getBtn1() {
        return btn1;
    }

    public String getBtn2() {
        return btn2;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public void setBtn1(String btn1) {
        this.btn1 = btn1;
    }

    public void setBtn2(String btn2) {
        this.btn2 = btn2;
    }

    public void setMarketUrl(String marketUrl) {
        this.marketUrl = marketUrl;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    @NonNull
    public String toString() {
        return "VersionModel{" +
                "version=" + version +
                ", title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", btn1='" + btn1 + '\'' +
                ", btn2='" + btn2 + '\'' +
                ", marketUrl='" + marketUrl + '\'' +
                '}';
    }

    /**
     * Replaces the -1 starting value with whatever version is passed in.
     */
    public VersionModel(int version, String title, String message, String btn1, String btn2, String marketUrl) {
        this.version = version;
        this.title = title;
        this.message = message;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.marketUrl = marketUrl;
    }




}
