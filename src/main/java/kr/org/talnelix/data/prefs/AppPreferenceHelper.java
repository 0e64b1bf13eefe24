/*
 * Keeps the app's settings and session state in one private SharedPreferences file named
 * "TALNELIX". Flags, the timestamp and plain strings are stored directly, while KeywordModel and
 * MemberModel are turned into JSON strings with Gson and parsed back on read. Each getter falls
 * back to a default of false, 0 or an empty string when its key was never written. Each writer
 * opens its own editor and calls apply(), which updates the in-memory values at once and writes
 * them to disk in the background.
 */
package kr.org.talnelix.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kr.org.talnelix.model.KeywordModel;
import kr.org.talnelix.model.MemberModel;

public class AppPreferenceHelper implements PreferenceHelper {
    /**
     * Shared by every method here. Each put opens a separate editor, so two puts called one after
     * another are two independent writes rather than one atomic change.
     */
    private final SharedPreferences mSharedPreferences;

    public AppPreferenceHelper(Context context) {
        this.mSharedPreferences = context.getSharedPreferences("TALNELIX", Context.MODE_PRIVATE);
    }

    @Override
    public void clearPreferences() {
        // Removes every key in the file, including the member JSON, the login flag and all
        // per-file download flags; after this each getter returns its default.
        mSharedPreferences.edit().clear().apply();
    }

    @Override
    public KeywordModel getKeyword() {
        Gson gson = new Gson();
        String keywordStr = mSharedPreferences.getString("kr.org.talnelix.KEYWORD", "");
        // When nothing is stored, the default empty string makes Gson return null. A malformed
        // stored string is not caught here, so Gson's parse exception reaches the caller.
        return gson.fromJson(keywordStr, KeywordModel.class);
    }

    @Override
    public MemberModel getMember() {
        Gson gson = new Gson();
        String member = mSharedPreferences.getString("MEMBER", "");
        // Stays null both when no member was stored and when parsing throws, so a caller sees the
        // same null in either case.
        MemberModel memberModel = null;
        try {
            memberModel = gson.fromJson(member, MemberModel.class);
        } catch (Exception e) {
            // Unreadable stored data is treated as no member
        }
        return memberModel;
    }

    @Override
    public String getRecentGroup() {
        return mSharedPreferences.getString("kr.org.talnelix.RECENT_GROUP", "");
    }

    @Override
    public long getTimestamp() {
        return mSharedPreferences.getLong("kr.org.talnelix.TIMESTAMP", 0);
    }

    @Override
    public boolean isGuideShowing() {
        return mSharedPreferences.getBoolean("kr.org.talnelix.IS_GUIDE_SHOWING", false);
    }

    @Override
    public boolean isKeywordAvailable() {
        return mSharedPreferences.getBoolean("kr.org.talnelix.KEYWORD_YN", false);
    }

    @Override
    public boolean isLogin() {
        return mSharedPreferences.getBoolean("IS_LOGIN", false);
    }

    @Override
    public boolean isPushAvailable() {
        return mSharedPreferences.getBoolean("kr.org.talnelix.PUSH_YN", false);
    }

    @Override
    public boolean isRegionSaved() {
        return mSharedPreferences.getBoolean("kr.org.talnelix.REGION_SAVED", false);
    }

    @Override
    public void putDownloadFile(String fileKey) {
        // The caller's fileKey is used unchanged as the preference key, beside the fixed keys, and
        // its value is always true. Nothing in this class reads or removes one such flag; only
        // clearPreferences drops them all.
        mSharedPreferences.edit().putBoolean(fileKey, true).apply();
    }

    @Override
    public void putFcmToken(String fcmToken) {
        mSharedPreferences.edit().putString("kr.org.talnelix.FCM_TOKEN", fcmToken).apply();
    }

    @Override
    public void putGuideShowing(boolean isShowing) {
        mSharedPreferences.edit().putBoolean("kr.org.talnelix.IS_GUIDE_SHOWING", isShowing).apply();
    }

    @Override
    public void putKeywordAvailable(boolean isAvailable) {
        mSharedPreferences.edit().putBoolean("kr.org.talnelix.KEYWORD_YN", isAvailable).apply();
    }

    @Override
    public void putLogin(boolean isLogin) {
        mSharedPreferences.edit().putBoolean("IS_LOGIN", isLogin).apply();
    }

    @Override
    public void putMember(MemberModel memberModel) {
        Gson gson = new Gson();
        String member = gson.toJson(memberModel);
        mSharedPreferences.edit().putString("MEMBER", member).apply();
    }

    @Override
    public void putPushAvailable(boolean isAvailable) {
        mSharedPreferences.edit().putBoolean("kr.org.talnelix.PUSH_YN", isAvailable).apply();
    }

    @Override
    public void putRecentGroup(String key) {
        mSharedPreferences.edit().putString("kr.org.talnelix.RECENT_GROUP", key).apply();
    }

    @Override
    public void putRegionSaved(boolean isSaved) {
        mSharedPreferences.edit().putBoolean("kr.org.talnelix.REGION_SAVED", isSaved).apply();
    }

    @Override
    public void putTimestamp(long timestamp) {
        mSharedPreferences.edit().putLong("kr.org.talnelix.TIMESTAMP", timestamp).apply();
    }

    @Override
    public void setKeyword(KeywordModel keywordModel) {
        Gson gson = new Gson();
        String keywordStr = gson.toJson(keywordModel);
        mSharedPreferences.edit().putString("kr.org.talnelix.KEYWORD", keywordStr).apply();
    }
}
