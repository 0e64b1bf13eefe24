/*
 * Robolectric tests for the splash screen. They cover the first start with its guide hand-off, a
 * later start that takes only the server's changes, passing a shared mapping uid on to the main
 * screen, and leaving an empty marker file as it is. Each test first gets the location, camera and
 * audio permissions. Afterwards the Room database is closed and its static instance cleared.
 * next() waits for the splash to start its following screen, and titles() reads the mapping titles
 * from the local database through AppDBHelper.
 */
package kr.org.talnelix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import kr.org.talnelix.AppTestRunner;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.Backend;
import kr.org.talnelix.Wait;
import kr.org.talnelix.data.db.AppDBHelper;
import kr.org.talnelix.data.db.SimpleAppDBCallback;
import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.data.network.AppApiHelper;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.model.ThemeModel;
import kr.org.talnelix.ui.drawer.guide.GuideActivity;
import kr.org.talnelix.ui.main.MainActivity;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppDBHelper db = new AppDBHelper(app);

    @Before
    public void grantPermissions() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void closeDatabase() {
        AppRoomDatabase.getDatabase(app).close();
        ReflectionHelpers.setStaticField(AppRoomDatabase.class, "INSTANCE", null);
    }

    @Test
    public void firstStartLoadsAllThenLaterStartsTakeOnlyTheChanges() {
        MemberModel member = Backend.login("splash-writer");
        // Two server mappings exist before the first start. kept is later edited on the device,
        // and deleted is removed on the server.
        int kept = Backend.write(member, "남는 맵핑");
        int deleted = Backend.write(member, "지워질 맵핑");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On the first start the guide comes first, flagged with SPLASH. Its RESULT_OK lets the
        // splash go on to the main screen.
        Intent guide = next(splash).intent;
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getBooleanExtra("SPLASH", false));
        shadowOf(splash).receiveResult(guide, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), next(splash).intent.getComponent().getClassName());
        List<String> themes = new ArrayList<>();
        for (ThemeModel theme : AppVariables.mThemeModel) themes.add(theme.getName());
        assertEquals(List.of("생활안전", "재난안전"), themes);
        // The first start brought both server mappings into the database.
        assertTrue(titles().containsAll(List.of("남는 맵핑", "지워질 맵핑")));

        // A local edit of an unchanged row survives the next start only if that start takes the changes alone.
        MappingModel local = new MappingModel();
        local.setUid(kept);
        local.setTitle("기기에서 고친 제목");
        local.setStat("Y");
        local.setRegDate("1");
        boolean[] saved = new boolean[1];
        db.updateMapping(new ArrayList<>(List.of(local)), new SimpleAppDBCallback<SuccessModel>() {
            @Override
            public void onSucceeded() {
                saved[0] = true;
            }
        });
        Wait.until(() -> saved[0]);
        MappingDetailModel gone = new MappingDetailModel();
        gone.setUid(deleted);
        boolean[] removed = new boolean[1];
        // Deleted through the API alone, so the local row stays until the next start syncs.
        new AppApiHelper(app).deleteMapping(gone, member.getUid(), new SimpleAppApiCallback<SuccessModel>() {
            @Override
            public void onSuccess(SuccessModel data) {
                removed[0] = true;
            }
        });
        Wait.until(() -> removed[0]);
        // A mapping created after the first start must arrive with the changes.
        Backend.write(member, "새 맵핑");

        ShadowActivity.IntentForResult main = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), main.intent.getComponent().getClassName());
        List<String> titles = titles();
        // The device title has replaced the kept server title, the new mapping has arrived, and
        // the deleted one is gone.
        assertTrue(titles.containsAll(List.of("기기에서 고친 제목", "새 맵핑")));
        assertTrue(!titles.contains("지워질 맵핑") && !titles.contains("남는 맵핑"));
    }

    @Test
    public void sharedMappingUidIsHandedToTheMainScreen() {
        // With the guide marked as shown, the splash starts MainActivity directly, without the
        // guide step.
        new AppPreferenceHelper(app).putGuideShowing(true);
        Intent launch = new Intent(app, SplashActivity.class).putExtra("mappingUid", "7");
        Intent main = next(Robolectric.buildActivity(SplashActivity.class, launch).setup().get()).intent;
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The shared uid is passed on as the same string extra.
        assertEquals("7", main.getStringExtra("mappingUid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void emptyMarkerFileIsLeftAsItIs() throws Exception {
        // An empty private file named after marker uid 999, which resizeAndSaveMarker must leave
        // at length zero.
        app.openFileOutput("999", Context.MODE_PRIVATE).close();
        AppVariables.resizeAndSaveMarker(app, 999);
        assertEquals(0, app.getFileStreamPath("999").length());
    }

    /** Waits for the screen to start the next one. */
    private ShadowActivity.IntentForResult next(Activity activity) {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the request it returns, so the request is kept
        // from the poll that found it.
        Wait.until(() -> (started[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return started[0];
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        boolean[] read = new boolean[1];
        // The callback fills the list and then sets the flag, so the list is complete once the
        // wait ends.
        db.getMappings(new SimpleAppDBCallback<ArrayList<MappingModel>>() {
            @Override
            public void onSuccess(ArrayList<MappingModel> data) {
                for (MappingModel model : data) titles.add(model.getTitle());
                read[0] = true;
            }
        });
        Wait.until(() -> read[0]);
        return titles;
    }
}
