/*
 * Loads the mapping test data and turns the login flag off before each test, then builds
 * MainActivity. Signed out, the manual link must be gone. With a signed-in member saved to
 * preferences, a click on the link must queue one DownloadManager request and show a toast. The
 * request's URI, title and destination are read back through Robolectric's DownloadManager shadow.
 */
package kr.org.talnelix.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;


import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.ui.main.MainActivity;
import kr.org.talnelix.ui.mapping.MappingTestData;

/**
 * The group-registration manual on the main screen: shown to a signed-in member only, it goes to
 * DownloadManager under the name the backend gives the file.
 */
@RunWith(AppTestRunner.class)
public class ManualDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MappingTestData.load();
        // Each test starts with the static login flag off, so the hidden-link test runs signed
        // out.
        AppVariables.isLogin = false;
    }

    @Test
    public void signedInMemberDownloadsTheManual() {
        MemberModel member = DrawerFixture.signIn();
        // A birthday and gender are added to the member before it is saved, and the screen is
        // built from the stored member.
        member.setBirthDay("1990-01-01");
        member.setGender("M");
        new AppPreferenceHelper(app).putMember(member);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.tv_group_registration_manual).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The test waits for the request rather than asserting immediately after the click.
        Wait.until(() -> shadowOf(downloads).getRequestCount() == 1);

        String url = AppConstants.getBaseUrl() + "/home/board/downloadFile.do?key=44";
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
        assertEquals(url, request.getUri().toString());
        assertEquals("단체등록 매뉴얼.hwp", request.getTitle().toString());
        // Key 44 in the download URL and the file name group_manual_44.hwp in the Download folder
        // are both expected.
        assertTrue(request.getDestination().toString().endsWith("/Download/group_manual_44.hwp"));
        assertEquals("단체등록 매뉴얼 다운로드를 시작합니다", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void manualIsHiddenWithoutSignIn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.tv_group_registration_manual).getVisibility());
    }
}
