/*
 * Retrofit calls for members. Login posts the social account id and type, nickname, app OS and
 * messaging token as form fields and returns a MemberModel envelope. Edit sends a multipart
 * request of named text parts plus one file part.
 */
package kr.org.talnelix.data.network.service;

import java.util.Map;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.SuccessModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * The Java parameter token goes under the form key fcmToken; the key, not the parameter name, is
 * what the server receives.
 */
public interface WsMemberService {
    /**
     * 로그인
     */
    @POST("/ndmi/app/api/comap/member/login")
    @FormUrlEncoded
    Call<ResponseModel<MemberModel>> login(@Field("snsId") String snsId,
                                           @Field("snsType") String snsType,
                                           @Field("nickName") String nickName,
                                           @Field("appOs") String appOs,
                                           @Field("fcmToken") String token);

    /**
     * 수정하기
     */
    @Multipart
    @POST("/ndmi/app/api/comap/member/edit")
    Call<ResponseModel<SuccessModel>> edit(@PartMap Map<String, RequestBody> params,
                                           @Part MultipartBody.Part filePart);
}
