/*
 * Declares the callback-based database contract that callers use. Every method returns nothing and
 * hands its result, or its start, success and failure events, to an AppDBCallback. Mapping reads,
 * counts, inserts, updates and deletes sit beside region reads and bulk region inserts.
 */
package kr.org.talnelix.data.db;

import java.util.ArrayList;

import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.SuccessModel;

public interface DBHelper {
    void deleteMappings(final AppDBCallback<SuccessModel> appDataCallback);
    void getMapping(final int uid, final AppDBCallback<MappingModel> appDataCallback);
    void getMappings(final AppDBCallback<ArrayList<MappingModel>> appDataCallback);
    void getMappingsCount(final AppDBCallback<Integer> appDataCallback);
    void getReion(final String code, final AppDBCallback<AreaModel> appDataCallback);
    void getReions(final AppDBCallback<ArrayList<AreaModel>> appDataCallback);
    void insertMapping(final ArrayList<MappingModel> mappingList, final AppDBCallback<SuccessModel> appDataCallback);
    void insertRegion(final ArrayList<AreaModel> areaModels, final AppDBCallback<SuccessModel> appDataCallback);
    void updateMapping(final ArrayList<MappingModel> mappingList, final AppDBCallback<SuccessModel> appDataCallback);
}
