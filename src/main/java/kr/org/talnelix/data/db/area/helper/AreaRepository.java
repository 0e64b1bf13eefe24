/*
 * Runs area reads and writes on the Room DAO and reports the outcome through AppDBCallback.
 * Reading all regions and inserting regions use AsyncTask subclasses. In each, onStarted fires
 * before the work, the DAO call runs in the background, and then onSuccess for reads or
 * onSucceeded for inserts fires; cancellation is reported as onFailure. Reading a single region
 * calls the DAO directly on the caller's thread. Exceptions raised while starting or awaiting a
 * task are only logged and are not sent to the callback.
 */
package kr.org.talnelix.data.db.area.helper;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;

import kr.org.talnelix.data.AppDataCallback;
import kr.org.talnelix.data.db.AppDBCallback;
import kr.org.talnelix.data.db.area.dao.AreaDao;
import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.util.LogManager;

public class AreaRepository {

    private final AreaDao mAreaDao;

    /**
     * Takes the DAO from the database that AppRoomDatabase.getDatabase returns for this context;
     * every task below uses that DAO.
     */
    public AreaRepository(Context context) {
        AppRoomDatabase db = AppRoomDatabase.getDatabase(context);
        mAreaDao = db.areaDao();
    }

    public void getRegions(final AppDBCallback<ArrayList<AreaModel>> appDataCallback) {
        try {
            // get() blocks the calling thread until the background read returns, and its value is
            // discarded because onPostExecute hands the list to the callback. Exceptions from get,
            // such as interruption or a failure inside the read, are only logged.
            new AreaListAsyncTask(mAreaDao, appDataCallback).execute().get();
        } catch (Exception e) {
            LogManager.debugPrintStackTrace(e);
        }
    }

    public void getRegion(final String code, final AppDBCallback<AreaModel> appDataCallback) {

        if(appDataCallback != null) {
            // Queries on the calling thread, not in a task, and passes null when no row has that
            // code; with a null callback the query is skipped entirely.
            appDataCallback.onSuccess(mAreaDao.getAreaData(code));
        }
    }

    public void insertArea(final ArrayList<AreaModel> areaModels, final AppDBCallback<SuccessModel> appDataCallback) {
        // A null list starts no task and triggers no callback. An empty list still runs a task,
        // commits nothing and reports onSucceeded.
        if(areaModels != null) {
            try {
                // Unlike getRegions this call does not wait: it returns while the rows are still
                // being written.
                new InsertAsyncTask(mAreaDao, appDataCallback, areaModels).execute();
            } catch (Exception e) {
                LogManager.debugPrintStackTrace(e);
            }
        }
    }

    /**
     * Keeps the DAO and callback in its own fields because a static nested class cannot reach the
     * repository's instance members.
     */
    private static class AreaListAsyncTask extends AsyncTask<Void, Void, ArrayList<AreaModel>> {
        private final AreaDao mAreaDao;
        private final AppDBCallback<ArrayList<AreaModel>> appDataCallback;

        public AreaListAsyncTask(AreaDao areaDao, final AppDBCallback<ArrayList<AreaModel>> appDataCallback) {
            this.mAreaDao = areaDao;
            this.appDataCallback = appDataCallback;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if(appDataCallback != null) {
                appDataCallback.onStarted();
            }
        }

        @Override
        protected ArrayList<AreaModel> doInBackground(Void... voids) {

            // The cast holds because the DAO builds its result as an ArrayList.
            return (ArrayList<AreaModel>) mAreaDao.getAreaList();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(ArrayList<AreaModel> areaModels) {
            super.onPostExecute(areaModels);

            if (appDataCallback != null) {
                // Runs on the main thread after the read and receives the whole list, which is
                // empty when the table has no rows.
                appDataCallback.onSuccess(areaModels);
              }
        }

        @Override
        protected void onCancelled(ArrayList<AreaModel> areaModels) {
            // Called instead of onPostExecute when the task is cancelled, so the callback receives
            // onFailure in place of onSuccess.
            super.onCancelled(areaModels);

            if (appDataCallback != null)
            {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            if (appDataCallback != null)
            {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }
    }

    /**
     * Carries the list to insert alongside the DAO and the callback; the list is read on the
     * background thread.
     */
    private static class InsertAsyncTask extends AsyncTask<Void, Void, Void> {
        private final AreaDao mAreaDao;
        private final AppDBCallback<SuccessModel> appDataCallback;
        private final ArrayList<AreaModel> areaModels;

        public InsertAsyncTask(AreaDao areaDao, final AppDBCallback<SuccessModel> appDataCallback, final ArrayList<AreaModel> areaModels) {
            this.mAreaDao = areaDao;
            this.appDataCallback = appDataCallback;
            this.areaModels = areaModels;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if(appDataCallback != null) {
                appDataCallback.onStarted();
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {

            long start = System.currentTimeMillis();
            // Converts the list to an array for the varargs insert, so all rows go into one
            // transaction.
            mAreaDao.insertArea(areaModels.toArray(new AreaModel[0]));
            // The elapsed time covers only the DAO call and is measured with the wall clock.
            LogManager.debug("TAG", ">>> END : " + (System.currentTimeMillis() - start) + " ms");

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (appDataCallback != null) {
                // Reports completion with no data, so only callbacks that override onSucceeded
                // learn that the insert finished.
                appDataCallback.onSucceeded();
            }
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);

            if (appDataCallback != null)
            {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            if (appDataCallback != null)
            {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }
    }
}
