/*
 * Retrofit calls, both bodiless posts, that fetch the group list and the group type list, each in
 * a ResponseModel envelope.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.GroupTypeModel;

import retrofit2.Call;
import retrofit2.http.POST;

public interface WsGroupService {
    @POST("/ndmi/app/api/group/getList")
    Call<ResponseModel<GroupModel>> getList();

    @POST("/ndmi/app/api/group/getTypeList")
    Call<ResponseModel<GroupTypeModel>> getTypeList();
}
