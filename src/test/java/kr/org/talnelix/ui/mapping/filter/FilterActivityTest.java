/*
 * Robolectric tests for the filter screen. They click its buttons and answer the picker request
 * each click starts. setUp loads MappingTestData and writes its areas into the Room database,
 * waiting for the insert to finish. tearDown closes the database and clears its static instance.
 * pick() clicks a button, reads the names offered in SEARCH_ITEMS, and answers with the wanted
 * name's position and the same SEARCH_TYPE. Choices persist across openings, so a test can read
 * them back from a second filter it opens.
 */
package kr.org.talnelix.ui.mapping.filter;

import static kr.org.talnelix.ui.mapping.MappingTestData.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.db.AppDBHelper;
import kr.org.talnelix.data.db.SimpleAppDBCallback;
import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.ui.mapping.MappingTestData;
import kr.org.talnelix.ui.select.SelectListActivity;
import kr.org.talnelix.util.data.SharedPreferencesManager;

/**
 * The theme filter: choices made in the pickers come back as the deepest uid and region code,
 * their positions are kept for the next opening; child levels need their parent and a year tap
 * clears the other choices.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MappingTestData.load();
        boolean[] inserted = new boolean[1];
        new AppDBHelper(app).insertRegion(MappingTestData.AREAS, new SimpleAppDBCallback<SuccessModel>() {
            @Override
            public void onSucceeded() {
                inserted[0] = true;
            }
        });
        // Waits for the areas to be stored, since the region pickers draw on them.
        Wait.until(() -> inserted[0]);
    }

    @After
    public void tearDown() {
        AppRoomDatabase.getDatabase(app).close();
        ReflectionHelpers.setStaticField(AppRoomDatabase.class, "INSTANCE", null);
    }

    @Test
    public void applyReturnsTheDeepestChoicesAndTheNextOpeningRestoresThem() {
        FilterActivity activity = open();
        assertEquals(list("울산안전지킴이", "종로초등학교"), pick(activity, R.id.btn_filter_group, "울산안전지킴이"));
        pick(activity, R.id.btn_filter_category1, "교통안전");
        // Only the children of 교통안전 (11) are offered: 111 and 112.
        assertEquals(list("위험도로", "불법주차"), pick(activity, R.id.btn_filter_category2, "불법주차"));
        pick(activity, R.id.btn_filter_region1, "울산광역시");
        // 울산광역시 (31) has the one district 남구.
        assertEquals(list("남구"), pick(activity, R.id.btn_filter_region2, "남구"));
        activity.findViewById(R.id.btn_filter_apply).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Year index 0 and group 1, then the deepest choices: category 112 rather than 11, and
        // district 31140 rather than 31.
        assertEquals(0, result.getIntExtra("kr.org.talnelix.SELECTED_YEAR", -9));
        assertEquals(1, result.getIntExtra("kr.org.talnelix.SELECTED_GROUP_UID", -9));
        assertEquals(112, result.getIntExtra("kr.org.talnelix.SELECTED_CATEGORY_UID", -9));
        assertEquals("31140", result.getStringExtra("kr.org.talnelix.REGION_CODE"));

        // A fresh opening restores each label from the positions saved on apply.
        FilterActivity again = open();
        assertEquals("울산안전지킴이", text(again, R.id.btn_filter_group));
        assertEquals("불법주차", text(again, R.id.btn_filter_category2));
        assertEquals("남구", text(again, R.id.btn_filter_region2));
    }

    @Test
    public void childLevelsNeedTheirParentAndAYearTapClearsTheChoices() {
        FilterActivity activity = open();
        // No first-level category has been chosen yet, so the second level refuses with a toast.
        activity.findViewById(R.id.btn_filter_category2).performClick();
        assertEquals("상위 유형을 먼저 선택해주세요.", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.btn_filter_region1, "서울특별시");
        // Cleared so the next assertion sees the toast from the region3 click, not the one above.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_filter_region3).performClick();
        assertEquals("상위 유형을 먼저 선택해주세요.", ShadowToast.getTextOfLatestToast());
        // Neither refused click started a picker.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        pick(activity, R.id.btn_filter_group, "종로초등학교");
        RecyclerView years = activity.findViewById(R.id.rv_filter_theme_year);
        // Binds year position 1 (last year) into a fresh holder and clicks it directly rather than
        // relying on laid-out rows.
        RecyclerView.ViewHolder holder = years.getAdapter().createViewHolder(years, 0);
        years.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.li_filter_year).performClick();
        // The year tap puts the group and region labels back to their placeholders.
        assertEquals("전체", text(activity, R.id.btn_filter_group));
        assertEquals("시도", text(activity, R.id.btn_filter_region1));
        activity.findViewById(R.id.btn_filter_apply).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        // After the year tap the result holds year index 1, group -1 and an empty region code, and
        // the saved first-level region is -1 as well.
        assertEquals(1, result.getIntExtra("kr.org.talnelix.SELECTED_YEAR", -9));
        assertEquals(-1, result.getIntExtra("kr.org.talnelix.SELECTED_GROUP_UID", -9));
        assertEquals("", result.getStringExtra("kr.org.talnelix.REGION_CODE"));
        assertEquals(-1, SharedPreferencesManager.getInt(app, "SELECTED_REGION1_1", -9));
    }

    @Test
    public void aCancelledRegionPickerTakesTheLowerLevelsWithIt() {
        FilterActivity activity = open();
        pick(activity, R.id.btn_filter_region1, "울산광역시");
        pick(activity, R.id.btn_filter_region2, "남구");
        activity.findViewById(R.id.btn_filter_region1).performClick();
        // Cancelling the region1 picker clears the levels below it, so region3 is refused again
        // and region2 shows its placeholder.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.btn_filter_region3).performClick();
        assertEquals("상위 유형을 먼저 선택해주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("시군구", text(activity, R.id.btn_filter_region2));
    }

    @Test
    public void anotherThemesFilterOpensWithoutThisThemesChoices() {
        FilterActivity activity = open();
        pick(activity, R.id.btn_filter_group, "종로초등학교");
        activity.findViewById(R.id.btn_filter_apply).performClick();
        // Theme 2 opens with only this year, and its group label is the placeholder even though
        // theme 1 saved 종로초등학교.
        assertEquals("전체", text(open(2, list(MappingTestData.YEAR)), R.id.btn_filter_group));
    }

    @Test
    public void thePickedGroupFollowsTheSearchQuery() {
        FilterActivity activity = open();
        activity.findViewById(R.id.btn_filter_group).performClick();
        // Here the real SelectListActivity is built from the request instead of being answered by
        // pick().
        SelectListActivity picker = Robolectric.buildActivity(SelectListActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        ListView rows = picker.findViewById(R.id.lv_search_list);
        // Row 1 of the unfiltered list is 종로초등학교.
        rows.getAdapter().getView(1, null, rows).performClick();
        ((SearchView) picker.findViewById(R.id.sv_search_list)).setQuery("종로", false);
        // After the query, 종로초등학교 is row 0, and its check mark must move with it.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_select).getVisibility());
        picker.findViewById(R.id.tv_select_close).performClick();
        // The result gives the position in the full list, 1, not the filtered row 0.
        assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("kr.org.talnelix.SEARCH_POSITION", -9));
    }

    private FilterActivity open() {
        return open(1, MappingTestData.years());
    }

    /** As the map of the theme with this uid (and the same category uid) opens it. */
    private FilterActivity open(int themeUid, ArrayList<String> years) {
        Intent intent = new Intent(app, FilterActivity.class)
                .putExtra("kr.org.talnelix.THEME_UID", themeUid)
                .putExtra("kr.org.talnelix.CATEGORY_UID", themeUid)
                .putStringArrayListExtra("kr.org.talnelix.YEARS", years);
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        Wait.until(() -> true);
        return activity;
    }

    /** Opens a picker and answers it as SelectListActivity does; returns the names it offered. */
    private static java.util.List<String> pick(FilterActivity activity, int button, String name) {
        activity.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // indexOf returns -1 for a name not offered, and that -1 is sent back unchanged.
        java.util.List<String> items = picker.intent.getStringArrayListExtra("kr.org.talnelix.SEARCH_ITEMS");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putExtra("kr.org.talnelix.SEARCH_TYPE", picker.intent.getIntExtra("kr.org.talnelix.SEARCH_TYPE", -1))
                .putExtra("kr.org.talnelix.SEARCH_POSITION", items.indexOf(name)));
        return items;
    }

    private static String text(Activity activity, int id) {
        return ((Button) activity.findViewById(id)).getText().toString();
    }
}
