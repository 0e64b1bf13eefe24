/*
 * Holds app-wide state in static fields and offers lookups and helpers over it. The state covers
 * login flags, the signed-in member, and server-loaded lists of categories, themes, groups, areas
 * and report types. Category lookups walk a three-level tree rooted at mCategoryModel, and theme
 * lookups scan mThemeModel. setThemeHashMap regroups mThemeModel by item year into mThemeHashMap,
 * which getTheme(int), getYears and getGroupList(int) read, so it has to run after mThemeModel is
 * filled. Other helpers build image URLs from fixed prefixes, rescale and rewrite bitmaps as
 * files, and convert "lat,lng//lat,lng" path strings to and from coordinate lists.
 */
package kr.org.talnelix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.naver.maps.geometry.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kr.org.talnelix.AppConstants.URLS;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.CategoryModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.GroupTypeModel;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingDetailModel;
import kr.org.talnelix.model.MappingModel;
import kr.org.talnelix.model.MemberModel;
import kr.org.talnelix.model.ReportTypeModel;
import kr.org.talnelix.model.ThemeItemModel;
import kr.org.talnelix.model.ThemeModel;
import kr.org.talnelix.model.VersionModel;
import kr.org.talnelix.util.LogManager;
import kr.org.talnelix.util.data.SharedPreferencesManager;

public class AppVariables {
    public static boolean isNetworkAvailable;
    public static boolean isDebug;
    public static MemberModel mMemberModel;
    public static VersionModel mVersionModel;
    public static boolean isLogin;
    public static boolean isRefreshData;
    /**
     * Starts at -1, which matches none of the LoginType codes, so LoginMode.getType returns ""
     * until a real code is stored.
     */
    public static int nLoginType = -1;
    public static String mHeaderKey="";

    /**
     * Top level of a category tree that the lookups below search to three levels: each entry's
     * getCategorySub list, then each of those entries' sub lists.
     */
    public static ArrayList<CategoryModel> mCategoryModel = new ArrayList<>();
    public static ArrayList<GroupModel> mGroupModelList = new ArrayList<>();
    public static ArrayList<GroupTypeModel> mGroupTypeModelList = new ArrayList<>();
    public static ArrayList<ThemeModel> mThemeModel = new ArrayList<>();
    public static ArrayList<AreaModel> mAreaModelList = new ArrayList<>();
    public static ArrayList<ReportTypeModel> mReportTypeModelList = new ArrayList<>();
    /**
     * Shared holders for the mapping entries the user has selected and the one being shown in
     * detail; they are never null at start.
     */
    public static ArrayList<MappingModel> mSelectedMappingModel = new ArrayList<>();
    public static MappingDetailModel mDetailMappingModel = new MappingDetailModel();
    /**
     * Keyed by year as a decimal string such as "2021", and filled by setThemeHashMap; a theme
     * appears under each year of its active items.
     */
    public static HashMap<String, ArrayList<ThemeModel>> mThemeHashMap = new HashMap<>();

    /**
     * Numeric login codes that LoginMode.getType turns into one-letter codes.
     */
    public interface LoginType {
        int google      = 1001;
        int facebook    = 1002;
        int twitter     = 1003;
        int kakao       = 1004;
        int naver       = 1005;
        int phone       = 1006;
    }

    /**
     * Each constant carries a one-letter code, and toString returns that code rather than the
     * constant name, so string concatenation yields "G", "K" and so on.
     */
    public enum LoginMode {
        GOOGLE("G"),
        FACEBOOK("F"),
        TWITTER("T"),
        NAVER("N"),
        KAKAO("K"),
        PHONE("P");

        private final String mType;

        LoginMode(String type) {
            this.mType = type;
        }

