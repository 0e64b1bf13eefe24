/*
 * Each test starts with a freshly signed-in member and the test regions in the local area table.
 * tearDown closes Room and clears its singleton. KeywordActivity is always opened through open,
 * which waits for the private area list to fill before any pick is made. Its result is passed back
 * to my page with receiveResult, and the push list is then read from PushActivity's adapter or its
 * empty view.
 */
package kr.org.talnelix.ui.drawer.mypage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.Backend;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.ui.drawer.DrawerFixture;
import kr.org.talnelix.ui.drawer.push.PushActivity;
import kr.org.talnelix.ui.mapping.MappingTestData;

/**
 * Danger keywords: a region and keyword set from my page reach the server, and a mapping written
 * there with the keyword brings a push into the push list; apply needs a region and a keyword.
 */
@RunWith(AppTestRunner.class)
public class KeywordActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MemberModel member;

    @Before
    public void setUp() {
        // Each test signs in a new member, so keywords and pushes from earlier tests do not show
        // up.
        member = DrawerFixture.signIn();
        DrawerFixture.regions(MappingTestData.AREAS);
    }

    @After
    public void tearDown() {
        AppRoomDatabase.getDatabase(app).close();
        ReflectionHelpers.setStaticField(AppRoomDatabase.class, "INSTANCE", null);
    }

    @Test
    public void keywordSetAndItsPushListedAfterAMatchingMappingIsWritten() {
        MyPageActivity myPage = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        // The keyword push switch is turned on before the keyword button is used.
        myPage.findViewById(R.id.sw_push_keyword).performClick();
        myPage.findViewById(R.id.btn_keyword).performClick();
        // The same request intent is reused below to open the keyword screen a second time.
        ShadowActivity.IntentForResult request = shadowOf(myPage).getNextStartedActivityForResult();
        KeywordActivity keyword = open(request.intent);
        DrawerFixture.pick(keyword, R.id.btn_keyword_filter_region1, "울산광역시");
        DrawerFixture.pick(keyword, R.id.btn_keyword_filter_region2, "남구");
        ((EditText) keyword.findViewById(R.id.et_keyword)).setText("침수");
        keyword.findViewById(R.id.btn_filter_apply).performClick();
        // My page receives the keyword screen's result. The test then waits for the confirmation
        // toast rather than a fixed delay.
        shadowOf(myPage).receiveResult(request.intent, shadowOf(keyword).getResultCode(), shadowOf(keyword).getResultIntent());
        Wait.until(() -> "키워드 설정되었습니다.".equals(ShadowToast.getTextOfLatestToast()));

        KeywordActivity again = open(request.intent);
        // The reopened screen shows the district and keyword that were set.
        assertEquals("남구", ((Button) again.findViewById(R.id.btn_keyword_filter_region2)).getText().toString());
        assertEquals("침수", ((EditText) again.findViewById(R.id.et_keyword)).getText().toString());

        Backend.write(member, "지하차도 침수", 20, 211, -1, "울산광역시 남구 삼산동 1");
        // Two mappings with the same text are written, one in the chosen district and one in 서울특별시
        // 종로구, so only the first should match the keyword's region.
        Backend.write(member, "지하차도 침수", 20, 211, -1, "서울특별시 종로구 청운동 1");
        PushActivity pushes = Robolectric.buildActivity(PushActivity.class).setup().get();
        ListView list = pushes.findViewById(R.id.lv_push_list);
        Wait.until(() -> list.getAdapter() != null);
        // Only the mapping in 울산광역시 남구 produces a push, so the list holds exactly one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("위험 키워드 알림: 침수", ((TextView) row.findViewById(R.id.tv_push_title)).getText().toString());
        assertEquals("울산광역시 남구에 '지하차도 침수' 맵핑이 등록되었습니다.",
                ((TextView) row.findViewById(R.id.tv_push_message)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_push_new).getVisibility());
    }

    @Test
    public void applyNeedsARegionAndAKeyword() {
        KeywordActivity keyword = open(new Intent(app, KeywordActivity.class));
        // Tapping region2 before region1 is refused with a toast.
        keyword.findViewById(R.id.btn_keyword_filter_region2).performClick();
        assertEquals("상위 유형을 먼저 선택해주세요.", ShadowToast.getTextOfLatestToast());
        keyword.findViewById(R.id.btn_filter_apply).performClick();
        // Apply with no region reports the region message first.
        assertEquals("지역을 설정해주세요.", ShadowToast.getTextOfLatestToast());
        DrawerFixture.pick(keyword, R.id.btn_keyword_filter_region1, "서울특별시");
        keyword.findViewById(R.id.btn_filter_apply).performClick();
        // Region1 alone passes the region check, so the missing keyword is reported next and the
        // screen stays open.
        assertEquals("키워드를 설정해주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(keyword.isFinishing());

        PushActivity pushes = Robolectric.buildActivity(PushActivity.class).setup().get();
        // The new member has no pushes, so the empty view is shown and the list is hidden.
        Wait.until(() -> pushes.findViewById(R.id.tv_push_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, pushes.findViewById(R.id.lv_push_list).getVisibility());
    }

    @Test
    public void cancelledRegion1ListDropsTheDistrict() {
        KeywordActivity keyword = open(new Intent(app, KeywordActivity.class));
        DrawerFixture.pick(keyword, R.id.btn_keyword_filter_region1, "울산광역시");
        DrawerFixture.pick(keyword, R.id.btn_keyword_filter_region2, "남구");
        ((EditText) keyword.findViewById(R.id.et_keyword)).setText("침수");
        keyword.findViewById(R.id.btn_keyword_filter_region1).performClick();
        // Cancelling the region1 list after a district was picked must drop that district.
        shadowOf(keyword).receiveResult(shadowOf(keyword).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        keyword.findViewById(R.id.btn_filter_apply).performClick();

        Intent result = shadowOf(keyword).getResultIntent();
        assertEquals("", result.getStringExtra("REGION_CODE2"));
        // With no district, REGION_CODE2 is empty and REGION_CODE equals the region1 code in
        // REGION_CODE1.
        assertEquals(result.getStringExtra("REGION_CODE1"), result.getStringExtra("REGION_CODE"));
    }

    private KeywordActivity open(Intent intent) {
        KeywordActivity activity = Robolectric.buildActivity(KeywordActivity.class, intent).setup().get();
        // Picks are made only after the private mAreaModelList, read by reflection, is no longer
        // empty.
        Wait.until(() -> !ReflectionHelpers.<List<?>>getField(activity, "mAreaModelList").isEmpty());
        return activity;
    }
}
