package kr.org.talnelix.data;

import kr.org.talnelix.data.db.DBHelper;
import kr.org.talnelix.data.network.ApiHelper;
import kr.org.talnelix.data.prefs.PreferenceHelper;

/**
 * Holds the preference, network and database helpers of one screen in a single place.
 */
public class AppDataManager {

    private final PreferenceHelper mPreferenceHelper;
    private final ApiHelper mApiHelper;
    private final DBHelper mDBHelper;

    /**
     * The three helpers are stored as given. No argument is checked, so a null helper stays null.
     */
    public AppDataManager(PreferenceHelper preferenceHelper, ApiHelper apiHelper, DBHelper dbHelper) {
        mPreferenceHelper = preferenceHelper;
        mApiHelper = apiHelper;
        mDBHelper = dbHelper;
    }
}
