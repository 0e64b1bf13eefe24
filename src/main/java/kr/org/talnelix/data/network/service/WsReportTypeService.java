/*
 * Declares one bodiless Retrofit post to the report type list path that returns ReportTypeModel
 * items in a ResponseModel envelope.
 */
package kr.org.talnelix.data.network.service;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.model.ReportTypeModel;

import retrofit2.Call;
import retrofit2.http.POST;

public interface WsReportTypeService {
    @POST("/ndmi/app/api/comap/mapping/reportTypeList")
    Call<ResponseModel<ReportTypeModel>> getList();
}