        /**
         * Maps a LoginType code to its letter, for example 1004 gives KAKAO and so "K"; any other
         * value, including the default -1, gives "".
         */
        public static String getType(int type) {
            String value;
            switch (type) {
                case LoginType.google:
                    value = GOOGLE.toString();
                    break;
                case LoginType.facebook:
                    value = FACEBOOK.toString();
                    break;
                case LoginType.twitter:
                    value = TWITTER.toString();
                    break;
                case LoginType.kakao:
                    value = KAKAO.toString();
                    break;
                case LoginType.naver:
                    value = NAVER.toString();
                    break;
                case LoginType.phone:
                    value = PHONE.toString();
                    break;
                default:
                    value = "";
                    break;
            }

            return value;
        }

        @Override
        @NonNull
        public String toString() {
            return this.mType;
        }
    }

    /**
     * Depth-first search by uid over the three category levels; the first node whose uid matches
     * is returned, whatever its depth, and null when none matches.
     */
    public static CategoryModel getCategory(int category) {
        int categoryCount = mCategoryModel.size();

        for (int i = 0; i < categoryCount; i++) {
            CategoryModel categoryModel = mCategoryModel.get(i);

            if (categoryModel.getUid() == category)
                return categoryModel;

            ArrayList<CategoryModel> categorySubList = categoryModel.getCategorySub();
            int categorySubCount = categorySubList.size();

            for (int j = 0; j < categorySubCount; j++) {
                categoryModel = categorySubList.get(j);

                if (categoryModel.getUid() == category)
                    return categoryModel;

                ArrayList<CategoryModel> categorySubList2 = categorySubList.get(j).getCategorySub();
                int categorySub2Count = categorySubList2.size();

                for (int k = 0; k < categorySub2Count; k++) {
                    categoryModel = categorySubList2.get(k);

                    if (categoryModel.getUid() == category)
                        return categoryModel;
                }
            }
        }

        return null;
    }

    /**
     * Builds a display path for a category below the top level. A top-level uid returns "" at
     * once, a second-level match gives its own name, and a third-level match gives "parent >
     * child".
     */
    public static String getCategoryFullName(int category) {
        String categoryName = "";
        int categoryCount = mCategoryModel.size();

        for (int i = 0; i < categoryCount; i++) {
            CategoryModel categoryModel = mCategoryModel.get(i);

            if (categoryModel.getUid() == category)
                return "";

            ArrayList<CategoryModel> categorySubList = categoryModel.getCategorySub();
            int categorySubCount = categorySubList.size();

            for (int j = 0; j < categorySubCount; j++) {
                categoryModel = categorySubList.get(j);

                if (categoryModel.getUid() == category) {
                    categoryName = categoryModel.getName();
                    // This break ends only the inner loop, so the scan goes on through the
                    // remaining entries and a later match would replace the name.
                    break;
                }

                ArrayList<CategoryModel> categorySubList2 = categorySubList.get(j).getCategorySub();
                int categorySub2Count = categorySubList2.size();

                for (int k = 0; k < categorySub2Count; k++) {
                    CategoryModel categorySubList2Model = categorySubList2.get(k);

                    if (categorySubList2Model.getUid() == category) {
                        // categoryModel still refers to the second-level parent here, so a child
                        // "B" under "A" yields "A > B".
                        categoryName = categoryModel.getName() + " > " + categorySubList2Model.getName();
                        break;
                    }
                }
            }
        }

        return categoryName;
    }

    /**
     * Returns {i, j}: i is the position in the theme's second-level category list and j the
     * position in that entry's sub list, with -1 meaning not found.
     */
    public static int[] getCategoryIndex(int theme, int category) {
        int[] index = new int[2];
        index[0] = -1;
        index[1] = -1;

        // The theme is first mapped to its top-level category uid, and its sub list becomes the
        // search space. An unknown theme gives 0, which finds a list only if some top-level uid is
        // 0.
        ArrayList<CategoryModel> list = getCategoryList(getCategoryUid(theme));

        if (list == null)
            return index;

        for (int i = 0; i < list.size(); i++) {
            if (category == list.get(i).getUid()) {
                // A direct hit at the second level leaves index[1] at -1, for example {2, -1}; a
                // hit in list[1]'s sub list returns {1, 3} when it sits at position 3.
                index[0] = i;
                break;
            }

            for (int j = 0; j < list.get(i).getCategorySub().size(); j++) {
                if (category == list.get(i).getCategorySub().get(j).getUid()) {
                    index[0] = i;
                    index[1] = j;
                    return index;
                }
            }
        }

        return index;
    }

