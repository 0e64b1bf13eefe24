package kr.org.talnelix.data.db.converter;

import androidx.room.TypeConverter;

import kr.org.talnelix.model.AttachedFileModel;

/**
 * Room converter that stores an attached-file array as one string of UUIDs joined by "//", in
 * array order.
 */
public class AttachedFileConverter {

    @TypeConverter
    public static String fromFile(AttachedFileModel[] file) {
        // A null array is stored as SQL NULL. An empty array becomes "", which toFile turns back
        // into an empty array.
        if (file == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < file.length; i++) {
            sb.append(file[i].getUuid());
            if (i < file.length - 1) {
                sb.append("//");
            }
        }

        return sb.toString();
    }

    @TypeConverter
    public static AttachedFileModel[] toFile(String photo) {
        if (photo == null) {
            return null;
        }
        // split drops trailing empty strings. "a//b" gives ["a","b"]; "" would give [""], so it is
        // read as no files.
        String[] splits = photo.isEmpty() ? new String[0] : photo.split("//");
        AttachedFileModel[] file = new AttachedFileModel[splits.length];

        for (int i = 0; i < splits.length; i++) {
            file[i] = new AttachedFileModel(splits[i]);
        }

        return file;
    }
}
