/*
 * Declares the app's persisted settings: the login flag, the member and keyword objects, the
 * recent group key, a timestamp, guide, push, keyword and region flags, download markers and the
 * FCM token.
 */
package kr.org.talnelix.data.prefs;

import kr.org.talnelix.model.KeywordModel;
import kr.org.talnelix.model.MemberModel;

public interface PreferenceHelper {
    void clearPreferences();

    KeywordModel getKeyword();

    MemberModel getMember();

    String getRecentGroup();

    long getTimestamp();

    boolean isGuideShowing();

    boolean isKeywordAvailable();

    boolean isLogin();

    boolean isPushAvailable();

    boolean isRegionSaved();

    void putDownloadFile(String fileKey);

    void putFcmToken(String fcmToken);

    void putGuideShowing(boolean isShowingGuide);

    void putKeywordAvailable(boolean isAvailable);

    void putLogin(boolean isLogin);

    void putMember(MemberModel memberModel);

    void putPushAvailable(boolean isAvailable);

    void putRecentGroup(String recentKey);

    void putRegionSaved(boolean isSaved);

    void putTimestamp(long timestamp);

    /**
     * Writes the value that getKeyword reads back, even though its name uses "set" rather than
     * "put".
     */
    void setKeyword(KeywordModel keywordModel);
}
