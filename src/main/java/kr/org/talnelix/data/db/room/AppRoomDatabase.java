/*
 * Gives the whole app a single Room database holding the mapping and area tables, with one
 * abstract DAO accessor per table. The database is built on the first getDatabase call, using
 * double-checked locking, and that same instance is returned afterwards; the generated subclass
 * supplies the DAO bodies.
 */
package kr.org.talnelix.data.db.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import kr.org.talnelix.data.db.area.dao.AreaDao;
import kr.org.talnelix.data.db.mapping.dao.MappingDao;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.MappingModel;

/**
 * The app's one Room database. Main-thread queries are allowed, because the repositories look up a
 * single mapping or region on the caller's thread.
 */
@Database(entities = {MappingModel.class, AreaModel.class}, version = 1, exportSchema = false)
public abstract class AppRoomDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "talnelix_database";

    // Volatile, so a thread that passes the unlocked first check in getDatabase sees a fully built
    // instance.
    private static volatile AppRoomDatabase INSTANCE;

    public abstract AreaDao areaDao();

    public abstract MappingDao mappingDao();

    public static AppRoomDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppRoomDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used, so the long-lived singleton does not keep
                    // alive whichever activity first asked for it.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppRoomDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
