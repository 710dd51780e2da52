/*
 * Keeps BLE device rows in ble_device, keyed by a UUID id stored as a converter string, with an
 * address, an optional name and a lastConnected time. Inserts replace a row with the same id, and
 * updates and deletes go through adapters matched on id, while updateLastConnected and
 * getDeviceByAddress work by address instead. All writes run on Room's transaction executor inside
 * an explicit transaction, and the single-row reads return null when no row matches. __bindAll
 * holds the one column order shared by the insert and update adapters, and __entityCursorConverter
 * maps rows back for every read.
 */
package com.application.continuex.core.storage.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.application.continuex.core.storage.entities.BLEDevice;
import com.application.continuex.core.storage.entities.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the ble_device table, in the form of the generated FWMetricDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BLEDeviceDao_Impl implements BLEDeviceDao {
  // Database that all statements, transactions and cursors here use.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting a device whose id already exists replaces the old row
  // instead of failing.
  private final EntityInsertionAdapter<BLEDevice> __insertionAdapterOfBLEDevice;

  // Matches on id alone; the other fields of the passed device play no part in the delete.
  private final EntityDeletionOrUpdateAdapter<BLEDevice> __deletionAdapterOfBLEDevice;

  private final EntityDeletionOrUpdateAdapter<BLEDevice> __updateAdapterOfBLEDevice;

  // Keyed by address, so every row with that address gets the new time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastConnected;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldDevices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // One instance is used for both binding and reading, so ids round-trip as the same UUID string.
  private final Converters __converters = new Converters();

  public BLEDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBLEDevice = new EntityInsertionAdapter<BLEDevice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ble_device` (`id`,`address`,`name`,`lastConnected`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BLEDevice entity) {
        // Fills placeholders 1 to 4 in the column order of the insert query.
        __bindAll(statement, entity);
      }
    };
    this.__deletionAdapterOfBLEDevice = new EntityDeletionOrUpdateAdapter<BLEDevice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ble_device` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BLEDevice entity) {
        statement.bindString(1, __converters.fromUUID(entity.getId()));
      }
    };
    // Sets every column, id included, from the device, with the WHERE id placeholder at 5. A
    // device with no matching row changes nothing and raises no error.
    this.__updateAdapterOfBLEDevice = new EntityDeletionOrUpdateAdapter<BLEDevice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `ble_device` SET `id` = ?,`address` = ?,`name` = ?,`lastConnected` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BLEDevice entity) {
        __bindAll(statement, entity);
        // Index 5 is the WHERE id; indexes 1 to 4 come from __bindAll.
        statement.bindString(5, __converters.fromUUID(entity.getId()));
      }
    };
    this.__preparedStmtOfUpdateLastConnected = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE ble_device SET lastConnected = ? WHERE address = ?";
      }
    };
    this.__preparedStmtOfDeleteOldDevices = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses a strict less-than, so a device last connected exactly at the cutoff is kept.
        return "DELETE FROM ble_device WHERE lastConnected < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM ble_device";
      }
    };
  }

  // Binding shared by insert and update; changing the order here changes what both queries write.
  private void __bindAll(@NonNull final SupportSQLiteStatement statement,
      @NonNull final BLEDevice entity) {
    statement.bindString(1, __converters.fromUUID(entity.getId()));
    statement.bindString(2, entity.getAddress());
    // name is the one nullable column, so a null name is bound as SQL NULL instead of being passed
    // to bindString.
    if (entity.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getName());
    }
    statement.bindLong(4, entity.getLastConnected());
  }

  @Override
  public Object insert(final BLEDevice device, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBLEDevice.insert(device);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final BLEDevice device, final Continuation<? super Unit> $completion) {
    // update and delete differ only in the adapter they pass; both run through __write.
    return __write(__updateAdapterOfBLEDevice, device, $completion);
  }

  @Override
  public Object delete(final BLEDevice device, final Continuation<? super Unit> $completion) {
    return __write(__deletionAdapterOfBLEDevice, device, $completion);
  }

  private Object __write(final EntityDeletionOrUpdateAdapter<BLEDevice> adapter,
      final BLEDevice device, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the adapter's statement for this one device, and the affected-row count it
          // returns is dropped.
          adapter.handle(device);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getDeviceByAddress(final String address,
      final Continuation<? super BLEDevice> $completion) {
    // If several rows share the address, only the first row the cursor yields is returned; no
    // match gives null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ble_device WHERE address = ?", 1);
    _statement.bindString(1, address);
    return __querySingle(_statement, $completion);
  }

  @Override
  public Object updateLastConnected(final String address, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastConnected.acquire();
        _stmt.bindLong(1, timestamp);
        _stmt.bindString(2, address);
        // Zero matching rows is not an error; the update simply changes nothing.
        return __execute(__preparedStmtOfUpdateLastConnected, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object getLastConnectedDevice(final Continuation<? super BLEDevice> $completion) {
    // Returns the device with the largest lastConnected, or null on an empty table.
    return __querySingle(RoomSQLiteQuery.acquire("SELECT * FROM ble_device ORDER BY lastConnected DESC LIMIT 1", 0), $completion);
  }

  @Override
  public Object deleteOldDevices(final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldDevices.acquire();
        _stmt.bindLong(1, timestamp);
        return __execute(__preparedStmtOfDeleteOldDevices, _stmt);
      }
    }, $completion);
  }

  @Override
  public Object getAllDevices(final Continuation<? super List<BLEDevice>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ble_device", 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The cancellation signal lets Room cancel the query along with the coroutine, and the pooled
    // query is released in finally.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<BLEDevice>>() {
      @Override
      @NonNull
      public List<BLEDevice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table gives an empty list.
          final List<BLEDevice> _result = new ArrayList<BLEDevice>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Clears every device; there are no placeholders to bind.
        return __execute(__preparedStmtOfDeleteAll, __preparedStmtOfDeleteAll.acquire());
      }
    }, $completion);
  }

  // Runs a bound shared statement in a transaction and hands it back to its pool.
  private Unit __execute(final SharedSQLiteStatement shared, final SupportSQLiteStatement _stmt) {
    // The outer try always returns the statement to its pool. The inner try ends the transaction
    // first and commits only past setTransactionSuccessful.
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

  // Single-row reader behind getDeviceByAddress and getLastConnectedDevice; it releases the pooled
  // query after reading.
  private Object __querySingle(final RoomSQLiteQuery _statement,
      final Continuation<? super BLEDevice> $completion) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<BLEDevice>() {
      @Override
      @Nullable
      public BLEDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverter(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  private BLEDevice __entityCursorConverter(@NonNull final Cursor _cursor) {
    // The index is looked up once because it is used twice below, for the null check and for the
    // read.
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    return new BLEDevice(
        __converters.toUUID(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id"))),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "address")),
        _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnected")));
  }

  // Reports no converter classes for Room to supply, since this DAO builds its own Converters.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
