/*
 * Declares the callback-based operations on stored mapping records: clearing them, reading one by
 * uid, reading all or their count, and inserting or updating a list. Results reach the caller
 * through AppDBCallback, not return values.
 */
package kr.org.talnelix.data.db.mapping.helper;

import java.util.ArrayList;

import kr.org.talnelix.data.db.AppDBCallback;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.SuccessModel;

public interface MappingHelper {

    // delete
    void deleteMappings(AppDBCallback<SuccessModel> appDBCallback);

    // select
    void getMapping(int uid, AppDBCallback<MappingModel> appDBCallback);
    void getMappings(AppDBCallback<ArrayList<MappingModel>> appDBCallback);
    void getMappingsCount(AppDBCallback<Integer> appDBCallback);

    // insert
    void insertMapping(ArrayList<MappingModel> arrayList, AppDBCallback<SuccessModel> appDBCallback);

    // update
    void updateMapping(ArrayList<MappingModel> arrayList, AppDBCallback<SuccessModel> appDBCallback);

}
