/*
 * Implements ApiHelper by turning each request into a Retrofit call on a service interface from
 * RestController and enqueuing it, so results arrive later through an AppApiCallback instead of a
 * return value. Each response handler runs the same checks: a non-2xx status or missing body fails
 * with "Connection Error", an envelope whose success flag is false fails with "Server send
 * failure", and otherwise onTimestamp receives the server timestamp before onSuccess gets the
 * payload, from getData for single objects or getList for collections. Mapping and member edits
 * build multipart forms whose file parts are read from content URIs through the held Context.
 */
package kr.org.talnelix.data.network;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kr.org.talnelix.data.network.model.ResponseModel;
import kr.org.talnelix.data.network.retrofit.RestController;
import kr.org.talnelix.data.network.service.WsAreaService;
import kr.org.talnelix.data.network.service.WsCategoryService;
import kr.org.talnelix.data.network.service.WsCommentService;
import kr.org.talnelix.data.network.service.WsGroupService;
import kr.org.talnelix.data.network.service.WsHeartService;
import kr.org.talnelix.data.network.service.WsMappingService;
import kr.org.talnelix.data.network.service.WsMemberService;
import kr.org.talnelix.data.network.service.WsPushService;
import kr.org.talnelix.data.network.service.WsRatingService;
import kr.org.talnelix.data.network.service.WsReportTypeService;
import kr.org.talnelix.data.network.service.WsThemeService;
import kr.org.talnelix.data.network.service.WsVersionService;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.AttachedFileModel;
import kr.org.talnelix.model.CategoryModel;
import kr.org.talnelix.model.CommentModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.GroupTypeModel;
import kr.org.talnelix.model.KeywordModel;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.PushModel;
import kr.org.talnelix.model.RatingModel;
import kr.org.talnelix.model.ReportTypeModel;
import kr.org.talnelix.model.SuccessModel;
import kr.org.talnelix.model.ThemeModel;
import kr.org.talnelix.model.UpgradeModel;
import kr.org.talnelix.model.VersionModel;
import kr.org.talnelix.util.LogManager;
import kr.org.talnelix.utils.FileUtils;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-request state: each public method reads its arguments, creates a service proxy
 * through RestController.createService, enqueues exactly one call and returns at once. The outcome
 * reaches the caller only through the callback passed in, never through a return value or a field
 * of this object.
 */
public class AppApiHelper implements ApiHelper {

    /**
     * Context handed to FileUtils whenever a local file has to be read into a multipart part;
     * insertMapping, updateMapping and updateMember are the only methods that use it, so every
     * other request behaves the same whatever Context was supplied.
     */
    private final Context mContext;

