/*
 * Holds one category with an id, name, marker and modification flag. Its child categories are a
 * list of the same type, so one root can hold a whole tree.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class CategoryModel {
    private Integer uid;
    private String name;
    private String marker;
    private String isModified;
    /**
     * May be null, as it is after the no-argument constructor; code that walks the tree has to
     * check before iterating.
     */
    private ArrayList<CategoryModel> categorySub;

    public CategoryModel() {}

    public CategoryModel(Integer uid, String name, String marker, String isModified, ArrayList<CategoryModel> categorySub) {
        this.uid = uid;
        this.name = name;
        this.marker = marker;
        this.isModified = isModified;
        this.categorySub = categorySub;
    }

    public ArrayList<CategoryModel> getCategorySub() {
        return categorySub;
    }

    public String getIsModified() {
        return isModified;
    }

    public String getMarker() {
        return marker;
    }

    public String getName() {
        return name;
    }

    public Integer getUid() {
        return uid;
    }

    public void setCategorySub(ArrayList<CategoryModel> categorySub) {
        this.categorySub = categorySub;
    }

    public void setIsModified(String isModified) {
        this.isModified = isModified;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // ArrayList.toString calls toString on each child, so printing a root prints its whole
        // subtree. isModified is left out of the output.
        return "CategoryModel{" +
                "uid=" + uid +
                ", name='" + name + '\'' +
                ", marker='" + marker + '\'' +
                ", categorySub=" + categorySub +
                '}';
    }
}