    /**
     * Returns the sub list of the top-level category with this uid, or null if none matches.
     */
    public static ArrayList<CategoryModel> getCategoryList(int category) {
        for (int i = 0; i < mCategoryModel.size(); i++) {
            if (mCategoryModel.get(i).getUid() == category)
                return mCategoryModel.get(i).getCategorySub();
        }

        return null;
    }

    /**
     * Returns 0 when no theme has this uid.
     */
    public static int getCategoryUid(int themeUid) {
        for (int i = 0; i < mThemeModel.size(); i++) {
            if (mThemeModel.get(i).getThemeUid() == themeUid) {
                return mThemeModel.get(i).getCategoryUid();
            }
        }

        return 0;
    }

    public static ArrayList<GroupModel> getGroupList() {
        return mGroupModelList;
    }

    /**
     * Keeps groups whose comma-separated theme item list holds the uid as an exact token. For
     * example, "3,5,8" matches 5, while " 5" with a space would not; groups with a null list are
     * skipped.
     */
    public static ArrayList<GroupModel> getGroupListByThemeItemUid(int themeItemUid) {
        ArrayList<GroupModel> groupModels = new ArrayList<>();

        for (int i = 0; i < mGroupModelList.size(); i++) {
            String[] themeItemList = null;
            boolean isTheme = false;

            if (mGroupModelList.get(i).getThemeItemList() != null) {
                themeItemList = mGroupModelList.get(i).getThemeItemList().split(",");

                for (int j = 0; j < themeItemList.length; j++) {
                    if (themeItemList[j].equals(String.valueOf(themeItemUid))) {
                        isTheme = true;
                        break;
                    }
                }
            }

            if (isTheme)
                groupModels.add(mGroupModelList.get(i));
        }

        return groupModels;
    }

    /**
     * Like getGroupListByThemeItemUid, but a group qualifies if its list contains any item uid of
     * the given theme.
     */
    public static ArrayList<GroupModel> getGroupListByThemeUid(int themeUid) {
        ArrayList<GroupModel> groupModels = new ArrayList<>();
        // Empty when the theme is unknown, and then no group is added.
        ArrayList<Integer> themeItemUidList = getThemeItemUids(themeUid);

        for (int i = 0; i < mGroupModelList.size(); i++) {
            String[] themeItemList;
            boolean isTheme = false;

            if (mGroupModelList.get(i).getThemeItemList() == null) {
                themeItemList = new String[0];
            } else {
                themeItemList = mGroupModelList.get(i).getThemeItemList().split(",");
            }

            for (int j = 0; j < themeItemList.length; j++) {
                for (int k = 0; k < themeItemUidList.size(); k++) {
                    // Tokens are compared as exact strings, as in getGroupListByThemeItemUid, so a
                    // blank token such as the one in "3,,5" or an empty list matches no uid.
                    if (themeItemList[j].equals(String.valueOf(themeItemUidList.get(k))))
                        isTheme = true;
                }
            }

            if (isTheme) {
                groupModels.add(mGroupModelList.get(i));
            }
        }

        return groupModels;
    }

    /**
     * Returns "" rather than null when no group has this uid.
     */
    public static String getGroupName(int id) {
        for (int i = 0; i < mGroupModelList.size(); i++) {
            if (mGroupModelList.get(i).getGroupUid() == id)
                return mGroupModelList.get(i).getName();
        }

        return "";
    }

