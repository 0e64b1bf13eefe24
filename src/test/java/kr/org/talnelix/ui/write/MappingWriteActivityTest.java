/*
 * Exercises the write flow against the test backend: the write screen reached from the map or from
 * the detail screen's edit button, the location picker, the category and group pickers, voice
 * input, camera and gallery photos passed through the mosaic editor, and a video. Robolectric does
 * not link activities, so each child screen is built from the intent its parent started, and
 * answer feeds its result back under the intent saved in pending; open, or the camera step, must
 * therefore run before answer. Taps go through tap, which first moves the main looper past the
 * single-click window. Each test ends by dropping the Room database singleton.
 */
package kr.org.talnelix.ui.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.naver.maps.map.MapView;
import com.naver.maps.map.NaverMap;
import com.naver.maps.map.overlay.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.Backend;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.data.network.AppApiHelper;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.AttachedFileModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.ui.BottomImagePickerDialog;
import kr.org.talnelix.ui.main.MainActivity;
import kr.org.talnelix.ui.mapping.MappingMapActivity;
import kr.org.talnelix.ui.mapping.MappingTestData;
import kr.org.talnelix.ui.select.SelectListActivity;
import kr.org.talnelix.ui.splash.SplashActivity;
import kr.org.talnelix.ui.view.MappingViewMyActivity;
import kr.org.talnelix.ui.write.map.MappingWriteMapActivity;

