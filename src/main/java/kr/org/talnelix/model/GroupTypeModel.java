/*
 * Holds one coded option with a key, group, step, status, code, display name and a default-check
 * flag. Sub-options of the same type nest under it, so options can form a tree. Values are only
 * stored and returned; no field is checked or derived.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class GroupTypeModel {
    /**
     * Boxed Integers let key, group and step be null when a value is absent, rather than
     * defaulting to 0.
     */
    private Integer key;
    private Integer group;
    private Integer step;
    private String status;
    private String code;
    private String codeName;
    /**
     * The getter and setter use the same spelling, so a rename has to change all three together.
     */
    private String defalutCheck;
    /**
     * Null when never set, as it is after the empty constructor.
     */
    private ArrayList<GroupTypeModel> subList;

    public GroupTypeModel() { }

    public GroupTypeModel(Integer key, Integer group, Integer step, String status, String code, String codeName, String defalutCheck, ArrayList<GroupTypeModel> subList) {
        this.key = key;
        this.group = group;
        this.step = step;
        this.status = status;
        this.code = code;
        this.codeName = codeName;
        this.defalutCheck = defalutCheck;
        this.subList = subList;
    }

    public String getCode() {
        return code;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getDefalutCheck() {
        return defalutCheck;
    }

    public Integer getGroup() {
        return group;
    }

    public Integer getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }

    public Integer getStep() {
        return step;
    }

    public ArrayList<GroupTypeModel> getSubList() {
        return subList;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setDefalutCheck(String defalutCheck) {
        this.defalutCheck = defalutCheck;
    }

    public void setGroup(Integer group) {
        this.group = group;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public void setSubList(ArrayList<GroupTypeModel> subList) {
        this.subList = subList;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the size of subList instead of its elements, or null when it is null. A node with
        // three children shows subList=3 and no nested output.
        return "GroupTypeModel{" +
                "key=" + key +
                ", group=" + group +
                ", step=" + step +
                ", status='" + status + '\'' +
                ", code='" + code + '\'' +
                ", codeName='" + codeName + '\'' +
                ", defalutCheck='" + defalutCheck + '\'' +
                ", subList=" + (subList == null ? null : subList.size()) +
                '}';
    }
}
