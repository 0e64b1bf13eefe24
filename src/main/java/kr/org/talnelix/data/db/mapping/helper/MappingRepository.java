/*
 * Carries out mapping reads and writes on the DAO from AppRoomDatabase and reports results through
 * AppDBCallback. Five operations each wrap their DAO work in a private AsyncTask. In each task,
 * onPreExecute calls onStarted, doInBackground does the database work, onPostExecute reports the
 * result on the main thread, and cancellation becomes onFailure. The list and count reads wait for
 * their task with get(), while delete, insert and update return once the task is queued. The
 * single-record read skips AsyncTask and queries the DAO on the caller's thread.
 */
package kr.org.talnelix.data.db.mapping.helper;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kr.org.talnelix.data.db.AppDBCallback;
import kr.org.talnelix.data.db.mapping.dao.MappingDao;
import kr.org.talnelix.data.db.room.AppRoomDatabase;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.util.LogManager;

public class MappingRepository {

    /**
     * Obtained once in the constructor and handed to every task; the static task classes keep no
     * other link to the repository.
     */
    private final MappingDao mMappingDao;

    public MappingRepository(Context context) {
        AppRoomDatabase db = AppRoomDatabase.getDatabase(context);
        mMappingDao = db.mappingDao();
    }

    // delete
    public void deleteMappings(AppDBCallback<SuccessModel> appDBCallback) {
        try {
            // execute() returns at once, so the deletion finishes later. Exceptions thrown while
            // starting the task are only logged and never reach the callback.
            new DeleteAsyncTask(mMappingDao, appDBCallback).execute();
        } catch (Exception exception) {
            LogManager.debugPrintStackTrace(exception);
        }
    }

    // select
    public void getMapping(int uid, AppDBCallback<MappingModel> appDBCallback) {
        if (appDBCallback != null) {
            // Runs the query on the calling thread, so a main-thread call does database work
            // there. Only onSuccess is used, with the DAO result passed unchecked. With a null
            // callback the query is skipped entirely.
            appDBCallback.onSuccess(mMappingDao.getMappingData(uid));
        }
    }

    public void getMappings(AppDBCallback<ArrayList<MappingModel>> appDBCallback) {
        try {
            // get() blocks until doInBackground finishes, but the callback still comes through
            // onPostExecute on the main thread. When this is called from the main thread,
            // onSuccess therefore runs only after this method returns. Interruption or task
            // failure ends up here and is only logged.
            new MappingListAsyncTask(mMappingDao, appDBCallback).execute().get();
        } catch (Exception exception) {
            LogManager.debugPrintStackTrace(exception);
        }
    }

    public void getMappingsCount(AppDBCallback<Integer> appDBCallback) {
        try {
            // Same blocking pattern as getMappings: the caller waits while the count is computed,
            // and onSuccess delivers it later on the main thread.
            new CountAsyncTask(mMappingDao, appDBCallback).execute().get();
        } catch (Exception exception) {
            LogManager.debugPrintStackTrace(exception);
        }
    }

    // insert
    public void insertMapping(ArrayList<MappingModel> arrayList, AppDBCallback<SuccessModel> appDBCallback) {
        // A null list returns without any callback, so the caller sees neither onStarted nor
        // onFailure.
        if (arrayList != null) {
            try {
                // The task keeps this same list object and reads it later on a worker thread, so
                // changing the list after this call can change what is inserted.
                new InsertAsyncTask(mMappingDao, appDBCallback, arrayList).execute();
            } catch (Exception exception) {
                LogManager.debugPrintStackTrace(exception);
            }
        }
    }

    // update
    public void updateMapping(ArrayList<MappingModel> arrayList, AppDBCallback<SuccessModel> appDBCallback) {
        // As with insert, a null list ends the call silently. An empty list still runs the task
        // and reports onSucceeded.
        if (arrayList != null) {
            try {
                new UpdateAsyncTask(mMappingDao, appDBCallback, arrayList).execute();
            } catch (Exception exception) {
                LogManager.debugPrintStackTrace(exception);
            }
        }
    }

    /**
     * Passes the DAO's count through as is. Unlike the list task, it does not drop stat "D" rows
     * here.
     */
    private static class CountAsyncTask extends AsyncTask<Void, Void, Integer> {

        private final MappingDao mMappingDao;
        private final AppDBCallback<Integer> appDataCallback;

        CountAsyncTask(MappingDao dao, AppDBCallback<Integer> appDBCallback) {
            mMappingDao = dao;
            appDataCallback = appDBCallback;
        }

        @Override
        protected Integer doInBackground(final Void... params) {
            return mMappingDao.countMapping();
        }

