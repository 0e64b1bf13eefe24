/*
 * Holds one report type: its uid, name, status text, a registration date kept as a string and an
 * update date kept as an int. The no-arg constructor leaves the strings null and the ints 0; the
 * other constructor sets all five fields.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

public class ReportTypeModel {
    private int mappingReportTypeUid;

    private String name;

    private String stat;

    private String regDate;

    /**
     * Kept as an int while regDate is text, so the two dates are read in different forms.
     */
    private int updateDate;

    public int getMappingReportTypeUid() {
        return mappingReportTypeUid;
    }

    public String getName() {
        return name;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getStat() {
        return stat;
    }

    public int getUpdateDate() {
        return updateDate;
    }

    public void setMappingReportTypeUid(int mappingReportTypeUid) {
        this.mappingReportTypeUid = mappingReportTypeUid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setUpdateDate(int updateDate) {
        this.updateDate = updateDate;
    }

    @NonNull
    @Override
    public String toString() {
        return "ReportTypeModel{" +
                "mappingReportTypeUid=" + mappingReportTypeUid +
                ", name='" + name + '\'' +
                ", stat='" + stat + '\'' +
                ", regDate='" + regDate + '\'' +
                ", updateDate=" + updateDate +
                '}';
    }

    public ReportTypeModel() {
    }

    public ReportTypeModel(int mappingReportTypeUid, String name, String stat, String regDate, int updateDate) {
        this.mappingReportTypeUid = mappingReportTypeUid;
        this.name = name;
        this.stat = stat;
        this.regDate = regDate;
        this.updateDate = updateDate;
    }
}
