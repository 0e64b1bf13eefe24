/*
 * Keeps a member's profile fields together with one edit flag for each of thumbnail, nickname,
 * birthday and gender. The setters do not touch the flags. Callers mark a change with setChanged
 * and read the flags back with isChanged, either for one field or for all of them.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

public class MemberModel{

    /**
     * Each constant's value is its slot in isChanged, from 0 to 3. A new constant needs a matching
     * slot in that four-slot array, or lookups index past its end.
     */
    public enum CHANGED {

        THUMBNAIL(0),
        NICKNAME(1),
        BIRTHDAY(2),
        GENDER(3);

        private final int value;
        CHANGED(int value) { this.value = value;}
        public int getValue() { return value; }
    }

    /**
     * Defaults of 0 and empty strings mean a member built with the no-arg constructor returns
     * non-null values until a setter is passed null.
     */
    private Integer uid = 0;

    private String thumbnail = "";

    private String snsId = "";

    private String snsType = "";

    private String nickName = "";

    private String birthDay = "";

    private String gender = "";

    private String fcmToken = "";

    private int memberLevel;

    /**
     * The array reference is final but its entries change, indexed by CHANGED values.
     */
    private final boolean[] isChanged = {false, false, false, false};

    public String getBirthDay() {
        return birthDay;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getGender() {
        return gender;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSnsId() {
        return snsId;
    }

    public String getSnsType() {
        return snsType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public Integer getUid() {
        return uid;
    }

    /**
     * Reads the flag at the constant's value; for example, BIRTHDAY reads slot 2.
     */
    public boolean isChanged(CHANGED index) {
        return isChanged[index.getValue()];
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setChanged(CHANGED index, boolean changed) {
        isChanged[index.getValue()] = changed;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    @NonNull
    @Override
    public String toString() {
        // The change flags are left out of the printed text.
        return "MemberModel{" +
                "uid=" + uid +
                ", thumbnail='" + thumbnail + '\'' +
                ", snsId='" + snsId + '\'' +
                ", snsType='" + snsType + '\'' +
                ", nickName='" + nickName + '\'' +
                ", birthDay='" + birthDay + '\'' +
                ", gender='" + gender + '\'' +
                ", fcmToken='" + fcmToken + '\'' +
                ", memberLevel=" + memberLevel +
                '}';
    }

    /**
     * Returns true at the first flag that is set, and false only when all four are clear.
     */
    public boolean isChanged(){
        for(int i = 0; i < isChanged.length; i++){
            if(isChanged[i]){
                return true;
            }
        }
        return false;
    }

    public MemberModel() {}

    /**
     * Leaves birthDay and gender as empty strings and memberLevel as 0.
     */
    public MemberModel(Integer uid, String thumbnail, String snsId, String snsType, String nickName, String fcmToken) {
        this.uid = uid;
        this.thumbnail = thumbnail;
        this.snsId = snsId;
        this.snsType = snsType;
        this.nickName = nickName;
        this.fcmToken = fcmToken;
    }

    public MemberModel(Integer uid, String thumbnail, String snsId, String snsType, String nickName, String fcmToken, String birthDay, String gender, int memberLevel) {
        this.uid = uid;
        this.thumbnail = thumbnail;
        this.snsId = snsId;
        this.snsType = snsType;
        this.nickName = nickName;
        this.birthDay = birthDay;
        this.gender = gender;
        this.fcmToken = fcmToken;
        this.memberLevel = memberLevel;
    }
}
