/*
 * Room type converters that store a Date as its epoch milliseconds in a Long column and rebuild it
 * on reading, with null mapped to null in both directions.
 */
package kr.org.talnelix.data.db.converter;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Stores a date as epoch milliseconds.
 */
public class DateConverter {

    @TypeConverter
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
}
