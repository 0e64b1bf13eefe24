/*
 * Holds one theme item: its own uid, its theme uid, a year string, an order number and a status
 * string. Every field is boxed or a string, so each stays null until a setter or the five-argument
 * constructor fills it.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

public class ThemeItemModel {

    private Integer themeItemUid;

    private Integer themeUid;

    private String year;

    /**
     * Integer rather than int, so a missing order reads as null, and unboxing that null into an
     * int throws NullPointerException.
     */
    private Integer order;

    private String status;

    public Integer getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }

    public Integer getThemeItemUid() {
        return themeItemUid;
    }

    public Integer getThemeUid() {
        return themeUid;
    }

    public String getYear() {
        return year;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThemeItemUid(Integer themeItemUid) {
        this.themeItemUid = themeItemUid;
    }

    public void setThemeUid(Integer themeUid) {
        this.themeUid = themeUid;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @NonNull
    @Override
    public String toString() {
        return "ThemeItemModel{" +
                "themeItemUid=" + themeItemUid +
                ", themeUid=" + themeUid +
                ", year='" + year + '\'' +
                ", order=" + order +
                ", status='" + status + '\'' +
                '}';
    }

    public ThemeItemModel() {

    }

    public ThemeItemModel(Integer themeItemUid, Integer themeUid, String year, Integer order, String status) {
        this.themeItemUid = themeItemUid;
        this.themeUid = themeUid;
        this.year = year;
        this.order = order;
        this.status = status;
    }
}
