/*
 * Implements the region operations by passing each call unchanged to one AreaRepository built from
 * the given context. Results and threading are exactly the repository's: getRegions waits for a
 * background read, getRegion queries on the calling thread, and insertRegion returns at once while
 * the rows are written in the background.
 */
package kr.org.talnelix.data.db.area.helper;

import android.content.Context;

import java.util.ArrayList;

import kr.org.talnelix.data.db.AppDBCallback;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.SuccessModel;

public class AreaViewModel implements AreaHelper {

    private final AreaRepository mAreaRepository;

    public AreaViewModel(final Context context) {
        mAreaRepository = new AreaRepository(context);
    }

    @Override
    public void getRegions(final AppDBCallback<ArrayList<AreaModel>> appDataCallback) {
        mAreaRepository.getRegions(appDataCallback);
    }

    @Override
    public void getRegion(String code, AppDBCallback<AreaModel> appDataCallback) {
        mAreaRepository.getRegion(code, appDataCallback);
    }

    @Override
    public void insertRegion(final ArrayList<AreaModel> areaModels, final AppDBCallback<SuccessModel> appDataCallback) {
        mAreaRepository.insertArea(areaModels, appDataCallback);
    }

}
