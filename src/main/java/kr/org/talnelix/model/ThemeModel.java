/*
 * Plain data holder for one theme: ids, a name, an image string, a sort position and a list of
 * ThemeItemModel entries. It is filled either by the no-argument constructor followed by setters
 * or by the five-argument constructor. Getters return the stored references directly, so the list
 * from getItems is the same list this object holds.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class ThemeModel {

    /**
     * Boxed Integer fields stay null until set, so code that unboxes them must check for null
     * first.
     */
    private Integer themeUid;
    private String name;
    private Integer categoryUid;
    private String image;
    private Integer orderBy;
    private ArrayList<ThemeItemModel> items;

    public ThemeModel() {}

    public Integer getCategoryUid() {
        return categoryUid;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<ThemeItemModel> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderBy() {
        return orderBy;
    }

    public Integer getThemeUid() {
        return themeUid;
    }

    public void setCategoryUid(Integer categoryUid) {
        this.categoryUid = categoryUid;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(ArrayList<ThemeItemModel> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderBy(Integer orderBy) {
        this.orderBy = orderBy;
    }

    public void setThemeUid(Integer themeUid) {
        this.themeUid = themeUid;
    }

    @Override
    @NonNull
    public String toString() {
        // items is printed with ArrayList's own toString, so each element's toString appears
        // inside brackets, and a null list prints as null.
        return "ThemeModel{" +
                "themeUid=" + themeUid +
                ", name='" + name + '\'' +
                ", categoryUid=" + categoryUid +
                ", image='" + image + '\'' +
                ", orderBy=" + orderBy +
                ", items=" + items +
                '}';
    }

    /**
     * Sets every field except orderBy, which stays null until setOrderBy is called.
     */
    public ThemeModel(Integer themeUid, String name, Integer categoryUid, String image, ArrayList<ThemeItemModel> items) {
        this.themeUid = themeUid;
        this.name = name;
        this.categoryUid = categoryUid;
        this.image = image;
        this.items = items;
    }
}
