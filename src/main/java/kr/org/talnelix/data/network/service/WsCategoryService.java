/*
 * Retrofit calls for the category list, both posting to the same path.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.CategoryModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WsCategoryService {
    @POST("/ndmi/app/api/comap/category/list")
    Call<ResponseModel<CategoryModel>> getList();

    /**
     * Sends the given timestamp as a form-encoded field, while the other overload sends no body.
     */
    @POST("/ndmi/app/api/comap/category/list")
    @FormUrlEncoded
    Call<ResponseModel<CategoryModel>> getList(@Field("timestamp") long timestamp);
}
