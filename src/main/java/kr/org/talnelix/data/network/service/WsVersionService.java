/*
 * Declares one Retrofit call that posts the os name as a form field and gets version data back in
 * a VersionModel envelope.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.VersionModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WsVersionService {
    @POST("/ndmi/app/api/comap/etc/version")
    @FormUrlEncoded
    Call<ResponseModel<VersionModel>> getData(@Field("os") String os);
}
