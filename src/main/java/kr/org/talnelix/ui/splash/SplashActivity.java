/*
 * Runs the app's start-up as one chain of callbacks in which each step calls the next only on
 * success, and each network or database failure handled here ends in the error alert with no later
 * step run. The order is network check, permission request, push token, member restore, version
 * check, then theme, category, group, report type, area and mapping data, each kept in
 * AppVariables static fields. Areas and mappings also go into the local database, with a saved
 * flag and a timestamp in preferences choosing between full and partial loads. Marker images are
 * then copied on a background thread before the guide or main screen opens.
 */
package kr.org.talnelix.ui.splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.db.SimpleAppDBCallback;
import kr.org.talnelix.data.network.SimpleAppApiCallback;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.CategoryModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.ReportTypeModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.model.ThemeModel;
import kr.org.talnelix.model.VersionModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.drawer.guide.GuideActivity;
import kr.org.talnelix.ui.main.MainActivity;
import kr.org.talnelix.util.LogManager;
import kr.org.talnelix.util.data.SharedPreferencesManager;

/**
 * Launcher. Checks the network and permissions, restores the member, loads the reference data into
 * AppVariables, syncs the local database and opens the main screen (the guide first on the first run).
 */
public class SplashActivity extends BaseActivity implements SplashController {

    private static final String TAG = "SplashActivity";

