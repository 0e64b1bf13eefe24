/*
 * Runs the sign-in screen end to end. signIn taps a provider button, builds and runs the provider
 * activity that the request intent resolves to, and feeds that activity's result back to
 * LoginActivity. The phone test checks that a first sign-in opens the profile screen. After the
 * profile is completed through AppApiHelper.updateMember, a second sign-in returns RESULT_OK
 * without opening it. The Google test checks the failure toast and that the screen stays open.
 */
package kr.org.talnelix.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.network.AppApiHelper;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.ui.drawer.mypage.MyPageMemberActivity;

@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    private final AppPreferenceHelper prefs = new AppPreferenceHelper(RuntimeEnvironment.getApplication());

    /** Taps a sign-in button, runs the provider's screen the device would resolve, and hands its answer back. */
    private static LoginActivity signIn(int button) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        // A start for result is also recorded as a plain start, so it is drained here. Later
        // getNextStartedActivity calls then see only what the login screen starts after the
        // result.
        shadowOf(login).getNextStartedActivity();
        // Resolving through the package manager finds the provider activity registered for the
        // request, so the real class is built by name.
        ActivityInfo info = login.getPackageManager().resolveActivity(request.intent, 0).activityInfo;
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                Class.forName(info.name).asSubclass(Activity.class), new Intent(request.intent).setClassName(info.packageName, info.name));
        // The caller is set before setup, so the provider runs as if LoginActivity started it for
        // result.
        shadowOf(screen.get()).setCallingActivity(login.getComponentName());
        Activity provider = screen.setup().get();
        // The result code and data are read only once the provider has finished and set them.
        Wait.until(provider::isFinishing);
        shadowOf(login).receiveResult(request.intent, shadowOf(provider).getResultCode(), shadowOf(provider).getResultIntent());
        return login;
    }

    @Test
    public void phoneSignInOpensTheProfileForANewMemberAndReturnsForACompleteOne() throws Exception {
        LoginActivity login = signIn(R.id.ib_login_phone);
        Wait.until(login::isFinishing);
        assertEquals("로그인되었습니다.", ShadowToast.getTextOfLatestToast());
        // A member with an empty profile is sent on to MyPageMemberActivity after the sign-in.
        assertEquals(MyPageMemberActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        MemberModel member = prefs.getMember();
        assertTrue(prefs.isLogin() && AppVariables.isLogin);
        assertTrue(member.getUid() > 0);
        assertEquals(member.getUid(), AppVariables.mMemberModel.getUid());
        // A new phone member has the provider's SNS id, type P, and an empty nickname and
        // birthday.
        assertEquals("12345678/P//", member.getSnsId() + "/" + member.getSnsType() + "/" + member.getNickName() + "/" + member.getBirthDay());

        member.setNickName("전화사용자");
        member.setChanged(MemberModel.CHANGED.NICKNAME, true);
        member.setBirthDay("1990-01-02");
        member.setChanged(MemberModel.CHANGED.BIRTHDAY, true);
        member.setGender("F");
        member.setChanged(MemberModel.CHANGED.GENDER, true);
        boolean[] saved = new boolean[1];
        new AppApiHelper(login).updateMember(member, new SimpleAppApiCallback<SuccessModel>() {
            @Override
            public void onSuccess(SuccessModel data) {
                saved[0] = true;
            }
        });
        // The profile must be complete on the server before the second sign-in, or it would open
        // the profile screen again.
        Wait.until(() -> saved[0]);

        login = signIn(R.id.ib_login_phone);
        Wait.until(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // A complete profile starts no further screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(member.getUid(), prefs.getMember().getUid());
        // The birthday comes from the server into preferences, so the second sign-in refreshes the
        // stored member.
        assertEquals("1990-01-02", prefs.getMember().getBirthDay());
    }

    @Test
    public void googleSignInWithoutPlayServicesFails() throws Exception {
        LoginActivity login = signIn(R.id.ib_login_google);
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Without Play Services the provider returns a failure, which LoginActivity reports with
        // str_base_login_failed.
        assertEquals(login.getString(R.string.str_base_login_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing() || prefs.isLogin());
    }
}
