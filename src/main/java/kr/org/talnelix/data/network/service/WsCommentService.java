/*
 * Retrofit calls for comments on a mapping: list them by mappingUid, and write, update or delete
 * one, each posted as a form-encoded body. Write and update send the same fields, except that
 * write names the parent mappingUid where update names the comment's own uid. Write, update and
 * delete carry memberKey and answer with a SuccessModel envelope, while list returns CommentModel
 * items.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.CommentModel;
import kr.org.talnelix.model.SuccessModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WsCommentService {
    /**
     * 목록 조회
     */
    @POST("/ndmi/app/api/comap/comment/list")
    @FormUrlEncoded
    Call<ResponseModel<CommentModel>> getList(@Field("mappingUid") int mappingUid);

    /**
     * 삭제하기
     */
    @POST("/ndmi/app/api/comap/comment/delete")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> deleteData(@Field("uid") int uid,
                                                 @Field("memberKey") int memberKey);

    /**
     * 수정하기
     */
    @POST("/ndmi/app/api/comap/comment/update")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> updateData(@Field("uid") int uid,
                                                 @Field("contents") String contents,
                                                 @Field("memberKey") int memberKey,
                                                 @Field("type") String type,
                                                 @Field("mappingReportTypeUid") int mappingReportTypeUid);

    /**
     * 입력하기
     */
    @POST("/ndmi/app/api/comap/comment/write")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> insertData(@Field("mappingUid") int mappingUid,
                                                 @Field("contents") String contents,
                                                 @Field("memberKey") int memberKey,
                                                 @Field("type") String type,
                                                 @Field("mappingReportTypeUid") int mappingReportTypeUid);
}
