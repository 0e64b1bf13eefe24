package kr.org.talnelix;

import java.util.ArrayList;

import kr.org.talnelix.data.network.AppApiHelper;
import kr.org.talnelix.data.network.LoginInfo;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;

import org.robolectric.RuntimeEnvironment;

/**
 * What the app's own screens send to the backend replacement, for tests to set the scene with.
 */
public final class Backend {

    private Backend() {}

    /**
     * A fresh helper per call, built on the current Robolectric application.
     */
    private static AppApiHelper api() {
        return new AppApiHelper(RuntimeEnvironment.getApplication());
    }

    /** Signs an account in to the backend as LoginActivity does. */
    public static MemberModel login(String snsId) {
        LoginInfo info = new LoginInfo();
        info.setSnsId(snsId);
        info.setSnsType("K");
        info.setNickname(snsId);
        info.setAppOs("android");
        info.setFcmToken("");
        MemberModel[] member = new MemberModel[1];
        api().login(info, new SimpleAppApiCallback<MemberModel>() {
            @Override
            public void onSuccess(MemberModel data) {
                member[0] = data;
            }
        });
        // Only onSuccess sets the member. A failed call ends as Wait's "timed out" after 10 s.
        Wait.until(() -> member[0] != null);
        return member[0];
    }

    /** Keeps the member signed in as the app stores it. */
    public static void signIn(MemberModel member) {
        AppPreferenceHelper prefs = new AppPreferenceHelper(RuntimeEnvironment.getApplication());
        // Both the stored preferences and the in-memory AppVariables are set, so either source
        // shows the member signed in.
        prefs.putLogin(true);
        prefs.putMember(member);
        AppVariables.isLogin = true;
        AppVariables.mMemberModel = member;
    }

    /** Writes a point mapping of theme item 2 (생활안전, this year) as the write screen sends it, and returns its uid. */
    public static int write(MemberModel member, String title) {
        // The 111 and -1 are sent as they stand. The uid is then found by listing the member's
        // mappings.
        write(member, title, 2, 111, -1, "울산광역시 남구 삼산동");
        ArrayList<MappingModel> mine = new ArrayList<>();
        boolean[] listed = new boolean[1];
        api().getMappings(member.getUid(), new SimpleAppApiCallback<ArrayList<MappingModel>>() {
            @Override
            public void onSuccess(ArrayList<MappingModel> data) {
                mine.addAll(data);
                listed[0] = true;
            }
        });
        Wait.until(() -> listed[0]);
        for (MappingModel model : mine) {
            // The first mapping with this title wins, so titles should be unique per member.
            if (title.equals(model.getTitle())) return model.getUid();
        }
        // Reached when the insert succeeded but no listed mapping has the title.
        throw new AssertionError("not written: " + title);
    }

    /** Writes a point mapping as the write screen sends it. */
    public static void write(MemberModel member, String title, int themeItemUid, int categoryUid, int groupUid, String addr) {
        MappingDetailModel mapping = new MappingDetailModel();
        mapping.setThemeItemUid(themeItemUid);
        mapping.setGroupUid(groupUid);
        mapping.setCategoryUid(categoryUid);
        mapping.setTitle(title);
        mapping.setContents(title);
        // Coordinates are strings here, as LocationModel takes them. The main location and the
        // single point are the same.
        mapping.setMainLocation(new LocationModel("35.54", "129.33"));
        // "P" goes with exactly one location in the array.
        mapping.setLocationType("P");
        mapping.setLocation(new LocationModel[]{new LocationModel("35.54", "129.33")});
        mapping.setAddr(addr);
        boolean[] written = new boolean[1];
        api().insertMapping(mapping, member.getUid(), new SimpleAppApiCallback<SuccessModel>() {
            @Override
            public void onSuccess(SuccessModel data) {
                written[0] = true;
            }
        });
        // Like login, only success ends the wait. Otherwise it times out.
        Wait.until(() -> written[0]);
    }
}
