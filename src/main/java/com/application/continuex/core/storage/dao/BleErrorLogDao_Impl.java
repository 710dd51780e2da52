/*
 * Stores BLE error records in a Room table and hands them back in batches for upload. New rows go
 * in through the insertion adapter built in the constructor. getPendingEvents returns the oldest
 * rows whose isSynced is 0, and clearSyncedEvents sets isSynced to 1 for given ids so later
 * pending reads skip them. Both reads share the private __query helper, which maps each cursor row
 * to a BleErrorLog. Every write runs inside a database transaction, and every method except insert
 * runs through CoroutinesRoom as a suspend call.
 */
package com.application.continuex.core.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.application.continuex.core.storage.BleErrorLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the BleErrorLog table, in the form of AppErrorLogDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BleErrorLogDao_Impl implements BleErrorLogDao {
    private final RoomDatabase __db;
    // Built once in the constructor and reused for every insert, so the INSERT text and its
    // binding rules live in one place.
    private final EntityInsertionAdapter<BleErrorLog> __insertionAdapterOfBleErrorLog;

    public BleErrorLogDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBleErrorLog = new EntityInsertionAdapter<BleErrorLog>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that clashes on a key or unique constraint replace the
                // old one instead of failing; nullif binds an id of 0 as NULL, so 0 stands for a
                // record with no id yet.
                return "INSERT OR REPLACE INTO `BleErrorLog` (`id`,`deviceId`,`error`,`timestamp`,`isSynced`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BleErrorLog entity) {
                // Bind positions 1 to 5 must follow the column order in createQuery; swapping
                // either side silently writes values into the wrong columns.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getDeviceId());
                statement.bindString(3, entity.getError());
                statement.bindLong(4, entity.getTimestamp());
                // isSynced is stored as an integer, matching the 0 and 1 tests used by
                // getPendingEvents and clearSyncedEvents.
                statement.bindLong(5, entity.isSynced());
            }
        };
    }

    @Override
    public Object getPendingEvents(int limit, Continuation<? super List<BleErrorLog>> $completion) {
        // Oldest first: with limit 50 and 120 unsynced rows, ordering by timestamp ascending
        // returns the 50 earliest. A limit of 0 yields an empty list, and SQLite treats a negative
        // limit as no cap.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM BleErrorLog WHERE isSynced = 0 ORDER BY timestamp ASC LIMIT ?", 1);
        _statement.bindLong(1, limit);
        return __query(_statement, $completion);
    }

    @Override
    public Object clearSyncedEvents(final List<Long> ids, Continuation<? super Unit> $completion) {
        // Marks rows as synced rather than deleting them; the true argument runs the block on
        // Room's transaction executor.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("UPDATE BleErrorLog SET isSynced = 1 WHERE id IN (");
                // One placeholder per id: for ids [4, 9] the SQL becomes UPDATE ... IN (?,?) with
                // 4 bound at index 1 and 9 at index 2. An empty list adds no placeholders and
                // binds nothing, and a null element throws NullPointerException at longValue.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                SupportSQLiteStatement _stmt = BleErrorLogDao_Impl.this.__db.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                for (Long l : ids) {
                    _stmt.bindLong(_argIndex, l.longValue());
                    _argIndex++;
                }
                // The statement is compiled and bound before the transaction opens; if the update
                // throws, endTransaction runs without setTransactionSuccessful and the change
                // rolls back.
                BleErrorLogDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    BleErrorLogDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BleErrorLogDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllEvents(Continuation<? super List<BleErrorLog>> $completion) {
        // Returns every row, synced or not, oldest first, with no limit.
        return __query(RoomSQLiteQuery.acquire("SELECT * FROM BleErrorLog ORDER BY timestamp ASC", 0), $completion);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> $completion) {
        // Removes all rows regardless of isSynced, in one transaction so a failure leaves the
        // table as it was.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = BleErrorLogDao_Impl.this.__db.compileStatement("DELETE FROM BleErrorLog");
                BleErrorLogDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    BleErrorLogDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BleErrorLogDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void insert(BleErrorLog error) {
        // Blocking, unlike the other methods here: Room throws if this thread is already inside a
        // suspending transaction, where a blocking transaction may not be opened.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBleErrorLog.insert(error);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Shared read path for getPendingEvents and getAllEvents: runs the query through
    // CoroutinesRoom, maps each row to a BleErrorLog, and always closes the cursor and releases
    // the pooled query, even when mapping throws.
    private Object __query(final RoomSQLiteQuery _statement, Continuation<? super List<BleErrorLog>> $completion) {
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<BleErrorLog>>() {
            @Override
            public List<BleErrorLog> call() throws Exception {
                Cursor _cursor = DBUtil.query(BleErrorLogDao_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are located by name once per query, so the column order of SELECT *
                    // does not matter; a missing column throws instead of reading the wrong field.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
                    int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
                    // Sized to the row count so the list does not grow while rows are added.
                    List<BleErrorLog> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(new BleErrorLog(_cursor.getLong(_cursorIndexOfId), _cursor.getString(_cursorIndexOfDeviceId),
                                _cursor.getString(_cursorIndexOfError), _cursor.getLong(_cursorIndexOfTimestamp),
                                _cursor.getInt(_cursorIndexOfIsSynced)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Returns the query object to Room's shared pool; it must not be used after
                    // this, which is why release comes only after the cursor is fully read.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Empty because this DAO needs no type converter passed in from outside.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
