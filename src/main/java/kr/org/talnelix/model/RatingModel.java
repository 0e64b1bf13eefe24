/*
 * Holds one rating: member key, mapping uid, score, a check string and two long timestamps. The
 * numeric fields are primitives, so they read 0 until set; only check can be null.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

public class RatingModel {
    private int memberKey;

    private int mappingUid;

    private int score;

    private String check;

    private long regDate;

    private long updateDate;

    public String getCheck() {
        return check;
    }

    public int getMappingUid() {
        return mappingUid;
    }

    public int getMemberKey() {
        return memberKey;
    }

    public long getRegDate() {
        return regDate;
    }

    public int getScore() {
        return score;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setMappingUid(int mappingUid) {
        this.mappingUid = mappingUid;
    }

    public void setMemberKey(int memberKey) {
        this.memberKey = memberKey;
    }

    public void setRegDate(long regDate) {
        this.regDate = regDate;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    @NonNull
    @Override
    public String toString() {
        // check is left out of the printed text.
        return "RatingModel{" +
                "memberKey=" + memberKey +
                ", mappingUid=" + mappingUid +
                ", score=" + score +
                ", regDate=" + regDate +
                ", updateDate=" + updateDate +
                '}';
    }

    public RatingModel() {
    }

    /**
     * Sets all six fields, whereas the no-arg constructor leaves the numbers at 0 and check null.
     */
    public RatingModel(int memberKey, int mappingUid, int score, String check, long regDate, long updateDate) {
        this.memberKey = memberKey;
        this.mappingUid = mappingUid;
        this.score = score;
        this.check = check;
        this.regDate = regDate;
        this.updateDate = updateDate;
    }
}
