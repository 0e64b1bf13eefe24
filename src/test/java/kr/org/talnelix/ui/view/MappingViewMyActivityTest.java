/*
 * Checks the writer's own detail screen, MappingViewMyActivity, reusing MappingViewActivityTest's
 * static helpers. There is no @Before, so each test loads test data and signs in its own member.
 * Deleting from here must hand RESULT_OK back, a refused upgrade tick must toast only once, and
 * Facebook sharing must open Facebook's own screen.
 */
package kr.org.talnelix.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.facebook.FacebookActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.Backend;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.ui.mapping.MappingTestData;

@RunWith(AppTestRunner.class)
public class MappingViewMyActivityTest {

    @Test
    public void deleteFromMyMappingsReturnsOk() {
        MappingTestData.load();
        MemberModel writer = Backend.login("mine" + System.nanoTime());
        int uid = Backend.write(writer, "내 맵핑");
        Backend.signIn(writer);
        Activity view = MappingViewActivityTest.open(MappingViewMyActivity.class, uid);
        assertEquals("교통안전 > 위험도로", MappingViewActivityTest.text(view, R.id.tv_view_category1));
        assertEquals(View.VISIBLE, view.findViewById(R.id.layout_mapping_view_control).getVisibility());

        view.findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = MappingViewActivityTest.answer(AlertDialog.BUTTON_POSITIVE);
        // Waits for the done dialog to replace the confirm dialog before pressing it.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertEquals("삭제되었습니다.", shadowOf(MappingViewActivityTest.answer(AlertDialog.BUTTON_POSITIVE)).getMessage());
        assertEquals(Activity.RESULT_OK, shadowOf(view).getResultCode());
        assertTrue(view.isFinishing());
    }

    @Test
    public void refusedEditRequestRevertsTheBoxOnce() {
        MappingTestData.load();
        MemberModel writer = Backend.login("asker" + System.nanoTime());
        int uid = Backend.write(writer, "지워질 맵핑");
        Backend.signIn(writer);
        Activity view = MappingViewActivityTest.open(MappingViewMyActivity.class, uid);
        // A model carrying only the uid is what tickAfterDeleting hands to the delete call, while
        // the screen keeps showing the mapping it loaded.
        MappingDetailModel gone = new MappingDetailModel();
        gone.setUid(uid);
        MappingViewActivityTest.tickAfterDeleting(view, gone, writer.getUid());
        // One toast, not two, even after the extra second the helper waits.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void facebookWithoutItsAppOpensFacebooksShareScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        MappingTestData.load();
        MemberModel writer = Backend.login("sharer" + System.nanoTime());
        Backend.signIn(writer);
        Activity view = MappingViewActivityTest.open(MappingViewMyActivity.class, Backend.write(writer, "공유할 맵핑"));
        view.findViewById(R.id.li_toolbar_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_facebook).performClick();
        assertEquals(FacebookActivity.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
    }
}
