/*
 * Stores and reads BLE data packets in the ble_data_stream table for Kotlin coroutine callers.
 * Writes run on Room's transaction executor, each inside an explicit transaction. One-shot reads
 * go through __queryList or __queryInt, which release their pooled query once the cursor is read,
 * while the two Flow readers keep their query until the flow's callable is finalized. Every row
 * read back passes through __entityCursorConverter, and ids cross into SQL only as strings from
 * the shared Converters instance. isSynced is the sync marker: the unsynced reads and counts look
 * for 0, markAsSynced sets 1, and deleteOldSyncedData removes only rows already at 1.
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

import com.application.continuex.core.storage.entities.BLEDataStream;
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
 * Room DAO for the ble_data_stream table, in the form of the generated FWMetricDao_Impl. The id is
 * stored as the converter's UUID string, the payload as a BLOB.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BLEDataStreamDao_Impl implements BLEDataStreamDao {
  // Database that every statement, transaction and cursor in this DAO runs against.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for every insert; it compiles and binds the 15-column
  // INSERT.
  private final EntityInsertionAdapter<BLEDataStream> __insertionAdapterOfBLEDataStream;

  // Shared compiled statements are acquired per call and must be released afterwards, which
  // __execute does.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldSyncedData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One instance serves both binding and reading, so a UUID written as a string reads back as the
  // same UUID.
  private final Converters __converters = new Converters();

  public BLEDataStreamDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // bind fills the query's placeholders in order, so the column list in the query and the bind
    // indexes here must stay in step.
    this.__insertionAdapterOfBLEDataStream = new EntityInsertionAdapter<BLEDataStream>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Plain @Insert aborts on a duplicate id.
        return "INSERT OR ABORT INTO `ble_data_stream` (`id`,`deviceId`,`firmwareVersion`,`startTimestamp`,`endTimestamp`,`data`,`isSynced`,`retryCount`,`protocolVersion`,`appReceivedTimestamp`,`sampleRate`,`isRealTime`,`batteryLevelDuringRec`,`batteryLevelDuringTx`,`dataRecordState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BLEDataStream entity) {
        // The id is stored as the converter's string, which is also the form markAsSynced binds
        // when it matches rows.
        statement.bindString(1, __converters.fromUUID(entity.getId()));
        statement.bindString(2, entity.getDeviceId());
        statement.bindString(3, entity.getFirmwareVersion());
        statement.bindLong(4, entity.getStartTimestamp());
        statement.bindLong(5, entity.getEndTimestamp());
        statement.bindBlob(6, entity.getData());
        // Stored as 1 or 0 so that the isSynced = 0 and isSynced = 1 filters in the queries match;
        // on read, any non-zero value means true.
        statement.bindLong(7, entity.isSynced() ? 1 : 0);
        statement.bindLong(8, entity.getRetryCount());
        statement.bindString(9, entity.getProtocolVersion());
        statement.bindLong(10, entity.getAppReceivedTimestamp());
        statement.bindLong(11, entity.getSampleRate());
        // isRealTime is already an int on the entity and is stored unchanged, unlike isSynced.
        statement.bindLong(12, entity.isRealTime());
        statement.bindLong(13, entity.getBatteryLevelDuringRec());
        statement.bindLong(14, entity.getBatteryLevelDuringTx());
        statement.bindLong(15, entity.getDataRecordState());
      }
    };
    // Deletes only synced rows received strictly before the cutoff. With a cutoff of 1000, a
    // synced row at 999 goes, one at 1000 stays, and an unsynced row at 500 stays.
    this.__preparedStmtOfDeleteOldSyncedData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM ble_data_stream WHERE isSynced = 1 AND appReceivedTimestamp < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM ble_data_stream";
      }
    };
  }

  @Override
  public Object insert(final BLEDataStream dataStream, final Continuation<? super Unit> $completion) {
    // The true flag has Room run the callable on its transaction executor, and the call suspends
    // until the insert is done.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A duplicate id makes the OR ABORT insert throw before setTransactionSuccessful, so
          // endTransaction rolls it back and the exception reaches the caller.
          __insertionAdapterOfBLEDataStream.insert(dataStream);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<BLEDataStream> dataStreams,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All packets go in one transaction, so a duplicate id anywhere in the list rolls back
          // the whole batch, not just the conflicting packet.
          __insertionAdapterOfBLEDataStream.insert(dataStreams);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getUnSynced(final Continuation<? super List<BLEDataStream>> $completion) {
    // Returns every unsynced packet in no order the query fixes; an empty table gives an empty
    // list.
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM ble_data_stream WHERE isSynced = 0", 0), $completion);
  }

  @Override
  public Object getUnSyncedCount(final Continuation<? super Integer> $completion) {
    return __queryInt(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ble_data_stream WHERE isSynced = 0", 0), $completion);
  }

  @Override
  public Flow<Integer> getUnSyncedCountFlow() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ble_data_stream WHERE isSynced = 0", 0);
    // Room reruns the callable and emits a new count each time a write invalidates
    // ble_data_stream; the false flag means no transaction wraps the read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ble_data_stream"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row, so the 0 fallback only covers a cursor with no row at
          // all.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      // A flow's query is released only when the flow is done with it.
      @Override
      protected void finalize() {
        // Each re-emission runs this same query object again, so it cannot go back to the pool
        // after one read as the one-shot queries do.
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllPackets(final Continuation<? super List<BLEDataStream>> $completion) {
    return __queryList(RoomSQLiteQuery.acquire("SELECT * FROM ble_data_stream", 0), $completion);
  }

  @Override
  public Object getRecentByDevice(final String deviceId, final int limit,
      final Continuation<? super List<BLEDataStream>> $completion) {
    // Returns at most limit packets for the one device id, newest by app receive time first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ble_data_stream WHERE deviceId = ? ORDER BY appReceivedTimestamp DESC LIMIT ?", 2);
    _statement.bindString(1, deviceId);
    _statement.bindLong(2, limit);
    return __queryList(_statement, $completion);
  }

  @Override
  public Flow<BLEDataStream> getLastEntry() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ble_data_stream ORDER BY appReceivedTimestamp DESC LIMIT 1", 0);
    // Emits null while the table is empty, then the latest packet again after each write to the
    // table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"ble_data_stream"}, new Callable<BLEDataStream>() {
      @Override
      @Nullable
      public BLEDataStream call() throws Exception {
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
  public Object markAsSynced(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // One placeholder per id, bound through the same converter that stored the ids.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // With three ids the builder yields "... WHERE id IN (?,?,?)", and the loop below binds
        // indexes 1 to 3 in list order.
        _stringBuilder.append("UPDATE ble_data_stream SET isSynced = 1 WHERE id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        // The statement is compiled and bound before the transaction begins; only the update
        // itself runs inside it.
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
        // acquire hands out the shared compiled statement, and __execute releases it again even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldSyncedData.acquire();
        _stmt.bindLong(1, timestamp);
        return __execute(__preparedStmtOfDeleteOldSyncedData, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object getAllPacketsCount(final Continuation<? super Integer> $completion) {
    // Counts every packet, whatever its sync state.
    return __queryInt(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ble_data_stream", 0), $completion);
  }

  @Override
  public Object getAllPacketsPaginated(final int limit, final int offset,
      final Continuation<? super List<BLEDataStream>> $completion) {
    // Pages run newest first. With limit 20 and offset 40, the call skips the 40 newest packets
    // and returns the next 20, or fewer on the last page.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ble_data_stream ORDER BY appReceivedTimestamp DESC LIMIT ? OFFSET ?", 2);
    _statement.bindLong(1, limit);
    _statement.bindLong(2, offset);
    return __queryList(_statement, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // No bind is needed because this statement has no placeholders.
        return __execute(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
      }
    }, $completion);
  }

  // Runs a bound shared statement in a transaction and hands it back to its pool.
  private Unit __execute(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    // The outer try releases the statement even if beginTransaction or the update throws. The
    // inner try ends the transaction first and commits only if setTransactionSuccessful was
    // reached.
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

  // One-shot list query; the pooled query is released once its cursor is read.
  private Object __queryList(final RoomSQLiteQuery _statement,
      final Continuation<? super List<BLEDataStream>> $completion) {
    // The signal lets Room cancel the running query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BLEDataStream>>() {
      @Override
      @NonNull
      public List<BLEDataStream> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count up front, and each row is converted in cursor
          // order.
          final List<BLEDataStream> _result = new ArrayList<BLEDataStream>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          // Returns the query to Room's pool after the cursor closes; the statement must not be
          // used after this point.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Shared by both count methods; it returns the first column of the first row, or 0 when the
  // cursor has no row.
  private Object __queryInt(final RoomSQLiteQuery _statement,
      final Continuation<? super Integer> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Each column is looked up by name, so the SELECT * column order does not matter, but a missing
  // column throws. The arguments must follow the BLEDataStream constructor order.
  private BLEDataStream __entityCursorConverter(@NonNull final Cursor _cursor) {
    return new BLEDataStream(
        __converters.toUUID(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id"))),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "endTimestamp")),
        _cursor.getBlob(CursorUtil.getColumnIndexOrThrow(_cursor, "data")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced")) != 0,
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "appReceivedTimestamp")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sampleRate")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isRealTime")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevelDuringRec")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "batteryLevelDuringTx")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "dataRecordState")));
  }

  // Reports no converter classes for Room to supply, since this DAO creates its own Converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
