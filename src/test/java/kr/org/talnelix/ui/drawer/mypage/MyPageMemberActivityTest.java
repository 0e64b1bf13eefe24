/*
 * Covers the profile screen a new member lands on after sign-in: the order of validation messages
 * on submit, a full save with a gallery photo checked against the server, and backing out of an
 * incomplete profile. Each test signs in a fresh member, whose profile fields start empty. submit
 * returns the latest toast, and pickBirthday drives the real DatePickerDialog.
 */
package kr.org.talnelix.ui.drawer.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.Backend;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.ui.BottomImagePickerDialog;
import kr.org.talnelix.ui.main.MainActivity;

@RunWith(AppTestRunner.class)
public class MyPageMemberActivityTest {

    /**
     * Reads the member stored locally after a save or a logout.
     */
    private final AppPreferenceHelper prefs = new AppPreferenceHelper(RuntimeEnvironment.getApplication());
    private String snsId;
    private MyPageMemberActivity screen;

    /** A member just signed in with no birthday or gender, on the profile screen the sign-in opens. */
    @Before
    public void openForANewMember() {
        // The nanoTime suffix gives each test a new SNS id, so Backend.login returns a member with
        // empty birthday and gender.
        snsId = "member" + System.nanoTime();
        Backend.signIn(Backend.login(snsId));
        screen = Robolectric.buildActivity(MyPageMemberActivity.class).setup().get();
    }

    private String submit() {
        screen.findViewById(R.id.btn_member_submit).performClick();
        // Returns null when no toast has been shown in this test, which the save test uses to mean
        // no validation message.
        return ShadowToast.getTextOfLatestToast();
    }

    private void pickBirthday(int year, int month, int day) {
        screen.findViewById(R.id.tv_member_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in DatePickerDialog, so (1985, 2, 9) shows as 1985-03-09.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted work from the button, so the birthday text is set before callers
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checksNicknameThenBirthdayThenGender() {
        ((EditText) screen.findViewById(R.id.et_member_nickname)).setText(" ");
        // A single space is treated as an empty nickname.
        assertEquals("닉네임을 입력해주세요", submit());
        ((EditText) screen.findViewById(R.id.et_member_nickname)).setText("새닉네임");
        assertEquals("생년월일을 입력해주세요", submit());
        pickBirthday(1985, 2, 9);
        assertEquals("1985-03-09", ((TextView) screen.findViewById(R.id.tv_member_birthday)).getText().toString());
        assertEquals("성별을 선택해주세요", submit());
        // Failed validation sends nothing: the server copy still has an empty birthday, and the
        // screen stays open.
        assertEquals("", Backend.login(snsId).getBirthDay());
        assertFalse(screen.isFinishing());
    }

    /**
     * Native graphics keep real pixels, so the PNG written here and read back from the server
     * keeps its size and color.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savedEditWithANewPhotoReadsBackFromTheServer() throws Exception {
        ((EditText) screen.findViewById(R.id.et_member_nickname)).setText("새닉네임");
        pickBirthday(1985, 2, 9);
        screen.findViewById(R.id.rb_member_gender_f).performClick();

        File photo = new File(screen.getCacheDir(), "photo.png");
        // A solid 48x32 blue bitmap lets the server copy be checked by width and by any one pixel.
        Bitmap bitmap = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        screen.findViewById(R.id.iv_member_thumbnail).performClick();
        // The picker is a fragment shown asynchronously; it has to have a view before its gallery
        // button can be found.
        Wait.until(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null));
        BottomImagePickerDialog picker = (BottomImagePickerDialog) screen.getSupportFragmentManager().getFragments().get(0);
        picker.getView().findViewById(R.id.pick_image_from_gallery_button).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // Answering the gallery request with a file Uri makes the screen load the photo from that
        // file.
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertNull(submit());
        Wait.until(screen::isFinishing);
        // The success toast appears only after the save, while the screen finishes.
        assertEquals("정보가 수정되었습니다.", ShadowToast.getTextOfLatestToast());
        MemberModel saved = Backend.login(snsId);
        assertEquals("새닉네임/1985-03-09/F", saved.getNickName() + "/" + saved.getBirthDay() + "/" + saved.getGender());
        // The save updates three copies of the member: the server, the stored preferences and
        // AppVariables.mMemberModel.
        assertEquals("새닉네임", prefs.getMember().getNickName());
        assertEquals("F", AppVariables.mMemberModel.getGender());
        BufferedImage image;
        try (InputStream in = new URL(AppConstants.URLS.PROFILE_IMAGE + saved.getUid()).openStream()) {
            image = ImageIO.read(in);
        }
        assertEquals(48, image.getWidth());
        // getRGB includes alpha, so both sides are masked to RGB. Color.BLUE is 0xff0000ff, giving
        // 0x0000ff.
        assertEquals(Color.BLUE & 0xffffff, image.getRGB(10, 10) & 0xffffff);
    }

    @Test
    public void leavingAnIncompleteProfileLogsOut() {
        // Backing out of an incomplete profile asks for confirmation; the positive button logs
        // out.
        screen.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.isLogin() || AppVariables.isLogin);
        // Logout resets the stored uid to 0 rather than leaving the old one.
        assertEquals(0, (int) prefs.getMember().getUid());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP returns to the main screen with whatever sat above it cleared.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
