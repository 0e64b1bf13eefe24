/*
 * Plain holder for one comment's id, text, registration date, type, author key and name, and its
 * report type id and name. It carries no Room entity annotation; the only Room annotation is
 * DateConverter on the date field, which is declared as a String.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;
import androidx.room.TypeConverters;

import kr.org.talnelix.data.db.converter.DateConverter;

public class CommentModel {

    private int uid;
    private String contents;

    /**
     * regDate is kept as text; this class does no parsing or formatting of it.
     */
    @TypeConverters(DateConverter.class)
    private String regDate;

    private String type;
    private int memberKey;
    private String writer;
    /**
     * Set only through setReportTypeUid. The full constructor takes reportTypeName but not this
     * id, so it stays 0 there.
     */
    private int reportTypeUid;
    private String reportTypeName;

    /**
     * Leaves the int fields at 0 and the String fields null.
     */
    public CommentModel() { }

    public CommentModel(int uid, String contents, String regDate, String type, int memberKey, String writer, String reportTypeName) {
        this.uid = uid;
        this.contents = contents;
        this.regDate = regDate;
        this.type = type;
        this.memberKey = memberKey;
        this.writer = writer;
        this.reportTypeName = reportTypeName;
    }

    public String getContents() {
        return contents;
    }

    public int getMemberKey() {
        return memberKey;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }

    public int getReportTypeUid() {
        return reportTypeUid;
    }

    public String getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getWriter() {
        return writer;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setMemberKey(int memberKey) {
        this.memberKey = memberKey;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setReportTypeName(String reportTypeName) {
        this.reportTypeName = reportTypeName;
    }

    public void setReportTypeUid(int reportTypeUid) {
        this.reportTypeUid = reportTypeUid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    @NonNull
    @Override
    public String toString() {
        // Includes every field, so the output shows the comment text in full.
        return "CommentModel{" +
                "uid=" + uid +
                ", contents='" + contents + '\'' +
                ", regDate='" + regDate + '\'' +
                ", type='" + type + '\'' +
                ", memberKey=" + memberKey +
                ", writer='" + writer + '\'' +
                ", reportTypeUid=" + reportTypeUid +
                ", reportTypeName='" + reportTypeName + '\'' +
                '}';
    }
}
