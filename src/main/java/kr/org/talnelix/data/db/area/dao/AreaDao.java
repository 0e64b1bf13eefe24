/*
 * Declares Room queries on the area table: read every row, read one row by code, and insert one or
 * many rows, replacing any existing row that conflicts.
 */
package kr.org.talnelix.data.db.area.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kr.org.talnelix.model.AreaModel;

@Dao
public interface AreaDao {
    @Query("SELECT * FROM area")
    List<AreaModel> getAreaList();

    @Query("SELECT * FROM area WHERE CODE = :code")
    AreaModel getAreaData(String code);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertArea(final AreaModel item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertArea(final AreaModel ... items);
}
