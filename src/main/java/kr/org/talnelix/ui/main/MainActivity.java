/*
 * Drives the main screen, which shows a horizontal strip of years and a list of themes for the
 * chosen year. On creation, initialize rebuilds the shared theme map from AppVariables and fills
 * mYearList with its keys in descending order. It then builds the year strip and loads the themes
 * of the year at nYearSelectedIndex into mThemeList. A year tap moves that index and rebuilds the
 * theme list. A theme tap resets that theme's stored filter and opens the map screen with the
 * theme's active years. Incoming intents carrying a mapping uid open the mapping view, and the
 * back key needs two presses to exit.
 */
package kr.org.talnelix.ui.main;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.org.talnelix.AppConstants;
import kr.org.talnelix.AppVariables;
import kr.org.talnelix.R;
import kr.org.talnelix.data.prefs.AppPreferenceHelper;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.ThemeItemModel;
import kr.org.talnelix.model.ThemeModel;
import kr.org.talnelix.ui.base.BaseActivity;
import kr.org.talnelix.ui.drawer.research.ResearchActivity;
import kr.org.talnelix.ui.main.adapter.MainThemeRecyclerViewAdapter;
import kr.org.talnelix.ui.main.adapter.MainYearRecyclerViewAdapter;
import kr.org.talnelix.ui.mapping.MappingMapActivity;
import kr.org.talnelix.ui.view.MappingViewActivity;
import kr.org.talnelix.util.FinishService;
import kr.org.talnelix.util.LogManager;
import kr.org.talnelix.util.data.SharedPreferencesManager;
import kr.org.talnelix.utils.FileUtils;

public class MainActivity extends BaseActivity implements MainController {

    private static final String TAG = "MainActivity";


    /**
     * Themes of the selected year, sorted by order value. Adapter view tags index into this list,
     * so it must be rebuilt whenever the selected year changes.
     */
    private ArrayList<ThemeModel> mThemeList = new ArrayList<>();
    /**
     * Year keys of AppVariables.mThemeHashMap in descending string order; nYearSelectedIndex and
     * the theme loading read from it.
     */
    private final ArrayList<String> mYearList = new ArrayList<>();
    /**
     * Index into mYearList. It starts at 0, the largest year string after the descending sort.
     */
    private int nYearSelectedIndex = 0;

    private RecyclerView mThemeRecyclerView;
    private MainThemeRecyclerViewAdapter mThemeListAdapter;
    private RecyclerView mYearRecyclerView;
    private MainYearRecyclerViewAdapter mYearListAdapter;
    private TextView mGroupRegistrationTextView;

    /**
     * Zero means no back press is pending; otherwise it holds the time in milliseconds of the last
     * press that showed the exit toast.
     */
    private long lPressedTime = 0;

    private AppPreferenceHelper mAppPreferenceHelper;

