/*
 * Fixture data for the mapping tests. load() writes themes, categories, groups and areas into
 * AppVariables, and YEAR, LAST_YEAR, AREAS, years() and list() hand the same values to the tests.
 * The years come from the current calendar, so items 10 and 20 are always in the running year and
 * item 11 in the year before. Categories nest three levels deep under each theme, and groups and
 * areas use the region codes that the tests' mappings and filters expect.
 */
package kr.org.talnelix.ui.mapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import kr.org.talnelix.AppVariables;
import kr.org.talnelix.model.AreaModel;
import kr.org.talnelix.model.CategoryModel;
import kr.org.talnelix.model.GroupModel;
import kr.org.talnelix.model.ThemeItemModel;
import kr.org.talnelix.model.ThemeModel;

/**
 * Small reference data as the splash screen leaves it in AppVariables: theme 1 has items 10 (this
 * year) and 11 (last year), theme 2 has item 20.
 */
public final class MappingTestData {

    public static final String YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    public static final String LAST_YEAR = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 1);
    /**
     * Two top areas with one district each. A district's second field is its parent's code, and
     * top levels have an empty parent.
     */
    public static final ArrayList<AreaModel> AREAS = list(new AreaModel("11", "", "서울특별시", "서울특별시"),
            new AreaModel("11110", "11", "서울특별시 종로구", "종로구"), new AreaModel("31", "", "울산광역시", "울산광역시"),
            new AreaModel("31140", "31", "울산광역시 남구", "남구"));

    private MappingTestData() {}

    public static void load() {
        AppVariables.mThemeModel = list(
                new ThemeModel(1, "생활안전", 1, "Y", list(new ThemeItemModel(10, 1, YEAR, 1, "Y"), new ThemeItemModel(11, 1, LAST_YEAR, 1, "Y"))),
                new ThemeModel(2, "재난안전", 2, "Y", list(new ThemeItemModel(20, 2, YEAR, 2, "Y"))));
        AppVariables.mCategoryModel = list(
                category(1, "생활안전", category(11, "교통안전", category(111, "위험도로"), category(112, "불법주차")),
                        category(12, "시설안전", category(121, "파손시설"))),
                category(2, "재난안전", category(21, "자연재난", category(211, "침수"))));
        // Group 1 is in district 31140 (울산광역시 남구), and group 2 is in 11110 (서울특별시 종로구).
        AppVariables.mGroupModelList = list(new GroupModel(1, "울산안전지킴이", "", "Y", 1, "31140", "10,11"),
                new GroupModel(2, "종로초등학교", "", "Y", 2, "11110", "10"));
        // A copy, so changes to the AppVariables list leave AREAS as it is.
        AppVariables.mAreaModelList = new ArrayList<>(AREAS);
    }

    public static ArrayList<String> years() {
        return list(YEAR, LAST_YEAR);
    }

    private static CategoryModel category(int uid, String name, CategoryModel... subs) {
        // Categories without sub-categories get Y in the third field, and parents get an empty
        // string. For example, 111 gets Y and 11 gets "".
        return new CategoryModel(uid, name, subs.length == 0 ? "Y" : "", "N", list(subs));
    }

    @SafeVarargs
    public static <T> ArrayList<T> list(T... items) {
        // Copies the fixed-size Arrays.asList view into a new ArrayList, so the result can grow.
        return new ArrayList<>(Arrays.asList(items));
    }
}
