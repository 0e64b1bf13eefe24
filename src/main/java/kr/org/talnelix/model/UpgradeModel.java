/*
 * Plain data holder pairing a member key and a mapping id with two string flags. It is built
 * either empty and then filled through setters, or all at once through the four-argument
 * constructor, and it has no logic beyond getters, setters and toString.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

public class UpgradeModel {

    /**
     * Primitive ints, so an empty-constructed model reports 0 for both ids instead of null.
     */
    private int memberKey;
    private int mappingUid;
    private String check;
    private String dataYn;


    public UpgradeModel() {}

    public String getCheck() {
        return check;
    }

    public String getDataYn() {
        return dataYn;
    }

    public int getMappingUid() {
        return mappingUid;
    }

    public int getMemberKey() {
        return memberKey;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setDataYn(String dataYn) {
        this.dataYn = dataYn;
    }

    public void setMappingUid(int mappingUid) {
        this.mappingUid = mappingUid;
    }

    public void setMemberKey(int memberKey) {
        this.memberKey = memberKey;
    }

    @Override
    @NonNull
    public String toString() {
        return "UpgradeModel{" +
                "memberKey=" + memberKey +
                ", mappingUid=" + mappingUid +
                ", check='" + check + '\'' +
                ", dataYn='" + dataYn + '\'' +
                '}';
    }

    /**
     * Gives the same result as the no-argument constructor followed by all four setters.
     */
    public UpgradeModel(int memberKey, int mappingUid, String check, String dataYn) {
        this.memberKey = memberKey;
        this.mappingUid = mappingUid;
        this.check = check;
        this.dataYn = dataYn;
    }
}