    /**
     * Registered as a field initializer so it exists before the activity starts. If permission is
     * granted, the download begins; otherwise a toast says it could not start.
     */
    private final ActivityResultLauncher<String> storagePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        if (granted) {
            downloadGroupRegistrationManual();
        } else {
            Toast.makeText(this, "외부 저장소 쓰기 권한이 없어 다운로드를 시작하지 못했습니다.", Toast.LENGTH_SHORT).show();
        }
    });

    @Override
    public int contentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The uid arrives as a string and is parsed to int. A non-numeric value is logged and
        // nothing opens.
        if (intent.hasExtra("mappingUid")) {
            String mappingUid = intent.getStringExtra("mappingUid");
            if (mappingUid != null) {
                try {
                    openMappingActivity(Integer.parseInt(mappingUid));
                } catch (NumberFormatException e) {
                    LogManager.debugPrintStackTrace(e);
                }
            }
        } else if (intent.getExtras() != null) {
            String mappingUid = intent.getExtras().getString("mappingUid");
            if (mappingUid != null) {
                try {
                    openMappingActivity(Integer.parseInt(mappingUid));
                } catch (NumberFormatException e) {
                    LogManager.debugPrintStackTrace(e);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a login state changed while this screen was hidden is reflected
        // on return.
        refreshResearchView();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishApplication's double-press check instead of closing at once.
        finishApplication();
    }

    /**
     * Resolves the file name from the URL first, and the download is enqueued only once that name
     * arrives. It is saved under the public Downloads directory, and a notification stays visible
     * after completion. When the name lookup fails, the error is logged and a short toast says the
     * download did not start.
     */
    private void downloadGroupRegistrationManual() {
        String url = AppConstants.getBaseUrl() + "/home/board/downloadFile.do?key=44";
        FileUtils.getFileNameFromUrl(url).subscribe(fileName -> {
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Uri uri = Uri.parse(url);
            // The notification title is fixed, while the saved file takes the name resolved from
            // the URL.
            DownloadManager.Request request = new DownloadManager.Request(uri).setTitle("단체등록 매뉴얼.hwp")
                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadManager.enqueue(request);
            Toast.makeText(this, "단체등록 매뉴얼 다운로드를 시작합니다", Toast.LENGTH_SHORT).show();
        }, throwable -> {
            LogManager.debugPrintStackTrace(throwable);
            Toast.makeText(this, "단체등록 매뉴얼 다운로드를 시작하지 못했습니다.", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Rebuilds the shared map from whatever AppVariables.mThemeModel holds, then sorts the year
     * keys in reverse string order, e.g. "2021","2023","2022" becomes "2023","2022","2021".
     */
    private void getData() {

        AppVariables.mThemeHashMap.clear();

        AppVariables.setThemeHashMap(AppVariables.mThemeModel);

        mYearList.clear();
        mYearList.addAll(AppVariables.mThemeHashMap.keySet());
        Collections.sort(mYearList, (s, t1) -> t1.compareTo(s));
    }

    /**
     * The order is required. The views must be found and getData must fill mYearList before the
     * two list setups, because setThemeRecyclerView reads mYearList at nYearSelectedIndex.
     */
    private void initialize() {

        startService(new Intent(this, FinishService.class));

        if (toolbar != null) {
            setTitleView(false, "안전맵핑", true, false, false);
        }

        mYearRecyclerView = findViewById(R.id.rv_main_year);
        mThemeRecyclerView = findViewById(R.id.rv_main_theme);

        getData();

        setYearRecyclerView();
        setThemeRecyclerView();

        mAppPreferenceHelper = new AppPreferenceHelper(this);
        MemberModel memberModel = mAppPreferenceHelper.getMember();
        // A stored login whose member lacks a nickname, birthday or gender is reset to logged-out
        // with an empty member. This happens before the manual link's visibility is decided. A
        // null member leaves the login untouched.
        if (mAppPreferenceHelper.isLogin()) {
            if (memberModel != null) {
                if (TextUtils.isEmpty(memberModel.getNickName()) || TextUtils.isEmpty(memberModel.getBirthDay()) || TextUtils.isEmpty(memberModel.getGender())) {
                    AppVariables.isLogin = false;
                    mAppPreferenceHelper.putLogin(false);
                    mAppPreferenceHelper.putMember(new MemberModel());
                }
            }
        }

        mGroupRegistrationTextView = findViewById(R.id.tv_group_registration_manual);
        mGroupRegistrationTextView.setVisibility(mAppPreferenceHelper.isLogin() ? View.VISIBLE : View.GONE);

        // 단체등록 메뉴얼 다운로드받기
        mGroupRegistrationTextView.setOnClickListener(v -> {
            // On API 29 and below, the storage write permission is requested first and the
            // launcher callback starts the download; newer versions download directly.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                downloadGroupRegistrationManual();
            }
        });

        // The launching intent is handled like a new one, so a mapping uid delivered at cold start
        // also opens the mapping view.
        if (getIntent().getExtras() != null) {
            onNewIntent(getIntent());
        }
    }

    private void openMappingActivity(int mappingUid) {
        Intent intent = new Intent(getApplicationContext(), MappingViewActivity.class);
        intent.putExtra("kr.org.talnelix.MAPPING_UID", mappingUid);
        startActivity(intent);
    }

    @Override
    public void openMappingMapView(int position) {
        // The position comes from the theme adapter's view tag, so it indexes the current
        // mThemeList.
        ThemeModel model = mThemeList.get(position);
        int nThemeUid = model.getThemeUid();
        int nCategoryUid = model.getCategoryUid();

        ArrayList<String> strings = new ArrayList<>();

        // Only items with status "Y" contribute a year. A null item list yields an empty year
        // list.
        if (model.getItems() != null) {
            int nCount = model.getItems().size();
            for (int i = 0; i < nCount; i++) {
                ThemeItemModel themeItemModel = model.getItems().get(i);
                if (themeItemModel.getStatus().equals("Y")) {
                    strings.add(themeItemModel.getYear());
                }
            }
        }

        // 내림차순 정렬 years
        Collections.sort(strings, new Comparator<String>() {

            @Override
            public int compare(String s1, String s2) {
                return s2.compareTo(s1);
            }
        });

        // Finds where the main screen's selected year sits in this theme's years, or 0 if it is
        // absent. For example, with "2022" selected and years ["2023","2022"], index is 1.
        int index = 0;
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals(mYearList.get(nYearSelectedIndex))) {
                index = i;
            }
        }

        // Clears this theme's stored map filter before the map opens. The year filter resets to 0,
        // and the group, category and region filters reset to -1.
        resetFilter(nThemeUid);

        Intent mapIntent = new Intent(this, MappingMapActivity.class);
        mapIntent.putExtra("kr.org.talnelix.THEME_NAME", model.getName());
        mapIntent.putExtra("kr.org.talnelix.THEME_UID", nThemeUid);
        mapIntent.putExtra("kr.org.talnelix.CATEGORY_UID", nCategoryUid);
        mapIntent.putExtra("kr.org.talnelix.YEAR_INDEX", index);
        mapIntent.putStringArrayListExtra("kr.org.talnelix.YEARS", strings);
        // SINGLE_TOP reuses a map activity that is already on top instead of stacking another.
        mapIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(mapIntent);

    }

    /**
     * Each key is suffixed with the theme uid, so every theme keeps its own filter and only this
     * theme's values are reset.
     */
    private void resetFilter(int themeUid) {
        SharedPreferencesManager.putInt(this, "SELECTED_YEAR_" + themeUid, 0);
        SharedPreferencesManager.putInt(this, "SELECTED_GROUP_" + themeUid, -1);
        SharedPreferencesManager.putInt(this, "SELECTED_CATEGORY1_" + themeUid, -1);
        SharedPreferencesManager.putInt(this, "SELECTED_CATEGORY2_" + themeUid, -1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION1_" + themeUid, -1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION2_" + themeUid, -1);
        SharedPreferencesManager.putInt(this, "SELECTED_REGION3_" + themeUid, -1);
    }


    @SuppressWarnings({"unused"})
    private void openResearchActivity() {
        Intent intent = new Intent(getApplicationContext(), ResearchActivity.class);
        startActivity(intent);
    }

    /**
     * Relies on initialize having created mAppPreferenceHelper and mYearListAdapter, which
     * onCreate does before onResume.
     */
    private void refreshResearchView() {
        if (mGroupRegistrationTextView != null) {
            mGroupRegistrationTextView.setVisibility(mAppPreferenceHelper.isLogin() ? View.VISIBLE : View.GONE);
        }
        mYearListAdapter.notifyDataSetChanged();
    }

    /**
     * Exits only on a second back press within 2000 ms of the first. A later press shows the toast
     * again and restarts the timer, so a press within 2000 ms of it exits.
     */
    @Override
    public void finishApplication() {
        if (lPressedTime == 0) {
            Toast.makeText(this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_LONG)
                    .show();
            lPressedTime = System.currentTimeMillis();
        } else {
            if ((System.currentTimeMillis() - lPressedTime) > 2000) {
                Toast.makeText(this, "'뒤로'버튼을 한번 더 누르시면 종료됩니다.", Toast.LENGTH_LONG)
                        .show();
                lPressedTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void setYearRecyclerView() {
        // Years scroll horizontally in a single row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mYearRecyclerView.setLayoutManager(linearLayoutManager);

        mYearListAdapter = new MainYearRecyclerViewAdapter(getApplicationContext(), mYearList, v -> {
            // The tag holds the adapter position; -1 is ignored.
            int position = (int) v.getTag();
            if (position != -1) {
                refreshYearRecyclerView(position);
            }
        });

        mYearRecyclerView.setAdapter(mYearListAdapter);
        mYearListAdapter.notifyDataSetChanged();
    }

    /**
     * Records the new selection, redraws the strip's highlight and reloads the themes for that
     * year.
     */
    private void refreshYearRecyclerView(int position) {
        nYearSelectedIndex = position;
        mYearListAdapter.setSelectedItem(position);
        mYearListAdapter.notifyDataSetChanged();
        setThemeRecyclerView();
    }

    @Override
    public void setThemeRecyclerView() {
        if (mThemeList == null) {
            mThemeList = new ArrayList<>();
        }
        mThemeList.clear();

        try {
            // An empty year list or an out-of-range index shows the error alert and returns before
            // the layout or adapter is replaced.
            if (mYearList.size() == 0) {
                openErrorAlert(this);
                return;
            }
            if (mYearList.size() <= nYearSelectedIndex) {
                openErrorAlert(this);
                return;
            }
            // A non-numeric year string is logged, leaving mThemeList empty, and setup continues
            // with an empty adapter.
            int nYear = Integer.parseInt(mYearList.get(nYearSelectedIndex));
            mThemeList.addAll(AppVariables.getTheme(nYear));
        } catch (NumberFormatException e) {
            LogManager.debugPrintStackTrace(e);
        }

        // More than three themes use a two-column grid, e.g. 4 themes fill a 2 by 2 grid; three or
        // fewer use a single column.
        if (mThemeList.size() > 3) {
            mThemeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            mThemeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }

        // The old adapter is detached before a new one is built over the re-sorted list.
        if (mThemeListAdapter != null) {
            mThemeListAdapter = null;
            mThemeRecyclerView.setAdapter(null);
        }
        // Sorted ascending by order value. Adapter positions follow this order, and
        // openMappingMapView uses them as indexes into mThemeList.
        Collections.sort(mThemeList, (o1, o2) -> o1.getOrderBy().compareTo(o2.getOrderBy()));

        mThemeListAdapter = new MainThemeRecyclerViewAdapter(this, mThemeList, v -> {
            int position = (int) v.getTag();
            openMappingMapView(position);
        });

        mThemeRecyclerView.setAdapter(mThemeListAdapter);
        mThemeListAdapter.notifyDataSetChanged();
    }

}
