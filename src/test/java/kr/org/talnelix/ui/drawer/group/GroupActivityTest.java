/*
 * Drives GroupActivity, its filter screen and the group page against the backend and a local
 * region table. setUp loads the mapping test data, rebuilds the theme map and inserts the test
 * regions. tearDown closes the Room database and clears its singleton, so each test opens the
 * database anew. Filters are opened with openFilter, changed with DrawerFixture.pick and returned
 * with applyFilter. names and chips then read the list rows and filter chips directly from their
 * adapters.
 */
package kr.org.talnelix.ui.drawer.group;

import static kr.org.talnelix.ui.mapping.MappingTestData.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.ui.drawer.DrawerFixture;
import kr.org.talnelix.ui.drawer.group.filter.GroupFilterActivity;
import kr.org.talnelix.ui.drawer.group.view.GroupViewActivity;
import kr.org.talnelix.ui.mapping.MappingTestData;

/**
 * Groups of the newest year, narrowed by the search text and by type and region from the filter
 * (group types from the server); a row opens the group page, whose downloads go to DownloadManager.
 */
@RunWith(AppTestRunner.class)
public class GroupActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        MappingTestData.load();
        // Clearing first leaves only the entries that setThemeHashMap adds from mThemeModel.
        AppVariables.mThemeHashMap.clear();
        AppVariables.setThemeHashMap(AppVariables.mThemeModel);
        DrawerFixture.regions(MappingTestData.AREAS);
    }

    @After
    public void tearDown() {
        AppRoomDatabase.getDatabase(app).close();
        // Besides closing the database, the private static INSTANCE is nulled by reflection before
        // the next test calls getDatabase.
        ReflectionHelpers.setStaticField(AppRoomDatabase.class, "INSTANCE", null);
    }

    @Test
    public void groupsFilteredByTypeAndRegion() {
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        ListView listView = activity.findViewById(R.id.lv_group_list);
        // Rows arrive after the activity is set up, so the test waits for at least one before
        // reading them.
        Wait.until(() -> listView.getAdapter().getCount() > 0);
        assertEquals(list("울산안전지킴이", "종로초등학교"), names(listView));
        // With no filter chosen, the chips show the newest year followed by the placeholders for
        // group type and region.
        assertEquals(list(MappingTestData.YEAR, "단체 유형", "지역"), chips(activity));
        ((SearchView) activity.findViewById(R.id.sv_group)).setQuery("종로", false);
        // The search text "종로" alone narrows the two groups to one.
        assertEquals(list("종로초등학교"), names(listView));

        GroupFilterActivity filter = openFilter(activity);
        DrawerFixture.pick(filter, R.id.btn_group_filter_category1, "학교");
        applyFilter(activity, filter);
        assertEquals(list("종로초등학교"), names(listView));
        // Picking a type replaces the type placeholder chip with the type's name.
        assertEquals(list(MappingTestData.YEAR, "학교", "지역"), chips(activity));

        filter = openFilter(activity);
        // A reopened filter shows the type chosen the time before.
        assertEquals("학교", ((TextView) filter.findViewById(R.id.btn_group_filter_category1)).getText().toString());
        DrawerFixture.pick(filter, R.id.btn_group_filter_region1, "울산광역시");
        DrawerFixture.pick(filter, R.id.btn_group_filter_region2, "남구");
        applyFilter(activity, filter);
        // 학교 combined with 울산광역시 남구 matches no group, so the list is empty. The region chip joins
        // the two region names with a space.
        assertEquals(list(), names(listView));
        assertEquals(list(MappingTestData.YEAR, "학교", "울산광역시 남구"), chips(activity));

        filter = openFilter(activity);
        DrawerFixture.pick(filter, R.id.btn_group_filter_category1, "시민단체");
        applyFilter(activity, filter);
        // Only the type is changed here. With the region picked earlier still in place, 시민단체
        // leaves 울산안전지킴이.
        assertEquals(list("울산안전지킴이"), names(listView));
    }

    @Test
    public void cancelledRegion1PickerDropsTheLowerRegions() {
        GroupFilterActivity filter = openFilter(Robolectric.buildActivity(GroupActivity.class).setup().get());
        DrawerFixture.pick(filter, R.id.btn_group_filter_region1, "울산광역시");
        DrawerFixture.pick(filter, R.id.btn_group_filter_region2, "남구");
        // Each direct click follows a two-second idle so the screen's tap guard does not drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        filter.findViewById(R.id.btn_group_filter_region1).performClick();
        // Cancelling the region1 picker, rather than answering it, must clear the lower region
        // choices.
        shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        filter.findViewById(R.id.btn_group_filter_region3).performClick();
        assertEquals("상위 유형을 먼저 선택해주세요.", ShadowToast.getTextOfLatestToast());
        // The region2 button returns to its placeholder text 시군구.
        assertEquals("시군구", ((TextView) filter.findViewById(R.id.btn_group_filter_region2)).getText().toString());
    }

    @Test
    public void rowOpensTheGroupPage() {
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        ListView listView = activity.findViewById(R.id.lv_group_list);
        Wait.until(() -> listView.getAdapter().getCount() > 0);
        // Position 1 is 종로초등학교, the second row of the unfiltered list.
        listView.getAdapter().getView(1, null, listView).performClick();
        // The page is built from the intent that the row click started, so it receives that
        // intent's extras.
        GroupViewActivity page = Robolectric.buildActivity(GroupViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        assertEquals("종로초등학교", ((TextView) page.findViewById(R.id.tv_toolbar_title)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(AppConstants.URLS.GROUP + "2&key=2", url);
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        // onPageStarted must show a dialog and onPageFinished must dismiss it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The page's own URL stays inside the WebView. A tel: link is taken over and started as an
        // intent carrying that URI.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "tel:0521234567"));
        assertEquals("tel:0521234567", shadowOf(page).getNextStartedActivity().getDataString());

        String file = AppConstants.getBaseUrl() + "/home/board/downloadFile.do?key=7";
        // A download with a content disposition queues one DownloadManager request and shows a
        // toast. The later call with a null disposition must still queue a second request.
        shadowOf(webView).getDownloadListener().onDownloadStart(file, "agent", "attachment; filename=\"group_manual_7.hwp\"",
                "application/octet-stream", 21);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Activity.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("파일을 다운로드합니다.", ShadowToast.getTextOfLatestToast());
        shadowOf(webView).getDownloadListener().onDownloadStart(file, "agent", null, "application/octet-stream", 21);
        assertEquals(2, shadowOf(downloads).getRequestCount());
    }

    private GroupFilterActivity openFilter(GroupActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.ib_group_search_btn).performClick();
        GroupFilterActivity filter = Robolectric.buildActivity(GroupFilterActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // The filter is used only after its private counter nFetched, read by reflection, reaches
        // 2.
        Wait.until(() -> (int) ReflectionHelpers.getField(filter, "nFetched") == 2);
        return filter;
    }

    private static void applyFilter(GroupActivity activity, GroupFilterActivity filter) {
        filter.findViewById(R.id.btn_filter_apply).performClick();
        // GroupActivity receives the filter's result code and intent as if the filter had
        // returned, with an intent naming GroupFilterActivity as the request intent.
        shadowOf(activity).receiveResult(new Intent(activity, GroupFilterActivity.class), shadowOf(filter).getResultCode(),
                shadowOf(filter).getResultIntent());
    }

    private static List<String> names(ListView listView) {
        List<String> names = new ArrayList<>();
        // Each adapter item is cast to GroupModel and only its name is kept, in adapter order.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) names.add(((GroupModel) listView.getAdapter().getItem(i)).getName());
        return names;
    }

    private static List<String> chips(Activity activity) {
        RecyclerView chips = activity.findViewById(R.id.rv_group_top_filter);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < chips.getAdapter().getItemCount(); i++) {
            // Each position is bound into a freshly created holder, so chip texts are read without
            // laying out the RecyclerView.
            RecyclerView.ViewHolder holder = chips.getAdapter().createViewHolder(chips, chips.getAdapter().getItemViewType(i));
            chips.getAdapter().bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(R.id.tv_group_filter_item)).getText().toString());
        }
        return texts;
    }
}
