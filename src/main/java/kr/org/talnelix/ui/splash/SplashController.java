/*
 * Declares the steps a splash screen's controller provides: directory setup, network and
 * permission checks, user and FCM initialisation, fetching versions, mappings, areas, categories,
 * report types, groups and themes, storing areas and mappings, version checking, and opening the
 * market or the main screen.
 */
package kr.org.talnelix.ui.splash;

import java.util.ArrayList;

import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.MappingModel;

public interface SplashController {
    void makeDirectory();

    void startMainActivity();

    void setAreaDatabase(ArrayList<AreaModel> areaList);

    void setMappingDatabase(boolean isUpdate, ArrayList<MappingModel> mappingModelArrayList);

    void openErrorAlert();

    void initializeUser();

    void checkNetworkAvailable();

    void initializeFCM();

    void checkPermission();

    void fetchVersionData();
    void fetchMappingData();
    void fetchAreaData();
    void fetchCategoryData();
    void fetchReportTypeData();
    void fetchGroupData();
    void fetchThemeData();

    void checkVersion();

    void openMarket();
}
