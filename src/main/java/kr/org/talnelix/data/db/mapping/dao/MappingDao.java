package kr.org.talnelix.data.db.mapping.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import kr.org.talnelix.model.MappingModel;

/**
 * Room DAO for the mappings table. Inserts replace rows that conflict, so writing a model with an
 * existing uid overwrites that row.
 */
@Dao
public interface MappingDao {

    /**
     * Count stored mapping data.
     * @return int
     */
    @Query("SELECT COUNT(*) FROM mappings")
    int countMapping();

    /**
     * Delete all mapping data.
     */
    @Query("DELETE FROM mappings")
    void deleteMapings();

    /**
     * Delete mapping data by uid.
     */
    @Query("DELETE FROM mappings WHERE uid = :uid")
    void deleteMaping(int uid);

    /**
     * Insert mapping data, replacing on conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMapping(MappingModel... data);

    /**
     * Single-row form of the REPLACE insert. It replaces any existing row with the same uid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMapping(MappingModel data);

    /**
     * Get all mapping data.
     * @return List<MappingModel>
     */
    @Query("SELECT * FROM mappings")
    List<MappingModel> getMappingList();

    /**
     * Returns null when no row has this uid.
     */
    @Query("SELECT * FROM mappings WHERE uid = :uid")
    MappingModel getMappingData(int uid);
}
