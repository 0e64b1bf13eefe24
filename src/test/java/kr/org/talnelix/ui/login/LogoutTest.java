/*
 * Checks the two ways a signed-in member is signed out: the drawer's logout entry after its
 * confirmation, and the main screen on start when the member's profile is incomplete. labels reads
 * the drawer menu labels from its adapter. logOut finds the logout entry by its label, taps it and
 * answers the dialog.
 */
package kr.org.talnelix.ui.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.Backend;
import kr.org.talnelix.R;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.ui.drawer.DrawerActivity;
import kr.org.talnelix.ui.main.MainActivity;
import kr.org.talnelix.ui.mapping.MappingTestData;

@RunWith(AppTestRunner.class)
public class LogoutTest {

    private final AppPreferenceHelper prefs = new AppPreferenceHelper(RuntimeEnvironment.getApplication());

    private static String[] labels(ListView menu) {
        ListAdapter adapter = menu.getAdapter();
        String[] labels = new String[adapter.getCount()];
        // Menu items are cast to String, so the adapter must hold the labels themselves.
        for (int i = 0; i < labels.length; i++) labels[i] = (String) adapter.getItem(i);
        return labels;
    }

    /** Taps 로그아웃 (a second after the last tap) and answers the confirmation with the given button. */
    private static void logOut(DrawerActivity drawer, int answer) {
        ListView menu = drawer.findViewById(R.id.lv_menu_list);
        // Advancing two seconds clears the gap even when logOut runs twice in a row, as the first
        // test does.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The row is found by its label, not its position, so it still works when the signed-in
        // and signed-out menus differ.
        menu.getAdapter().getView(Arrays.asList(labels(menu)).indexOf("로그아웃"), null, menu).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
        // Idling runs the work posted by the dialog answer before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerLogOutClearsTheMemberAndSwitchesTheMenu() {
        Backend.signIn(Backend.login("logout" + System.nanoTime()));
        DrawerActivity drawer = Robolectric.buildActivity(DrawerActivity.class).setup().get();
        ListView menu = drawer.findViewById(R.id.lv_menu_list);

        // Cancelling must leave the member signed in both in preferences and in AppVariables.
        logOut(drawer, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(prefs.isLogin() && AppVariables.isLogin);

        logOut(drawer, DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs.isLogin() || AppVariables.isLogin);
        assertEquals(0, (int) prefs.getMember().getUid());
        assertEquals("", prefs.getMember().getSnsId());
        // Once signed out, the menu matches the str_menu_list resource array exactly.
        assertArrayEquals(drawer.getResources().getStringArray(R.array.str_menu_list), labels(menu));
        assertEquals("로그인을 해주세요", ((TextView) drawer.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void mainScreenSignsOutAMemberWithAnIncompleteProfile() {
        MappingTestData.load();
        // A fresh id gives a member with no profile details, which MainActivity signs out during
        // setup.
        Backend.signIn(Backend.login("incomplete" + System.nanoTime()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(prefs.isLogin() || AppVariables.isLogin);
        assertEquals(0, (int) prefs.getMember().getUid());
        // While signed out, the group registration manual link stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_group_registration_manual).getVisibility());
    }
}
