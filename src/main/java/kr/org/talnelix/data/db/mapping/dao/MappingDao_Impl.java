/*
 * Implements MappingDao on a Room database, turning each MappingModel into a row of the mappings
 * table and back. Writes go through one insertion adapter and two reusable delete statements built
 * in the constructor, and each write runs in its own transaction so a failure rolls it back. Row
 * reads acquire a pooled query, walk a cursor and copy the fourteen columns into model setters,
 * mapping NULL to null. The location and the photo and video lists pass through LocationConverter
 * and AttachedFileConverter on the way in and out, so the write and read formats must stay in
 * step.
 */
package kr.org.talnelix.data.db.mapping.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.org.talnelix.data.db.converter.AttachedFileConverter;
import kr.org.talnelix.data.db.converter.LocationConverter;
import kr.org.talnelix.model.AttachedFileModel;
import kr.org.talnelix.model.LocationModel;
import kr.org.talnelix.model.MappingModel;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MappingDao_Impl implements MappingDao {
  // The database every method here queries and whose transactions the writes open; the three
  // statement helpers below are built on it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds each MappingModel into it; both insertMapping
  // overloads use it.
  private final EntityInsertionAdapter<MappingModel> __insertionAdapterOfMappingModel;

  // Reusable compiled statement for deleting one row by uid; each acquire must be matched by a
  // release so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMaping;

  // Reusable compiled statement that empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMapings;

  // Only wires up the statement helpers; no SQL runs until a method is called.
  public MappingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMappingModel = new EntityInsertionAdapter<MappingModel>(__db) {
      @Override
      public String createQuery() {
        // The fourteen ? placeholders match the column list left to right, and bind fills them by
        // that 1-based position, so adding or reordering a column means changing both the list and
        // every index in bind. OR REPLACE makes SQLite delete any row that clashes on a unique key
        // before inserting the new one.
        return "INSERT OR REPLACE INTO `mappings` (`uid`,`themeItemUid`,`groupUid`,`categoryUid`,`title`,`contents`,`mainLocation`,`locationType`,`location`,`addr`,`stat`,`regDate`,`photo`,`video`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MappingModel value) {
        // Boxed Integer fields are checked for null first, because unboxing a null into bindLong
        // would throw; a missing value is stored as SQL NULL instead.
        if (value.getUid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getUid());
        }

        if (value.getThemeItemUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getThemeItemUid());
        }

        if (value.getGroupUid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getGroupUid());
        }

        if (value.getCategoryUid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCategoryUid());
        }

        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }

        if (value.getContents() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContents());
        }

        final String _tmp;
        // The location is flattened to one "lat,lng" string; a null location yields null and is
        // stored as NULL.
        _tmp = LocationConverter.fromLocation(value.getMainLocation());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }

        if (value.getLocationType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocationType());
        }

        if (value.getLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocation());
        }

        if (value.getAddr() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddr());
        }

        if (value.getStat() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStat());
        }

        if (value.getRegDate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRegDate());
        }

        final String _tmp_1;
        // Photo and video lists are each stored as their UUIDs joined with "//", so two files with
        // UUIDs a and b become "a//b"; a null array stays NULL and an empty array becomes an empty
        // string.
        _tmp_1 = AttachedFileConverter.fromFile(value.getPhoto());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }

        final String _tmp_2;
        _tmp_2 = AttachedFileConverter.fromFile(value.getVideo());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
      }
    };
    // If the shared statement is already in use by another call, acquire compiles a separate copy,
    // so overlapping deletes do not share bindings.
    this.__preparedStmtOfDeleteMaping = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM mappings WHERE uid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMapings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM mappings";
        return _query;
      }
    };
  }

  // Returns an empty list because the converters here are called through their static methods, not
  // through instances the database must supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int countMapping() {
    // COUNT(*) yields one row even for an empty table, and getInt then gives 0; the else branch
    // only covers a cursor with no rows.
    final String _sql = "SELECT COUNT(*) FROM mappings";
    // The second argument is the number of ? parameters; the query object comes from a shared pool
    // and is handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the calling thread holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if reading throws, so neither
      // is leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteMaping(final int uid) {
    // Runs before acquiring the statement, so a misuse fails before anything is bound.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaping.acquire();
    int _argIndex = 1;
    // Binds the uid to the only placeholder; a uid with no matching row deletes nothing and raises
    // no error.
    _stmt.bindLong(_argIndex, uid);
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // the delete back.
    __db.beginTransaction();
    try {
      // The count of deleted rows that this returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the next deleteMaping call can reuse the statement.
      __preparedStmtOfDeleteMaping.release(_stmt);
    }
  }

  @Override
  public void deleteMapings() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound because the statement has no parameters; every row is removed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMapings.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMapings.release(_stmt);
    }
  }

  @Override
  public MappingModel getMappingData(final int uid) {
    final String _sql = "SELECT * FROM mappings WHERE uid = ?";
    // One parameter slot, filled at index 1 with the uid just below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not position, so the table's column order does not matter; a
      // missing column throws IllegalArgumentException.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfThemeItemUid = CursorUtil.getColumnIndexOrThrow(_cursor, "themeItemUid");
      final int _cursorIndexOfGroupUid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUid");
      final int _cursorIndexOfCategoryUid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryUid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfMainLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mainLocation");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "addr");
      final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(_cursor, "stat");
      final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regDate");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final MappingModel _result;
      // Only the first row is read; when no row has this uid the method returns null, not an empty
      // model.
      if(_cursor.moveToFirst()) {
        _result = new MappingModel();
        // Each nullable column is tested with isNull before reading, since getInt on a NULL column
        // returns 0 and would hide that the value is absent.
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _result.setUid(null);
        } else {
          _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        }
        if (_cursor.isNull(_cursorIndexOfThemeItemUid)) {
          _result.setThemeItemUid(null);
        } else {
          _result.setThemeItemUid(_cursor.getInt(_cursorIndexOfThemeItemUid));
        }
        if (_cursor.isNull(_cursorIndexOfGroupUid)) {
          _result.setGroupUid(null);
        } else {
          _result.setGroupUid(_cursor.getInt(_cursorIndexOfGroupUid));
        }
        if (_cursor.isNull(_cursorIndexOfCategoryUid)) {
          _result.setCategoryUid(null);
        } else {
          _result.setCategoryUid(_cursor.getInt(_cursorIndexOfCategoryUid));
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.setTitle(null);
        } else {
          _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        }
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _result.setContents(null);
        } else {
          _result.setContents(_cursor.getString(_cursorIndexOfContents));
        }
        final LocationModel _tmpMainLocation;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMainLocation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMainLocation);
        }
        // Null stays null; otherwise the stored "lat,lng" text is split on the comma back into a
        // LocationModel.
        _tmpMainLocation = LocationConverter.toLocation(_tmp);
        _result.setMainLocation(_tmpMainLocation);
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _result.setLocationType(null);
        } else {
          _result.setLocationType(_cursor.getString(_cursorIndexOfLocationType));
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.setLocation(null);
        } else {
          _result.setLocation(_cursor.getString(_cursorIndexOfLocation));
        }
        if (_cursor.isNull(_cursorIndexOfAddr)) {
          _result.setAddr(null);
        } else {
          _result.setAddr(_cursor.getString(_cursorIndexOfAddr));
        }
        if (_cursor.isNull(_cursorIndexOfStat)) {
          _result.setStat(null);
        } else {
          _result.setStat(_cursor.getString(_cursorIndexOfStat));
        }
        if (_cursor.isNull(_cursorIndexOfRegDate)) {
          _result.setRegDate(null);
        } else {
          _result.setRegDate(_cursor.getString(_cursorIndexOfRegDate));
        }
        final AttachedFileModel[] _tmpPhoto;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        }
        // A NULL column gives a null array and an empty string an empty one; any other string
        // yields one element per "//"-separated UUID.
        _tmpPhoto = AttachedFileConverter.toFile(_tmp_1);
        _result.setPhoto(_tmpPhoto);
        final AttachedFileModel[] _tmpVideo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfVideo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfVideo);
        }
        // The video column goes through the same conversion as the photo column above.
        _tmpVideo = AttachedFileConverter.toFile(_tmp_2);
        _result.setVideo(_tmpVideo);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MappingModel> getMappingList() {
    final String _sql = "SELECT * FROM mappings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfThemeItemUid = CursorUtil.getColumnIndexOrThrow(_cursor, "themeItemUid");
      final int _cursorIndexOfGroupUid = CursorUtil.getColumnIndexOrThrow(_cursor, "groupUid");
      final int _cursorIndexOfCategoryUid = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryUid");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
      final int _cursorIndexOfMainLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "mainLocation");
      final int _cursorIndexOfLocationType = CursorUtil.getColumnIndexOrThrow(_cursor, "locationType");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfAddr = CursorUtil.getColumnIndexOrThrow(_cursor, "addr");
      final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(_cursor, "stat");
      final int _cursorIndexOfRegDate = CursorUtil.getColumnIndexOrThrow(_cursor, "regDate");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      // Presizing the list to the row count avoids regrowth; an empty table gives an empty list,
      // never null.
      final List<MappingModel> _result = new ArrayList<MappingModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop
      // after the last row. With no ORDER BY, SQLite does not promise any row order.
      while(_cursor.moveToNext()) {
        final MappingModel _item;
        _item = new MappingModel();
        // Each column is read into a temporary and then passed to the setter, with the same
        // NULL-to-null rules as getMappingData.
        final Integer _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getInt(_cursorIndexOfUid);
        }
        _item.setUid(_tmpUid);
        final Integer _tmpThemeItemUid;
        if (_cursor.isNull(_cursorIndexOfThemeItemUid)) {
          _tmpThemeItemUid = null;
        } else {
          _tmpThemeItemUid = _cursor.getInt(_cursorIndexOfThemeItemUid);
        }
        _item.setThemeItemUid(_tmpThemeItemUid);
        final Integer _tmpGroupUid;
        if (_cursor.isNull(_cursorIndexOfGroupUid)) {
          _tmpGroupUid = null;
        } else {
          _tmpGroupUid = _cursor.getInt(_cursorIndexOfGroupUid);
        }
        _item.setGroupUid(_tmpGroupUid);
        final Integer _tmpCategoryUid;
        if (_cursor.isNull(_cursorIndexOfCategoryUid)) {
          _tmpCategoryUid = null;
        } else {
          _tmpCategoryUid = _cursor.getInt(_cursorIndexOfCategoryUid);
        }
        _item.setCategoryUid(_tmpCategoryUid);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContents;
        if (_cursor.isNull(_cursorIndexOfContents)) {
          _tmpContents = null;
        } else {
          _tmpContents = _cursor.getString(_cursorIndexOfContents);
        }
        _item.setContents(_tmpContents);
        final LocationModel _tmpMainLocation;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMainLocation)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMainLocation);
        }
        // toLocation builds a new LocationModel for every row, so rows never share a location
        // object.
        _tmpMainLocation = LocationConverter.toLocation(_tmp);
        _item.setMainLocation(_tmpMainLocation);
        final String _tmpLocationType;
        if (_cursor.isNull(_cursorIndexOfLocationType)) {
          _tmpLocationType = null;
        } else {
          _tmpLocationType = _cursor.getString(_cursorIndexOfLocationType);
        }
        _item.setLocationType(_tmpLocationType);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpAddr;
        if (_cursor.isNull(_cursorIndexOfAddr)) {
          _tmpAddr = null;
        } else {
          _tmpAddr = _cursor.getString(_cursorIndexOfAddr);
        }
        _item.setAddr(_tmpAddr);
        final String _tmpStat;
        if (_cursor.isNull(_cursorIndexOfStat)) {
          _tmpStat = null;
        } else {
          _tmpStat = _cursor.getString(_cursorIndexOfStat);
        }
        _item.setStat(_tmpStat);
        final String _tmpRegDate;
        if (_cursor.isNull(_cursorIndexOfRegDate)) {
          _tmpRegDate = null;
        } else {
          _tmpRegDate = _cursor.getString(_cursorIndexOfRegDate);
        }
        _item.setRegDate(_tmpRegDate);
        final AttachedFileModel[] _tmpPhoto;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPhoto)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPhoto);
        }
        _tmpPhoto = AttachedFileConverter.toFile(_tmp_1);
        _item.setPhoto(_tmpPhoto);
        final AttachedFileModel[] _tmpVideo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfVideo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfVideo);
        }
        _tmpVideo = AttachedFileConverter.toFile(_tmp_2);
        _item.setVideo(_tmpVideo);
        // Rows are appended in the order the cursor returns them.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertMapping(final MappingModel... data) {
    // Checked before the transaction opens, so a misuse throws without starting one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given models are inserted in one transaction, so if any insert throws, none of them is
      // committed. An empty argument list inserts nothing and commits an empty transaction.
      __insertionAdapterOfMappingModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-model form of the overload above, with the same transaction and replace-on-conflict
  // behaviour.
  @Override
  public void insertMapping(final MappingModel data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or inserting throws, endTransaction runs without the success flag and the row
      // is not written.
      __insertionAdapterOfMappingModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
