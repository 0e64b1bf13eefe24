/*
 * Checks my page against a live backend: the push switch and the keyword switch tied to it, a
 * server refusal of a push change, and the text, enablement and store link of the version row.
 * setUp clears the cached version model and signs a member in. pushAgree reads the stored
 * agreement back with a raw HTTP POST, so assertions cover the server state and not only local
 * preferences.
 */
package kr.org.talnelix.ui.drawer.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.VersionModel;
import kr.org.talnelix.ui.drawer.DrawerFixture;

/**
 * My page: the push switch goes to the server and takes the keyword switch along when turned off;
 * a refusal turns it back; the version row offers the store only for a newer server version.
 */
@RunWith(AppTestRunner.class)
public class MyPageActivityTest {

    /**
     * The activity writes these flags only once the server answers, which is why the tests poll
     * them with Wait.until.
     */
    private final AppPreferenceHelper preferences = new AppPreferenceHelper(RuntimeEnvironment.getApplication());
    private MemberModel member;

    @Before
    public void setUp() {
        // The version model is static; resetting it keeps one test's VersionModel out of the next.
        // The first half of the version test needs it null.
        AppVariables.mVersionModel = null;
        member = DrawerFixture.signIn();
    }

    @Test
    public void pushSwitchOnAndOffReachesTheServer() throws Exception {
        MyPageActivity activity = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        Switch push = activity.findViewById(R.id.sw_push);
        Switch keyword = activity.findViewById(R.id.sw_push_keyword);

        // The switch starts off, so this first click turns push on.
        push.performClick();
        Wait.until(preferences::isPushAvailable);
        // Turning keyword on reveals btn_keyword, which must be hidden again once push goes off.
        keyword.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_keyword).getVisibility());
        push.performClick();
        Wait.until(() -> !preferences.isPushAvailable());

        // The server must hold "N"; the local flag alone would not prove the change was sent.
        assertEquals("N", pushAgree(member.getUid()));
        assertFalse(keyword.isChecked());
        assertFalse(preferences.isKeywordAvailable());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_keyword).getVisibility());
        push.performClick();
        Wait.until(preferences::isPushAvailable);
        assertEquals("Y", pushAgree(member.getUid()));
    }

    @Test
    public void refusedPushChangeTurnsTheSwitchBack() throws Exception {
        // With the uid set to Integer.MAX_VALUE the server refuses the change, as the expected
        // error message shows.
        AppVariables.mMemberModel.setUid(Integer.MAX_VALUE);
        MyPageActivity activity = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        Switch push = activity.findViewById(R.id.sw_push);

        push.performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("서버에서 데이터를 수신하지 못했습니다. \n잠시 후 다시 시도해주세요.", shadowOf(alert).getMessage().toString());
        assertFalse(push.isChecked());
        assertFalse(preferences.isPushAvailable());
        // The pause and a further wait let queued work run, and the count then shows the refusal
        // opened exactly one dialog.
        Thread.sleep(1000);
        Wait.until(() -> true);
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
    }

    @Test
    public void versionRowOpensTheStoreOnlyForANewerVersion() {
        MyPageActivity current = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        assertEquals("최신 버전입니다.", ((TextView) current.findViewById(R.id.tv_version_desc)).getText().toString());
        // With no server version model the row reads as current and is disabled, so it cannot be
        // tapped.
        assertFalse(current.findViewById(R.id.layout_version).isEnabled());

        // A server VersionModel whose first argument is 2 counts as newer than the installed
        // build, whose name reads 1.0.
        AppVariables.mVersionModel = new VersionModel(2, "", "", "", "", "");
        MyPageActivity older = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        assertEquals("업데이트가 있습니다.", ((TextView) older.findViewById(R.id.tv_version_desc)).getText().toString());
        assertEquals("1.0", ((TextView) older.findViewById(R.id.tv_version)).getText().toString());
        older.findViewById(R.id.layout_version).performClick();
        Intent store = shadowOf(older).getNextStartedActivity();
        assertEquals("market://details?id=kr.org.talnelix", store.getDataString());
    }

    private static String pushAgree(int memberKey) throws Exception {
        // setDoOutput makes this a POST with a form-encoded memberKey body. getInputStream throws
        // IOException on an HTTP error status, failing the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppConstants.getBaseUrl()
                + "/ndmi/app/api/comap/member/getPushAgree").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("memberKey=" + memberKey).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            JsonObject body = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            // The answer is read from data.pushAgree; a missing field throws instead of returning
            // null.
            return body.getAsJsonObject("data").get("pushAgree").getAsString();
        }
    }
}
