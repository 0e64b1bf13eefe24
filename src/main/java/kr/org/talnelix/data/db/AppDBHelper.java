/*
 * Gives callers one entry point for database work. Each call is passed unchanged to one of two
 * view models: mapping calls go to the mapping view model and region calls go to the area view
 * model. Results come back only through the supplied callback. Both view models are built once in
 * the constructor from the same context and are kept for the object's lifetime.
 */
package kr.org.talnelix.data.db;

import android.content.Context;

import java.util.ArrayList;

import kr.org.talnelix.data.db.area.helper.AreaViewModel;
import kr.org.talnelix.data.db.mapping.helper.MappingViewModel;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.SuccessModel;

public class AppDBHelper implements DBHelper {

    private final MappingViewModel mMappingViewModel;
    private final AreaViewModel mAreaViewModel;

    /**
     * Needs a context because each view model is built from it; the area view model uses it to
     * open the shared Room database through its repository.
     */
    public AppDBHelper(final Context context) {
        mMappingViewModel = new MappingViewModel(context);
        mAreaViewModel = new AreaViewModel(context);
    }

    @Override
    public void deleteMappings(final AppDBCallback<SuccessModel> appDataCallback) {
        mMappingViewModel.deleteMappings(appDataCallback);
    }

    @Override
    public void getMapping(final int uid, final AppDBCallback<MappingModel> appDataCallback) {
        mMappingViewModel.getMapping(uid, appDataCallback);
    }

    @Override
    public void getMappings(final AppDBCallback<ArrayList<MappingModel>> appDataCallback) {
        mMappingViewModel.getMappings(appDataCallback);
    }

    @Override
    public void getMappingsCount(final AppDBCallback<Integer> appDataCallback) {
        mMappingViewModel.getMappingsCount(appDataCallback);
    }

    @Override
    public void getReion(String code, AppDBCallback<AreaModel> appDataCallback) {
        mAreaViewModel.getRegion(code, appDataCallback);
    }

    @Override
    public void getReions(AppDBCallback<ArrayList<AreaModel>> appDataCallback) {
        mAreaViewModel.getRegions(appDataCallback);
    }

    @Override
    public void insertMapping(final ArrayList<MappingModel> mappingList, final AppDBCallback<SuccessModel> appDataCallback) {
        mMappingViewModel.insertMapping(mappingList, appDataCallback);
    }

    @Override
    public void insertRegion(final ArrayList<AreaModel> areaModels, final AppDBCallback<SuccessModel> appDataCallback) {
        // Returns at once while the rows are written in the background. Completion is reported
        // through onSucceeded rather than onSuccess, so a callback that only overrides onSuccess
        // hears nothing.
        mAreaViewModel.insertRegion(areaModels, appDataCallback);
    }

    @Override
    public void updateMapping(final ArrayList<MappingModel> mappingList, final AppDBCallback<SuccessModel> appDataCallback) {
        mMappingViewModel.updateMapping(mappingList, appDataCallback);
    }
}
