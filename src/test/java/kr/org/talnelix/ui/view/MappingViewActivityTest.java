/*
 * Drives the mapping detail screen against the test backend: each test signs a member in or out,
 * opens a screen on a mapping, taps its controls and checks both the views and what the server
 * returns afterwards. setUp gives every test a fresh writer and mapping, named with
 * System.nanoTime() so names differ from test to test. The static helpers open, text, answer and
 * tickAfterDeleting are package-visible so MappingViewMyActivityTest reuses them on the writer's
 * own detail screen. Server reads go through detail, which waits on the callback and yields null
 * when the call fails.
 */
package kr.org.talnelix.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.Backend;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.network.AppApiHelper;
import kr.org.talnelix.data.network.CommentInfo;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.AttachedFileModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.ui.login.LoginActivity;
import kr.org.talnelix.ui.main.MainActivity;
import kr.org.talnelix.ui.mapping.MappingTestData;
import kr.org.talnelix.ui.view.dialog.ReportDialogActivity;
import kr.org.talnelix.ui.view.map.MappingViewMapActivity;

@RunWith(AppTestRunner.class)
public class MappingViewActivityTest {

    /**
     * API client used beside the screen, so assertions check what the backend holds and not only
     * what the views show.
     */
    private final AppApiHelper api = new AppApiHelper(RuntimeEnvironment.getApplication());
    /**
     * Member created in setUp; the owner of uid and the one whose sign-in makes the owner controls
     * appear.
     */
    private MemberModel writer;
    /**
     * Uid of the mapping written in setUp for writer; tests that write nothing of their own open
     * the detail screen on it.
     */
    private int uid;

    @Before
    public void setUp() {
        // As on a device: INTERNET is granted at install and Facebook's provider starts its SDK.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        MappingTestData.load();
        // A unique login name per run gives a member with no earlier mappings, which
        // writeWithPhoto counts on when it waits for exactly two.
        writer = Backend.login("writer" + System.nanoTime());
        uid = Backend.write(writer, "깨진 보도블록 " + System.nanoTime());
    }

    /**
     * Opens screen on mappingUid through the extra key the app's callers use, runs create, start
     * and resume, and waits until the title view has text. It is shared with
     * MappingViewMyActivityTest, so screen may be any activity whose layout has tv_view_title.
     */
    static Activity open(Class<? extends Activity> screen, int mappingUid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("kr.org.talnelix.MAPPING_UID", mappingUid);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        Wait.until(() -> text(activity, R.id.tv_view_title).length() > 0);
        // Taps count from a second after the last one (OnSingleClickListener).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * Reads a view's current text; the id must belong to a TextView or a subclass such as
     * EditText, or the cast throws.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Presses button, for example AlertDialog.BUTTON_POSITIVE, on the most recent AlertDialog and
     * returns that dialog, so callers can still read its message through shadowOf after it is
     * dismissed. With no dialog shown yet, getLatestAlertDialog gives null and the press throws.
     */
    static AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        Wait.until(() -> true);
        return dialog;
    }

    /**
     * Fetches a mapping as seen by memberKey; one-element arrays act as holders the callback can
     * write to. onFailure also ends the wait, so a failed fetch returns null instead of blocking,
     * which writerDeletesOnlyAfterYes uses to see that a mapping is gone.
     */
    private MappingDetailModel detail(int mappingUid, int memberKey) {
        MappingDetailModel[] got = new MappingDetailModel[1];
        boolean[] done = new boolean[1];
        api.getDetailMapping(mappingUid, memberKey, new SimpleAppApiCallback<MappingDetailModel>() {
            @Override
            public void onSuccess(MappingDetailModel data) {
                got[0] = data;
                done[0] = true;
            }

            @Override
            public void onFailure(Throwable throwable) {
                done[0] = true;
            }
        });
        Wait.until(() -> done[0]);
        return got[0];
    }

    /**
     * Lays the comment list out in a 1000 x 5000 box so the RecyclerView creates its row views,
     * then looks up id in the child at position. Child index equals adapter position only while
     * every row is laid out from the top, as with the one or two comments these tests add.
     */
    private static TextView comment(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.getChildAt(position).findViewById(id);
    }

