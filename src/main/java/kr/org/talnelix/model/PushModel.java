/*
 * Plain holder for a push message's title, contents, member key and registration time. Every field
 * is boxed or a string, so each stays null until set.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

public class PushModel {
    private String title;
    private String contents;
    private Integer memberKey;
    private Long regDate;

    public String getContents() {
        return contents;
    }

    public Integer getMemberKey() {
        return memberKey;
    }

    public Long getRegDate() {
        return regDate;
    }

    public String getTitle() {
        return title;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setMemberKey(Integer memberKey) {
        this.memberKey = memberKey;
    }

    public void setRegDate(Long regDate) {
        this.regDate = regDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @NonNull
    @Override
    public String toString() {
        // regDate is printed inside quotes although it is a Long; a null value prints as 'null'.
        return "PushModel{" +
                "title='" + title + '\'' +
                ", contents='" + contents + '\'' +
                ", memberKey=" + memberKey +
                ", regDate='" + regDate + '\'' +
                '}';
    }

    public PushModel() {}
    public PushModel(String title, String contents, Integer memberKey, Long regDate) {
        this.title = title;
        this.contents = contents;
        this.memberKey = memberKey;
        this.regDate = regDate;
    }
}
