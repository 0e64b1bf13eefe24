/*
 * Describes one attached file by url and uuid, plus an in-memory video thumbnail and an enum
 * recording where the file came from. It can be passed as a Parcel, but only url and uuid are
 * written and read back, in that order. A copy rebuilt from a Parcel therefore has a null
 * thumbnail and a null source.
 */
package kr.org.talnelix.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class AttachedFileModel implements Parcelable, Cloneable {

    public static final Creator<AttachedFileModel> CREATOR = new Creator<AttachedFileModel>() {
        @Override
        public AttachedFileModel createFromParcel(Parcel in) {
            return new AttachedFileModel(in);
        }

        @Override
        public AttachedFileModel[] newArray(int size) {
            return new AttachedFileModel[size];
        }
    };

    private String url;
    private String uuid;
    private Bitmap videoThumbnail;
    private Source source;

    public AttachedFileModel() {
        // Only this constructor sets a source; the uuid constructor and the Parcel constructor
        // leave it null.
        source = Source.EMPTY;
    }

    public AttachedFileModel(String uuid) {
        this.uuid = uuid;
    }

    private AttachedFileModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in the same order writeToParcel writes, url then uuid; changing one order without the
     * other swaps the two values.
     */
    private void readFromParcel(Parcel in) {
        url = in.readString();
        uuid = in.readString();
    }

    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same Bitmap and String
        // objects.
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Source getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public Bitmap getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideoThumbnail(Bitmap videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    @NonNull
    @Override
    public String toString() {
        return "AttachedFileModel{" +
                "uuid='" + uuid + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(uuid);
    }

    public enum Source {
        NETWORK, LOCAL, EMPTY
    }
}
