/*
 * Robolectric tests for the theme map, driven through its opening extras and the results it gets
 * back from the filter, write and detail screens. The tests share state through the static
 * AppVariables. setUp loads MappingTestData and a logged-in member. tearDown closes the Room
 * database and clears its singleton so the next test gets a fresh one. The controller and written
 * fields carry the live activity and the last write request between helpers, so open() must run
 * before returnTo(), and shown() must run before written is read. The second test talks to Backend
 * and treats the sync timestamp in AppPreferenceHelper as the sign that the map has taken the
 * server's changes.
 */
package kr.org.talnelix.ui.mapping;

import static kr.org.talnelix.ui.mapping.MappingTestData.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.Backend;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.db.AppDBHelper;
import kr.org.talnelix.data.db.SimpleAppDBCallback;
import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.ui.mapping.filter.FilterActivity;
import kr.org.talnelix.ui.view.MappingViewActivity;
import kr.org.talnelix.ui.write.MappingWriteActivity;

/**
 * The theme map: mappings from the local database, filtered, handed on (the write screen's
 * AppVariables.mSelectedMappingModel holds what the map shows), the cluster list and the sync after
 * a write, an edit or a delete. Google Maps never becomes ready here, so the fragment's clustering
 * does not run.
 */
@RunWith(AppTestRunner.class)
public class MappingMapActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The write screen's start request from the latest shown() call. Tests answer it later by
     * sending a result on its intent.
     */
    private ShadowActivity.IntentForResult written;
    /**
     * Set by open(). returnTo() pauses and resumes it so the map runs its return-time sync.
     */
    private ActivityController<MappingMapActivity> controller;

    @Before
    public void setUp() {
        MappingTestData.load();
        AppVariables.isLogin = true;
        AppVariables.mMemberModel = new MemberModel();
        // Reset so no value from an earlier test carries over.
        AppVariables.isRefreshData = false;
    }

    @After
    public void tearDown() {
        AppRoomDatabase.getDatabase(app).close();
        // Without this, the static INSTANCE would hand the closed database to the next test.
        ReflectionHelpers.setStaticField(AppRoomDatabase.class, "INSTANCE", null);
    }

    @Test
    public void showsTheYearsMappingsFiltersThemAndOpensARow() {
        // A one-slot array so the anonymous callback can set a flag that the lambda in Wait.until
        // reads.
        boolean[] inserted = new boolean[1];
        // Only uids 1 to 4 are this year's item 10 with stat Y. Uid 5 is last year's item 11, uid
        // 6 is theme 2's item 20, and uid 7 has stat D.
        new AppDBHelper(app).insertMapping(list(
                mapping(1, 10, 1, 111, "울산광역시 남구 삼산동", "Y", "5"),
                mapping(2, 10, 2, 111, "울산광역시 남구 삼산동", "Y", "4"),
                mapping(3, 10, 1, 121, "울산광역시 남구 삼산동", "Y", "3"),
                mapping(4, 10, 1, 112, "서울특별시 종로구 청운동", "Y", "2"),
                mapping(5, 11, 1, 111, "울산광역시 남구 삼산동", "Y", "1"),
                mapping(6, 20, 1, 211, "울산광역시 남구 삼산동", "Y", "6"),
                mapping(7, 10, 1, 111, "울산광역시 남구 삼산동", "D", "7")), new SimpleAppDBCallback<SuccessModel>() {
            @Override
            public void onSucceeded() {
                inserted[0] = true;
            }
        });
        Wait.until(() -> inserted[0]);
        MappingMapActivity activity = open();
        // Five chips: the theme name, the year, then the category, group and region labels shown
        // while nothing is filtered.
        assertEquals(list("생활안전", MappingTestData.YEAR, "안전정보분야", "소속단체", "지역"), chips(activity));
        assertEquals(list(1, 2, 3, 4), shown(activity));

        tap(activity.findViewById(R.id.ib_mapping_top_search));
        ShadowActivity.IntentForResult filter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals(MappingTestData.years(), filter.intent.getStringArrayListExtra("kr.org.talnelix.YEARS"));
        // Year 0, group 1, category 11, region 31. Uid 1 passes: group 1, category 111 under 11,
        // in 울산광역시. Uid 2 is group 2, uid 3 has category 121 under 12, and uid 4 is in 서울특별시.
        shadowOf(activity).receiveResult(filter.intent, Activity.RESULT_OK, new Intent()
                .putExtra("kr.org.talnelix.SELECTED_YEAR", 0).putExtra("kr.org.talnelix.SELECTED_GROUP_UID", 1)
                .putExtra("kr.org.talnelix.SELECTED_CATEGORY_UID", 11).putExtra("kr.org.talnelix.REGION_CODE", "31"));
        assertEquals(list("생활안전", MappingTestData.YEAR, "교통안전", "울산안전지킴이", "울산광역시"), chips(activity));
        assertEquals(list(1), shown(activity));
        // written comes from the shown() call just above. The write request carries this year's
        // item 10 and the CATEGORY_UID 1 from the opening intent.
        Intent write = written.intent;
        assertEquals(MappingWriteActivity.class.getName(), write.getComponent().getClassName());
        assertEquals(10, write.getIntExtra("kr.org.talnelix.THEME_ITEM_UID", 0));
        assertEquals(1, write.getIntExtra("kr.org.talnelix.CATEGORY_UID", 0));

        // A cluster tap as the fragment reports it, then a tap on the row.
        activity.setMappingListCount(1);
        // Maps never gets ready here, so the cluster report is made by hand with the list the last
        // shown() tap left, which holds uid 1 only.
        activity.showMappingListView(new ArrayList<>(AppVariables.mSelectedMappingModel), false);
        // A second of looper time lets the bottom sheet settle before its state and count are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1건", ((TextView) activity.findViewById(R.id.tv_bottom_sheet_count)).getText().toString());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(activity.findViewById(R.id.li_bottom_sheet)).getState());
        ListView rows = activity.findViewById(R.id.lv_cluster_list);
        // getView builds row 0 outside any layout. Tapping it starts the detail for a result with
        // MAPPING_UID 1.
        tap(rows.getAdapter().getView(0, null, rows));
        Intent view = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MappingViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("kr.org.talnelix.MAPPING_UID", 0));
    }

    @Test
    public void afterAWriteAnEditOrADeleteTheMapTakesTheServersChanges() {
        MemberModel member = Backend.login("map-writer");
        AppVariables.mMemberModel = member;
        MappingMapActivity activity = open();
        // The database is new after the last tearDown, so the map starts empty.
        assertEquals(list(), shown(activity));

        // What the write screen sends before it closes with RESULT_OK.
        Backend.write(member, "어두운 골목", 10, 111, -1, "울산광역시 남구 삼산동");
        // Answering the pending write request with RESULT_OK makes the map sync. The stored
        // timestamp turning positive marks that the sync has finished.
        shadowOf(activity).receiveResult(written.intent, Activity.RESULT_OK, null);
        AppPreferenceHelper prefs = new AppPreferenceHelper(app);
        Wait.until(() -> prefs.getTimestamp() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Refreshes mSelectedMappingModel, which titles() then reads.
        shown(activity);
        assertTrue(titles().contains("어두운 골목"));

        // 수정, then 삭제, in the detail opened from the map: the map's list follows each on return.
        Backend.signIn(member);
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // The new mapping's uid is found by its title in the list the last shown() left.
        activity.openViewActivity(AppVariables.mSelectedMappingModel.get(titles().indexOf("어두운 골목")).getUid());
        // Built from the intent that openViewActivity started, so the detail runs with the map's
        // extras.
        Activity view = Robolectric.buildActivity(MappingViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The modify and delete taps below need this control layout to be visible first.
        Wait.until(() -> view.findViewById(R.id.layout_mapping_view_control).getVisibility() == View.VISIBLE);
        tap(view.findViewById(R.id.btn_modify));
        Activity edit = Robolectric.buildActivity(MappingWriteActivity.class, shadowOf(view).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_write_title)).setText("밝아진 골목");
        tap(edit.findViewById(R.id.btn_write_map));
        answer("수정되었습니다.");
        returnTo(prefs);
        // Each poll runs shown() again to refresh the list before titles() reads it. The != null
        // test only chains that call into the condition.
        Wait.until(() -> shown(activity) != null && titles().contains("밝아진 골목") && !titles().contains("어두운 골목"));
        tap(view.findViewById(R.id.btn_delete));
        // Deleting asks for confirmation, then reports success, and each dialog is answered in
        // turn.
        answer("맵핑글을 삭제하시겠습니까?");
        answer("삭제되었습니다.");
        returnTo(prefs);
        Wait.until(() -> shown(activity) != null && !titles().contains("밝아진 골목"));
    }

    /** Comes back to the map and waits for its sync (the tap in shown() moves the clock a second). */
    private void returnTo(AppPreferenceHelper prefs) {
        // Read before the resume, so only a sync that finishes afterwards can end the wait.
        long synced = prefs.getTimestamp();
        controller.pause().resume();
        Wait.until(() -> prefs.getTimestamp() > synced);
    }

    /** Presses the positive button of the dialog with this message, once it shows. */
    private static void answer(String message) {
        // Waits for the newest dialog to carry this exact message, so an earlier dialog is never
        // answered in its place.
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the click's effects run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MappingMapActivity open() {
        Intent intent = new Intent(app, MappingMapActivity.class)
                .putExtra("kr.org.talnelix.THEME_NAME", "생활안전")
                .putExtra("kr.org.talnelix.THEME_UID", 1)
                .putExtra("kr.org.talnelix.CATEGORY_UID", 1)
                .putExtra("kr.org.talnelix.YEAR_INDEX", 0)
                .putStringArrayListExtra("kr.org.talnelix.YEARS", MappingTestData.years());
        // The wait covers chips that arrive after setup() returns. All five must be there before
        // the tests read them.
        controller = Robolectric.buildActivity(MappingMapActivity.class, intent).setup();
        MappingMapActivity activity = controller.get();
        RecyclerView chips = activity.findViewById(R.id.rv_mapping_top_filter);
        Wait.until(() -> chips.getAdapter().getItemCount() == 5);
        return activity;
    }

    /** The uids the map shows, read where the write button leaves them for the location picker. */
    private List<Integer> shown(Activity activity) {
        // Reset so the list holds only what this tap puts there.
        AppVariables.mSelectedMappingModel = new ArrayList<>();
        tap(activity.findViewById(R.id.ib_map_write));
        written = shadowOf(activity).getNextStartedActivityForResult();
        List<Integer> uids = new ArrayList<>();
        for (MappingModel model : AppVariables.mSelectedMappingModel) uids.add(model.getUid());
        return uids;
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (MappingModel model : AppVariables.mSelectedMappingModel) titles.add(model.getTitle());
        return titles;
    }

    private static List<String> chips(Activity activity) {
        RecyclerView recyclerView = activity.findViewById(R.id.rv_mapping_top_filter);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binds each position into a fresh holder instead of reading laid-out rows, so every
            // chip is read whether or not it is on screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, 0);
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.tv_mapping_filter_item)).getText().toString());
        }
        return texts;
    }

    /** Taps 1 s apart, as OnSingleClickListener wants. */
    private static void tap(View view) {
        // Besides spacing the taps, this runs anything posted to the main looper in that 1.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    private static MappingModel mapping(int uid, int themeItemUid, int groupUid, int categoryUid, String addr, String stat, String regDate) {
        // Every mapping sits at the same point. Its title is 맵핑 followed by the uid, so uid 3
        // becomes 맵핑3.
        return new MappingModel(uid, themeItemUid, groupUid, categoryUid, "맵핑" + uid, "내용", new LocationModel("35.54", "129.33"),
                "P", "35.54,129.33", addr, stat, regDate, null, null);
    }
}
