/*
 * Builds the drawer signed out and taps menu rows by their label from the signed-out menu
 * resource, reading the intent each tap starts. What gets opened depends on what the package
 * manager can resolve. install registers a system activity for one exact intent, and later taps
 * see that new choice. Runs under the plain RobolectricTestRunner.
 */
package kr.org.talnelix.ui.drawer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;

/**
 * The user guides open in Chrome (else Chrome's store page), the guide video in YouTube (else the
 * browser), all by intent from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class UserGuideLinksTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private DrawerActivity activity;

    @Before
    public void setUp() {
        AppVariables.isLogin = false;
        activity = Robolectric.buildActivity(DrawerActivity.class).setup().get();
    }

    @Test
    public void guidesOpenInChromeElseItsStorePage() {
        // Nothing has been installed yet, so the tap opens Chrome's store page instead of the
        // guide.
        assertEquals("market://details?id=com.android.chrome", tap("사용자 가이드").getDataString());

        // Registering the guide URL intent under Chrome's package lets the next tap target Chrome
        // directly with that URL.
        install(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.URLS.OLD_USER_GUIDE)).setPackage("com.android.chrome"));
        Intent chrome = tap("고령자 사용가이드");
        assertEquals("com.android.chrome", chrome.getPackage());
        assertEquals(AppConstants.URLS.OLD_USER_GUIDE, chrome.getDataString());
    }

    @Test
    public void videoOpensInYouTubeElseTheBrowser() {
        // With activity checking on, starting an intent that no activity resolves throws an
        // exception. Each expected intent is therefore installed before its tap.
        shadowOf(app).checkActivities(true);
        install(new Intent(Intent.ACTION_VIEW, Uri.parse("https://youtu.be/C-ZEUAVrtgs")));
        // At this point only the web link resolves, so the tap starts the youtu.be URL.
        assertEquals("https://youtu.be/C-ZEUAVrtgs", tap("사용자 가이드 영상").getDataString());

        install(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:C-ZEUAVrtgs")));
        // Once the vnd.youtube intent also resolves, the same tap starts that one instead.
        assertEquals("vnd.youtube:C-ZEUAVrtgs", tap("사용자 가이드 영상").getDataString());
    }

    private Intent tap(String label) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView menu = activity.findViewById(R.id.lv_menu_list);
        int position = Arrays.asList(app.getResources().getStringArray(R.array.str_menu_list)).indexOf(label);
        menu.getAdapter().getView(position, null, menu).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void install(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        // An intent without a package is registered under the package name app.viewer.
        info.activityInfo.packageName = intent.getPackage() != null ? intent.getPackage() : "app.viewer";
        info.activityInfo.name = "Viewer";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
