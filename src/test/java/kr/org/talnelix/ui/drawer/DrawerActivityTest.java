/*
 * Opens the drawer screen signed out and signed in, checks its menu rows against the matching
 * string-array resource, and taps a row to see which screen is started. Both helpers read the same
 * ListView. labels collects the adapter's items as strings. tap finds a label's position among
 * those items, builds that row and clicks it after moving the clock past the tap guard.
 */
package kr.org.talnelix.ui.drawer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.Backend;
import kr.org.talnelix.R;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.ui.drawer.mypage.MyPageActivity;
import kr.org.talnelix.ui.login.LoginActivity;

@RunWith(AppTestRunner.class)
public class DrawerActivityTest {

    @Test
    public void signedOutMenuOpensLogin() {
        // The signed-out state is written both to the static flag and to stored preferences before
        // the screen is built.
        AppVariables.isLogin = false;
        new AppPreferenceHelper(RuntimeEnvironment.getApplication()).putLogin(false);
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        assertArrayEquals(drawer.getResources().getStringArray(R.array.str_menu_list), labels(drawer));
        ShadowActivity.IntentForResult login = tap(drawer, "로그인");
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // The login screen must be started for a result, with request code 11101.
        assertEquals(11101, login.requestCode);
    }

    @Test
    public void signedInMenuOpensMyPage() {
        MemberModel member = Backend.login("drawer-member");
        // The member is stored before the activity is built, so the screen is created in the
        // signed-in state.
        Backend.signIn(member);
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        assertArrayEquals(drawer.getResources().getStringArray(R.array.str_menu_list_logout), labels(drawer));
        assertEquals(MyPageActivity.class.getName(), tap(drawer, "마이페이지").intent.getComponent().getClassName());
    }

    private static String[] labels(DrawerActivity drawer) {
        ListView menu = drawer.findViewById(R.id.lv_menu_list);
        String[] labels = new String[menu.getAdapter().getCount()];
        // Each adapter item is cast to String, so the menu adapter must hold plain label strings.
        for (int i = 0; i < labels.length; i++) labels[i] = (String) menu.getAdapter().getItem(i);
        return labels;
    }

    /** Taps a menu row, a second after the screen opened (quicker taps are ignored). */
    private static ShadowActivity.IntentForResult tap(DrawerActivity drawer, String label) {
        ListView menu = drawer.findViewById(R.id.lv_menu_list);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // getView builds a fresh row for that position rather than the one on screen, and
        // performClick runs that row's click listener.
        menu.getAdapter().getView(Arrays.asList(labels(drawer)).indexOf(label), null, menu).performClick();
        return shadowOf(drawer).getNextStartedActivityForResult();
    }
}