    /** The writer's mapping written again with a photo and a group, as the write screen sends it. */
    private int writeWithPhoto() throws Exception {
        // A real 40 x 40 PNG in the cache dir, so the insert has image bytes to upload.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AttachedFileModel photo = new AttachedFileModel();
        photo.setUrl(Uri.fromFile(png).toString());
        photo.setSource(AttachedFileModel.Source.LOCAL);
        // Starts from the setUp mapping's full detail so every field the insert needs is already
        // filled, then changes title, contents, group and photo.
        MappingDetailModel mapping = detail(uid, writer.getUid());
        mapping.setTitle("신호등 고장");
        // The CRLF here is expected back as a plain newline in the description view.
        mapping.setContents("점멸 중입니다.\r\n조심하세요.");
        mapping.setGroupUid(1);
        mapping.setPhoto(new AttachedFileModel[]{photo});
        boolean[] sent = new boolean[1];
        // insertMapping creates a second mapping; uid itself is left as it was. Only onSuccess
        // sets the flag the wait below looks at.
        api.insertMapping(mapping, writer.getUid(), new SimpleAppApiCallback<SuccessModel>() {
            @Override
            public void onSuccess(SuccessModel data) {
                sent[0] = true;
            }
        });
        Wait.until(() -> sent[0]);
        ArrayList<MappingModel> mine = new ArrayList<>();
        api.getMappings(writer.getUid(), new SimpleAppApiCallback<ArrayList<MappingModel>>() {
            @Override
            public void onSuccess(ArrayList<MappingModel> data) {
                mine.addAll(data);
            }
        });
        // The writer now owns the setUp mapping and this one, and the second list entry is taken
        // as the new one.
        Wait.until(() -> mine.size() == 2);
        return mine.get(1).getUid();
    }

