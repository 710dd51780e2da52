/*
 * Keeps system event records in a Room table, turning each record's properties map into text with
 * SystemLogConvertor on the way in and back into a map on the way out. insert, getPendingEvents,
 * clearSyncedEvents and getAllEvents all run through CoroutinesRoom as suspend calls, and writes
 * run inside a transaction. Pending reads return the oldest rows with isSynced 0, and
 * clearSyncedEvents flips given ids to 1 so they drop out of later pending reads. Both reads go
 * through __query, which also converts the properties column back.
 */
package com.application.continuex.core.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.application.continuex.core.storage.SystemEventLog;
import com.application.continuex.core.storage.SystemLogConvertor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the SystemEventLog table, in the form of AppErrorLogDao_Impl; the properties map is
 * stored as JSON text through SystemLogConvertor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SystemLogDao_Impl implements SystemLogDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<SystemEventLog> __insertionAdapterOfSystemEventLog;
    // One converter per DAO, used both when binding inserts and when mapping query rows, so stored
    // text and the maps read back go through the same instance.
    private final SystemLogConvertor __systemLogConvertor = new SystemLogConvertor();

    public SystemLogDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSystemEventLog = new EntityInsertionAdapter<SystemEventLog>(__db) {
            @Override
            protected String createQuery() {
                // An id of 0 is bound as NULL through nullif, so 0 marks a record with no id yet;
                // OR REPLACE replaces a row that clashes on a key or unique constraint instead of
                // failing.
                return "INSERT OR REPLACE INTO `SystemEventLog` (`id`,`eventName`,`properties`,`timestamp`,`isSynced`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, SystemEventLog entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getEventName());
                // When mapToString returns null the column is stored as SQL NULL, because
                // bindString cannot take a null value.
                final String _tmp = __systemLogConvertor.mapToString(entity.getProperties());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                statement.bindLong(4, entity.getTimestamp());
                // isSynced is an integer column, tested against 0 and set to 1 by the queries
                // below.
                statement.bindLong(5, entity.isSynced());
            }
        };
    }

    @Override
    public Object insert(final SystemEventLog log, Continuation<? super Unit> $completion) {
        // Suspending insert run on Room's transaction executor; if the adapter throws, the
        // transaction ends unmarked and nothing is written.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SystemLogDao_Impl.this.__db.beginTransaction();
                try {
                    SystemLogDao_Impl.this.__insertionAdapterOfSystemEventLog.insert(log);
                    SystemLogDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SystemLogDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getPendingEvents(int limit, Continuation<? super List<SystemEventLog>> $completion) {
        // Oldest unsynced rows first: with limit 20 and 35 pending rows, the 20 earliest by
        // timestamp come back. A limit of 0 returns an empty list, and SQLite treats a negative
        // limit as no cap.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SystemEventLog WHERE isSynced = 0 ORDER BY timestamp ASC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        return __query(_statement, $completion);
    }

    @Override
    public Object clearSyncedEvents(final List<Long> ids, Continuation<? super Unit> $completion) {
        // Marks rows as synced rather than deleting them, so getAllEvents still returns them
        // afterwards.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("UPDATE SystemEventLog SET isSynced = 1 WHERE id IN (");
                // One placeholder per id: ids [12] give IN (?) with 12 at index 1; an empty list
                // adds no placeholders and binds nothing.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                SupportSQLiteStatement _stmt = SystemLogDao_Impl.this.__db.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                for (Long l : ids) {
                    _stmt.bindLong(_argIndex, l.longValue());
                    _argIndex++;
                }
                // Compiled and bound first, then run inside the transaction; a failed update ends
                // the transaction unmarked and rolls back.
                SystemLogDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    SystemLogDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SystemLogDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllEvents(Continuation<? super List<SystemEventLog>> $completion) {
        // All rows, synced or not, oldest first and unlimited.
        return __query(RoomSQLiteQuery.acquire("SELECT * FROM SystemEventLog ORDER BY timestamp ASC", 0), $completion);
    }

    // Shared read path for both queries: maps each row to a SystemEventLog, converts the
    // properties text back into a map, and always closes the cursor and releases the pooled query.
    private Object __query(final RoomSQLiteQuery _statement, Continuation<? super List<SystemEventLog>> $completion) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<SystemEventLog>>() {
            @Override
            public List<SystemEventLog> call() throws Exception {
                Cursor _cursor = DBUtil.query(SystemLogDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEventName = CursorUtil.getColumnIndexOrThrow(_cursor, "eventName");
                    int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
                    List<SystemEventLog> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // SQL NULL is read as null before conversion, so toPropertiesMap alone
                        // decides what a missing properties value turns into.
                        String _tmpProperties = _cursor.isNull(_cursorIndexOfProperties) ? null : _cursor.getString(_cursorIndexOfProperties);
                        _result.add(new SystemEventLog(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfEventName),
                                __systemLogConvertor.toPropertiesMap(_tmpProperties), _cursor.getLong(_cursorIndexOfTimestamp),
                                _cursor.getInt(_cursorIndexOfIsSynced)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Hands the query back to Room's pool; it is done last so the cursor has been
                    // fully read and closed first.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Empty because SystemLogConvertor is created by this class's own field initializer and none
    // has to be supplied from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
