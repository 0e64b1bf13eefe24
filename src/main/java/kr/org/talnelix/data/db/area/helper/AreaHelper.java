/*
 * Declares the region operations that the area view model offers: look up one region by code, read
 * every region, and insert a list of regions.
 */
package kr.org.talnelix.data.db.area.helper;

import java.util.ArrayList;

import kr.org.talnelix.data.db.AppDBCallback;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.SuccessModel;

public interface AreaHelper {
    void getRegion(final String code, final AppDBCallback<AreaModel> appDataCallback);
    void getRegions(final AppDBCallback<ArrayList<AreaModel>> appDataCallback);
    void insertRegion(final ArrayList<AreaModel> areaModels, final AppDBCallback<SuccessModel> appDataCallback);
}
