/*
 * Retrofit calls for mappings: the full list, one record's detail, delete, insert and update.
 * List, detail and delete post form fields. Insert and update are multipart and take text parts
 * keyed by name, such as those from RestController.createPartFromString, plus a list of file
 * parts. Detail returns a MappingDetailModel envelope, and the writes return SuccessModel.
 */
package kr.org.talnelix.data.network.service;

import java.util.List;
import java.util.Map;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MappingModel;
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
 * The one-argument getList overloads post to the same path and differ only by parameter type, so a
 * long sends timestamp and an int sends memberKey. Passing an int literal, such as getList(5),
 * selects the memberKey version. The two getData overloads differ only in whether memberKey is
 * sent.
 */
public interface WsMappingService {
    /**
     * 전체 리스트
     */
    @POST("/ndmi/app/api/comap/mapping/getAllList")
    Call<ResponseModel<MappingModel>> getList();

    /**
     * 전체 리스트(timestamp 추가)
     */
    @POST("/ndmi/app/api/comap/mapping/getAllList")
    @FormUrlEncoded
    Call<ResponseModel<MappingModel>> getList(@Field("timestamp") long timestamp);

    /**
     * 전체 리스트(MemberKey 추가)
     */
    @POST("/ndmi/app/api/comap/mapping/getAllList")
    @FormUrlEncoded
    Call<ResponseModel<MappingModel>> getList(@Field("memberKey") int memberKey);

    /**
     * 삭제하기
     */
    @POST("/ndmi/app/api/comap/mapping/delete")
    @FormUrlEncoded
    Call<ResponseModel<SuccessModel>> delete(@Field("mappingUid") int mappingUid,
                                                       @Field("memberKey") int memberKey);

    /**
     * 입력하기
     */
    @Multipart
    @POST("/ndmi/app/api/comap/mapping/write")
    Call<ResponseModel<SuccessModel>> insert(@PartMap Map<String, RequestBody> params,
                                             @Part List<MultipartBody.Part> fileParts);

    /**
     * 수정하기
     */
    @Multipart
    @POST("/ndmi/app/api/comap/mapping/edit")
    Call<ResponseModel<SuccessModel>> update(@PartMap Map<String, RequestBody> params,
                                             @Part List<MultipartBody.Part> fileParts);

    /**
     * 한건 조회(회원정보 추가)
     */
    @POST("/ndmi/app/api/comap/mapping/view")
    @FormUrlEncoded
    Call<ResponseModel<MappingDetailModel>> getData(@Field("mappingUid") int mappingUid, @Field("memberKey") int memberKey);

    /**
     * 한건 조회
     */
    @POST("/ndmi/app/api/comap/mapping/view")
    @FormUrlEncoded
    Call<ResponseModel<MappingDetailModel>> getData(@Field("mappingUid") int mappingUid);
}
