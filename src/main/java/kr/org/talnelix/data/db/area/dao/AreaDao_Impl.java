/*
 * Runs the area queries against a Room database using SQLite cursors and statements. Each read
 * acquires a pooled query object and copies the four text columns of each row into a fresh
 * AreaModel, with null columns staying null. The cursor is closed and the query released in a
 * finally block. Writes share one insert-or-replace adapter built in the constructor, and each
 * write runs inside a transaction so that a batch commits whole or not at all.
 */
package kr.org.talnelix.data.db.area.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kr.org.talnelix.model.AreaModel;

@SuppressWarnings("unchecked")
public final class AreaDao_Impl implements AreaDao {
    /**
     * Every query and transaction goes through this database, which the caller supplies and which
     * is never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Shared by both insertArea overloads; its statement text and its binding are defined once in
     * the constructor.
     */
    private final EntityInsertionAdapter<AreaModel> __insertionAdapterOfAreaModel;

    public AreaDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAreaModel = new EntityInsertionAdapter<AreaModel>(__db) {
            @Override
            public String createQuery() {
                // The column order sets the placeholder positions that bind uses: 1 code, 2
                // parentCode, 3 fullName, 4 name. OR REPLACE removes a conflicting row before the
                // new row is inserted.
                return "INSERT OR REPLACE INTO `area` (`code`,`parentCode`,`fullName`,`name`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AreaModel value) {
                // Each getter is checked so that a null field is written as SQL NULL through
                // bindNull instead of being passed to bindString.
                if (value.getCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCode());
                }
                if (value.getParentCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getParentCode());
                }
                if (value.getFullName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFullName());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
            }
        };
    }

    /**
     * Reports that these queries need no type converter classes; all four columns are read and
     * bound as strings.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<AreaModel> getAreaList() {
        final String _sql = "SELECT * FROM area";
        // The second argument is the number of bound parameters, zero here. The query object comes
        // from a pool and must be released after use, which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Checks that this blocking read is not running inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // With false the cursor is not copied into memory first, and with null no cancellation
        // signal is given, so rows are read straight from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws instead of reading the wrong field.
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCode");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            // Sized to the row count so the list does not grow while filling; an empty table gives
            // an empty list, never null.
            final List<AreaModel> _result = new ArrayList<AreaModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AreaModel _item;
                _item = new AreaModel();
                final String _tmpCode;
                // isNull is checked first so that an SQL NULL becomes a Java null.
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _item.setCode(_tmpCode);
                final String _tmpParentCode;
                if (_cursor.isNull(_cursorIndexOfParentCode)) {
                    _tmpParentCode = null;
                } else {
                    _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
                }
                _item.setParentCode(_tmpParentCode);
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFullName = null;
                } else {
                    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                _item.setFullName(_tmpFullName);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public AreaModel getAreaData(final String code) {
        // One bound argument is compared with the code column; SQLite column names ignore case, so
        // CODE and code name the same column.
        final String _sql = "SELECT * FROM area WHERE CODE = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null code is bound as NULL. In SQL, CODE = NULL is never true, so that lookup finds no
        // row and the method returns null.
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfParentCode = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCode");
            final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final AreaModel _result;
            // Only the first row is read. If several rows share the code, the rest are ignored,
            // and with no rows the result is null.
            if(_cursor.moveToFirst()) {
                _result = new AreaModel();
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                _result.setCode(_tmpCode);
                final String _tmpParentCode;
                if (_cursor.isNull(_cursorIndexOfParentCode)) {
                    _tmpParentCode = null;
                } else {
                    _tmpParentCode = _cursor.getString(_cursorIndexOfParentCode);
                }
                _result.setParentCode(_tmpParentCode);
                final String _tmpFullName;
                if (_cursor.isNull(_cursorIndexOfFullName)) {
                    _tmpFullName = null;
                } else {
                    _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
                }
                _result.setFullName(_tmpFullName);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.setName(_tmpName);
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
    public void insertArea(final AreaModel item) {
        __db.assertNotSuspendingTransaction();
        // endTransaction commits only if setTransactionSuccessful was reached first, so an
        // exception while inserting rolls the whole write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAreaModel.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertArea(final AreaModel... items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts the items one after another with the adapter's statement, all inside the
            // single transaction opened above; an empty array commits with no change.
            __insertionAdapterOfAreaModel.insert(items);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
