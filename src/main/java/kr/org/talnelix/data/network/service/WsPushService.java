/*
 * Retrofit calls for push settings, each posting memberKey as a form field: store danger keywords
 * for an area, set and read the push-agree flag, and list a member's pushes.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.PushModel;
import kr.org.talnelix.model.SuccessModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Only getList returns PushModel items, from a path under common rather than comap. The other
 * three, including the read call isPushAvailable, return a SuccessModel envelope. The keyword goes
 * under the form key keyWord, capital W included.
 */
public interface WsPushService {
    /**
     * 위험단어 설정하기
     */
    @POST("/ndmi/app/api/comap/mapping/addDanger")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> setKeyword(@Field("memberKey") int memberKey,
                                                @Field("areaCode") String areaCode,
                                                @Field("keyWord") String keyWord);

    /**
     * 푸시 수신 Y/N
     */
    @POST("/ndmi/app/api/comap/member/pushAgree")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> setPushAvailable(@Field("memberKey") int memberKey,
                                                       @Field("pushAgree") String pushAgree);

    /**
     * 현재 설정 조회하기
     */
    @POST("/ndmi/app/api/comap/member/getPushAgree")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> isPushAvailable(@Field("memberKey") int memberKey);

    /**
     * 푸시 리스트 조회하기
     */
    @POST("/ndmi/app/api/common/push/getList")
    @FormUrlEncoded
    Call<ResponseModel<PushModel>> getList(@Field("memberKey") int memberKey);
}