    /**
     * The photo URL is the fixed prefix followed directly by the uid, with no separator added.
     */
    public static String getImage(String photoUid) {
        return URLS.PHOTO_IMAGE + photoUid;
    }

    public static String getMarkerImage(int categoryUid) {
        return URLS.MARKER_IMAGE + categoryUid;
    }

    public static String getProfileImage(int memberKey) {
        return URLS.PROFILE_IMAGE + memberKey;
    }

    /**
     * Matches the area code exactly and returns the full name, or "" for no match or an empty
     * list.
     */
    public static String getRegionName(String region) {
        if (mAreaModelList != null && mAreaModelList.size() > 0) {
            for (int i = 0; i < mAreaModelList.size(); i++) {
                if (mAreaModelList.get(i).getCode().equals(region))
                    return mAreaModelList.get(i).getFullName();
            }
        }

        return "";
    }

    /**
     * Decodes the file, doubles both dimensions with filtering and overwrites the same path as
     * PNG; for example, 100x80 becomes 200x160. A file that cannot be decoded is left untouched.
     */
    public static void getResizedBitmap(String file, int maxWidth, int maxHeight) {
        Bitmap bitmap = BitmapFactory.decodeFile(file);

        if (bitmap == null)
            return;

        int scaledWidth = bitmap.getWidth() * 2;
        int scaledHeight = bitmap.getHeight() * 2;

        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        // Safe to recycle because the scaled bitmap has different dimensions and is therefore a
        // separate object.
        bitmap.recycle();
        saveBitmapToFile(resizedBitmap, file);
    }

    /**
     * Returns a new list holding the themes stored under this year, or an empty list if the year
     * has no key; the caller may modify it without touching the map.
     */
    public static ArrayList<ThemeModel> getTheme(int year) {
        ArrayList<ThemeModel> list = new ArrayList<>();
        Iterator<String> iter = mThemeHashMap.keySet().iterator();

        while (iter.hasNext()) {
            String key = iter.next();

            if (key.equals(String.valueOf(year))) {
                List<ThemeModel> themeModelList = mThemeHashMap.get(key);

                if (themeModelList != null)
                    list.addAll(themeModelList);

                break;
            }
        }

        return list;
    }

    /**
     * Collects the item uids of the first theme whose uid matches, in item order; the result is
     * empty for an unknown theme.
     */
    public static ArrayList<Integer> getThemeItemUids(int themeUid) {
        ArrayList<Integer> themeItemUids = new ArrayList<>();

        for (int i = 0; i < mThemeModel.size(); i++) {
            if (mThemeModel.get(i).getThemeUid().equals(themeUid)) {
                for (int j = 0; j < mThemeModel.get(i).getItems().size(); j++) {
                    themeItemUids.add(mThemeModel.get(i).getItems().get(j).getThemeItemUid());
                }

                break;
            }
        }

        return themeItemUids;
    }

    /**
     * Returns the first theme with this uid, or null.
     */
    public static ThemeModel getThemeModel(int theme) {
        for (ThemeModel model : mThemeModel) {
            if (model.getThemeUid() == theme) {
                return model;
            }
        }

        return null;
    }

    /**
     * Reverse lookup from an item uid to the uid of the first theme containing it; returns -1 when
     * no theme has the item.
     */
    public static int getThemeUid(int themeItemUid) {
        for (int i = 0; i < mThemeModel.size(); i++) {
            for (int j = 0; j < mThemeModel.get(i).getItems().size(); j++) {
                if (mThemeModel.get(i).getItems().get(j).getThemeItemUid().equals(themeItemUid)) {
                    return mThemeModel.get(i).getThemeUid();
                }
            }
        }

        return -1;
    }

    public static String getThumbnailImage(String photoUuid) {
        return URLS.PHOTO_IMAGE_THUMBNAIL + photoUuid;
    }

