/*
 * Mutable holder for one group's fields. It is filled either all at once by the full constructor
 * or field by field after the empty one, and nothing is validated or derived.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

public class GroupModel {
    /**
     * groupUid and type are boxed Integers, so an absent value stays null instead of becoming 0.
     * Unboxing a null one into an int throws NullPointerException.
     */
    private Integer groupUid;
    private String name;
    private String description;
    private String status;
    private Integer type;
    /**
     * A plain string with no link to AreaModel in this class; matching it against an area row is
     * left to callers.
     */
    private String areaCode;
    /**
     * A single string despite the List in its name; any splitting into items happens outside this
     * class.
     */
    private String themeItemList;

    public GroupModel() {
    }

    public GroupModel(Integer groupUid, String name, String description, String status, Integer type, String areaCode, String themeItemList) {
        this.groupUid = groupUid;
        this.name = name;
        this.description = description;
        this.status = status;
        this.type = type;
        this.areaCode = areaCode;
        this.themeItemList = themeItemList;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getDescription() {
        return description;
    }

    public Integer getGroupUid() {
        return groupUid;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getThemeItemList() {
        return themeItemList;
    }

    public Integer getType() {
        return type;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGroupUid(Integer groupUid) {
        this.groupUid = groupUid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThemeItemList(String themeItemList) {
        this.themeItemList = themeItemList;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        return "GroupModel{" +
                "groupUid=" + groupUid +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", status='" + status + '\'' +
                ", type=" + type +
                ", areaCode='" + areaCode + '\'' +
                ", themeItemList='" + themeItemList + '\'' +
                '}';
    }
}
