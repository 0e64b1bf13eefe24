/*
 * Stores a mapping record as a Room row in the mappings table, places it on a Google Maps cluster
 * layer, and passes it between components as a Parcelable or Serializable object. Here location is
 * a single string, and Room type converters turn the main location, registration date and photo
 * and video arrays into column values. getPosition turns the main location's text coordinates into
 * a LatLng. compare orders two records by regDate read as an integer. writeToParcel and
 * readFromParcel must keep the same fourteen fields in the same order.
 */
package kr.org.talnelix.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

import kr.org.talnelix.data.db.converter.AttachedFileConverter;
import kr.org.talnelix.data.db.converter.DateConverter;
import kr.org.talnelix.data.db.converter.LocationConverter;
import kr.org.talnelix.util.LogManager;

@Entity(tableName = "mappings")
public class MappingModel implements Parcelable, Serializable, ClusterItem, Comparator<MappingModel>, Cloneable {

    /**
     * Room primary key, so uid identifies one row of the mappings table.
     */
    @PrimaryKey
    private Integer uid;

    private Integer themeItemUid;

    private Integer groupUid;

    private Integer categoryUid;

    private String title;

    private String contents;

    /**
     * LocationConverter maps the LocationModel to and from a value Room can store in a column.
     */
    @TypeConverters({LocationConverter.class})
    private LocationModel mainLocation;

    private String locationType;

    /**
     * Plain text parceled with writeString, not an array of LocationModel.
     */
    private String location;

    private String addr;

    private String stat;

    /**
     * Stored through DateConverter, yet compare parses this string as an int, so sorting needs it
     * to hold digits only.
     */
    @TypeConverters({DateConverter.class})
    private String regDate;

    /**
     * AttachedFileConverter stores the whole array in one column; video uses the same converter.
     */
    @TypeConverters({AttachedFileConverter.class})
    private AttachedFileModel[] photo;

    @TypeConverters({AttachedFileConverter.class})
    private AttachedFileModel[] video;

    /**
     * Must match writeToParcel field by field, since Parcel reads are positional.
     */
    private void readFromParcel(Parcel in) {
        // Integer fields are written with writeValue, so they are read back the same way
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        themeItemUid = (Integer) in.readValue(Integer.class.getClassLoader());
        groupUid = (Integer) in.readValue(Integer.class.getClassLoader());
        categoryUid = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        contents = in.readString();
        mainLocation = in.readParcelable(LocationModel.class.getClassLoader());
        locationType = in.readString();
        location = in.readString();
        addr = in.readString();
        stat = in.readString();
        regDate = in.readString();
        // Each element is rebuilt through AttachedFileModel.CREATOR; an array written as null
        // reads back as null.
        photo = in.createTypedArray(AttachedFileModel.CREATOR);
        video = in.createTypedArray(AttachedFileModel.CREATOR);
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getAddr() {
        return addr;
    }

    public Integer getCategoryUid() {
        return categoryUid;
    }

    public String getContents() {
        return contents;
    }

    public Integer getGroupUid() {
        return groupUid;
    }

    public String getLocation() {
        return location;
    }

    public String getLocationType() {
        return locationType;
    }

    public LocationModel getMainLocation() {
        return mainLocation;
    }

    public AttachedFileModel[] getPhoto() {
        return photo;
    }

    @Override
    public LatLng getPosition() {
        try {
            double latitude = Double.parseDouble(mainLocation.getLat());
            double longitude = Double.parseDouble(mainLocation.getLng());
            return new LatLng(latitude, longitude);
        } catch (NumberFormatException e){
            LogManager.debugPrintStackTrace(e);
        }
        return null;
    }

    public String getRegDate() {
        return regDate;
    }

    @Override
    public String getSnippet() {
        return title;
    }

    public String getStat() {
        return stat;
    }

    public Integer getThemeItemUid() {
        return themeItemUid;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Integer getUid() {
        return uid;
    }

    public AttachedFileModel[] getVideo() {
        return video;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setCategoryUid(Integer categoryUid) {
        this.categoryUid = categoryUid;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setGroupUid(Integer groupUid) {
        this.groupUid = groupUid;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLocationType(String type) {
        this.locationType = type;
    }

    public void setMainLocation(LocationModel mainLocation) {
        this.mainLocation = mainLocation;
    }

    public void setPhoto(AttachedFileModel[] photo) {
        this.photo = photo;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setThemeItemUid(Integer themeItemUid) {
        this.themeItemUid = themeItemUid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public void setVideo(AttachedFileModel[] video) {
        this.video = video;
    }

    @NonNull
    @Override
    public String toString() {
        return "MappingModel{" +
                "uid=" + uid +
                ", themeItemUid=" + themeItemUid +
                ", groupUid=" + groupUid +
                ", categoryUid=" + categoryUid +
                ", title='" + title + '\'' +
                ", contents='" + contents + '\'' +
                ", mainLocation=" + mainLocation +
                ", locationType='" + locationType + '\'' +
                ", location='" + location + '\'' +
                ", addr='" + addr + '\'' +
                ", stat='" + stat + '\'' +
                ", regDate='" + regDate + '\'' +
                ", photo=" + Arrays.toString(photo) +
                ", video=" + Arrays.toString(video) +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeValue(uid);
        dest.writeValue(themeItemUid);
        dest.writeValue(groupUid);
        dest.writeValue(categoryUid);
        dest.writeString(title);
        dest.writeString(contents);
        dest.writeParcelable(mainLocation, flag);
        dest.writeString(locationType);
        dest.writeString(location);
        dest.writeString(addr);
        dest.writeString(stat);
        dest.writeString(regDate);
        dest.writeTypedArray(photo, flag);
        dest.writeTypedArray(video, flag);
    }

    /**
     * The Parcel framework looks this up to rebuild instances and arrays through the private
     * constructor.
     */
    public static final Parcelable.Creator<MappingModel> CREATOR = new Parcelable.Creator<MappingModel>() {
        @Override
        public MappingModel createFromParcel(Parcel source) {
            return new MappingModel(source);
        }

        @Override
        public MappingModel[] newArray(int size) {
            return new MappingModel[size];
        }
    };

    public MappingModel() {}

    @Override
    public int compare(MappingModel obj1, MappingModel obj2) throws NumberFormatException{
        // obj1 is read through the getter and obj2 through the field; both read regDate.
        if (Integer.parseInt(obj1.getRegDate()) > Integer.parseInt(obj2.regDate)) {
            return 1;
        }
        if (Integer.parseInt(obj1.getRegDate()) < Integer.parseInt(obj2.regDate)) {
            return -1;
        }
        // Equal numbers compare as 0, including the same value written with leading zeros, such as
        // "07" and "7".
        return 0;
    }

    /**
     * Sets all fourteen stored and parceled fields.
     */
    public MappingModel(Integer uid, Integer themeItemUid, Integer groupUid, Integer categoryUid, String title, String contents, LocationModel mainLocation, String locationType, String location, String addr, String stat, String regDate, AttachedFileModel[] photo, AttachedFileModel[] video) {
        this.uid = uid;
        this.themeItemUid = themeItemUid;
        this.groupUid = groupUid;
        this.categoryUid = categoryUid;
        this.title = title;
        this.contents = contents;
        this.mainLocation = mainLocation;
        this.locationType = locationType;
        this.location = location;
        this.addr = addr;
        this.stat = stat;
        this.regDate = regDate;
        this.photo = photo;
        this.video = video;
    }

    /**
     * Reached only through CREATOR, which hands it the Parcel to read.
     */
    private MappingModel(Parcel in) {
        readFromParcel(in);
    }
}
