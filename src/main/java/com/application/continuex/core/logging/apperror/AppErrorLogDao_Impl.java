/*
 * Stores error log records in the Room table AppErrorLogsTable and reads them back. One
 * RoomDatabase is shared by all operations, and the insertion adapter is built once in the
 * constructor and reused. Inserts and full reads block the calling thread, while the batched read
 * and the delete by ids run through CoroutinesRoom as suspending calls. Rows are always returned
 * oldest first by timestamp, so a caller can read a batch and then delete those same ids.
 */
package com.application.continuex.core.logging.apperror;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AppErrorLogDao_Impl implements AppErrorLogDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AppErrorLog> __insertionAdapterOfAppErrorLog;

    public AppErrorLogDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAppErrorLog = new EntityInsertionAdapter<AppErrorLog>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns a bound id of 0 into NULL, so SQLite assigns a fresh rowid. Any
                // other id goes through OR REPLACE and overwrites the row with that id: for
                // example, id 0 adds a new row, while id 5 replaces row 5.
                return "INSERT OR REPLACE INTO `AppErrorLogsTable` (`id`,`errorMessage`,`timestamp`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AppErrorLog entity) {
                // The bind indexes 1 to 3 must follow the column order in the INSERT text above.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getErrorMessage());
                statement.bindLong(3, entity.getTimestamp());
            }
        };
    }

    @Override
    public void insert(AppErrorLog error) {
        // A blocking insert must not run inside a coroutine-based Room transaction, so Room checks
        // this before opening its own transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAppErrorLog.insert(error);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Object getPendingEvents(int limit, Continuation<? super List<AppErrorLog>> $completion) {
        // Ascending timestamp with a LIMIT returns the oldest pending rows first: for example, a
        // limit of 50 over 200 rows yields the 50 earliest.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppErrorLogsTable ORDER BY timestamp ASC LIMIT ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        // The signal lets cancelling the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened, because this is a single read.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<AppErrorLog>>() {
            @Override
            public List<AppErrorLog> call() throws Exception {
                Cursor _cursor = DBUtil.query(AppErrorLogDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    // The list is presized to the cursor's row count, so adding the rows never
                    // makes it grow.
                    List<AppErrorLog> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        AppErrorLog _item = new AppErrorLog(_tmpId, _tmpErrorMessage, _tmpTimestamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled statement is released in finally, so
                    // both happen even if mapping a row throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public List<AppErrorLog> getAllEvents() {
        // The query has no bind arguments, so its argument count is 0.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AppErrorLogsTable ORDER BY timestamp ASC ", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            List<AppErrorLog> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpErrorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                AppErrorLog _item = new AppErrorLog(_tmpId, _tmpErrorMessage, _tmpTimestamp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object clearSyncedEvents(final List<Long> ids, Continuation<? super Unit> $completion) {
        // true runs the delete inside Room's transaction context, so it cannot interleave with
        // other writes.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM AppErrorLogsTable WHERE id IN (");
                int _inputSize = ids.size();
                // One placeholder is written per id, so ids [3, 7, 9] produce "IN (?,?,?)" and are
                // bound to indexes 1 to 3 in list order.
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                SupportSQLiteStatement _stmt = AppErrorLogDao_Impl.this.__db.compileStatement(_sql);
                int _argIndex = 1;
                for (Long l : ids) {
                    // Unboxing a null element throws a NullPointerException before any row is
                    // deleted.
                    long _item = l.longValue();
                    _stmt.bindLong(_argIndex, _item);
                    _argIndex++;
                }
                AppErrorLogDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    AppErrorLogDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppErrorLogDao_Impl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * No type converters are needed, because each column maps directly to a long or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
