/*
 * Declares every backend operation the app uses. Each method takes its inputs plus an
 * AppApiCallback and delivers the outcome later through that callback. Reads hand back server
 * models, mostly as lists, and writes hand back a SuccessModel. Several operations have overloads
 * that add a timestamp or a member key to the same request.
 */
package kr.org.talnelix.data.network;

import java.util.ArrayList;

import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.CategoryModel;
import kr.org.talnelix.model.CommentModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.GroupTypeModel;
import kr.org.talnelix.model.KeywordModel;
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

/**
 * Backend calls. Each returns at once and reports its result through the callback.
 */
public interface ApiHelper {
    void deleteComment(CommentInfo commentInfo, AppApiCallback<SuccessModel> callback);
    /**
     * memberKey identifies the acting member; insertMapping and updateMapping take it the same
     * way, alongside the mapping itself.
     */
    void deleteMapping(MappingDetailModel mappingDetailModel, int memberKey, AppApiCallback<SuccessModel> callback);
    void getCategories(long timestamp, AppApiCallback<ArrayList<CategoryModel>> callback);
    void getCategories(AppApiCallback<ArrayList<CategoryModel>> callback);
    void getComments(CommentInfo commentInfo, AppApiCallback<ArrayList<CommentModel>> callback);
    void getDetailMapping(int mappingUid, AppApiCallback<MappingDetailModel> callback);
    void getDetailMapping(int mappingUid, int memberKey, AppApiCallback<MappingDetailModel> callback);
    void getGroupTypes(AppApiCallback<ArrayList<GroupTypeModel>> callback);
    void getGroups(AppApiCallback<ArrayList<GroupModel>> callback);
    void getMappings(AppApiCallback<ArrayList<MappingModel>> callback);
    /**
     * Given the stored sync timestamp, this returns the mappings to merge into the local database;
     * MappingMapActivity saves the value from onTimestamp as the next sync point once the merge
     * succeeds.
     */
    void getMappings(long timestamp, AppApiCallback<ArrayList<MappingModel>> callback);
    void getMappings(int memberKey, AppApiCallback<ArrayList<MappingModel>> callback);
    void getPushAvailable(int memberKey, AppApiCallback<SuccessModel> callback);
    void getPushes(int memberKey, AppApiCallback<ArrayList<PushModel>> callback);
    void getRatingScores(int mappingUid, AppApiCallback<ArrayList<RatingModel>> callback);
    void getRegions(AppApiCallback<ArrayList<AreaModel>> callback);
    void getReportType(AppApiCallback<ArrayList<ReportTypeModel>> callback);
    void getThemes(AppApiCallback<ArrayList<ThemeModel>> callback);
    void getUpgrade(int mappingUid, int memberKey, AppApiCallback<UpgradeModel> callback);
    /**
     * os is the platform name sent with the request, e.g. the same value LoginInfo carries as
     * appOs.
     */
    void getVersion(String os, AppApiCallback<VersionModel> callback);
    void insertComment(CommentInfo commentInfo, AppApiCallback<SuccessModel> callback);
    void insertGood(GoodInfo goodInfo, AppApiCallback<SuccessModel> callback);
    void insertMapping(MappingDetailModel mappingDetailModel, int memberKey, AppApiCallback<SuccessModel> callback);
    void insertRatingScore(int memberKey, int mappingUid, int ratingScore, AppApiCallback<SuccessModel> callback);
    void insertUpgrade(int mappingUid, int memberKey, boolean isUpgrade, AppApiCallback<SuccessModel> callback);
    /**
     * The member record delivered on success describes the account named in loginInfo.
     */
    void login(LoginInfo loginInfo, AppApiCallback<MemberModel> callback);
    void setKeyword(int memberKey, KeywordModel keywordModel, AppApiCallback<SuccessModel> callback);
    void setPushAvailable(int memberKey, boolean isAvailable, AppApiCallback<SuccessModel> callback);
    void updateComment(CommentInfo commentInfo, AppApiCallback<SuccessModel> callback);
    void updateMapping(MappingDetailModel mappingDetailModel, int memberKey, AppApiCallback<SuccessModel> callback);
    void updateMember(MemberModel memberModel, AppApiCallback<SuccessModel> callback);
}