    /**
     * Counts categories at all three levels that have a uid, a non-empty marker, and an isModified
     * value that is either null or anything other than "N". For example, a top entry with marker
     * "a" and isModified null plus one child with isModified "N" gives 1.
     */
    public static int getTotalCount(ArrayList<CategoryModel> changedCategoryModel) {
        int totalCount = 0;

        if (changedCategoryModel != null && changedCategoryModel.size() > 0) {
            for (int i = 0; i < changedCategoryModel.size(); i++) {
                if (changedCategoryModel.get(i).getUid() != null && changedCategoryModel.get(i).getMarker() != null && changedCategoryModel.get(i).getMarker().length() != 0 &&
                        (changedCategoryModel.get(i).getIsModified() == null || (changedCategoryModel.get(i).getIsModified() != null && !changedCategoryModel.get(i).getIsModified().equals("N")))) {
                    totalCount++;
                }

                if (changedCategoryModel.get(i).getCategorySub() != null) {
                    ArrayList<CategoryModel> categorySubList = changedCategoryModel.get(i).getCategorySub();

                    for (int j = 0; j < categorySubList.size(); j++) {
                        if (categorySubList.get(j).getUid() != null && categorySubList.get(j).getMarker() != null && categorySubList.get(j).getMarker().length() != 0 &&
                                (categorySubList.get(j).getIsModified() == null || (categorySubList.get(j).getIsModified() != null && !categorySubList.get(j).getIsModified().equals("N")))) {
                            totalCount++;
                        }

                        if (categorySubList.get(j).getCategorySub() != null) {
                            ArrayList<CategoryModel> categorySub2List = categorySubList.get(j).getCategorySub();

                            for (int k = 0; k < categorySub2List.size(); k++) {
                                if (categorySub2List.get(k).getUid() != null && categorySub2List.get(k).getMarker() != null && categorySub2List.get(k).getMarker().length() != 0 &&
                                        (categorySub2List.get(k).getIsModified() == null || (categorySub2List.get(k).getIsModified() != null && !categorySub2List.get(k).getIsModified().equals("N")))) {
                                    totalCount++;
                                }
                            }
                        }
                    }
                }
            }
        }

        return totalCount;
    }

    /**
     * Uses the device's default time zone, so a timestamp near midnight on New Year can fall into
     * either year depending on the zone.
     */
    public static int getYear(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        return calendar.get(Calendar.YEAR);
    }

