/*
 * Declares one bodiless Retrofit post that returns AreaModel items in a ResponseModel envelope.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.AreaModel;

import retrofit2.Call;
import retrofit2.http.POST;

public interface WsAreaService {
    @POST("/ndmi/app/api/area/getList")
    Call<ResponseModel<AreaModel>> getList();
}