    /**
     * The Context is stored exactly as given and nothing is called on it here, so any problem with
     * it only shows up later, in the upload paths that pass it to FileUtils.
     */
    public AppApiHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Packs a sequence of points into one string of "lat,lng" pairs joined by "//", with each
     * coordinate rendered by string concatenation. Two points (37.5, 127.0) and (37.6, 127.1) give
     * "37.5,127.0//37.6,127.1", a single point gives "37.5,127.0", and an empty array gives an
     * empty string. The array and every element must be non-null, since length and the getters are
     * read without checks.
     */
    private String getLocationString(LocationModel... models) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < models.length; i++) {
            // The separator is written before every pair except the first, which is what keeps the
            // result free of a leading or trailing "//".
            if (i != 0) {
                stringBuilder.append("//");
            }

            stringBuilder.append(models[i].getLat() + "," + models[i].getLng());
        }
        return stringBuilder.toString();
    }

    /**
     * Deletes one comment addressed by its uid, sending the member key with it; only these two
     * fields of commentInfo are read, so its contents and type are ignored by this call.
     */
    @Override
    public void deleteComment(CommentInfo commentInfo, final AppApiCallback<SuccessModel> callback) {
        int uid = commentInfo.getUid();
        int memberKey = commentInfo.getMemberKey();

        // The call is enqueued rather than executed, so this method returns before the server
        // answers and the callback below fires later from Retrofit's delivery thread.
        RestController
                .createService(WsCommentService.class)
                .deleteData(uid, memberKey)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        // Transport-level failures such as no network, a timeout or a body that
                        // cannot be converted pass the original throwable straight through, so
                        // callers can still inspect its type.
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        // Any non-2xx status and an empty body are merged into one generic
                        // message; the HTTP code and error body are not forwarded, so callers
                        // cannot tell a 404 from a 500 through this callback.
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        // An HTTP 200 whose envelope reports success=false still counts as a
                        // failure; the distinct message is the only thing that separates a
                        // server-side rejection from a transport problem.
                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        // On the success path onTimestamp runs first and onSuccess second, and
                        // neither runs on a failure path, so a caller that records the server time
                        // has it set by the time the payload arrives.
                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Deletes a mapping by the uid read from the detail model; memberKey comes in as a separate
     * argument rather than from the model, so the model only needs a valid uid.
     */
    @Override
    public void deleteMapping(MappingDetailModel mappingDetailModel, int memberKey, final AppApiCallback<SuccessModel> callback) {
        int uid = mappingDetailModel.getUid();

        RestController
                .createService(WsMappingService.class)
                .delete(uid, memberKey)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        // Here the transport throwable is replaced with a plain "Connection
                        // Error", so callers of this method get the same message for network
                        // failures and for unsuccessful HTTP responses, without the original
                        // cause.
                        callback.onFailure(new Throwable("Connection Error"));
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Fetches the category list, forwarding timestamp unchanged as the request's only argument;
     * the no-argument overload further down requests the same list without it.
     */
    @Override
    public void getCategories(long timestamp, final AppApiCallback<ArrayList<CategoryModel>> callback) {
        RestController
                .createService(WsCategoryService.class)
                .getList(timestamp)
                .enqueue(new Callback<ResponseModel<CategoryModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<CategoryModel>> call, @NonNull Throwable t) {
                        // Unlike deleteMapping, this handler forwards the original throwable,
                        // which is the pattern the remaining methods follow.
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<CategoryModel>> call, @NonNull Response<ResponseModel<CategoryModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        // The list is taken from getList of the envelope and passed on without a
                        // null or emptiness check, so whatever the server returned reaches
                        // onSuccess as it is.
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Lists the comments of one mapping; only the mapping uid is read from commentInfo, so a
     * CommentInfo built for insertComment can be reused here unchanged.
     */
    @Override
    public void getComments(CommentInfo commentInfo, final AppApiCallback<ArrayList<CommentModel>> callback) {
        int mappingUid = commentInfo.getMappingUid();

        RestController
                .createService(WsCommentService.class)
                .getList(mappingUid)
                .enqueue(new Callback<ResponseModel<CommentModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<CommentModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<CommentModel>> call, @NonNull Response<ResponseModel<CommentModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Loads one mapping's full detail by uid alone; the overload taking memberKey sends that key
     * as well and otherwise handles the response identically.
     */
    @Override
    public void getDetailMapping(int mappingUid, final AppApiCallback<MappingDetailModel> callback) {
        RestController
                .createService(WsMappingService.class)
                .getData(mappingUid)
                .enqueue(new Callback<ResponseModel<MappingDetailModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<MappingDetailModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<MappingDetailModel>> call, @NonNull Response<ResponseModel<MappingDetailModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        // Single-object responses use getData rather than getList; the detail
                        // model is passed on without a null check, unlike getUpgrade, which tests
                        // its payload first.
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Fetches group types with no arguments; the handling mirrors getGroups and differs only in
     * the service method and element type.
     */
    @Override
    public void getGroupTypes(final AppApiCallback<ArrayList<GroupTypeModel>> callback) {
        RestController
                .createService(WsGroupService.class)
                .getTypeList()
                .enqueue(new Callback<ResponseModel<GroupTypeModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<GroupTypeModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<GroupTypeModel>> call, @NonNull Response<ResponseModel<GroupTypeModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        // A successful envelope with an empty list still ends in onSuccess, so an
                        // empty result is not reported as a failure.
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Fetches the group list with no arguments through the same group service as getGroupTypes.
     */
    @Override
    public void getGroups(final AppApiCallback<ArrayList<GroupModel>> callback) {
        RestController
                .createService(WsGroupService.class)
                .getList()
                .enqueue(new Callback<ResponseModel<GroupModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<GroupModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<GroupModel>> call, @NonNull Response<ResponseModel<GroupModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Fetches the mapping list with no filter; two overloads further down pass a long timestamp or
     * an int member key instead.
     */
    @Override
    public void getMappings(final AppApiCallback<ArrayList<MappingModel>> callback) {
        RestController
                .createService(WsMappingService.class)
                .getList()
                .enqueue(new Callback<ResponseModel<MappingModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<MappingModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<MappingModel>> call, @NonNull Response<ResponseModel<MappingModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Asks the server for a member's push setting; the answer comes back as a SuccessModel from
     * getData, and setPushAvailable is the write that changes it with "Y" or "N".
     */
    @Override
    public void getPushAvailable(int memberKey, final AppApiCallback<SuccessModel> callback) {
        RestController
                .createService(WsPushService.class)
                .isPushAvailable(memberKey)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Lists the push messages stored for one member key, returned through getList.
     */
    @Override
    public void getPushes(int memberKey, final AppApiCallback<ArrayList<PushModel>> callback) {
        RestController
                .createService(WsPushService.class)
                .getList(memberKey)
                .enqueue(new Callback<ResponseModel<PushModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<PushModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<PushModel>> call, @NonNull Response<ResponseModel<PushModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Lists the rating entries recorded for one mapping; the rating service also serves
     * getUpgrade, insertRatingScore and insertUpgrade.
     */
    @Override
    public void getRatingScores(int mappingUid, final AppApiCallback<ArrayList<RatingModel>> callback) {
        RestController
                .createService(WsRatingService.class)
                .getList(mappingUid)
                .enqueue(new Callback<ResponseModel<RatingModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<RatingModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<RatingModel>> call, @NonNull Response<ResponseModel<RatingModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Fetches the full AreaModel list from WsAreaService with no arguments.
     */
    @Override
    public void getRegions(final AppApiCallback<ArrayList<AreaModel>> callback) {
        RestController
                .createService(WsAreaService.class)
                .getList()
                .enqueue(new Callback<ResponseModel<AreaModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<AreaModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<AreaModel>> call, @NonNull Response<ResponseModel<AreaModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Fetches the list of ReportTypeModel entries from WsReportTypeService, with the shared
     * response checks and no arguments.
     */
    @Override
    public void getReportType(final AppApiCallback<ArrayList<ReportTypeModel>> callback) {
        RestController
                .createService(WsReportTypeService.class)
                .getList()
                .enqueue(new Callback<ResponseModel<ReportTypeModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<ReportTypeModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<ReportTypeModel>> call, @NonNull Response<ResponseModel<ReportTypeModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Fetches the ThemeModel list with no arguments; insertMapping and updateMapping send a
     * themeItemUid taken from their model, not from this list.
     */
    @Override
    public void getThemes(final AppApiCallback<ArrayList<ThemeModel>> callback) {
        RestController
                .createService(WsThemeService.class)
                .getList()
                .enqueue(new Callback<ResponseModel<ThemeModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<ThemeModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<ThemeModel>> call, @NonNull Response<ResponseModel<ThemeModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Requests the UpgradeModel for one mapping and member pair from the rating service; its
     * payload handling differs from the other single-object calls, as the comment inside explains.
     */
    @Override
    public void getUpgrade(int mappingUid, int memberKey, final AppApiCallback<UpgradeModel> callback) {
        RestController
                .createService(WsRatingService.class)
                .getUpgrade(mappingUid, memberKey)
                .enqueue(new Callback<ResponseModel<UpgradeModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<UpgradeModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<UpgradeModel>> call, @NonNull Response<ResponseModel<UpgradeModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        // Unlike the other single-object calls, a missing payload or one of the
                        // wrong type is turned into onFailure rather than thrown. By this point
                        // onTimestamp has already fired, so the caller may see a timestamp followed
                        // by a failure.
                        if (response.body().getData() == null) {
                            callback.onFailure(new Throwable("No data"));
                            return;
                        }
                        // The failure carries only the exception's localized message, not the
                        // exception itself, and onFailure runs before the stack trace is written
                        // through LogManager's debug output.
                        try {
                            callback.onSuccess((UpgradeModel) response.body().getData());
                        } catch (ClassCastException e) {
                            callback.onFailure(new Throwable(e.getLocalizedMessage()));
                            LogManager.debugPrintStackTrace(e);
                        }
                    }
                });
    }

    /**
     * Fetches a single VersionModel through WsVersionService, with the literal "android" as the
     * request argument, and hands it to onSuccess from getData.
     */
    @Override
    public void getVersion(String os, final AppApiCallback<VersionModel> callback) {
        RestController
                .createService(WsVersionService.class)
                .getData("android")
                .enqueue(new Callback<ResponseModel<VersionModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<VersionModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<VersionModel>> call, @NonNull Response<ResponseModel<VersionModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Adds a comment to a mapping; besides the text and the author's member key it sends a report
     * type string and a report type uid read from commentInfo, in the order the service method
     * declares them.
     */
    @Override
    public void insertComment(CommentInfo commentInfo, final AppApiCallback<SuccessModel> callback) {
        int mappingUid = commentInfo.getMappingUid();
        String contents = commentInfo.getContents();
        int memberKey = commentInfo.getMemberKey();
        String reportType = commentInfo.getType();
        int reportTypeUid = commentInfo.getMappingReportTypeUid();

        RestController
                .createService(WsCommentService.class)
                .insertData(mappingUid, contents, memberKey, reportType, reportTypeUid)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Records a heart for a mapping; the status string from goodInfo is forwarded verbatim,
     * whereas insertUpgrade and setPushAvailable convert a boolean into "Y" or "N" themselves.
     */
    @Override
    public void insertGood(GoodInfo goodInfo, final AppApiCallback<SuccessModel> callback) {
        int mappingUid = goodInfo.getMappingUid();
        int memberKey = goodInfo.getMemberKey();
        String heartText = goodInfo.getStatus();


        RestController
                .createService(WsHeartService.class)
                .insertGood(mappingUid, memberKey, heartText)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Creates a mapping in one multipart request: text fields go into a map of string parts keyed
     * by form name, and local photos and videos go into a list of file parts. memberKey is sent as
     * regMember. mainLocation and the location array must be non-null, because both are
     * dereferenced while the map is built.
     */
    @Override
    public void insertMapping(MappingDetailModel mappingDetailModel, int memberKey, final AppApiCallback<SuccessModel> callback) {
        Integer themeItemUid = mappingDetailModel.getThemeItemUid();
        Integer groupUid = mappingDetailModel.getGroupUid();
        Integer categoryUid = mappingDetailModel.getCategoryUid();
        String title = mappingDetailModel.getTitle();
        String contents = mappingDetailModel.getContents();
        LocationModel mainLocation = mappingDetailModel.getMainLocation();
        String locationType = mappingDetailModel.getLocationType();
        LocationModel[] location = mappingDetailModel.getLocation();
        String addr = mappingDetailModel.getAddr();
        AttachedFileModel[] photos = mappingDetailModel.getPhoto();
        AttachedFileModel[] videos = mappingDetailModel.getVideo();

        HashMap<String, RequestBody> map = new HashMap<>();
        // Numbers are formatted with a fixed locale so the digits do not depend on the device's
        // default locale; a null themeItemUid or categoryUid would be written as the text "null"
        // by %d rather than throw.
        map.put("regMember", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", memberKey)));
        map.put("themeItemUid", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", themeItemUid)));
        // A groupUid of -1 leaves the groupUid part out of the form entirely; the comparison
        // unboxes the Integer, so a null groupUid throws NullPointerException here instead of
        // being treated as absent.
        if (groupUid != -1) {
            map.put("groupUid", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", groupUid)));
        }
        map.put("categoryUid", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", categoryUid)));
        map.put("title", RestController.createPartFromString(title));
        map.put("contents", RestController.createPartFromString(contents));
        // The main point's latitude and longitude go as two separate parts, while every other
        // point is packed into the single "location" part by getLocationString.
        map.put("mainLocationLat", RestController.createPartFromString(mainLocation.getLat()));
        map.put("mainLocationLng", RestController.createPartFromString(mainLocation.getLng()));
        map.put("locationType", RestController.createPartFromString(locationType));
        map.put("location", RestController.createPartFromString(getLocationString(location)));
        map.put("addr", RestController.createPartFromString(addr));

        // isExistFile becomes true for any non-empty photo or video array, even when every entry
        // is remote and nothing is added to parts; in that case an empty list, not null, is sent
        // to insert.
        boolean isExistFile = false;
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        if (photos != null && photos.length > 0) {
            isExistFile = true;
            for (AttachedFileModel attachedFileModel : photos) {
                if (attachedFileModel.getSource() == AttachedFileModel.Source.LOCAL) {
                    Uri contentUri = Uri.parse(attachedFileModel.getUrl());
                    parts.add(FileUtils.uriToMultipart(mContext, contentUri, "photo", "image/*"));
                }
            }
        }
        if (videos != null && videos.length > 0) {
            isExistFile = true;
            for (AttachedFileModel attachedFileModel : videos) {
                if (attachedFileModel.getSource() == AttachedFileModel.Source.LOCAL) {
                    Uri contentUri = Uri.parse(attachedFileModel.getUrl());
                    // Videos go through a different FileUtils entry point, reached via INSTANCE,
                    // and take the form name "video"; no MIME type is passed on this path.
                    parts.add(FileUtils.INSTANCE.getVideoFromUri(mContext, contentUri, "video"));
                }
            }
        }

        RestController
                .createService(WsMappingService.class)
                .insert(map, isExistFile ? parts : null)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * The parameter order differs from the service call: this method takes memberKey first, but
     * insertRatingScore on the service receives mappingUid first. Swapping them at a call site
     * would still compile, since both are int.
     */
    @Override
    public void insertRatingScore(int memberKey, int mappingUid, int ratingScore, final AppApiCallback<SuccessModel> callback) {
        RestController
                .createService(WsRatingService.class)
                .insertRatingScore(mappingUid, memberKey, ratingScore)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * The boolean travels as "Y" for true and "N" for false, the same encoding setPushAvailable
     * uses; mappingUid and memberKey keep the same order in the method and in the service call.
     */
    @Override
    public void insertUpgrade(int mappingUid, int memberKey, boolean isUpgrade, final AppApiCallback<SuccessModel> callback) {
        RestController
                .createService(WsRatingService.class)
                .insertUpgrade(mappingUid, memberKey, isUpgrade ? "Y" : "N")
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Logs in with social account data: the SNS id is sent as the uid, alongside the SNS type,
     * nickname, app OS and FCM token, and the server answers with the MemberModel from getData.
     * Every field is read from loginInfo and forwarded as is, with no null or empty checks.
     */
    @Override
    public void login(LoginInfo loginInfo, final AppApiCallback<MemberModel> callback) {
        String uid = loginInfo.getSnsId();
        String type = loginInfo.getSnsType();
        String nickName = loginInfo.getNickname();
        String device = loginInfo.getAppOs();
        String token = loginInfo.getFcmToken();
        RestController
                .createService(WsMemberService.class)
                .login(uid, type, nickName, device, token)
                .enqueue(new Callback<ResponseModel<MemberModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<MemberModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<MemberModel>> call, @NonNull Response<ResponseModel<MemberModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Registers a push keyword for a member together with a region code, both read from
     * keywordModel and sent as plain strings.
     */
    @Override
    public void setKeyword(int memberKey, KeywordModel keywordModel, final AppApiCallback<SuccessModel> callback) {
        String code = keywordModel.getRegionCode();
        String keyword = keywordModel.getKeyword();

        RestController
                .createService(WsPushService.class)
                .setKeyword(memberKey, code, keyword)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    @Override
    public void setPushAvailable(int memberKey, boolean isAvailable, final AppApiCallback<SuccessModel> callback) {
        // The boolean is mapped to "Y" or "N" before the call, so the service only ever receives
        // one of those two strings.
        String pushAvailable = isAvailable ? "Y" : "N";

        RestController
                .createService(WsPushService.class)
                .setPushAvailable(memberKey, pushAvailable)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Sends the same five fields as insertComment, except that the comment's own uid takes the
     * place of the mapping uid, so the comment is addressed directly.
     */
    @Override
    public void updateComment(CommentInfo commentInfo, final AppApiCallback<SuccessModel> callback) {
        int uid = commentInfo.getUid();
        String contents = commentInfo.getContents();
        int memberKey = commentInfo.getMemberKey();
        String reportType = commentInfo.getType();
        int reportTypeUid = commentInfo.getMappingReportTypeUid();

        RestController
                .createService(WsCommentService.class)
                .updateData(uid, contents, memberKey, reportType, reportTypeUid)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Edits a mapping with the multipart layout of insertMapping plus three additions: the mapping
     * uid, a memberKey part holding the same value as regMember, and entries naming files to
     * delete. Attachments follow the insertMapping rules, so only LOCAL photos and videos are
     * uploaded, and mainLocation and location must again be non-null.
     */
    @Override
    public void updateMapping(MappingDetailModel mappingDetailModel, int memberKey, final AppApiCallback<SuccessModel> callback) {
        Integer mappingUid = mappingDetailModel.getUid();
        Integer themeItemUid = mappingDetailModel.getThemeItemUid();
        Integer groupUid = mappingDetailModel.getGroupUid();
        Integer categoryUid = mappingDetailModel.getCategoryUid();
        String title = mappingDetailModel.getTitle();
        String contents = mappingDetailModel.getContents();
        LocationModel mainLocation = mappingDetailModel.getMainLocation();
        String locationType = mappingDetailModel.getLocationType();
        LocationModel[] location = mappingDetailModel.getLocation();
        String addr = mappingDetailModel.getAddr();
        AttachedFileModel[] photos = mappingDetailModel.getPhoto();
        AttachedFileModel[] videos = mappingDetailModel.getVideo();
        List<String> deletedPhotoFiles = mappingDetailModel.getDeletedPhotoFiles();
        List<String> deletedVideoFiles = mappingDetailModel.getDeletedVideoFiles();

        HashMap<String, RequestBody> map = new HashMap<>();
        // uid is formatted from an Integer, so a null uid would be sent as the text "null" rather
        // than fail here.
        map.put("uid", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", mappingUid)));
        map.put("regMember", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", memberKey)));
        map.put("memberKey", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", memberKey)));
        map.put("themeItemUid", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", themeItemUid)));
        // Same rule as in insertMapping: -1 drops the groupUid part, and a null groupUid throws on
        // unboxing.
        if (groupUid != -1) {
            map.put("groupUid", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", groupUid)));
        }
        map.put("categoryUid", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", categoryUid)));
        map.put("title", RestController.createPartFromString(title));
        map.put("contents", RestController.createPartFromString(contents));
        map.put("mainLocationLat", RestController.createPartFromString(mainLocation.getLat()));
        map.put("mainLocationLng", RestController.createPartFromString(mainLocation.getLng()));
        map.put("locationType", RestController.createPartFromString(locationType));
        map.put("location", RestController.createPartFromString(getLocationString(location)));
        map.put("addr", RestController.createPartFromString(addr));

        // Each deleted photo gets its own indexed key, delPhoto[0], delPhoto[1] and so on, so
        // every entry stays a separate map key; two deletions add exactly two keys, and a null or
        // empty list adds none.
        if (deletedPhotoFiles != null && deletedPhotoFiles.size() > 0) {
            for (int i = 0; i < deletedPhotoFiles.size(); i++) {
                map.put("delPhoto[" + i + "]", RestController.createPartFromString(deletedPhotoFiles.get(i)));
            }
        }

        if (deletedVideoFiles != null && deletedVideoFiles.size() > 0) {
            for (int i = 0; i < deletedVideoFiles.size(); i++) {
                map.put("delVideo", RestController.createPartFromString(deletedVideoFiles.get(i)));
            }
        }


        boolean isExistFile = false;
        ArrayList<MultipartBody.Part> parts = new ArrayList<>();
        // Same rule as in insertMapping: a non-empty array sets the flag even when no part is
        // produced, and only LOCAL entries are read through the Context.
        if (photos != null && photos.length > 0) {
            isExistFile = true;
            for (AttachedFileModel attachedFileModel : photos) {
                if (attachedFileModel.getSource() == AttachedFileModel.Source.LOCAL) {
                    Uri contentUri = Uri.parse(attachedFileModel.getUrl());
                    parts.add(FileUtils.uriToMultipart(mContext, contentUri, "photo", "image/*"));
                }
            }
        }

        if (videos != null && videos.length > 0) {
            isExistFile = true;
            for (AttachedFileModel attachedFileModel : videos) {
                if (attachedFileModel.getSource() == AttachedFileModel.Source.LOCAL) {
                    Uri contentUri = Uri.parse(attachedFileModel.getUrl());
                    parts.add(FileUtils.INSTANCE.getVideoFromUri(mContext, contentUri, "video"));
                }
            }
        }

        RestController
                .createService(WsMappingService.class)
                .update(map, isExistFile ? parts : null)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Edits a member profile as a partial update: memberKey is always sent, and nickName, birthDay
     * and gender are each added only when the model flags that field as changed, so unchanged
     * fields are absent from the form rather than resent.
     */
    @Override
    public void updateMember(MemberModel memberModel, final AppApiCallback<SuccessModel> callback) {
        int uid = memberModel.getUid();
        String thumbnail = memberModel.getThumbnail();
        String nickName = memberModel.getNickName();
        String birthDay = memberModel.getBirthDay();
        String gender = memberModel.getGender();

        HashMap<String, RequestBody> parts = new HashMap<>();
        // The member key part is the model's uid, formatted as a plain number in the same fixed
        // locale as the mapping forms.
        parts.put("memberKey", RestController.createPartFromString(String.format(Locale.KOREAN, "%d", uid)));
        if(memberModel.isChanged(MemberModel.CHANGED.NICKNAME)) {
            parts.put("nickName", RestController.createPartFromString(nickName));
        }
        if(memberModel.isChanged(MemberModel.CHANGED.BIRTHDAY)) {
            parts.put("birthDay", RestController.createPartFromString(birthDay));
        }
        if(memberModel.isChanged(MemberModel.CHANGED.GENDER)) {
            parts.put("gender", RestController.createPartFromString(gender));
        }

        MultipartBody.Part imagePart = null;
        // A new thumbnail is uploaded only when the model flags it as changed and the value is a
        // non-empty string; otherwise imagePart stays null and edit receives null for the image.
        // The value is treated as a content URI and sent under the form name "thumbnail".
        if(thumbnail != null && !thumbnail.equals("") && memberModel.isChanged(MemberModel.CHANGED.THUMBNAIL)) {
            Uri contentUri = Uri.parse(thumbnail);
            imagePart = FileUtils.uriToMultipart(mContext, contentUri, "thumbnail", "image/*");
        }

        RestController
                .createService(WsMemberService.class)
                .edit(parts, imagePart)
                .enqueue(new Callback<ResponseModel<SuccessModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<SuccessModel>> call, @NonNull Response<ResponseModel<SuccessModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        // The result is the envelope's SuccessModel; the edited MemberModel is not
                        // returned by the server through this call.
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Same list request as the timestamp overload above, but sends no argument; both hand the
     * envelope's list to onSuccess.
     */
    @Override
    public void getCategories(final AppApiCallback<ArrayList<CategoryModel>> callback) {
        RestController
                .createService(WsCategoryService.class)
                .getList()
                .enqueue(new Callback<ResponseModel<CategoryModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<CategoryModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<CategoryModel>> call, @NonNull Response<ResponseModel<CategoryModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Loads one mapping's detail while also sending the member key; response handling matches the
     * uid-only overload.
     */
    @Override
    public void getDetailMapping(int mappingUid, int memberKey, final AppApiCallback<MappingDetailModel> callback) {
        RestController
                .createService(WsMappingService.class)
                .getData(mappingUid, memberKey)
                .enqueue(new Callback<ResponseModel<MappingDetailModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<MappingDetailModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<MappingDetailModel>> call, @NonNull Response<ResponseModel<MappingDetailModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getData());
                    }
                });
    }

    /**
     * Java picks this overload only for a long argument; a timestamp held in an int variable would
     * resolve to getMappings(int memberKey) below and request one member's list instead.
     */
    @Override
    public void getMappings(long timestamp, final AppApiCallback<ArrayList<MappingModel>> callback) {
        RestController
                .createService(WsMappingService.class)
                .getList(timestamp)
                .enqueue(new Callback<ResponseModel<MappingModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<MappingModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<MappingModel>> call, @NonNull Response<ResponseModel<MappingModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        // The envelope's timestamp is reported before the list, matching the order
                        // used by every other call here.
                        callback.onSuccess(response.body().getList());
                    }
                });
    }

    /**
     * Lists mappings for one member key through the int overload of the service's getList;
     * response handling is the same as for the other mapping lists.
     */
    @Override
    public void getMappings(int memberKey, final AppApiCallback<ArrayList<MappingModel>> callback) {
        RestController
                .createService(WsMappingService.class)
                .getList(memberKey)
                .enqueue(new Callback<ResponseModel<MappingModel>>() {
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<MappingModel>> call, @NonNull Throwable t) {
                        callback.onFailure(t);
                    }

                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<MappingModel>> call, @NonNull Response<ResponseModel<MappingModel>> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            callback.onFailure(new Throwable("Connection Error"));
                            return;
                        }

                        if (!response.body().getSuccess()) {
                            callback.onFailure(new Throwable("Server send failure"));
                            return;
                        }

                        callback.onTimestamp(response.body().getTimestamp());
                        callback.onSuccess(response.body().getList());
                    }
                });
    }
}
