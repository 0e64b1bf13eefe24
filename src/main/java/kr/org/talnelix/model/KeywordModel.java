/*
 * Holds a search keyword, region codes and a region label. Each starts as an empty string, so
 * reads return "" rather than null until a setter stores something else.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;

public class KeywordModel {
    private String keyword = "";
    private String regionCode = "";
    private String regionCode1 = "";
    private String regionCode2 = "";
    private String regionCode3 = "";
    private String region = "";

    public KeywordModel() {

    }

    public String getKeyword() {
        return keyword;
    }

    public String getRegion() {
        return region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getRegionCode1() {
        return regionCode1;
    }

    public String getRegionCode2() {
        return regionCode2;
    }

    public String getRegionCode3() {
        return regionCode3;
    }

    /**
     * Each setter stores its argument as given, so passing null replaces the empty default with
     * null.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionCode1(String regionCode1) {
        this.regionCode1 = regionCode1;
    }

    public void setRegionCode2(String regionCode2) {
        this.regionCode2 = regionCode2;
    }

    public void setRegionCode3(String regionCode3) {
        this.regionCode3 = regionCode3;
    }

    @NonNull
    @Override
    public String toString() {
        // Only keyword and regionCode appear in the output; regionCode1 to regionCode3 and region
        // are left out.
        return "KeywordModel{" +
                "keyword='" + keyword + '\'' +
                ", regionCode='" + regionCode + '\'' +
                '}';
    }
}
