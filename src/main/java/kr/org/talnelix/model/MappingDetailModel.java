/*
 * Holds one mapping record with its list of locations, attached photos and videos, like count and
 * like flag, and passes it between Android components as a Parcelable. writeToParcel and
 * readFromParcel handle the same sixteen fields in the same order, because a Parcel is read back
 * by position. The CREATOR rebuilds an instance through the private Parcel constructor. The two
 * deleted-file lists are not parceled, so a restored instance starts with empty lists. clone
 * returns a shallow copy whose arrays and lists are shared with the source.
 */
package kr.org.talnelix.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

public class MappingDetailModel implements Parcelable, Cloneable {
    /**
     * Boxed Integer, so an absent id can be null; writeValue and readValue carry that null through
     * a parcel, as do the other three id fields.
     */
    private Integer uid;

    private Integer themeItemUid;

    private Integer groupUid;

    private Integer categoryUid;

    private String title;

    private String contents;

    /**
     * A single LocationModel, parceled with writeParcelable and separate from the location array
     * below.
     */
    private LocationModel mainLocation;

    private String locationType;

    /**
     * Parceled with writeTypedArray; a null array is read back as null.
     */
    private LocationModel[] location;

    private String addr;

    private String stat;

    private String regDate;

    private AttachedFileModel[] photo;

    private AttachedFileModel[] video;

    /**
     * Primitive int, so it defaults to 0 and cannot be null, unlike the id fields.
     */
    private int goodCount;

    private String goodCheck;

    /**
     * Lives in memory only and is never written to the parcel. Initialising it here means a
     * parceled copy gets an empty list, not null; the video list below works the same way.
     */
    private ArrayList<String> deletedPhotoFiles = new ArrayList<>();

    private ArrayList<String> deletedVideoFiles = new ArrayList<>();

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Adding, removing or reordering a
     * field on one side but not the other shifts every later read.
     */
    private void readFromParcel(Parcel in) {
        // Integer fields are written with writeValue, so they are read back the same way
        uid = (Integer) in.readValue(Integer.class.getClassLoader());
        themeItemUid = (Integer) in.readValue(Integer.class.getClassLoader());
        groupUid = (Integer) in.readValue(Integer.class.getClassLoader());
        categoryUid = (Integer) in.readValue(Integer.class.getClassLoader());
        title = in.readString();
        contents = in.readString();
        // readParcelable gives null when writeParcelable was given null.
        mainLocation = in.readParcelable(LocationModel.class.getClassLoader());
        locationType = in.readString();
        // createTypedArray rebuilds each element through LocationModel.CREATOR; photo and video do
        // the same with AttachedFileModel.CREATOR.
        location = in.createTypedArray(LocationModel.CREATOR);
        addr = in.readString();
        stat = in.readString();
        regDate = in.readString();
        photo = in.createTypedArray(AttachedFileModel.CREATOR);
        video = in.createTypedArray(AttachedFileModel.CREATOR);
        // Paired with writeInt, not writeValue; the two sides must use matching calls or the
        // stream is misread.
        goodCount = in.readInt();
        goodCheck = in.readString();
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

    /**
     * Returns the live list, so callers add entries to it directly rather than through a setter.
     */
    public ArrayList<String> getDeletedPhotoFiles() {
        return deletedPhotoFiles;
    }

    public ArrayList<String> getDeletedVideoFiles() {
        return deletedVideoFiles;
    }

    public String getGoodCheck() {
        return goodCheck;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public Integer getGroupUid() {
        return groupUid;
    }

    public LocationModel[] getLocation() {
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

    public String getRegDate() {
        return regDate;
    }

    public String getStat() {
        return stat;
    }

    public Integer getThemeItemUid() {
        return themeItemUid;
    }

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

    /**
     * Replaces the list reference; a later clone shares whichever list is set here.
     */
    public void setDeletedPhotoFiles(ArrayList<String> deletedPhotoFiles) {
        this.deletedPhotoFiles = deletedPhotoFiles;
    }

    public void setDeletedVideoFiles(ArrayList<String> deletedVideoFiles) {
        this.deletedVideoFiles = deletedVideoFiles;
    }

    public void setGoodCheck(String goodCheck) {
        this.goodCheck = goodCheck;
    }

    public void setGoodCount(int goodCount) {
        this.goodCount = goodCount;
    }

    public void setGroupUid(Integer groupUid) {
        this.groupUid = groupUid;
    }

    public void setLocation(LocationModel[] location) {
        this.location = location;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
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
        return "MappingDetailModel{" +
                "uid=" + uid +
                ", themeItemUid=" + themeItemUid +
                ", groupUid=" + groupUid +
                ", categoryUid=" + categoryUid +
                ", title='" + title + '\'' +
                ", contents='" + contents + '\'' +
                ", mainLocation=" + mainLocation +
                ", locationType='" + locationType + '\'' +
                ", location=" + Arrays.toString(location) +
                ", addr='" + addr + '\'' +
                ", stat='" + stat + '\'' +
                ", regDate='" + regDate + '\'' +
                ", photo=" + Arrays.toString(photo) +
                ", video=" + Arrays.toString(video) +
                ", goodCount=" + goodCount +
                ", goodCheck='" + goodCheck + '\'' +
                ", deletedPhotoFiles=" + deletedPhotoFiles +
                ", deletedVideoFiles=" + deletedVideoFiles +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the flattened form holds no file descriptors.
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
        dest.writeTypedArray(location, flag);
        dest.writeString(addr);
        dest.writeString(stat);
        dest.writeString(regDate);
        dest.writeTypedArray(photo, flag);
        dest.writeTypedArray(video, flag);
        dest.writeInt(goodCount);
        dest.writeString(goodCheck);
    }

    /**
     * Public static CREATOR that the Parcel framework looks up to rebuild single instances and
     * arrays of this class.
     */
    public static final Parcelable.Creator<MappingDetailModel> CREATOR = new Parcelable.Creator<MappingDetailModel>() {
        @Override
        public MappingDetailModel createFromParcel(Parcel source) {
            return new MappingDetailModel(source);
        }

        @Override
        public MappingDetailModel[] newArray(int size) {
            // Only allocates the array; its elements stay null until filled.
            return new MappingDetailModel[size];
        }
    };

    public MappingDetailModel() {}

    /**
     * Sets every parceled field; the deleted-file lists keep their initial empty lists.
     */
    public MappingDetailModel(Integer uid, Integer themeItemUid, Integer groupUid, Integer categoryUid, String title, String contents, LocationModel mainLocation, String locationType, LocationModel[] location, String addr, String stat, String regDate, AttachedFileModel[] photo, AttachedFileModel[] video, int goodCount, String goodCheck) {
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
        this.goodCount = goodCount;
        this.goodCheck = goodCheck;
    }

    /**
     * Field initialisers run before readFromParcel, which gives a parceled instance its empty
     * deleted-file lists.
     */
    private MappingDetailModel(Parcel in) {
        readFromParcel(in);
    }
}