    /**
     * Registered as a field so it exists before the activity starts, as the result API requires.
     * Whatever the guide returns, even a back press, marks the guide as shown and opens the main
     * screen, so openGuideOrMain skips the guide on later starts.
     */
    private final ActivityResultLauncher<Intent> guideLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                preferenceHelper.putGuideShowing(true);
                startMainActivity();
            });

    @Override
    public int contentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The splash screen shows no toolbar.
        toolbar.setVisibility(View.GONE);
        checkNetworkAvailable();
    }

    @Override
    public void checkNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null active network counts as offline, so with no connection the error alert opens and
        // nothing else is started.
        AppVariables.isNetworkAvailable = networkInfo != null && networkInfo.isConnected();
        if (AppVariables.isNetworkAvailable) {
            checkPermission();
        } else {
            openErrorAlert();
        }
    }

    @Override
    public void checkPermission() {
        // Asks for location, camera and audio permissions together; granting and refusing both go
        // on to the push token, so refused permissions never stop start-up.
        TedPermission.with(this)
                .setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        initializeFCM();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        initializeFCM();
                    }
                })
                .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .check();
    }

    /**
     * A device without the push service leaves the stored token as it is and the start goes on.
     */
    @Override
    public void initializeFCM() {
        try {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                // A failed or empty token task keeps the previously stored token.
                if (task.isSuccessful() && task.getResult() != null) {
                    preferenceHelper.putFcmToken(task.getResult());
                }
                // Called inside the completion listener so the chain waits for the token task
                // whatever its outcome.
                initializeUser();
            });
        } catch (IllegalStateException e) {
            LogManager.debugPrintStackTrace(e);
            initializeUser();
        }
    }

    @Override
    public void initializeUser() {
        AppVariables.isLogin = preferenceHelper.isLogin();
        // The stored member is loaded only when logged in; otherwise the global member is set to
        // null.
        AppVariables.mMemberModel = AppVariables.isLogin ? preferenceHelper.getMember() : null;
        makeDirectory();
        fetchVersionData();
    }

    @Override
    public void makeDirectory() {
        // getExternalFilesDir returns null when external storage is unavailable, and then no
        // directory is made; saveMarkers later writes its png copies here.
        File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (directory != null && !directory.exists()) {
            directory.mkdirs();
        }
    }

    @Override
    public void fetchVersionData() {
        // checkVersion reads the record back from AppVariables, and openMarket takes its store
        // address from it.
        apiHelper.getVersion("android", new SimpleAppApiCallback<VersionModel>() {
            @Override
            public void onSuccess(VersionModel data) {
                AppVariables.mVersionModel = data;
                checkVersion();
            }

            @Override
            public void onFailure(Throwable throwable) {
                openErrorAlert();
            }
        });
    }

    @Override
    public void checkVersion() {
        VersionModel versionModel = AppVariables.mVersionModel;
        // Stays 0 if the package lookup fails, so any positive server version then counts as
        // newer.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogManager.debugPrintStackTrace(e);
        }
        // Example: server version 12 against installed 10 shows the non-cancelable dialog, whose
        // first button opens the store and whose second skips the update and continues. Equal or
        // lower versions, or a null record, continue with no dialog.
        if (versionModel != null && versionModel.getVersion() > versionCode) {
            new AlertDialog.Builder(this).setTitle(versionModel.getTitle()).setMessage(versionModel.getMessage())
                    .setPositiveButton(versionModel.getBtn1(), (dialog, which) -> openMarket())
                    .setNegativeButton(versionModel.getBtn2(), (dialog, which) -> fetchThemeData())
                    .setCancelable(false).create().show();
        } else {
            fetchThemeData();
        }
    }

    @Override
    public void openMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AppVariables.mVersionModel.getMarketUrl()));
        startActivity(intent);
        // Closes the splash, so start-up does not continue behind the store.
        finish();
    }

    @Override
    public void fetchThemeData() {
        apiHelper.getThemes(new SimpleAppApiCallback<ArrayList<ThemeModel>>() {
            @Override
            public void onSuccess(ArrayList<ThemeModel> data) {
                // Each of the four fetches from here stores its list and starts the next only on
                // success, so the category list read by saveMarkers is loaded by then.
                AppVariables.mThemeModel = data;
                fetchCategoryData();
            }

            @Override
            public void onFailure(Throwable throwable) {
                openErrorAlert();
            }
        });
    }

    @Override
    public void fetchCategoryData() {
        apiHelper.getCategories(new SimpleAppApiCallback<ArrayList<CategoryModel>>() {
            @Override
            public void onSuccess(ArrayList<CategoryModel> data) {
                AppVariables.mCategoryModel = data;
                fetchGroupData();
            }

            @Override
            public void onFailure(Throwable throwable) {
                openErrorAlert();
            }
        });
    }

    @Override
    public void fetchGroupData() {
        apiHelper.getGroups(new SimpleAppApiCallback<ArrayList<GroupModel>>() {
            @Override
            public void onSuccess(ArrayList<GroupModel> data) {
                AppVariables.mGroupModelList = data;
                fetchReportTypeData();
            }

            @Override
            public void onFailure(Throwable throwable) {
                openErrorAlert();
            }
        });
    }

    @Override
    public void fetchReportTypeData() {
        apiHelper.getReportType(new SimpleAppApiCallback<ArrayList<ReportTypeModel>>() {
            @Override
            public void onSuccess(ArrayList<ReportTypeModel> data) {
                AppVariables.mReportTypeModelList = data;
                fetchAreaData();
            }

            @Override
            public void onFailure(Throwable throwable) {
                openErrorAlert();
            }
        });
    }

    /**
     * The area table is filled once; later starts read the list from it.
     */
    @Override
    public void fetchAreaData() {
        // The flag is set only after a successful insert in setAreaDatabase, so until then every
        // start downloads the areas again.
        if (preferenceHelper.isRegionSaved()) {
            dbHelper.getReions(new SimpleAppDBCallback<ArrayList<AreaModel>>() {
                @Override
                public void onSuccess(ArrayList<AreaModel> data) {
                    AppVariables.mAreaModelList = data;
                    fetchMappingData();
                }
            });
            return;
        }
        apiHelper.getRegions(new SimpleAppApiCallback<ArrayList<AreaModel>>() {
            @Override
            public void onSuccess(ArrayList<AreaModel> data) {
                AppVariables.mAreaModelList = data;
                // The global list is set at once, but mapping data waits until the rows are
                // stored.
                setAreaDatabase(data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                openErrorAlert();
            }
        });
    }

    @Override
    public void setAreaDatabase(ArrayList<AreaModel> areaList) {
        dbHelper.insertRegion(areaList, new SimpleAppDBCallback<SuccessModel>() {
            @Override
            public void onSucceeded() {
                preferenceHelper.putRegionSaved(true);
                fetchMappingData();
            }

            @Override
            public void onFailure(Throwable throwable) {
                openErrorAlert();
            }
        });
    }

    /**
     * The first start takes every mapping; later starts take only those changed since the stored
     * timestamp.
     */
    @Override
    public void fetchMappingData() {
        // Zero means no mapping load has stored a timestamp yet.
        long timestamp = preferenceHelper.getTimestamp();
        SimpleAppApiCallback<ArrayList<MappingModel>> callback = new SimpleAppApiCallback<ArrayList<MappingModel>>() {
            // Filled by onTimestamp with the server's timestamp for this response; it stays 0 if
            // that callback does not run before onSuccess, and storing 0 makes the next start
            // fetch every mapping again.
            private long responseTimestamp;

            @Override
            public void onTimestamp(long timestamp) {
                responseTimestamp = timestamp;
            }

            @Override
            public void onSuccess(ArrayList<MappingModel> data) {
                // Stored before the database write runs, so the next start asks only for changes
                // after this response whatever that write's outcome.
                preferenceHelper.putTimestamp(responseTimestamp);
                // Example: a stored timestamp of 0 asks for the full list, which replaces the
                // table; any positive value asks for a partial list applied as updates.
                setMappingDatabase(timestamp > 0, data);
            }

            @Override
            public void onFailure(Throwable throwable) {
                openErrorAlert();
            }
        };
        if (timestamp > 0) {
            apiHelper.getMappings(timestamp, callback);
        } else {
            apiHelper.getMappings(callback);
        }
    }

    @Override
    public void setMappingDatabase(boolean isUpdate, ArrayList<MappingModel> mappingModelArrayList) {
        SimpleAppDBCallback<SuccessModel> callback = new SimpleAppDBCallback<SuccessModel>() {
            @Override
            public void onSucceeded() {
                saveMarkers();
            }

            @Override
            public void onFailure(Throwable throwable) {
                openErrorAlert();
            }
        };
        // Updates change rows in place; a full load first empties the table, so rows absent from
        // the new list are gone, then inserts the list with the same callback.
        if (isUpdate) {
            dbHelper.updateMapping(mappingModelArrayList, callback);
        } else {
            dbHelper.deleteMappings(new SimpleAppDBCallback<SuccessModel>() {
                @Override
                public void onSucceeded() {
                    dbHelper.insertMapping(mappingModelArrayList, callback);
                }
            });
        }
    }

    /**
     * Keeps a copy of each category's marker image, read by AppVariables.getMarkerImage and the map's
     * cluster renderer, then goes on to the guide or the main screen.
     */
    private void saveMarkers() {
        // Collected on the main thread before the worker starts, from the category tree loaded
        // earlier.
        ArrayList<Integer> categoryUids = new ArrayList<>();
        addCategoryUids(AppVariables.mCategoryModel, categoryUids);
        Context context = getApplicationContext();
        // Network reads cannot run on the main thread, so the copies happen on this worker; a
        // failure skips only that uid.
        new Thread(() -> {
            for (Integer categoryUid : categoryUids) {
                String markerUrl = AppVariables.getMarkerImage(categoryUid);
                if (SharedPreferencesManager.getBoolean(context, markerUrl, false)) continue;
                // First copy: the downloaded image goes to a private internal file named by the
                // uid, so category 7 becomes file 7.
                try (InputStream is = new URL(markerUrl).openStream();
                     OutputStream out = context.openFileOutput(String.valueOf(categoryUid), Context.MODE_PRIVATE)) {
                    byte[] buffer = new byte[8192];
                    // read returns -1 at end of stream, which ends the loop.
                    for (int n; (n = is.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    LogManager.debugPrintStackTrace(e);
                    continue;
                }
                // Called with the same uid after the download and before the external copy.
                AppVariables.resizeAndSaveMarker(context, categoryUid);
                // Second copy: the internal file goes to the Pictures directory made by
                // makeDirectory as uid.png, for example 7.png.
                try (InputStream is = context.openFileInput(String.valueOf(categoryUid));
                     OutputStream out = new FileOutputStream(new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), categoryUid + ".png"))) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = is.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    LogManager.debugPrintStackTrace(e);
                    continue;
                }
                // These flags are written only when both copies succeed.
                SharedPreferencesManager.putBoolean(context, "category" + categoryUid, true);
                preferenceHelper.putDownloadFile(markerUrl);
            }
            // Runs after every uid has been tried, whatever the copies' outcome, back on the main
            // thread where activities are started.
            runOnUiThread(this::openGuideOrMain);
        }).start();
    }

    /**
     * Depth first, parent before its subcategories: category 1 with subs 2 and 3, then category 4,
     * gives 1, 2, 3, 4. A null list ends the recursion, so a category with no subcategories may
     * return null.
     */
    private void addCategoryUids(ArrayList<CategoryModel> categoryModels, ArrayList<Integer> categoryUids) {
        if (categoryModels == null) return;
        for (CategoryModel categoryModel : categoryModels) {
            categoryUids.add(categoryModel.getUid());
            addCategoryUids(categoryModel.getCategorySub(), categoryUids);
        }
    }

    private void openGuideOrMain() {
        // The flag is set by guideLauncher's result handler; the SPLASH extra marks the guide as
        // opened from start-up.
        if (preferenceHelper.isGuideShowing()) {
            startMainActivity();
        } else {
            Intent intent = new Intent(this, GuideActivity.class);
            intent.putExtra("SPLASH", true);
            guideLauncher.launch(intent);
        }
    }

    @Override
    public void openErrorAlert() {
        // Passes this activity to the one-argument overload.
        openErrorAlert(this);
    }

    /**
     * Hands a shared mapping's uid on to the main screen, which opens its detail.
     */
    @Override
    public void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Every extra the splash was launched with is copied, not only the uid.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing drops the splash, so going back from the main screen does not return to it.
        finish();
    }
}
