/*
 * Declares one bodiless Retrofit post that fetches ThemeModel items in a ResponseModel envelope.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.ThemeModel;

import retrofit2.Call;
import retrofit2.http.POST;

public interface WsThemeService {
    @POST("/ndmi/app/api/comap/theme/list")
    Call<ResponseModel<ThemeModel>> getList();
}
