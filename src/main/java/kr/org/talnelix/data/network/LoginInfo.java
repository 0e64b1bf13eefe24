/*
 * Plain request bean that callers fill through setters and the network layer reads at login. Every
 * field starts null, and no value is checked or defaulted here.
 */
package kr.org.talnelix.data.network;

/**
 * Login request: the SNS account, the device OS ("android") and the FCM token for pushes.
 */
public class LoginInfo {
    /**
     * snsId and snsType together name the external account; nickname travels with them.
     */
    private String snsId;
    private String snsType;
    private String nickname;
    private String appOs;
    /**
     * May stay null, because nothing in this class requires a token.
     */
    private String fcmToken;

    public LoginInfo() {
    }

    public String getAppOs() {
        return appOs;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSnsId() {
        return snsId;
    }

    public String getSnsType() {
        return snsType;
    }

    public void setAppOs(String appOs) {
        this.appOs = appOs;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSnsId(String snsId) {
        this.snsId = snsId;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }
}
