/*
 * Drives the my-mappings list and its filter screen under Robolectric against a backend seeded
 * with Backend.write, and reads the results back from the list adapter and the chip row. setUp
 * loads the shared mapping data, adds one group, signs a member in and registers the regions.
 * tearDown closes the Room database and clears its static instance. openFilter and applyFilter
 * carry the launch-for-result round trip between MyMappingActivity and MyFilterActivity by hand,
 * and titles and chips turn adapters into string lists that can be compared.
 */
package kr.org.talnelix.ui.drawer.mypage;

import static kr.org.talnelix.ui.mapping.MappingTestData.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.Backend;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.data.network.AppApiHelper;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.ui.drawer.DrawerFixture;
import kr.org.talnelix.ui.mapping.MappingTestData;
import kr.org.talnelix.ui.mapping.my.MyFilterActivity;
import kr.org.talnelix.ui.mapping.my.MyMappingActivity;
import kr.org.talnelix.ui.view.MappingViewMyActivity;

/**
 * My mappings from my page: the member's mappings newest first, narrowed on the client by the
 * filter screen (theme and region, then a year and a group kept with them), a row opening the detail;
 * after an edit or delete the list reloads once.
 */
@RunWith(AppTestRunner.class)
public class MyMappingTest {

    /**
     * Supplies string resources, the context for AppApiHelper and the Room database closed in
     * tearDown.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MemberModel member;

    @Before
    public void setUp() {
        MappingTestData.load();
        // Its first argument, 3, is the value the first Backend.write in
        // myMappingsFilteredAndOpened passes. That mapping is the only one left once this group is
        // picked.
        AppVariables.mGroupModelList.add(new GroupModel(3, "재난대응단", "", "Y", 1, "31", "10,11"));
        // The signed-in member is the author of every Backend.write and the member key for the
        // delete in the reload test.
        member = DrawerFixture.signIn();
        DrawerFixture.regions(MappingTestData.AREAS);
    }

    @After
    public void tearDown() {
        // Clearing the static INSTANCE field after close keeps the closed database from being
        // handed to the next test.
        AppRoomDatabase.getDatabase(app).close();
        ReflectionHelpers.setStaticField(AppRoomDatabase.class, "INSTANCE", null);
    }

    @Test
    public void myMappingsFilteredAndOpened() {
        // Written oldest to newest, so the unfiltered list at the first assertion shows them in
        // reverse: D, C, B, A.
        Backend.write(member, "위험도로 A", 10, 111, 3, "울산광역시 남구 삼산동 1");
        Backend.write(member, "침수 B", 20, 211, -1, "서울특별시 종로구 청운동 1");
        Backend.write(member, "불법주차 C", 11, 112, -1, "울산광역시 남구 신정동 1");
        Backend.write(member, "파손시설 D", 10, 121, 1, "울산광역시 남구 삼산동 2");
        // Starting from my page and tapping its row yields the intent that MyMappingActivity is
        // built from, so the navigation is covered too.
        MyPageActivity myPage = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        myPage.findViewById(R.id.ll_mypage_my_mapping).performClick();
        MyMappingActivity activity = Robolectric.buildActivity(MyMappingActivity.class,
                shadowOf(myPage).getNextStartedActivity()).setup().get();
        ListView listView = activity.findViewById(R.id.lv_mapping_my);
        // The adapter is set only after the load completes; reading titles before that would hit a
        // null adapter.
        Wait.until(() -> listView.getAdapter() != null);
        assertEquals(list("파손시설 D", "불법주차 C", "침수 B", "위험도로 A"), titles(listView));
        // With no filter, the chip row holds one chip, the filter description string.
        assertEquals(list(app.getString(R.string.str_mapping_filter_description)), chips(activity));

        // First pass picks a theme and a first-level region, which drops B.
        MyFilterActivity filter = openFilter(activity);
        DrawerFixture.pick(filter, R.id.btn_filter_theme, "생활안전");
        DrawerFixture.pick(filter, R.id.btn_filter_region1, "울산광역시");
        applyFilter(activity, filter);
        assertEquals(list("파손시설 D", "불법주차 C", "위험도로 A"), titles(listView));
        // Theme first, then the default labels for year, category and group, then the region. At
        // the group step the year and group slots are replaced by MappingTestData.YEAR and the
        // group name.
        assertEquals(list("생활안전", "연도", "안전정보분야", "소속단체", "울산광역시"), chips(activity));

        filter = openFilter(activity);
        // The region picked earlier is carried into the reopened filter screen.
        assertEquals("울산광역시", ((TextView) filter.findViewById(R.id.btn_filter_region1)).getText().toString());
        RecyclerView years = filter.findViewById(R.id.rv_filter_theme_year);
        // A holder is created and bound by hand, which gives a view whose click handler is tied to
        // position 0, the first year. This avoids relying on the RecyclerView having laid out its
        // rows. The chips at the group step show that year as MappingTestData.YEAR.
        RecyclerView.ViewHolder holder = years.getAdapter().createViewHolder(years, 0);
        years.getAdapter().bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.li_filter_year).performClick();
        applyFilter(activity, filter);
        // The year drops C.
        assertEquals(list("파손시설 D", "위험도로 A"), titles(listView));

        filter = openFilter(activity);
        // The group drops D and leaves A, the mapping written with the group's id.
        DrawerFixture.pick(filter, R.id.btn_filter_group, "재난대응단");
        applyFilter(activity, filter);
        assertEquals(list("위험도로 A"), titles(listView));
        assertEquals(list("생활안전", MappingTestData.YEAR, "안전정보분야", "재난대응단", "울산광역시"), chips(activity));

        // As in openFilter, two seconds of main-looper time pass before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // getView with a null convertView builds a fresh row, and the click goes to the row's own
        // listener.
        listView.getAdapter().getView(0, null, listView).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(MappingViewMyActivity.class.getName(), view.getComponent().getClassName());
        // The detail intent must carry the uid of the first listed mapping. The -1 default makes a
        // missing extra fail the assertion.
        assertEquals(((MappingModel) listView.getAdapter().getItem(0)).getUid().intValue(),
                view.getIntExtra("kr.org.talnelix.MAPPING_UID", -1));
    }

    @Test
    public void reloadAfterAnEditOrDeleteListsEachMappingOnce() throws Exception {
        Backend.write(member, "위험도로 A", 10, 111, 1, "울산광역시 남구 삼산동 1");
        Backend.write(member, "침수 B", 20, 211, -1, "서울특별시 종로구 청운동 1");
        // With the flag raised, the first setup loads the list.
        AppVariables.isRefreshData = true;
        ActivityController<MyMappingActivity> controller = Robolectric.buildActivity(MyMappingActivity.class).setup();
        ListView listView = controller.get().findViewById(R.id.lv_mapping_my);
        Wait.until(() -> listView.getAdapter() != null);
        // The sleep gives off-thread loading time to finish. Idling the main looper then runs
        // whatever it posted, so the list holds the final rows.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list("침수 B", "위험도로 A"), titles(listView));

        MappingDetailModel deleted = new MappingDetailModel();
        // Position 1 is A, the older mapping, since the list is newest first.
        deleted.setUid(((MappingModel) listView.getAdapter().getItem(1)).getUid());
        boolean[] done = new boolean[1];
        // The delete goes through the API helper, not the UI. The callback raises isRefreshData so
        // the activity reloads on resume.
        new AppApiHelper(app).deleteMapping(deleted, member.getUid(), new SimpleAppApiCallback<SuccessModel>() {
            @Override
            public void onSuccess(SuccessModel data) {
                done[0] = true;
                AppVariables.isRefreshData = true;
            }
        });
        Wait.until(() -> done[0]);
        // Pause then resume is what makes the activity act on isRefreshData.
        controller.pause().resume();
        // Waiting for exactly one row also shows the reload replaces the rows instead of appending
        // to them; an appended result would hold more than one.
        Wait.until(() -> listView.getAdapter().getCount() == 1);
        assertEquals(list("침수 B"), titles(listView));
    }

    @Test
    public void aGroupOfLastYearComesBackOnTheNextOpening() {
        MyFilterActivity filter = Robolectric.buildActivity(MyFilterActivity.class).setup().get();
        Wait.until(() -> !ReflectionHelpers.<List<?>>getField(filter, "mAreaModelList").isEmpty());
        DrawerFixture.pick(filter, R.id.btn_filter_theme, "생활안전");
        RecyclerView years = filter.findViewById(R.id.rv_filter_theme_year);
        RecyclerView.ViewHolder holder = years.getAdapter().createViewHolder(years, 0);
        // Position 1 binds the second year in the list, the previous one per the test name, not
        // the default first year.
        years.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.li_filter_year).performClick();
        DrawerFixture.pick(filter, R.id.btn_filter_group, "재난대응단");
        // Apply stores the selection. The second activity is built without any intent, so the
        // group it shows must come from storage, not from a launch extra.
        filter.findViewById(R.id.btn_filter_apply).performClick();

        MyFilterActivity again = Robolectric.buildActivity(MyFilterActivity.class).setup().get();
        Wait.until(() -> !ReflectionHelpers.<List<?>>getField(again, "mAreaModelList").isEmpty());
        assertEquals("재난대응단", ((TextView) again.findViewById(R.id.btn_filter_group)).getText().toString());
    }

    @Test
    public void categoryNeedsATheme() {
        MyFilterActivity filter = Robolectric.buildActivity(MyFilterActivity.class).setup().get();
        filter.findViewById(R.id.btn_filter_category1).performClick();
        assertEquals("테마를 먼저 선택해주세요.", ShadowToast.getTextOfLatestToast());
        // Besides the toast, no category picker is started for result.
        assertNull(shadowOf(filter).getNextStartedActivityForResult());
    }

    private MyFilterActivity openFilter(MyMappingActivity activity) {
        // Two seconds of main-looper time pass before the search tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.ib_mapping_top_search).performClick();
        MyFilterActivity filter = Robolectric.buildActivity(MyFilterActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // mAreaModelList fills asynchronously; picks made before it loads would find no regions.
        Wait.until(() -> !ReflectionHelpers.<List<?>>getField(filter, "mAreaModelList").isEmpty());
        return filter;
    }

    private static void applyFilter(MyMappingActivity activity, MyFilterActivity filter) {
        filter.findViewById(R.id.btn_filter_apply).performClick();
        // Robolectric does not pass results between separately built activities, so the filter's
        // result code and data are handed to the list screen here. The intent naming
        // MyFilterActivity identifies which started request the result answers.
        shadowOf(activity).receiveResult(new Intent(activity, MyFilterActivity.class), shadowOf(filter).getResultCode(),
                shadowOf(filter).getResultIntent());
    }

    private static List<String> titles(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        List<String> titles = new ArrayList<>();
        // Each item is cast to MappingModel, so any other item type throws ClassCastException.
        for (int i = 0; i < adapter.getCount(); i++) titles.add(((MappingModel) adapter.getItem(i)).getTitle());
        return titles;
    }

    private static List<String> chips(Activity activity) {
        RecyclerView chips = activity.findViewById(R.id.rv_mapping_top_filter);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            // Each position is bound into a new holder of its own view type, so texts follow
            // adapter order whatever the screen layout.
            RecyclerView.ViewHolder holder = chips.getAdapter().createViewHolder(chips, chips.getAdapter().getItemViewType(i));
            chips.getAdapter().bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.tv_mapping_filter_item)).getText().toString());
        }
        return texts;
    }
}
