/*
 * Exposes the MappingHelper operations by forwarding each call unchanged to a MappingRepository
 * built from the given Context. It adds no threading, filtering or checks of its own. Which thread
 * does the work, which callback methods fire, and how null lists or callbacks are handled all come
 * from the repository.
 */
package kr.org.talnelix.data.db.mapping.helper;

import android.content.Context;

import java.util.ArrayList;

import kr.org.talnelix.data.db.AppDBCallback;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.SuccessModel;

public class MappingViewModel implements MappingHelper {

    private final MappingRepository mMappingRepository;

    public MappingViewModel(Context context) {
        // Each instance builds its own repository, and the Context serves only to reach the
        // database.
        mMappingRepository = new MappingRepository(context);
    }

    @Override
    public void deleteMappings(AppDBCallback<SuccessModel> appDBCallback) {
        mMappingRepository.deleteMappings(appDBCallback);
    }

    @Override
    public void getMapping(int uid, AppDBCallback<MappingModel> appDBCallback) {
        mMappingRepository.getMapping(uid, appDBCallback);
    }

    @Override
    public void getMappings(AppDBCallback<ArrayList<MappingModel>> appDBCallback) {
        mMappingRepository.getMappings(appDBCallback);
    }

    @Override
    public void getMappingsCount(AppDBCallback<Integer> appDBCallback) {
        mMappingRepository.getMappingsCount(appDBCallback);
    }

    @Override
    public void insertMapping(ArrayList<MappingModel> arrayList, AppDBCallback<SuccessModel> appDBCallback) {
        mMappingRepository.insertMapping(arrayList, appDBCallback);
    }

    @Override
    public void updateMapping(ArrayList<MappingModel> arrayList, AppDBCallback<SuccessModel> appDBCallback) {
        mMappingRepository.updateMapping(arrayList, appDBCallback);
    }

}