    /**
     * Parses every key of mThemeHashMap as an int; keys are written by setThemeHashMap from item
     * years.
     */
    public static ArrayList<Integer> getYears() {
        ArrayList<Integer> list = new ArrayList<>();
        Iterator<String> iter = mThemeHashMap.keySet().iterator();

        while (iter.hasNext()) {
            String key = iter.next();
            list.add(Integer.parseInt(key));
        }

        // Sorts newest first: keys "2019" and "2021" give [2021, 2019].
        Collections.sort(list, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o2.compareTo(o1);
            }
        });

        return list;
    }

    /**
     * True only when the matching theme has an item with status "Y" whose year equals the current
     * calendar year. The first theme with this uid decides the answer, and an unknown theme gives
     * false.
     */
    public static boolean hasCurrentYear(int themeUid) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        for (int i = 0; i < mThemeModel.size(); i++) {
            if (themeUid == mThemeModel.get(i).getThemeUid()) {
                for (int j = 0; j < mThemeModel.get(i).getItems().size(); j++) {
                    // getYear must hold a decimal year here, since Integer.parseInt throws on
                    // anything else.
                    if (mThemeModel.get(i).getItems().get(j).getStatus().equals("Y") && year == Integer.parseInt(mThemeModel.get(i).getItems().get(j).getYear())) {
                        return true;
                    }
                }

                return false;
            }
        }

        return false;
    }

    /**
     * Reads the marker file stored in app-private storage under the category uid as its name,
     * doubles its size and writes it back under the same name.
     */
    @SuppressWarnings("all")
    public static void resizeAndSaveMarker(Context context, int categoryUid) {
        try {
            // A missing file raises FileNotFoundException, which is an IOException, so it lands in
            // the catch below and nothing is written.
            InputStream is = context.openFileInput(String.valueOf(categoryUid));

            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // An empty or undecodable file decodes to null and is left as it is.
            if (bitmap == null) {
                return;
            }
            // For example, a 24x24 marker is rewritten as 48x48.
            int scaledWidth = bitmap.getWidth() * 2;
            int scaledHeight = bitmap.getHeight() * 2;
            Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            bitmap.recycle();

            FileOutputStream outputStream = context.openFileOutput(String.valueOf(categoryUid), Context.MODE_PRIVATE);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any existing file at the path with the bitmap encoded as PNG. Failures are only
     * logged, so the caller cannot tell whether the write succeeded.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String file) {
        OutputStream out = null;
        File imageFile = new File(file);

        // Deleting first means a failed write leaves the path empty or partial rather than holding
        // the old image.
        if (imageFile.exists()) {
            imageFile.delete();
        }

        try {
            imageFile.createNewFile();
            out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogManager.debugPrintStackTrace(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogManager.debugPrintStackTrace(e);
                }
            }
        }
    }

    /**
     * Builds mThemeHashMap from mThemeModel, not from the argument, so mThemeModel must already be
     * loaded. Entries are appended to whatever lists the map already holds.
     */
    public static void setThemeHashMap(ArrayList<ThemeModel> themeModelList) {
        if (mThemeHashMap == null)
            mThemeHashMap = new HashMap<>();

        int themeModelSize = mThemeModel.size();

        for (int i = 0; i < themeModelSize; i++) {
            int themeModelItemSize = mThemeModel.get(i).getItems().size();

            for (int j = 0; j < themeModelItemSize; j++) {
                ThemeItemModel themeItem = mThemeModel.get(i).getItems().get(j);
                // Year keys come from String.valueOf on the item year, matching the
                // String.valueOf(year) lookups in getTheme and getGroupList.
                ArrayList<ThemeModel> themeArray = mThemeHashMap.get(String.valueOf(themeItem.getYear()));

                if (themeArray == null)
                    themeArray = new ArrayList<>();

                // Items with status "N" add nothing, but the put below still runs, so their year
                // gets a key, possibly with an empty list.
                if (!themeItem.getStatus().equals("N")) {
                    // 테마 정렬을 위한 설정
                    if (themeItem.getOrder() != null && !themeItem.getOrder().equals("")) {
                        // orderBy is set on the shared theme object, so when several active items
                        // carry an order, the last one processed wins for every year the theme
                        // appears under.
                        mThemeModel.get(i).setOrderBy(themeItem.getOrder());
                    }

                    themeArray.add(mThemeModel.get(i));
                }

                // A theme with two active items in the same year is added to that year's list
                // twice.
                mThemeHashMap.put(String.valueOf(themeItem.getYear()), themeArray);
            }
        }
    }

    /**
     * Parses "lat,lng//lat,lng" into LocationModel entries; for example, "37.5,127.0//37.6,127.1"
     * gives two entries. Null or empty input gives an empty array.
     */
    public static LocationModel[] toLocationArr(String path) {
        if (path == null || path.length() == 0)
            return new LocationModel[0];

        ArrayList<LatLng> latLngs = new ArrayList<>();
        String[] queue = path.split("//");

        if (queue.length != 0) {
            for (int i = 0; i < queue.length; i++) {
                String[] location = queue[i].split(",");

                if (location.length > 0) {
                    try {
                        // Points whose numbers do not parse are logged and dropped, so the result
                        // may be shorter than the number of "//" segments.
                        double latitude = Double.parseDouble(location[0]);
                        double longitude = Double.parseDouble(location[1]);
                        latLngs.add(new LatLng(latitude, longitude));
                    } catch (NumberFormatException e) {
                        LogManager.debugPrintStackTrace(e);
                    }
                }
            }
        }

        LocationModel[] locationModels = new LocationModel[latLngs.size()];

        for (int i = 0; i < latLngs.size(); i++) {
            // Coordinates are stored back as strings via double concatenation, so "37.50" becomes
            // "37.5".
            locationModels[i] = new LocationModel(latLngs.get(i).latitude + "", latLngs.get(i).longitude + "");
        }

        return locationModels;
    }

    /**
     * Same parsing as toLocationArr, returning map coordinates directly instead of LocationModel
     * entries.
     */
    public static ArrayList<LatLng> toLocationArray(String path) {
        if (path == null || path.length() == 0)
            return new ArrayList<>();

        ArrayList<LatLng> latLngs = new ArrayList<>();
        String[] queue = path.split("//");

        if (queue.length != 0) {
            for (int i = 0; i < queue.length; i++) {
                String[] location = queue[i].split(",");

                if (location.length > 0) {
                    try {
                        double latitude = Double.parseDouble(location[0]);
                        double longitude = Double.parseDouble(location[1]);
                        latLngs.add(new LatLng(latitude, longitude));
                    } catch (NumberFormatException e) {
                        LogManager.debugPrintStackTrace(e);
                    }
                }
            }
        }

        return latLngs;
    }

    /**
     * Returns groups linked to any theme item of the given year. It first gathers item uids from
     * the themes filed under that year, then keeps groups whose comma-separated list contains one
     * of those uids.
     */
    public static ArrayList<GroupModel> getGroupList(int year) {
        ArrayList<GroupModel> groupModels = new ArrayList<>();
        // %d with the Korean locale prints plain ASCII digits, so this text compares equal to the
        // item year strings.
        String yearText = String.format(Locale.KOREAN, "%d", year);
        Iterator<String> iter = mThemeHashMap.keySet().iterator();
        ArrayList<Integer> themeItemUidList = new ArrayList<>();

        while (iter.hasNext()) {
            String key = iter.next();

            if (key.equals(String.valueOf(year))) {
                List<ThemeModel> themeList = mThemeHashMap.get(key);

                if (themeList != null) {
                    ArrayList<ThemeModel> themeModelList = new ArrayList<>(themeList);

                    for (int i = 0, themeModelListCount = themeModelList.size(); i < themeModelListCount; i++) {
                        ArrayList<ThemeItemModel> themeItemModelList = new ArrayList<>(themeModelList.get(i).getItems());

                        for (int j = 0, themeItemModelListCount = themeItemModelList.size();
                             j < themeItemModelListCount; j++) {
                            // A theme filed under this year may also have items from other years,
                            // and only items whose year matches exactly contribute uids.
                            if (themeItemModelList.get(j).getYear().equals(yearText)) {
                                themeItemUidList.add(themeItemModelList.get(j).getThemeItemUid());
                            }
                        }
                    }
                }
            }
        }

        // Groups with a null theme item list are never added.
        for (int i = 0; i < mGroupModelList.size(); i++) {
            String[] themeItemList = null;
            boolean isTheme = false;

            if (mGroupModelList.get(i).getThemeItemList() != null) {
                themeItemList = mGroupModelList.get(i).getThemeItemList().split(",");

                for (int j = 0; j < themeItemList.length; j++) {
                    for (int k = 0; k < themeItemUidList.size(); k++) {
                        if (themeItemList[j].equals(String.valueOf(themeItemUidList.get(k)))) {
                            isTheme = true;
                            break;
                        }
                    }
                }

                if (isTheme)
                    groupModels.add(mGroupModelList.get(i));
            }
        }

        return groupModels;
    }

    /**
     * Prefers a locally saved marker. The preference flag is keyed by the remote marker URL, and
     * when it is true the path in the app's external Pictures folder is returned as "<uid>.png";
     * otherwise the remote URL is returned.
     */
    public static String getMarkerImage(Context context, int categoryUid) {
        boolean isSaveFile = SharedPreferencesManager.getBoolean(context, getMarkerImage(categoryUid), false);

        if (isSaveFile) {
            return context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + categoryUid + ".png";
        }

        return URLS.MARKER_IMAGE + categoryUid;
    }

    /**
     * Returns the first item of the first theme with this uid whose year string equals the
     * argument. The break stops after that theme, and null is returned when nothing matches.
     */
    public static ThemeItemModel getTheme(int themeUid, String year) {
        for (int i = 0, themeCount = mThemeModel.size(); i < themeCount; i++) {
            if (mThemeModel.get(i).getThemeUid() == themeUid) {
                for (int j = 0, themeItemCount = mThemeModel.get(i).getItems().size();
                     j < themeItemCount; j++) {
                    ThemeItemModel themeItemModel = mThemeModel.get(i).getItems().get(j);

                    if (themeItemModel.getYear().equals(year)) {
                        return themeItemModel;
                    }
                }

                break;
            }
        }

        return null;
    }

    /**
     * Inverse of toLocationArr: joins lat,lng pairs with "//", so two points give
     * "37.5,127.0//37.6,127.1"; null or empty input gives "".
     */
    public static String fromLocationArray(LocationModel[] locationModels) {
        if (locationModels == null || locationModels.length == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < locationModels.length; i++) {
            if (i != 0) {
                stringBuilder.append("//");
            }

            stringBuilder.append(locationModels[i].getLat());
            stringBuilder.append(",");
            stringBuilder.append(locationModels[i].getLng());
        }

        return stringBuilder.toString();
    }

    /**
     * Same encoding as the LocationModel overload, using the doubles' default string form.
     */
    public static String fromLocationArray(ArrayList<LatLng> latLngs) {
        if (latLngs == null || latLngs.size() == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < latLngs.size(); i++) {
            if (i != 0) {
                stringBuilder.append("//");
            }

            stringBuilder.append(latLngs.get(i).latitude);
            stringBuilder.append(",");
            stringBuilder.append(latLngs.get(i).longitude);
        }

        return stringBuilder.toString();
    }

    /**
     * Callback run when a save attempt has finished, whether or not it succeeded.
     */
    public interface CompletedListener {
        void onComplete();
    }

    /**
     * Same write as the two-argument saveBitmapToFile, with the listener called from finally after
     * the stream is closed.
     */
    public static void saveBitmapToFile(Bitmap bitmap, String file, CompletedListener listener) {
        OutputStream out = null;
        File imageFile = new File(file);

        if (imageFile.exists()) {
            imageFile.delete();
        }

        try {
            imageFile.createNewFile();
            out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogManager.debugPrintStackTrace(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogManager.debugPrintStackTrace(e);
                }
            }

            // Reached on success and on failure alike, so onComplete signals only that the attempt
            // has ended.
            if (listener != null)
                listener.onComplete();
        }
    }

    /**
     * Same flow as the listener form of saveBitmapToFile, but writes JPEG.
     */
    @SuppressWarnings("all")
    public static void saveBitmapToJpegFile(Bitmap bitmap, String file, CompletedListener listener) {
        OutputStream out = null;
        File imageFile = new File(file);

        if (imageFile.exists()) {
            imageFile.delete();
        }

        try {
            imageFile.createNewFile();
            out = new FileOutputStream(imageFile);
            // JPEG at quality 100 is the highest quality JPEG offers, but the output is still
            // lossy, and JPEG has no alpha, so transparent pixels do not survive.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            LogManager.debugPrintStackTrace(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogManager.debugPrintStackTrace(e);
                }
            }

            if (listener != null)
                listener.onComplete();
        }
    }

    /**
     * Converts the three EXIF rotation constants to clockwise degrees; every other value,
     * including normal and flipped orientations, gives 0.
     */
    public static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }
}
