/*
 * Stores real-time BLE data in ble_rt_data_stream and tracks which rows have been synced. Inserts
 * use OR REPLACE, so writing an id that already exists overwrites that row. Reads come either as
 * one-shot lists through __queryList, which releases its pooled query when done, or as Flows that
 * Room reruns after each change to the table. Both paths build rows with __readAll and
 * __entityCursorConverter. Two markAsSynced overloads set sync state, one for a list of ids in a
 * single UPDATE and one for a single id through a shared statement, and deleteOldSyncedData clears
 * synced rows older than a cutoff.
 */
package com.application.continuex.core.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.application.continuex.core.storage.entities.BLERealTimeData;
import com.application.continuex.core.storage.entities.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the ble_rt_data_stream table, in the form of the generated FWMetricDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BLERealTimeDao_Impl implements BLERealTimeDao {
  // Database that all statements, transactions and cursors here use.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so a row with the same id is replaced instead of making the insert
  // fail.
  private final EntityInsertionAdapter<BLERealTimeData> __insertionAdapterOfBLERealTimeData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldSyncedData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Single-id form used by markAsSynced(UUID); the list form builds its own statement on each
  // call.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsSynced;

  // Shared by bind and read, so a stored id string converts back to the same UUID.
  private final Converters __converters = new Converters();

  public BLERealTimeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBLERealTimeData = new EntityInsertionAdapter<BLERealTimeData>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ble_rt_data_stream` (`id`,`deviceId`,`firmwareVersion`,`startTimestamp`,`endTimestamp`,`data`,`protocolVersion`,`appReceivedTimestamp`,`sampleRate`,`isRealTime`,`batteryLevelDuringRec`,`batteryLevelDuringTx`,`dataRecordState`,`isSynced`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder order follows this table's column list, where isSynced comes last at index 14.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BLERealTimeData entity) {
        statement.bindString(1, __converters.fromUUID(entity.getId()));
        statement.bindString(2, entity.getDeviceId());
        statement.bindString(3, entity.getFirmwareVersion());
        statement.bindLong(4, entity.getStartTimestamp());
        statement.bindLong(5, entity.getEndTimestamp());
        statement.bindBlob(6, entity.getData());
        statement.bindString(7, entity.getProtocolVersion());
        statement.bindLong(8, entity.getAppReceivedTimestamp());
        statement.bindLong(9, entity.getSampleRate());
        statement.bindLong(10, entity.isRealTime());
        statement.bindLong(11, entity.getBatteryLevelDuringRec());
        statement.bindLong(12, entity.getBatteryLevelDuringTx());
        statement.bindLong(13, entity.getDataRecordState());
        // isSynced is an int on this entity and is bound as given. The queries treat 0 as unsynced
        // and 1 as synced, so any other value falls in neither set.
        statement.bindLong(14, entity.isSynced());
      }
    };
    this.__preparedStmtOfDeleteOldSyncedData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only rows that are synced and older than the cutoff. With a cutoff of 5000, a
        // synced row at 4999 is deleted, one at 5000 is kept, and an unsynced row of any age
        // stays.
        return "DELETE FROM ble_rt_data_stream WHERE isSynced = 1 AND appReceivedTimestamp < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM ble_rt_data_stream";
      }
    };
    this.__preparedStmtOfMarkAsSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE ble_rt_data_stream SET isSynced = 1 WHERE id = ?";
      }
    };
  }

  @Override
  public Object insert(final BLERealTimeData data, final Continuation<? super Unit> $completion) {
    // The true flag runs the callable on Room's transaction executor.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Replaces any row with this id, and the transaction commits only if the insert returns.
          __insertionAdapterOfBLERealTimeData.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<BLERealTimeData> getLastEntry() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ble_rt_data_stream ORDER BY appReceivedTimestamp DESC LIMIT 1", 0);
    // Emits null on an empty table, then the newest row again after each write to
    // ble_rt_data_stream.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ble_rt_data_stream"}, new Callable<BLERealTimeData>() {
      @Override
      @Nullable
      public BLERealTimeData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllUnsynced(final Continuation<? super List<BLERealTimeData>> $completion) {
    // Returns rows whose isSynced is 0, in no order the query fixes.
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM ble_rt_data_stream WHERE isSynced = 0", 0), $completion);
  }

  @Override
  public Object markAsSynced(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // With two ids the text becomes "... WHERE id IN (?,?)", and the loop binds their
        // converter strings at indexes 1 and 2.
        _stringBuilder.append("UPDATE ble_rt_data_stream SET isSynced = 1 WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // Compiled and bound outside the transaction; only the update runs inside it.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (UUID _item : ids) {
          _stmt.bindString(_argIndex, __converters.fromUUID(_item));
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldSyncedData(final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldSyncedData.acquire();
        _stmt.bindLong(1, timestamp);
        // __execute releases the shared statement even if the delete throws.
        return __execute(__preparedStmtOfDeleteOldSyncedData, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        return __execute(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
      }
    }, $completion);
  }

  @Override
  public Flow<List<BLERealTimeData>> getAllAsFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ble_rt_data_stream ORDER BY appReceivedTimestamp DESC", 0);
    // Reruns the query and emits the whole table, newest first, after every write to
    // ble_rt_data_stream, so the full table is read on each emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ble_rt_data_stream"}, new Callable<List<BLERealTimeData>>() {
      @Override
      @NonNull
      public List<BLERealTimeData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readAll(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun of the flow reuses this query object, so it can only be released once the
        // callable itself is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAll(final Continuation<? super List<BLERealTimeData>> $completion) {
    // Same query as getAllAsFlow, but read once.
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM ble_rt_data_stream ORDER BY appReceivedTimestamp DESC", 0), $completion);
  }

  @Override
  public Object markAsSynced(final UUID id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsSynced.acquire();
        // The id is bound as the converter's string, matching how insert stored it; an unknown id
        // updates nothing.
        _stmt.bindString(1, __converters.fromUUID(id));
        return __execute(__preparedStmtOfMarkAsSynced, _stmt);
      }
    }, $completion);
  }

  // Runs a bound shared statement in a transaction and hands it back to its pool.
  private Unit __execute(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    // The outer try always returns the statement to its pool. The inner try ends the transaction
    // first and commits only after setTransactionSuccessful.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  private Object __queryList(final RoomSQLiteQuery _statement,
      final Continuation<? super List<BLERealTimeData>> $completion) {
    // Lets Room cancel the running query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BLERealTimeData>>() {
      @Override
      @NonNull
      public List<BLERealTimeData> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readAll(_cursor);
        } finally {
          _cursor.close();
          // Releases the pooled query once the cursor has been read; it must not be used after
          // this.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads from the cursor's current position to the end, so callers must pass a fresh cursor; the
  // list is sized from getCount.
  private List<BLERealTimeData> __readAll(@NonNull final Cursor _cursor) {
    final List<BLERealTimeData> _result = new ArrayList<BLERealTimeData>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      _result.add(__entityCursorConverter(_cursor));
    }
    return _result;
  }

  // Columns are found by name, so the SELECT * order does not matter, but a missing column throws.
  // The arguments follow the BLERealTimeData constructor order.
  private BLERealTimeData __entityCursorConverter(@NonNull final Cursor _cursor) {
    return new BLERealTimeData(
        __converters.toUUID(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id"))),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp")),
        _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "data")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "appReceivedTimestamp")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sampleRate")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isRealTime")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevelDuringRec")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevelDuringTx")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "dataRecordState")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced")));
  }

  // Reports no converter classes for Room to supply, since this DAO creates its own Converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
