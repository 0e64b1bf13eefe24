/*
 * Stores a LocationModel in one text column as "lat,lng" and rebuilds it by splitting on the
 * comma; null maps to SQL NULL both ways.
 */
package kr.org.talnelix.data.db.converter;

import androidx.room.TypeConverter;

import kr.org.talnelix.model.LocationModel;

public class LocationConverter {

    @TypeConverter
    public static String fromLocation(LocationModel location) {
        if (location == null) {
            return null;
        }

        // For lat 37.5 and lng 127.0 this stores "37.5,127.0".
        return location.getLat() + "," + location.getLng();
    }

    @TypeConverter
    public static LocationModel toLocation(String location) {
        if (location == null) {
            return null;
        }

        String[] locArr = location.split(",");

        return new LocationModel(locArr[0], locArr[1]);
    }
}