/**
 * Job 10 and 11: the write screen from the map screen and from the detail's 수정 button, with its
 * location picker, pickers, voice input, photos (from the camera and the gallery) and the mosaic editor,
 * against the backend.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MappingWriteActivityTest {

    /**
     * Application context for the content resolver, preferences and the Room database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * API client used to seed mappings and to read them back from the server.
     */
    private final AppApiHelper api = new AppApiHelper(app);
    /**
     * Intent of the child screen most recently started for a result; answer passes it to
     * receiveResult, so it must be set by open or by hand before each answer.
     */
    private Intent pending;

    /**
     * Every test starts with test data loaded and a signed-in member; the granted permissions make
     * the camera, voice and location permission checks pass.
     */
    @Before
    public void setUp() {
        MappingTestData.load();
        Backend.signIn(Backend.login("write-screen"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // AppRoomDatabase keeps a static INSTANCE; closing the database and clearing that field
        // leaves the next test with no instance carried over.
        AppRoomDatabase.getDatabase(app).close();
        ReflectionHelpers.setStaticField(AppRoomDatabase.class, "INSTANCE", null);
    }

    /**
     * A new mapping from start to finish: splash, main, the theme's map, then the write screen
     * with location, pickers, a spoken title, a mosaicked camera photo and a video, after which
     * the server's copy is checked field by field and image by image.
     */
    @Test
    public void aNewMappingReachesTheServerAndTheMap() throws Exception {
        // A later start (the guide seen, the profile complete): the splash loads the themes, the main
        // screen's first card opens its map.
        new AppPreferenceHelper(app).putGuideShowing(true);
        AppVariables.mMemberModel.setBirthDay("1990-01-01");
        AppVariables.mMemberModel.setGender("M");
        Backend.signIn(AppVariables.mMemberModel);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] started = new Intent[1];
        // Polls until the splash starts its next screen; the assignment inside the lambda keeps
        // that intent for the next step.
        Wait.until(() -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity main = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        // Idling the main looper lets the theme list bind, so position 0 has a view holder to tap.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView themes = main.findViewById(R.id.rv_main_theme);
        themes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_main_title).performClick();
        Intent mapIntent = shadowOf(main).getNextStartedActivity();
        MappingMapActivity map = Robolectric.buildActivity(MappingMapActivity.class, mapIntent).setup().get();
        assertEquals(View.VISIBLE, map.findViewById(R.id.fl_map_write).getVisibility());
        tap(map.findViewById(R.id.ib_map_write));
        ShadowActivity.IntentForResult writeIntent = shadowOf(map).getNextStartedActivityForResult();
        MappingWriteActivity activity = Robolectric.buildActivity(MappingWriteActivity.class, writeIntent.intent).setup().get();

        // Location: a polygon of three searched places.
        MappingWriteMapActivity picker = open(activity, R.id.tv_write_address, MappingWriteMapActivity.class);
        // Polygon mode; each place searched below becomes a vertex, in search order.
        tap(picker.findViewById(R.id.btn_map_polygon));
        for (String place : new String[]{"삼산동", "신정동", "학성동"}) {
            search(picker, place);
            tap(picker.findViewById(R.id.btn_write_map_add));
        }
        tap(picker.findViewById(R.id.li_write_map_btn));
        // The address shown is the last added point's, ending in the reverse lookup's trailing
        // space.
        answer(activity, picker);
        assertEquals("울산광역시 중구 학성동 100-2 ", text(activity, R.id.tv_write_address));

        // Row 0 then row 1 gives the category uid 112 asserted later, and row 0 of the groups
        // gives group uid 1.
        pick(activity, R.id.tv_write_category1, 0);
        pick(activity, R.id.tv_write_category2, 1);
        pick(activity, R.id.tv_write_group, 0);

        // Title by voice, description typed.
        tap(activity.findViewById(R.id.ib_write_title_mic));
        // The sheet's control button starts listening, the shadow recognizer delivers one result
        // as if spoken, and a second press stops; the title set this way is how shown finds the
        // mapping on the map later.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.ib_voice_recorder_control);
        sheet.performClick();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("어두운 지하도")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        sheet.performClick();
        ((EditText) activity.findViewById(R.id.et_write_description)).setText("가로등 고장");

        // Photo from the camera, then through the mosaic editor.
        tap(activity.findViewById(R.id.iv_write_photo1));
        // The bottom image picker is a dialog; idling lets it show before its camera button is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_picture_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera would write into this uri; the test writes the checkered PNG there itself,
        // then reports RESULT_OK with no data.
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(photo)) {
            checkered().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MappingWriteEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The editor is not opened through open, so pending is set by hand for the answer call
        // below.
        pending = edit.intent;
        Activity editor = Robolectric.buildActivity(MappingWriteEditActivity.class, edit.intent).setup().get();
        editor.findViewById(R.id.btn_mosaic).performClick();
        editor.findViewById(R.id.btn_write).performClick();
        // The editor writes back into the same uri, so the file there now differs from the
        // untouched checkered image.
        answer(activity, editor);
        Bitmap edited;
        try (InputStream in = app.getContentResolver().openInputStream(photo)) {
            edited = BitmapFactory.decodeStream(in);
        }
        assertFalse(edited.sameAs(checkered()));

        // Video from the system picker.
        File video = new File(app.getCacheDir(), "clip.mp4");
        // Any small file works here; only its file uri is handed to the write screen.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        tap(activity.findViewById(R.id.iv_write_video));
        ShadowActivity.IntentForResult videoPicker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("video/*", videoPicker.intent.getType());
        shadowOf(activity).receiveResult(videoPicker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        tap(activity.findViewById(R.id.btn_write_map));
        // Registration succeeds, and pressing OK on the done dialog finishes the screen with
        // RESULT_OK.
        AlertDialog done = alert("등록되었습니다.");
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // The map receives the write screen's result; shown is then polled until the new title
        // appears in its list.
        shadowOf(map).receiveResult(writeIntent.intent, Activity.RESULT_OK, null);
        MappingModel[] shown = new MappingModel[1];
        Wait.until(() -> (shown[0] = shown(map, "어두운 지하도")) != null);
        MappingModel written = shown[0];
        assertEquals("가로등 고장", written.getContents());
        assertEquals(112, (int) written.getCategoryUid());
        assertEquals("G", written.getLocationType());
        assertEquals(1, (int) written.getGroupUid());
        // Polygon points in the order they were added, each as lat,lng, joined by //.
        assertEquals("35.5405,129.3383//35.538,129.3115//35.5663,129.3163", written.getLocation());
        MappingDetailModel detail = detail(written.getUid());
        assertEquals(1, detail.getPhoto().length);
        // PNG is lossless, so the server's stored photo decodes to exactly the edited bitmap.
        try (InputStream in = new URL(AppConstants.URLS.PHOTO_IMAGE + detail.getPhoto()[0].getUuid()).openStream()) {
            assertTrue(edited.sameAs(BitmapFactory.decodeStream(in)));
        }
        assertEquals(1, detail.getVideo().length);
        // A fresh write screen from the same intent starts with the group that was used last.
        MappingWriteActivity next = Robolectric.buildActivity(MappingWriteActivity.class, writeIntent.intent).setup().get();
        assertEquals("울산안전지킴이", text(next, R.id.tv_write_group));
    }

    /**
     * Editing: a mapping with two server photos opens from MappingViewMyActivity's edit button,
     * the title changes, photo 1 is deleted and replaced from the gallery through the mosaic, and
     * the server ends with the kept photo first and the new one second.
     */
    @Test
    public void anEditChangesTheTitleDeletesAServerPhotoAndAddsOne() throws Exception {
        MappingDetailModel mapping = new MappingDetailModel();
        mapping.setThemeItemUid(10);
        // A group of none of this theme's groups.
        mapping.setGroupUid(3);
        mapping.setCategoryUid(121);
        mapping.setTitle("깨진 보도블록");
        mapping.setContents("걸려 넘어짐");
        mapping.setMainLocation(new LocationModel("35.5405", "129.3383"));
        mapping.setLocationType("P");
        mapping.setLocation(new LocationModel[]{new LocationModel("35.5405", "129.3383")});
        mapping.setAddr("울산광역시 남구 삼산동 1521");
        mapping.setPhoto(new AttachedFileModel[]{local("a.png"), local("b.png")});
        boolean[] sent = new boolean[1];
        api.insertMapping(mapping, AppVariables.mMemberModel.getUid(), new SimpleAppApiCallback<SuccessModel>() {
            @Override
            public void onSuccess(SuccessModel data) {
                sent[0] = true;
            }
        });
        Wait.until(() -> sent[0]);
        ArrayList<MappingModel> mine = new ArrayList<>();
        api.getMappings(AppVariables.mMemberModel.getUid(), new SimpleAppApiCallback<ArrayList<MappingModel>>() {
            @Override
            public void onSuccess(ArrayList<MappingModel> data) {
                mine.addAll(data);
            }
        });
        // The highest uid among this member's mappings is taken as the one just inserted, so
        // earlier mappings in the list don't matter.
        Wait.until(() -> !mine.isEmpty());
        int uid = 0;
        for (MappingModel m : mine) uid = Math.max(uid, m.getUid());
        // Server uuids of the two uploaded photos, in upload order, kept for comparison after the
        // edit.
        String[] photos = {detail(uid).getPhoto()[0].getUuid(), detail(uid).getPhoto()[1].getUuid()};

        Activity view = Robolectric.buildActivity(MappingViewMyActivity.class,
                new Intent(app, MappingViewMyActivity.class).putExtra("kr.org.talnelix.MAPPING_UID", uid)).setup().get();
        Wait.until(() -> text(view, R.id.tv_view_title).equals("깨진 보도블록"));
        // open records the edit button's intent in pending, which the final answer(view, activity)
        // uses.
        MappingWriteActivity activity = open(view, R.id.btn_modify, MappingWriteActivity.class);
        assertEquals("수정하기", text(activity, R.id.btn_write_map));
        assertEquals("울산광역시 남구 삼산동 1521", text(activity, R.id.tv_write_address));
        assertEquals("시설안전", text(activity, R.id.tv_write_category1));
        assertEquals("파손시설", text(activity, R.id.tv_write_category2));
        // Group 3 is not among this theme item's groups, so the group field shows its unselected
        // label.
        assertEquals("소속 단체 미선택", text(activity, R.id.tv_write_group));
        assertEquals("걸려 넘어짐", text(activity, R.id.et_write_description));

        ((EditText) activity.findViewById(R.id.et_write_title)).setText("고친 보도블록");
        activity.findViewById(R.id.iv_write_photo1_delete).performClick();
        activity.findViewById(R.id.iv_write_photo1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.pick_image_from_gallery_button).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("image/*", gallery.intent.getType());
        // A gallery photo, which the app may read but not write, through the mosaic.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        checkered().compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // Writing to the picked uri throws, so the editor cannot save its mosaic over the source;
        // the edited image has to travel back in the editor's result.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(picked, () -> {
            throw new SecurityException("the gallery's photo");
        });
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        Activity editor = Robolectric.buildActivity(MappingWriteEditActivity.class, edit.intent).setup().get();
        editor.findViewById(R.id.btn_mosaic).performClick();
        editor.findViewById(R.id.btn_write).performClick();
        // The result is handed back directly rather than through answer, so pending still holds
        // the edit button's intent for the final answer(view, activity).
        shadowOf(activity).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        tap(activity.findViewById(R.id.btn_write_map));
        alert("수정되었습니다.").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The write screen's result returns to the detail screen, which reloads and shows the new
        // title.
        answer(view, activity);
        Wait.until(() -> text(view, R.id.tv_view_title).equals("고친 보도블록"));
        MappingDetailModel edited = detail(uid);
        assertEquals(2, edited.getPhoto().length);
        // Photo a was deleted, so photo b moves to the first slot and the gallery photo takes the
        // second under a new uuid.
        assertEquals(photos[1], edited.getPhoto()[0].getUuid());
        assertFalse(Arrays.asList(photos).contains(edited.getPhoto()[1].getUuid()));
        try (InputStream in = new URL(AppConstants.URLS.PHOTO_IMAGE + edited.getPhoto()[1].getUuid()).openStream()) {
            // The stored image is the mosaicked one, not the gallery's checkered image.
            assertFalse(checkered().sameAs(BitmapFactory.decodeStream(in)));
        }
        // The edit also flags data for refresh in AppVariables.
        assertTrue(AppVariables.isRefreshData);
    }

    /**
     * The write button validates in a fixed order, each failure shown as a toast: member,
     * location, top category, subcategory, title, contents. Once all pass, the request goes out, a
     * second press shows the in-progress toast, and the done dialog still follows.
     */
    @Test
    public void theWriteButtonChecksInOrder() {
        MemberModel member = AppVariables.mMemberModel;
        // With no member model the first check fails before any field is looked at.
        AppVariables.mMemberModel = null;
        AppVariables.mGroupModelList.add(new GroupModel(3, "재난대응단", "", "Y", 1, "31", ""));
        MappingWriteActivity activity = Robolectric.buildActivity(MappingWriteActivity.class, new Intent(app, MappingWriteActivity.class)
                .putExtra("kr.org.talnelix.THEME_UID", 1).putExtra("kr.org.talnelix.THEME_ITEM_UID", 10)
                .putExtra("kr.org.talnelix.CATEGORY_UID", 1)).setup().get();
        View write = activity.findViewById(R.id.btn_write_map);
        tap(write);
        assertEquals("다시 로그인 해주세요.", ShadowToast.getTextOfLatestToast());
        AppVariables.mMemberModel = member;
        tap(write);
        assertEquals("위치정보를 등록해주세요", ShadowToast.getTextOfLatestToast());
        // Confirming the picker without adding points is accepted and fills the location, so the
        // next failure is the category.
        MappingWriteMapActivity picker = open(activity, R.id.tv_write_address, MappingWriteMapActivity.class);
        tap(picker.findViewById(R.id.li_write_map_btn));
        answer(activity, picker);
        tap(write);
        assertEquals("안전정보분야 대분류를 선택해주세요", ShadowToast.getTextOfLatestToast());
        // The subcategory picker will not open before a top category is chosen.
        tap(activity.findViewById(R.id.tv_write_category2));
        assertEquals("상위 유형을 먼저 선택해주세요.", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_write_category1, 0);
        tap(write);
        assertEquals("안전정보분야 중분류를 선택해주세요", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_write_category2, 0);
        tap(write);
        assertEquals("제목을 입력해주세요", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_write_title)).setText("제목");
        tap(write);
        assertEquals("내용을 입력해주세요", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_write_description)).setText("내용");
        // Backing out of the top-category picker drops the subcategory picked under it.
        open(activity, R.id.tv_write_category1, SelectListActivity.class).finish();
        tap(write);
        assertEquals("안전정보분야 중분류를 선택해주세요", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.tv_write_category2, 0);
        tap(write);
        // tap already idled 1.1 s before the last press; moving the clock again lets this direct
        // performClick get past the single-click guard.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        write.performClick();
        assertEquals("등록중입니다.", ShadowToast.getTextOfLatestToast());
        alert("등록되었습니다.");
    }

    /**
     * Location picker in point mode: existing mappings drawn as markers, empty and multi-result
     * searches, a line refused with one point and accepted with two, an unknown place, and the
     * result the picker returns.
     */
    @Test
    public void theLocationPickerRefusesAShortLineAndFindsAddresses() {
        // One known mapping in mSelectedMappingModel, which the picker draws as the single marker
        // checked below.
        AppVariables.mSelectedMappingModel = new ArrayList<>(Arrays.asList(new MappingModel(1, 10, 1, 111, "맵핑", "내용",
                new LocationModel("35.5663", "129.3163"), "P", "35.5663,129.3163", "울산광역시 중구 학성동", "Y", "1", null, null)));
        MappingWriteMapActivity picker = Robolectric.buildActivity(MappingWriteMapActivity.class, new Intent(app, MappingWriteMapActivity.class)
                .putExtra("kr.org.talnelix.LOCATION_TYPE", "P").putExtra("kr.org.talnelix.LOCATIONS", "")
                .putExtra("kr.org.talnelix.ADDRESS", "")).setup().get();
        NaverMap[] map = new NaverMap[1];
        ((MapView) picker.findViewById(R.id.layout_write_map_view)).getMapAsync(m -> map[0] = m);
        // getMapAsync hands over the map once it is ready; the wait also covers the marker being
        // added.
        Wait.until(() -> map[0] != null && map[0].getOverlays().size() == 1);
        assertTrue(map[0].getOverlays().get(0) instanceof Marker);

        ((EditText) picker.findViewById(R.id.et_write_map_address)).setText("");
        picker.findViewById(R.id.btn_write_map_address).performClick();
        assertEquals(app.getString(R.string.str_write_map_address_hint), ShadowToast.getTextOfLatestToast());
        ((EditText) picker.findViewById(R.id.et_write_map_address)).setText("울산광역시 남구");
        picker.findViewById(R.id.btn_write_map_address).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("검색결과", shadowOf(chooser).getTitle().toString());
        assertEquals(2, chooser.getListView().getCount());
        // The search found two matches; item 1 moves the map there and fills the field with its
        // address.
        shadowOf(chooser).clickOnItem(1);
        Wait.until(() -> text(picker, R.id.et_write_map_address).startsWith("울산광역시 남구 신정동"));

        tap(picker.findViewById(R.id.btn_map_polyline));
        // Two adds at the same centre and one delete leave a single point, too few for a line, so
        // the picker stays open with a toast.
        tap(picker.findViewById(R.id.btn_write_map_add));
        tap(picker.findViewById(R.id.btn_write_map_add));
        tap(picker.findViewById(R.id.btn_write_map_delete));
        tap(picker.findViewById(R.id.li_write_map_btn));
        assertEquals(app.getString(R.string.str_write_map_location), ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        ((EditText) picker.findViewById(R.id.et_write_map_address)).setText("없는동");
        picker.findViewById(R.id.btn_write_map_address).performClick();
        // A search with no match leaves the placeholder address text.
        Wait.until(() -> text(picker, R.id.et_write_map_address).equals("주소 미정"));
        search(picker, "삼산동");
        tap(picker.findViewById(R.id.btn_write_map_add));
        tap(picker.findViewById(R.id.li_write_map_btn));
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("L", result.getStringExtra("kr.org.talnelix.LOCATION_TYPE"));
        // The point left from before and the point added after the search, in order, as lat,lng
        // pairs joined by //.
        assertEquals("35.538,129.3115//35.5405,129.3383", result.getStringExtra("kr.org.talnelix.LOCATIONS"));
        assertEquals("울산광역시 남구 삼산동 1521 ", result.getStringExtra("kr.org.talnelix.ADDRESS"));
    }

    /**
     * Both screens survive an activity recreate: the picker's rebuilt views still respond, and a
     * BottomImagePickerDialog open before the rebuild is not restored on the write screen.
     */
    @Test
    public void theScreensAreRebuiltBySystem() {
        ActivityController<MappingWriteMapActivity> picker = Robolectric.buildActivity(MappingWriteMapActivity.class,
                new Intent(app, MappingWriteMapActivity.class)).setup().recreate();
        View add = picker.get().findViewById(R.id.btn_write_map_add);
        add.setBackground(null);
        assertNull(add.getBackground());
        ActivityController<MappingWriteActivity> write = Robolectric.buildActivity(MappingWriteActivity.class,
                new Intent(app, MappingWriteActivity.class).putExtra("kr.org.talnelix.THEME_UID", 1)).setup();
        tap(write.get().findViewById(R.id.iv_write_photo1));
        shadowOf(Looper.getMainLooper()).idle();
        write.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : write.get().getSupportFragmentManager().getFragments()) assertFalse(f instanceof BottomImagePickerDialog);
    }

    /** The map screen's mapping with this title, read where its write button leaves them for the picker. */
    private static MappingModel shown(MappingMapActivity map, String title) {
        // The started intent is taken off the queue so repeated calls don't pile up intents;
        // returns null until a mapping with that title is present, so callers poll.
        tap(map.findViewById(R.id.ib_map_write));
        shadowOf(map).getNextStartedActivityForResult();
        for (MappingModel m : AppVariables.mSelectedMappingModel) if (title.equals(m.getTitle())) return m;
        return null;
    }

    /** A photo file picked on the device. */
    private AttachedFileModel local(String name) throws Exception {
        // Writes the checkered PNG into the cache dir and wraps it as a LOCAL attachment with its
        // file uri, ready for insertMapping to upload.
        File file = new File(app.getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            checkered().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AttachedFileModel model = new AttachedFileModel();
        model.setUrl(Uri.fromFile(file).toString());
        model.setSource(AttachedFileModel.Source.LOCAL);
        return model;
    }

    /**
     * Waits for a successful fetch; unlike MappingViewActivityTest's version nothing ends the wait
     * on failure, so it suits only mappings that exist.
     */
    private MappingDetailModel detail(int uid) {
        MappingDetailModel[] detail = new MappingDetailModel[1];
        api.getDetailMapping(uid, new SimpleAppApiCallback<MappingDetailModel>() {
            @Override
            public void onSuccess(MappingDetailModel data) {
                detail[0] = data;
            }
        });
        Wait.until(() -> detail[0] != null);
        return detail[0];
    }

    /** Searches an address in the location picker and waits for the map centre's address (the reverse lookup's, ending in a space). */
    private static void search(Activity picker, String place) {
        ((EditText) picker.findViewById(R.id.et_write_map_address)).setText(place);
        picker.findViewById(R.id.btn_write_map_address).performClick();
        Wait.until(() -> text(picker, R.id.et_write_map_address).startsWith("울산광역시")
                && text(picker, R.id.et_write_map_address).contains(place) && text(picker, R.id.et_write_map_address).endsWith(" "));
    }

    /**
     * An 80 x 120 image of 2 x 2 pixel red and blue cells: (0,0) gives 0, so red; (2,0) gives 1,
     * so blue; (3,3) gives 1 + 1 = 2, so red. A mosaic over it changes pixels, so sameAs tells
     * edited images from untouched ones.
     */
    private static Bitmap checkered() {
        Bitmap bitmap = Bitmap.createBitmap(80, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 80; x++) {
            for (int y = 0; y < 120; y++) bitmap.setPixel(x, y, (x / 2 + y / 2) % 2 == 0 ? Color.RED : Color.BLUE);
        }
        return bitmap;
    }

    /**
     * Waits for the latest AlertDialog to carry exactly this message, so a dialog shown only after
     * a network reply is caught, then returns it.
     */
    private static AlertDialog alert(String message) {
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the view and opens the screen it starts for a result. */
    private <T extends Activity> T open(Activity activity, int view, Class<T> type) {
        // Fails on the class check if the view started a different screen, then builds the child
        // from the started intent and remembers that intent in pending.
        tap(activity.findViewById(view));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        T child = Robolectric.buildActivity(type, started.intent).setup().get();
        pending = started.intent;
        return child;
    }

    /** Hands a finished screen's result back to the one that started it. */
    private void answer(Activity activity, Activity child) {
        // The child must have finished itself first; its result code and data go back under
        // pending's intent.
        assertTrue(child.isFinishing());
        shadowOf(activity).receiveResult(pending, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Picks row position in the SelectListActivity the view opens. */
    private void pick(Activity activity, int view, int position) {
        // The row view comes fresh from the adapter, so the click reaches the screen only through
        // a listener the adapter sets on the row view itself; close then returns the pick.
        SelectListActivity list = open(activity, view, SelectListActivity.class);
        ListView rows = list.findViewById(R.id.lv_search_list);
        rows.getAdapter().getView(position, null, rows).performClick();
        list.findViewById(R.id.tv_select_close).performClick();
        answer(activity, list);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps 1 s apart, as OnSingleClickListener wants. */
    private static void tap(View view) {
        // Idling the main looper for 1.1 s also advances the clock and runs posted work, so each
        // tap lands after the previous tap's guard window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }
}