        @Override
        protected void onCancelled(Integer integer) {
            super.onCancelled(integer);
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            if (appDataCallback != null) {
                appDataCallback.onSuccess(integer);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            // execute() calls this on the caller's thread before queuing the background work, so
            // onStarted fires before execute returns and before any result or failure callback.
            super.onPreExecute();
            if (appDataCallback != null) {
                appDataCallback.onStarted();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }
    }

    /**
     * Loads every mapping, drops rows whose stat is "D", and sorts the rest by regDate, highest
     * first, all on the worker thread.
     */
    private static class MappingListAsyncTask extends AsyncTask<Void, Void, ArrayList<MappingModel>> {

        private final MappingDao mMappingDao;
        private final AppDBCallback<ArrayList<MappingModel>> appDataCallback;

        public MappingListAsyncTask(MappingDao dao, AppDBCallback<ArrayList<MappingModel>> appDBCallback) {
            mMappingDao = dao;
            appDataCallback = appDBCallback;
        }

        @Override
        protected ArrayList<MappingModel> doInBackground(Void... voids) {
            List<MappingModel> list = mMappingDao.getMappingList();
            // checking data
            ArrayList<MappingModel> mappingList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each row needs a non-null stat, since equals is called on it. For example, rows
                // with stats A, D and B leave only the A and B rows.
                if (list.get(i).getStat().equals("D") == false) mappingList.add(list.get(i));
            }
            Collections.sort(mappingList, new Comparator<MappingModel>() {
                @Override
                public int compare(MappingModel mappingModel, MappingModel t1) {
                    // The arguments are swapped to sort in descending order. For rows with regDate
                    // x and y where x compares lower than y, this returns a positive value, so the
                    // y row is placed first. Collections.sort is stable, so rows with equal
                    // regDate keep the DAO's order.
                    return t1.getRegDate().compareTo(mappingModel.getRegDate()); // desc
                }
            });
            return mappingList;
        }

        @Override
        protected void onCancelled(ArrayList<MappingModel> mappingModels) {
            super.onCancelled(mappingModels);
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }

        @Override
        protected void onPostExecute(ArrayList<MappingModel> mappingModels) {
            super.onPostExecute(mappingModels);
            if (appDataCallback != null) {
                appDataCallback.onSuccess(mappingModels);
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (appDataCallback != null) {
                appDataCallback.onStarted();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }
    }

    /**
     * Clears stored mappings with one DAO call. The Boolean is always true and only signals
     * completion; onPostExecute reports onSucceeded, not onSuccess.
     */
    private static class DeleteAsyncTask extends AsyncTask<Void, Void, Boolean> {

        private final MappingDao mMappingDao;
        private final AppDBCallback<SuccessModel> appDataCallback;

        public DeleteAsyncTask(MappingDao dao, AppDBCallback<SuccessModel> appDBCallback) {
            mMappingDao = dao;
            appDataCallback = appDBCallback;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            mMappingDao.deleteMapings();
            return true;
        }

        @Override
        protected void onCancelled(Boolean aBoolean) {
            super.onCancelled(aBoolean);
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (appDataCallback != null) {
                appDataCallback.onSucceeded();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (appDataCallback != null) {
                appDataCallback.onStarted();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }
    }

    /**
     * Treats each model as a replacement: any stored row with the same uid is deleted first, then
     * the model is inserted, so a uid not yet stored is simply added.
     */
    private static class UpdateAsyncTask extends AsyncTask<Void, Void, Void> {

        private final MappingDao mMappingDao;
        private final AppDBCallback<SuccessModel> appDataCallback;
        private final ArrayList<MappingModel> arrayList;

        UpdateAsyncTask(MappingDao dao, AppDBCallback<SuccessModel> appDBCallback, ArrayList<MappingModel> arrayList) {
            mMappingDao = dao;
            appDataCallback = appDBCallback;
            this.arrayList = arrayList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            for (int i = 0; i < arrayList.size(); i++) {
                // checking data
                if (mMappingDao.getMappingData(arrayList.get(i).getUid()) != null) mMappingDao.deleteMaping(arrayList.get(i).getUid());
                mMappingDao.insertMapping(arrayList.get(i));
            }
            return null;
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (appDataCallback != null) {
                appDataCallback.onSucceeded();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (appDataCallback != null) {
                appDataCallback.onStarted();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }
    }

    /**
     * Inserts the whole list with a single DAO call and logs how long that call took.
     */
    @SuppressWarnings({"WeakerAccess", "FieldCanBeLocal"})
    private static class InsertAsyncTask extends AsyncTask<Void, Void, Void> {

        private final MappingDao mMappingDao;
        private final AppDBCallback<SuccessModel> appDataCallback;
        private final ArrayList<MappingModel> arrayList;

        InsertAsyncTask(MappingDao dao, AppDBCallback<SuccessModel> appDBCallback, ArrayList<MappingModel> arrayList) {
            mMappingDao = dao;
            appDataCallback = appDBCallback;
            this.arrayList = arrayList;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            long start = System.currentTimeMillis();
            // toArray with a zero-length array returns a new array sized to the list, so every
            // model goes to the DAO at once. An empty list passes an empty array.
            MappingModel[] mappingModels = arrayList.toArray(new MappingModel[0]);
            mMappingDao.insertMapping(mappingModels);
            long elapsed = System.currentTimeMillis() - start;
            // The elapsed milliseconds are only logged under the fixed tag "TAG"; the callback
            // does not receive them.
            LogManager.debug("TAG", ">>> END : " + elapsed + " ms");
            return null;
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (appDataCallback != null) {
                // onSucceeded carries no data, so the caller learns only that the insert finished.
                appDataCallback.onSucceeded();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (appDataCallback != null) {
                appDataCallback.onStarted();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if (appDataCallback != null) {
                appDataCallback.onFailure(new Throwable("User cancelled."));
            }
        }
    }

}
