package kr.org.talnelix.ui.drawer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.db.AppDBHelper;
import kr.org.talnelix.data.db.SimpleAppDBCallback;
import kr.org.talnelix.data.network.AppApiHelper;
import kr.org.talnelix.data.network.LoginInfo;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;

/**
 * A new member signed in against the backend and stored as LoginActivity stores it; the regions in
 * the local area table as the splash screen leaves them; mappings written as the write screen does;
 * a picker answered as SelectListActivity answers.
 */
public final class DrawerFixture {

    private DrawerFixture() {}

    public static MemberModel signIn() {
        Application app = RuntimeEnvironment.getApplication();
        LoginInfo info = new LoginInfo();
        info.setSnsId("drawer" + System.nanoTime());
        info.setSnsType("K");
        info.setNickname("테스트사용자");
        info.setAppOs("android");
        info.setFcmToken("");
        MemberModel[] member = new MemberModel[1];
        new AppApiHelper(app).login(info, new SimpleAppApiCallback<MemberModel>() {
            @Override
            public void onSuccess(MemberModel data) {
                member[0] = data;
            }
        });
        Wait.until(() -> member[0] != null);
        AppPreferenceHelper preferenceHelper = new AppPreferenceHelper(app);
        preferenceHelper.putLogin(true);
        preferenceHelper.putMember(member[0]);
        AppVariables.isLogin = true;
        AppVariables.mMemberModel = member[0];
        return member[0];
    }

    public static void regions(ArrayList<AreaModel> areas) {
        boolean[] inserted = new boolean[1];
        new AppDBHelper(RuntimeEnvironment.getApplication()).insertRegion(areas, new SimpleAppDBCallback<SuccessModel>() {
            @Override
            public void onSucceeded() {
                inserted[0] = true;
            }
        });
        Wait.until(() -> inserted[0]);
    }

    public static void write(MemberModel member, String title, int themeItemUid, int categoryUid, int groupUid, String addr) {
        MappingDetailModel mapping = new MappingDetailModel();
        mapping.setThemeItemUid(themeItemUid);
        mapping.setGroupUid(groupUid);
        mapping.setCategoryUid(categoryUid);
        mapping.setTitle(title);
        mapping.setContents(title);
        mapping.setMainLocation(new LocationModel("35.54", "129.33"));
        mapping.setLocationType("P");
        mapping.setLocation(new LocationModel[]{new LocationModel("35.54", "129.33")});
        mapping.setAddr(addr);
        boolean[] written = new boolean[1];
        new AppApiHelper(RuntimeEnvironment.getApplication()).insertMapping(mapping, member.getUid(),
                new SimpleAppApiCallback<SuccessModel>() {
                    @Override
                    public void onSuccess(SuccessModel data) {
                        written[0] = true;
                    }
                });
        Wait.until(() -> written[0]);
    }

    /** Opens the picker of a button (a second past the last tap) and answers it with the item of that name. */
    public static void pick(Activity activity, int button, String name) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        List<String> items = picker.intent.getStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("kr.org.talnelix.SEARCH_TYPE", picker.intent.getIntExtra("kr.org.talnelix.SEARCH_TYPE", -1))
                .putExtra("kr.org.talnelix.SEARCH_POSITION", items.indexOf(name)));
    }
}
