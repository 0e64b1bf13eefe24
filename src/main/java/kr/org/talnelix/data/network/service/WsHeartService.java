/*
 * Declares one Retrofit call that posts mappingUid, memberKey and a status string as form fields
 * to the mapping good path and answers with a SuccessModel envelope.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.SuccessModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WsHeartService {
    /**
     * 공감하기
     */
    @POST("/ndmi/app/api/comap/mapping/good")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> insertGood(@Field("mappingUid") int mappingUid,
                                                 @Field("memberKey") int memberKey,
                                                 @Field("status") String status);
}
