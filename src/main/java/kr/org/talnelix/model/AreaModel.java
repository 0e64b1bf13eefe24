/*
 * Room entity stored in the area table, one row per code, with a parent code, a full name and a
 * short name kept as plain strings.
 */
package kr.org.talnelix.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "area")
public class AreaModel {
    /**
     * Primary key; Room needs a non-null String key, so both the full constructor and setCode take
     * a non-null code.
     */
    @NonNull
    @PrimaryKey
    private String code;

    /**
     * Stored as an ordinary column. The entity declares no foreign key, so nothing checks that
     * this value matches another row's code.
     */
    private String parentCode;
    private String fullName;
    private String name;

    /**
     * Leaves every field unset until the setters run.
     */
    public AreaModel() {
    }

    public AreaModel(@NonNull String code, String parentCode, String fullName, String name) {
        this.code = code;
        this.parentCode = parentCode;
        this.fullName = fullName;
        this.name = name;
    }

    @NonNull
    public String getCode() {
        return code;
    }

    public String getFullName() {
        return fullName;
    }

    public String getName() {
        return name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setCode(@NonNull String code) {
        this.code = code;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    @NonNull
    @Override
    public String toString() {
        return "AreaModel{" +
                "code='" + code + '\'' +
                ", parentCode='" + parentCode + '\'' +
                ", fullName='" + fullName + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
