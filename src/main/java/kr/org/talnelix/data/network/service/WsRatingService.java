/*
 * Retrofit calls for rating mappings and upgrading them: post a member's score, list the ratings
 * for a mapping, post an upgrade status, and read the upgrade state back. All four post form
 * fields keyed by mappingUid, and all but the rating list also send memberKey.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.RatingModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.model.UpgradeModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The score goes as an int form field and the upgrade status as a string. Reads return RatingModel
 * or UpgradeModel envelopes, and the two writes return SuccessModel.
 */
public interface WsRatingService {
    /**
     * 평가하기
     */
    @POST("/ndmi/app/api/comap/mapping/rating")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> insertRatingScore(@Field("mappingUid") int mappingUid,
                                                        @Field("memberKey") int memberKey,
                                                        @Field("score") int score);

    /**
     * 평가목록 조회하기
     */
    @POST("/ndmi/app/api/comap/mapping/ratingList")
    @FormUrlEncoded
    Call<ResponseModel<RatingModel>> getList(@Field("mappingUid") int mappingUid);

    /**
     * 승급하기
     */
    @POST("/ndmi/app/api/comap/mapping/check")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> insertUpgrade(@Field("mappingUid") int mappingUid,
                                                    @Field("memberKey") int memberKey,
                                                    @Field("status") String status);

    /**
     * 승급상태 조회하기
     */
    @POST("/ndmi/app/api/comap/mapping/checkStatus")
    @FormUrlEncoded
    Call<ResponseModel<UpgradeModel>> getUpgrade(@Field("mappingUid") int mappingUid,
                                                 @Field("memberKey") int memberKey);
}