    /**
     * A viewer, not the writer, goes through the detail screen: server fields rendered, a plain
     * comment, a comment carrying a report type picked on ReportDialogActivity, then a heart the
     * server records for this viewer.
     */
    @Test
    public void detailShowsTheMappingAndTakesCommentsReportsAndHearts() throws Exception {
        int mappingUid = writeWithPhoto();
        MemberModel viewer = Backend.login("viewer" + System.nanoTime());
        Backend.signIn(viewer);
        Activity view = open(MappingViewActivity.class, mappingUid);

        assertEquals("신호등 고장", text(view, R.id.tv_view_title));
        assertEquals("교통안전 > 위험도로", text(view, R.id.tv_view_category1));
        // The registration time is stamped by the server, so only its yyyy-MM-dd HH:mm:ss shape is
        // checked.
        assertTrue(text(view, R.id.tv_view_regDate).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("울산안전지킴이", text(view, R.id.tv_view_group));
        assertEquals("점멸 중입니다.\n조심하세요.", text(view, R.id.tv_view_description));
        assertEquals("울산광역시 남구 삼산동", text(view, R.id.tv_view_address));
        // One pager page for the single uploaded photo.
        assertEquals(1, ((ViewPager) view.findViewById(R.id.vp_view_pager)).getAdapter().getCount());
        // The edit and delete controls stay hidden for anyone but the writer.
        assertEquals(View.GONE, view.findViewById(R.id.layout_mapping_view_control).getVisibility());

        EditText input = view.findViewById(R.id.et_view_comment);
        input.setText("밤에 특히 위험해요");
        view.findViewById(R.id.btn_comment_submit).performClick();
        RecyclerView list = view.findViewById(R.id.rv_comment_list_view);
        // The adapter may not exist until the first comment reply arrives, hence the null check
        // before counting items.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("밤에 특히 위험해요", comment(list, 0, R.id.tv_comment_contents).getText().toString());
        assertEquals("", input.getText().toString());

        view.findViewById(R.id.li_comment_report_type).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(view).getNextStartedActivityForResult();
        // The screen starts the report picker for a result under this request code; the result
        // below must come back under the same intent.
        assertEquals(11409, pick.requestCode);
        Activity report = Robolectric.buildActivity(ReportDialogActivity.class, pick.intent).setup().get();
        RecyclerView types = report.findViewById(R.id.lv_comment_report_list);
        // The type list has no children until it is measured and laid out; row 1 is the type whose
        // label is asserted afterwards.
        types.measure(0, 0);
        types.layout(0, 0, 1000, 1000);
        types.getChildAt(1).performClick();
        report.findViewById(R.id.li_comment_report_close).performClick();
        // Robolectric does not route results between separately built activities, so the picker's
        // code and data are handed back by hand.
        shadowOf(view).receiveResult(pick.intent, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        assertEquals("부적절한 내용", text(view, R.id.tv_mapping_view_comment_report));
        input.setText("광고성 글입니다");
        view.findViewById(R.id.btn_comment_submit).performClick();
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        // After one reported comment this count view reads 1.
        assertEquals("1", text(view, R.id.tv_view_no_count));
        assertEquals("부적절한 내용", comment(list, 1, R.id.tv_comment_report).getText().toString());

        // A fresh mapping starts with no hearts; the tap is then checked both on the view and in
        // the server's detail for this viewer.
        assertEquals("0", text(view, R.id.tv_view_heart_count));
        view.findViewById(R.id.li_toolbar_heart).performClick();
        Wait.until(() -> "1".equals(text(view, R.id.tv_view_heart_count)));
        MappingDetailModel counted = detail(mappingUid, viewer.getUid());
        assertEquals(1, counted.getGoodCount());
        assertEquals("Y", counted.getGoodCheck());
    }

    /**
     * Delete asks first: No leaves the mapping on the server with stat Y and the screen open; Yes
     * deletes it, shows a second dialog, and acknowledging that closes the screen.
     */
    @Test
    public void writerDeletesOnlyAfterYes() {
        Backend.signIn(writer);
        Activity view = open(MappingViewActivity.class, uid);
        Wait.until(() -> view.findViewById(R.id.layout_mapping_view_control).getVisibility() == View.VISIBLE);

        view.findViewById(R.id.btn_delete).performClick();
        assertEquals("맵핑글을 삭제하시겠습니까?", shadowOf(answer(AlertDialog.BUTTON_NEGATIVE)).getMessage());
        assertEquals("Y", detail(uid, writer.getUid()).getStat());
        assertFalse(view.isFinishing());

        // Without moving the clock past the single-click window, this second tap would be ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = answer(AlertDialog.BUTTON_POSITIVE);
        // The done dialog is a new AlertDialog; waiting until the latest dialog differs keeps
        // answer from pressing the confirm dialog again.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        assertEquals("삭제되었습니다.", shadowOf(answer(AlertDialog.BUTTON_POSITIVE)).getMessage());
        assertTrue(view.isFinishing());
        // Fetching a deleted mapping fails, so detail returns null.
        assertNull(detail(uid, writer.getUid()));
    }

    /**
     * Signed out, the rating box and owner controls are hidden, and both the heart and the comment
     * box lead to a login prompt instead of a request.
     */
    @Test
    public void signedOutHeartAndCommentAskForLogin() {
        AppVariables.isLogin = false;
        // Both the in-memory flag and the stored preference are cleared, so the screen sees a
        // signed-out state whichever one it reads.
        new AppPreferenceHelper(RuntimeEnvironment.getApplication()).putLogin(false);
        Activity view = open(MappingViewActivity.class, uid);
        assertEquals(View.GONE, view.findViewById(R.id.li_view_rating).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.layout_mapping_view_control).getVisibility());

        view.findViewById(R.id.li_toolbar_heart).performClick();
        assertEquals("공감 하시려면 로그인이 필요합니다.\n로그인하시겠습니까?", shadowOf(answer(AlertDialog.BUTTON_POSITIVE)).getMessage());
        ShadowActivity.IntentForResult login = shadowOf(view).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // LoginActivity is started for a result under this request code.
        assertEquals(11101, login.requestCode);

        ((EditText) view.findViewById(R.id.et_view_comment)).setText("댓글");
        // Typing into the comment box alone brings up the comment login prompt. No starts nothing,
        // and the heart count still reads 0 because the signed-out heart tap never counted.
        assertEquals("댓글을 등록하시려면 로그인이 필요합니다.\n로그인하시겠습니까?", shadowOf(answer(AlertDialog.BUTTON_NEGATIVE)).getMessage());
        assertNull(shadowOf(view).getNextStartedActivityForResult());
        assertEquals("0", text(view, R.id.tv_view_heart_count));
    }

    /**
     * On the writer's view the rating box is shown; ticking the upgrade box for a mapping the
     * server no longer has must end in exactly one error toast.
     */
    @Test
    public void refusedUpgradeCheckRevertsTheBoxOnce() {
        Backend.signIn(writer);
        Activity view = open(MappingViewActivity.class, uid);
        Wait.until(() -> view.findViewById(R.id.layout_mapping_view_control).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.li_view_rating).getVisibility());
        tickAfterDeleting(view, detail(uid, writer.getUid()), writer.getUid());
        assertEquals("서버와의 통신이 실패하였습니다..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    /**
     * Deletes the shown mapping behind the screen's back, then ticks its upgrade box: the refused
     * request puts the box back, and a second later it is still unticked.
     */
    static void tickAfterDeleting(Activity view, MappingDetailModel mapping, int memberKey) {
        // Deleted through the API rather than the screen, so the screen keeps showing the mapping
        // and its controls.
        boolean[] deleted = new boolean[1];
        new AppApiHelper(view).deleteMapping(mapping, memberKey, new SimpleAppApiCallback<SuccessModel>() {
            @Override
            public void onSuccess(SuccessModel data) {
                deleted[0] = true;
            }
        });
        Wait.until(() -> deleted[0]);

        CheckBox upgrade = view.findViewById(R.id.cb_upgrade);
        upgrade.performClick();
        // The refused request has to both show its toast and untick the box.
        Wait.until(() -> ShadowToast.shownToastCount() == 1 && !upgrade.isChecked());
        // A real second then passes, giving any further change to the box time to happen; the box
        // must still be unticked.
        long end = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > end);
        assertFalse(upgrade.isChecked());
    }

    /**
     * A reused comment row must not end up showing another member's photo that finishes loading
     * after the row was rebound. NATIVE graphics mode lets the PNG really decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reboundCommentRowShowsNoEarlierMembersPhoto() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Gives the writer a profile photo; the CHANGED flag marks the thumbnail as changed for
        // updateMember.
        writer.setThumbnail(Uri.fromFile(png).toString());
        writer.setChanged(MemberModel.CHANGED.THUMBNAIL, true);
        int[] sent = new int[1];
        // One callback counts every success; each step below waits for the count to grow by one
        // before going on.
        SimpleAppApiCallback<SuccessModel> counted = new SimpleAppApiCallback<SuccessModel>() {
            @Override
            public void onSuccess(SuccessModel data) {
                sent[0]++;
            }
        };
        api.updateMember(writer, counted);
        Wait.until(() -> sent[0] == 1);
        // Comment 0 is by the writer, who has a photo, and comment 1 is by a new member without
        // one; inserting them one at a time keeps that order.
        for (MemberModel member : new MemberModel[]{writer, Backend.login("plain" + System.nanoTime())}) {
            CommentInfo info = new CommentInfo();
            info.setMappingUid(uid);
            info.setMemberKey(member.getUid());
            info.setContents("댓글");
            info.setType("G");
            int before = sent[0];
            api.insertComment(info, counted);
            Wait.until(() -> sent[0] == before + 1);
        }
        Activity view = open(MappingViewActivity.class, uid);
        RecyclerView list = view.findViewById(R.id.rv_comment_list_view);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Called only for its layout pass, so position 1 has a view holder.
        comment(list, 1, R.id.tv_comment_contents);
        // A fast scroll binds the photo-less member's row to the writer's comment and back again.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        list.getAdapter().bindViewHolder(row, 0);
        list.getAdapter().bindViewHolder(row, 1);
        // Real time for any photo load started by the bind to position 0 to finish and land.
        long end = System.currentTimeMillis() + 1500;
        Wait.until(() -> System.currentTimeMillis() > end);
        // Only a loaded photo sets CENTER; the writer's late photo would land on this row.
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) row.itemView.findViewById(R.id.iv_comment_profile)).getScaleType());
    }

    /**
     * The map screen opened with no extras: zoom and map-type buttons pressed before the map is
     * ready must not close it or throw.
     */
    @Test
    public void roadMapButtonsBeforeTheMapIsReadyDoNothing() {
        Activity map = Robolectric.buildActivity(MappingViewMapActivity.class).setup().get();
        map.findViewById(R.id.ib_view_zoom_in).performClick();
        map.findViewById(R.id.ib_view_hybrid).performClick();
        assertFalse(map.isFinishing());
    }

    /**
     * A mappingUid extra given as a string to MainActivity is forwarded to the detail screen as an
     * int under that screen's own extra key.
     */
    @Test
    public void mainOpensTheDetailOfAMappingUidExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("mappingUid", String.valueOf(uid));
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MappingViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(uid, next.getIntExtra("kr.org.talnelix.MAPPING_UID", 0));
        Activity view = Robolectric.buildActivity(MappingViewActivity.class, next).setup().get();
        // The detail screen built from the forwarded intent loads the setUp mapping, whose title
        // begins with this prefix.
        Wait.until(() -> text(view, R.id.tv_view_title).startsWith("깨진 보도블록"));
    }
}
