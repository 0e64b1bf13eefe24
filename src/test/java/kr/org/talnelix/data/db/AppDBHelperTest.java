/*
 * Tests AppDBHelper's mapping and region calls: each test queues writes and reads with Result
 * callbacks, drains the main looper, then asserts on what the callbacks captured. tearDown closes
 * the database and sets AppRoomDatabase's static INSTANCE to null, so the next test's helper opens
 * the database again instead of getting the closed instance.
 */
package kr.org.talnelix.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.AttachedFileModel;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.SuccessModel;

/**
 * Mapping and region storage through AppDBHelper on a Room database file. Inserts and updates run
 * on AsyncTask's serial executor, so a following blocking read waits for them; idle() then delivers
 * the callbacks posted to the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDBHelperTest {

    private AppDBHelper dbHelper;

    @Before
    public void setUp() {
        dbHelper = new AppDBHelper(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        AppRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).close();
        ReflectionHelpers.setStaticField(AppRoomDatabase.class, "INSTANCE", null);
    }

    /**
     * Three rows go in, one with stat "D": the count reads 3 while the list drops that row and
     * puts uid 3 (regDate 1650000000000) before uid 1 (1600000000000).
     */
    @Test
    public void listHidesDeletedRowsNewestFirstWhileCountKeepsThem() {
        Result<SuccessModel> inserted = new Result<>();
        dbHelper.insertMapping(list(mapping(1, "old", "Y", "1600000000000"), mapping(2, "gone", "D", "1700000000000"),
                mapping(3, "new", "Y", "1650000000000")), inserted);
        Result<Integer> count = new Result<>();
        dbHelper.getMappingsCount(count);
        Result<ArrayList<MappingModel>> mappings = new Result<>();
        dbHelper.getMappings(mappings);
        // Until this runs every Result still holds null, 0 and false.
        idle();

        assertTrue(inserted.succeeded);
        assertEquals(3, (int) count.data);
        assertEquals(2, mappings.data.size());
        assertEquals(3, (int) mappings.data.get(0).getUid());
        assertEquals(1, (int) mappings.data.get(1).getUid());
    }

    @Test
    public void updateReplacesByUidInsertsNewAndDeleteClearsAll() {
        // A null callback is passed where the outcome does not matter to the test.
        dbHelper.insertMapping(list(mapping(1, "before", "Y", "1")), null);
        Result<SuccessModel> updated = new Result<>();
        MappingModel added = mapping(4, "added", "Y", "3");
        added.setPhoto(new AttachedFileModel[0]);
        // uid 1 is replaced and uid 4 is new, so the count is 2, not 3.
        dbHelper.updateMapping(list(mapping(1, "after", "Y", "2"), added), updated);
        Result<Integer> count = new Result<>();
        dbHelper.getMappingsCount(count);
        idle();
        assertTrue(updated.succeeded);
        assertEquals(2, (int) count.data);

        // A single row is read on the calling thread; converters restore location and photos.
        Result<MappingModel> one = new Result<>();
        dbHelper.getMapping(1, one);
        assertEquals("after", one.data.getTitle());
        assertEquals("2", one.data.getRegDate());
        assertEquals("127.0", one.data.getMainLocation().getLng());
        // Index 1 shows the photo array keeps its order, p1 then p2.
        assertEquals("p2", one.data.getPhoto()[1].getUuid());
        assertNull(one.data.getVideo());
        Result<MappingModel> noPhotos = new Result<>();
        dbHelper.getMapping(4, noPhotos);
        // The empty photo array comes back as length 0, not null, while the null video stays null.
        assertEquals(0, noPhotos.data.getPhoto().length);
        Result<MappingModel> missing = new Result<>();
        // A missing uid still calls onSuccess once, with null, instead of skipping the callback.
        dbHelper.getMapping(99, missing);
        assertEquals(1, missing.calls);
        assertNull(missing.data);

        Result<SuccessModel> deleted = new Result<>();
        // Both rows go, so the count below is 0.
        dbHelper.deleteMappings(deleted);
        Result<Integer> after = new Result<>();
        dbHelper.getMappingsCount(after);
        idle();
        assertTrue(deleted.succeeded);
        assertEquals(0, (int) after.data);
    }

    @Test
    public void regionsAreReplacedAndFoundByCode() {
        Result<SuccessModel> inserted = new Result<>();
        dbHelper.insertRegion(list(new AreaModel("11", null, "Seoul", "Seoul"),
                new AreaModel("11110", "11", "Seoul Jongno-gu", "Jongno-gu")), inserted);
        // Inserting code 11110 again with a new name replaces that row rather than adding one, so
        // two regions remain and the lookup below sees "Jongno".
        dbHelper.insertRegion(list(new AreaModel("11110", "11", "Seoul Jongno-gu", "Jongno")), null);
        Result<ArrayList<AreaModel>> regions = new Result<>();
        dbHelper.getReions(regions);
        idle();
        assertTrue(inserted.succeeded);
        assertEquals(2, regions.data.size());

        Result<AreaModel> region = new Result<>();
        dbHelper.getReion("11110", region);
        assertEquals("Jongno", region.data.getName());
        assertEquals("11", region.data.getParentCode());
        Result<AreaModel> none = new Result<>();
        // An unknown code behaves like a missing mapping uid: one onSuccess call with null.
        dbHelper.getReion("99", none);
        assertEquals(1, none.calls);
        assertNull(none.data);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Every row gets the location 37.5,127.0, two photos p1 and p2 and no video; only uid, title,
     * stat and regDate vary.
     */
    private static MappingModel mapping(int uid, String title, String stat, String regDate) {
        return new MappingModel(uid, 10, 20, 30, title, "contents", new LocationModel("37.5", "127.0"), "P",
                "37.5,127.0", "addr", stat, regDate, new AttachedFileModel[]{new AttachedFileModel("p1"), new AttachedFileModel("p2")}, null);
    }

    /**
     * Keeps the last data, how often onSuccess ran and whether onSucceeded ran; calls tells
     * "called with null" apart from "never called".
     */
    private static class Result<T> extends SimpleAppDBCallback<T> {
        T data;
        int calls;
        boolean succeeded;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            calls++;
        }

        @Override
        public void onSucceeded() {
            succeeded = true;
        }
    }
}
