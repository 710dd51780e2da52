/*
 * Stores and reads rows of the fw_metric table through a Room database, turning each row into an
 * FWMetric and back, with the UUID id kept as text through Converters. Every write runs inside one
 * database transaction via CoroutinesRoom.execute. Reads are either suspending one-shot queries
 * with a cancellation signal, or Flows that re-run their query whenever fw_metric changes. The
 * isSynced column links the methods: unsynced reads select 0, markAsSynced sets 1 for given ids,
 * and deleteAllSynced and deleteOldSyncedData remove only rows already at 1.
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

import com.application.continuex.core.storage.entities.Converters;
import com.application.continuex.core.storage.entities.FWMetric;
import com.application.continuex.core.storage.entities.FWMetricAverages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements FWMetricDao by holding one RoomDatabase plus a set of prepared insert and delete
 * statements built once in the constructor and reused across calls. Each query method builds its
 * own RoomSQLiteQuery per call instead of keeping one in a field. Each method turns every
 * fw_metric column into the matching FWMetric constructor argument in a fixed order, so a change
 * to the entity's columns has to be mirrored in every mapping block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FWMetricDao_Impl implements FWMetricDao {
  // Database every statement and query in this class runs against. It also supplies the
  // beginTransaction, setTransactionSuccessful and endTransaction calls that wrap each write.
  private final RoomDatabase __db;

  // Reusable insert helper that compiles the INSERT OR REPLACE statement below once and binds one
  // FWMetric per execution. Both insert and insertAll share it, so any change to the column list
  // affects both paths.
  private final EntityInsertionAdapter<FWMetric> __insertionAdapterOfFWMetric;

  // Shared compiled DELETE for every synced row. It is taken with acquire before use and must be
  // handed back with release afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSynced;

  // Shared compiled DELETE with no WHERE clause, used by deleteAll to empty the whole table,
  // synced or not.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Shared compiled DELETE with one placeholder for the cutoff time. Because the placeholder is
  // rebound on every call, the acquire, bind, execute and release steps in deleteOldSyncedData
  // must stay together as one sequence.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldSyncedData;

  // One Converters instance shared by all methods. It turns UUID ids into the text stored in the
  // id column (fromUUID) and back into UUIDs when rows are read (toUUID).
  private final Converters __converters = new Converters();

  // Builds the insertion adapter and the three shared delete statements against the given
  // database. None of them compiles SQL until first used, so building this object does not touch
  // the database yet.
  public FWMetricDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFWMetric = new EntityInsertionAdapter<FWMetric>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Lists 34 columns and 34 placeholders. The position of each column here is the index that
        // bind uses, so the two must change together. OR REPLACE means a row that breaks a unique
        // or primary key constraint is deleted first and the new one is written in its place,
        // rather than the insert failing.
        return "INSERT OR REPLACE INTO `fw_metric` (`id`,`hr`,`cbf`,`steps`,`costOfCurvature`,`longevityQuotient`,`brainVariabilityIndex`,`isOnBody`,`glideScoreV2`,`eca`,`signalQuality`,`absGyroDiffAverage`,`absAccelDiffAverage`,`hrv`,`vagalTone`,`bwAlphaFreq`,`bwAlphaPower`,`bwBetaFreq`,`bwBetaPower`,`bwGammaFreq`,`bwGammaPower`,`bwDeltaFreq`,`bwDeltaPower`,`bwThetaFreq`,`bwThetaPower`,`icaCorrected`,`timestamp`,`receivedTimestamp`,`fwVersion`,`macAddress`,`protocolVersion`,`isSynced`,`sleepState`,`turbulenceV2`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one FWMetric into the compiled insert, one placeholder per column in the order of
      // the column list above. Non-nullable fields are bound directly, and nullable wrapper fields
      // are checked first so a missing value becomes SQL NULL instead of failing on unboxing.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FWMetric entity) {
        // The id goes in as text at position 1 through the shared converter. It is read back with
        // toUUID, so the two converter directions must stay inverse for ids to match in
        // markAsSynced.
        final String _tmp = __converters.fromUUID(entity.getId());
        statement.bindString(1, _tmp);
        // Plain int fields such as hr, cbf and steps are widened to long by bindLong. They are
        // written without a null check because the getters return primitives.
        statement.bindLong(2, entity.getHr());
        statement.bindLong(3, entity.getCbf());
        statement.bindLong(4, entity.getSteps());
        statement.bindLong(5, entity.getCostOfCurvature());
        statement.bindLong(6, entity.getLongevityQuotient());
        statement.bindLong(7, entity.getBrainVariabilityIndex());
        // isOnBody is stored as an integer. getLastEntryFiltered later keeps the newest row only
        // when this column equals exactly 1, so any other value counts as off body there.
        statement.bindLong(8, entity.isOnBody());
        // Same pattern repeats for every nullable field: a null wrapper is bound as SQL NULL,
        // otherwise the unboxed value is bound. Unboxing a null Integer directly would throw a
        // NullPointerException, which is why the check comes first.
        if (entity.getGlideScoreV2() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getGlideScoreV2());
        }
        if (entity.getEca() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getEca());
        }
        if (entity.getSignalQuality() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getSignalQuality());
        }
        if (entity.getAbsGyroDiffAverage() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getAbsGyroDiffAverage());
        }
        if (entity.getAbsAccelDiffAverage() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getAbsAccelDiffAverage());
        }
        if (entity.getHrv() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getHrv());
        }
        if (entity.getVagalTone() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getVagalTone());
        }
        // The band power and frequency fields are Float values widened to double by bindDouble.
        // Reads convert them back with getFloat, so a value such as 10.5f returns unchanged, while
        // precision beyond float is not kept.
        if (entity.getBwAlphaFreq() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getBwAlphaFreq());
        }
        if (entity.getBwAlphaPower() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getBwAlphaPower());
        }
        if (entity.getBwBetaFreq() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getBwBetaFreq());
        }
        if (entity.getBwBetaPower() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getBwBetaPower());
        }
        if (entity.getBwGammaFreq() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getBwGammaFreq());
        }
        if (entity.getBwGammaPower() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getBwGammaPower());
        }
        if (entity.getBwDeltaFreq() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getBwDeltaFreq());
        }
        if (entity.getBwDeltaPower() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getBwDeltaPower());
        }
        if (entity.getBwThetaFreq() == null) {
          statement.bindNull(24);
        } else {
          statement.bindDouble(24, entity.getBwThetaFreq());
        }
        if (entity.getBwThetaPower() == null) {
          statement.bindNull(25);
        } else {
          statement.bindDouble(25, entity.getBwThetaPower());
        }
        if (entity.getIcaCorrected() == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, entity.getIcaCorrected());
        }
        // Both times are primitive longs bound as integers. timestamp drives the range, sum and
        // ordering queries, while receivedTimestamp drives the newest-first ordering and the
        // cleanup in deleteOldSyncedData.
        statement.bindLong(27, entity.getTimestamp());
        statement.bindLong(28, entity.getReceivedTimestamp());
        // The firmware version and MAC address strings are bound with bindString, which on Android
        // rejects a null argument. This means the entity must always carry non-null values here.
        statement.bindString(29, entity.getFwVersion());
        statement.bindString(30, entity.getMacAddress());
        if (entity.getProtocolVersion() == null) {
          statement.bindNull(31);
        } else {
          statement.bindLong(31, entity.getProtocolVersion());
        }
        // isSynced is stored as an integer. The unsynced queries compare against 0, and
        // markAsSynced and the synced deletes compare against 1, so only those two values take
        // part in the sync workflow.
        statement.bindLong(32, entity.isSynced());
        if (entity.getSleepState() == null) {
          statement.bindNull(33);
        } else {
          statement.bindLong(33, entity.getSleepState());
        }
        if (entity.getTurbulenceV2() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.getTurbulenceV2());
        }
      }
    };
    this.__preparedStmtOfDeleteAllSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row already marked synced, whatever its age. Rows with isSynced = 0
        // survive, so unsent data is kept.
        final String _query = "DELETE FROM fw_metric WHERE isSynced = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unconditional delete of the whole table. It also removes rows not yet synced, unlike the
        // other two delete statements.
        final String _query = "DELETE FROM fw_metric";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldSyncedData = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Strictly-less-than cutoff on receivedTimestamp, not on timestamp. With a cutoff of 1000,
        // a synced row received at 999 is deleted and one received at 1000 is kept, as is any
        // unsynced row.
        final String _query = "DELETE FROM fw_metric WHERE receivedTimestamp < ? AND isSynced = 1";
        return _query;
      }
    };
  }

  // Suspends until one metric is written. Passing true routes the callable to Room's transaction
  // context, and the callable then opens its own transaction around the single insert.
  @Override
  public Object insert(final FWMetric metric, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Opens the transaction before the insert so the write and its commit happen as one unit.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFWMetric.insert(metric);
          // Marks the transaction for commit. If the insert throws, this line is skipped and
          // endTransaction rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs whether or not the insert succeeded. It commits when marked successful, otherwise
          // it rolls back, so the database is never left inside an open transaction.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole list in one transaction, so either every metric is stored or, if any insert
  // throws, none is. An empty list simply commits an empty transaction. Duplicates within the list
  // follow OR REPLACE, so the later entry wins.
  @Override
  public Object insertAll(final List<FWMetric> metrics,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter loops over the list, rebinding and executing the same compiled statement
          // once per element, all inside the transaction opened just before.
          __insertionAdapterOfFWMetric.insert(metrics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Suspends until every synced row has been deleted in one transaction, leaving unsynced rows in
  // place.
  @Override
  public Object deleteAllSynced(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Borrows the shared compiled statement. A concurrent caller gets a separate statement
        // instead of sharing this one, which keeps bindings from colliding.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSynced.acquire();
        try {
          __db.beginTransaction();
          try {
            // Runs the delete. The count of removed rows is returned by executeUpdateDelete but
            // discarded here, since the method completes with Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Outer finally returns the borrowed statement even when the transaction or delete
          // throws, so the shared statement is never left checked out.
          __preparedStmtOfDeleteAllSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspends until the table is empty, removing synced and unsynced rows alike, using the same
  // acquire, transaction and release pattern as deleteAllSynced.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes synced rows whose receivedTimestamp lies before the given cutoff, in one transaction.
  // With a cutoff of 5000 and rows received at 4000 (synced), 4000 (unsynced) and 6000 (synced),
  // only the first row is removed.
  @Override
  public Object deleteOldSyncedData(final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldSyncedData.acquire();
        int _argIndex = 1;
        // Binds the cutoff into the only placeholder of the borrowed statement before the
        // transaction starts. The statement is then executed inside the try so release always
        // follows.
        _stmt.bindLong(_argIndex, timestamp);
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
          __preparedStmtOfDeleteOldSyncedData.release(_stmt);
        }
      }
    }, $completion);
  }

  // Suspends and returns every row whose isSynced is 0, mapped to FWMetric objects. No ORDER BY is
  // given, so the list order is whatever SQLite yields. An empty table or a fully synced table
  // yields an empty list, never null.
  @Override
  public Object getUnSyncedMetrics(final Continuation<? super List<FWMetric>> $completion) {
    // Filters on exactly 0, the value left by insert until markAsSynced flips it to 1.
    final String _sql = "SELECT * FROM fw_metric WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passed to CoroutinesRoom.execute so that cancelling the calling coroutine can also cancel
    // the query while it runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FWMetric>>() {
      @Override
      @NonNull
      public List<FWMetric> call() throws Exception {
        // Runs the read on the database. The false argument means the cursor is not copied into a
        // detached window, and no cancellation signal is passed at this level.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column position is looked up once before the loop rather than once per row.
          // getColumnIndexOrThrow throws if the query result lacks a column, which would happen if
          // the table and this mapping drifted apart.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfCbf = CursorUtil.getColumnIndexOrThrow(_cursor, "cbf");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCostOfCurvature = CursorUtil.getColumnIndexOrThrow(_cursor, "costOfCurvature");
          final int _cursorIndexOfLongevityQuotient = CursorUtil.getColumnIndexOrThrow(_cursor, "longevityQuotient");
          final int _cursorIndexOfBrainVariabilityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brainVariabilityIndex");
          final int _cursorIndexOfIsOnBody = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnBody");
          final int _cursorIndexOfGlideScoreV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "glideScoreV2");
          final int _cursorIndexOfEca = CursorUtil.getColumnIndexOrThrow(_cursor, "eca");
          final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
          final int _cursorIndexOfAbsGyroDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absGyroDiffAverage");
          final int _cursorIndexOfAbsAccelDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absAccelDiffAverage");
          final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
          final int _cursorIndexOfVagalTone = CursorUtil.getColumnIndexOrThrow(_cursor, "vagalTone");
          final int _cursorIndexOfBwAlphaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaFreq");
          final int _cursorIndexOfBwAlphaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaPower");
          final int _cursorIndexOfBwBetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaFreq");
          final int _cursorIndexOfBwBetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaPower");
          final int _cursorIndexOfBwGammaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaFreq");
          final int _cursorIndexOfBwGammaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaPower");
          final int _cursorIndexOfBwDeltaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaFreq");
          final int _cursorIndexOfBwDeltaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaPower");
          final int _cursorIndexOfBwThetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaFreq");
          final int _cursorIndexOfBwThetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaPower");
          final int _cursorIndexOfIcaCorrected = CursorUtil.getColumnIndexOrThrow(_cursor, "icaCorrected");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfSleepState = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepState");
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          // Presizes the list with the cursor's row count so adding every row needs no regrowth.
          final List<FWMetric> _result = new ArrayList<FWMetric>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once and
          // ends immediately for an empty result.
          while (_cursor.moveToNext()) {
            final FWMetric _item;
            final String _tmp;
            // Reads the stored text id and turns it back into a UUID through the same converter
            // used when inserting.
            _tmp = _cursor.getString(_cursorIndexOfId);
            final UUID _tmpId = __converters.toUUID(_tmp);
            final int _tmpHr;
            // Non-nullable integer columns are read straight into primitives with getInt, matching
            // the primitive fields bound without null checks during insert.
            _tmpHr = _cursor.getInt(_cursorIndexOfHr);
            final int _tmpCbf;
            _tmpCbf = _cursor.getInt(_cursorIndexOfCbf);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            final int _tmpCostOfCurvature;
            _tmpCostOfCurvature = _cursor.getInt(_cursorIndexOfCostOfCurvature);
            final int _tmpLongevityQuotient;
            _tmpLongevityQuotient = _cursor.getInt(_cursorIndexOfLongevityQuotient);
            final int _tmpBrainVariabilityIndex;
            _tmpBrainVariabilityIndex = _cursor.getInt(_cursorIndexOfBrainVariabilityIndex);
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Integer _tmpGlideScoreV2;
            // Nullable columns are checked with isNull first. Calling getInt on a NULL column
            // would not tell the caller the value was missing, so null must be detected separately
            // and carried into the Integer field.
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getInt(_cursorIndexOfGlideScoreV2);
            }
            final Integer _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getInt(_cursorIndexOfEca);
            }
            final Integer _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
            }
            final Integer _tmpAbsGyroDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsGyroDiffAverage)) {
              _tmpAbsGyroDiffAverage = null;
            } else {
              _tmpAbsGyroDiffAverage = _cursor.getInt(_cursorIndexOfAbsGyroDiffAverage);
            }
            final Integer _tmpAbsAccelDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsAccelDiffAverage)) {
              _tmpAbsAccelDiffAverage = null;
            } else {
              _tmpAbsAccelDiffAverage = _cursor.getInt(_cursorIndexOfAbsAccelDiffAverage);
            }
            final Integer _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getInt(_cursorIndexOfHrv);
            }
            final Integer _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getInt(_cursorIndexOfVagalTone);
            }
            // Band values come back as Float via getFloat after the same null check, reversing the
            // bindDouble widening done on insert.
            final Float _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getFloat(_cursorIndexOfBwAlphaFreq);
            }
            final Float _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getFloat(_cursorIndexOfBwAlphaPower);
            }
            final Float _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getFloat(_cursorIndexOfBwBetaFreq);
            }
            final Float _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getFloat(_cursorIndexOfBwBetaPower);
            }
            final Float _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getFloat(_cursorIndexOfBwGammaFreq);
            }
            final Float _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getFloat(_cursorIndexOfBwGammaPower);
            }
            final Float _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getFloat(_cursorIndexOfBwDeltaFreq);
            }
            final Float _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getFloat(_cursorIndexOfBwDeltaPower);
            }
            final Float _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getFloat(_cursorIndexOfBwThetaFreq);
            }
            final Float _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getFloat(_cursorIndexOfBwThetaPower);
            }
            final Integer _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getInt(_cursorIndexOfIcaCorrected);
            }
            // Both time columns are read as longs, so values beyond the int range survive the
            // round trip.
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final String _tmpFwVersion;
            // fwVersion and macAddress are read without a null check, matching the bindString on
            // insert that never writes NULL there.
            _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final Integer _tmpProtocolVersion;
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _tmpProtocolVersion = null;
            } else {
              _tmpProtocolVersion = _cursor.getInt(_cursorIndexOfProtocolVersion);
            }
            final int _tmpIsSynced;
            _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
            final Integer _tmpSleepState;
            if (_cursor.isNull(_cursorIndexOfSleepState)) {
              _tmpSleepState = null;
            } else {
              _tmpSleepState = _cursor.getInt(_cursorIndexOfSleepState);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(_cursorIndexOfTurbulenceV2);
            }
            // Arguments follow the FWMetric constructor's parameter order, which here matches the
            // insert column order. Reordering either side without the other would silently swap
            // values between same-typed fields.
            _item = new FWMetric(_tmpId,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpAbsGyroDiffAverage,_tmpAbsAccelDiffAverage,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTimestamp,_tmpReceivedTimestamp,_tmpFwVersion,_tmpMacAddress,_tmpProtocolVersion,_tmpIsSynced,_tmpSleepState,_tmpTurbulenceV2);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor in finally so it is released even if mapping a row throws.
          _cursor.close();
          // Returns the one-shot query object to Room's pool. This is safe here because the query
          // runs only once, unlike the Flow methods that keep theirs alive.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends and returns how many rows still have isSynced = 0.
  @Override
  public Object getUnSyncedCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM fw_metric WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY always yields exactly one row, so the first branch is the
          // one taken in practice, and an empty table reads as 0.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            // Fallback if the cursor had no row at all. It keeps the result a non-null 0 instead
            // of null.
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that emits the most recently received row, or null when the table is empty, and
  // emits again each time fw_metric is written.
  @Override
  public Flow<FWMetric> getLastEntry() {
    // Sorts newest received first, with timestamp breaking ties. For two rows both received at 500
    // with timestamps 10 and 20, the row with timestamp 20 is returned.
    final String _sql = "SELECT * FROM fw_metric ORDER BY receivedTimestamp DESC, timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow watches the fw_metric table and re-runs the callable after each invalidation of
    // it. The same bound query object is therefore reused for every emission, which is why it
    // cannot be released after one run.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fw_metric"}, new Callable<FWMetric>() {
      @Override
      @Nullable
      public FWMetric call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfCbf = CursorUtil.getColumnIndexOrThrow(_cursor, "cbf");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCostOfCurvature = CursorUtil.getColumnIndexOrThrow(_cursor, "costOfCurvature");
          final int _cursorIndexOfLongevityQuotient = CursorUtil.getColumnIndexOrThrow(_cursor, "longevityQuotient");
          final int _cursorIndexOfBrainVariabilityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brainVariabilityIndex");
          final int _cursorIndexOfIsOnBody = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnBody");
          final int _cursorIndexOfGlideScoreV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "glideScoreV2");
          final int _cursorIndexOfEca = CursorUtil.getColumnIndexOrThrow(_cursor, "eca");
          final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
          final int _cursorIndexOfAbsGyroDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absGyroDiffAverage");
          final int _cursorIndexOfAbsAccelDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absAccelDiffAverage");
          final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
          final int _cursorIndexOfVagalTone = CursorUtil.getColumnIndexOrThrow(_cursor, "vagalTone");
          final int _cursorIndexOfBwAlphaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaFreq");
          final int _cursorIndexOfBwAlphaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaPower");
          final int _cursorIndexOfBwBetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaFreq");
          final int _cursorIndexOfBwBetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaPower");
          final int _cursorIndexOfBwGammaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaFreq");
          final int _cursorIndexOfBwGammaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaPower");
          final int _cursorIndexOfBwDeltaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaFreq");
          final int _cursorIndexOfBwDeltaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaPower");
          final int _cursorIndexOfBwThetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaFreq");
          final int _cursorIndexOfBwThetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaPower");
          final int _cursorIndexOfIcaCorrected = CursorUtil.getColumnIndexOrThrow(_cursor, "icaCorrected");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfSleepState = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepState");
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          final FWMetric _result;
          // LIMIT 1 returns at most one row. moveToFirst is false only when the table is empty,
          // which leads to the null emission below.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfId);
            final UUID _tmpId = __converters.toUUID(_tmp);
            final int _tmpHr;
            _tmpHr = _cursor.getInt(_cursorIndexOfHr);
            final int _tmpCbf;
            _tmpCbf = _cursor.getInt(_cursorIndexOfCbf);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            final int _tmpCostOfCurvature;
            _tmpCostOfCurvature = _cursor.getInt(_cursorIndexOfCostOfCurvature);
            final int _tmpLongevityQuotient;
            _tmpLongevityQuotient = _cursor.getInt(_cursorIndexOfLongevityQuotient);
            final int _tmpBrainVariabilityIndex;
            _tmpBrainVariabilityIndex = _cursor.getInt(_cursorIndexOfBrainVariabilityIndex);
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Integer _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getInt(_cursorIndexOfGlideScoreV2);
            }
            final Integer _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getInt(_cursorIndexOfEca);
            }
            final Integer _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
            }
            final Integer _tmpAbsGyroDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsGyroDiffAverage)) {
              _tmpAbsGyroDiffAverage = null;
            } else {
              _tmpAbsGyroDiffAverage = _cursor.getInt(_cursorIndexOfAbsGyroDiffAverage);
            }
            final Integer _tmpAbsAccelDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsAccelDiffAverage)) {
              _tmpAbsAccelDiffAverage = null;
            } else {
              _tmpAbsAccelDiffAverage = _cursor.getInt(_cursorIndexOfAbsAccelDiffAverage);
            }
            final Integer _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getInt(_cursorIndexOfHrv);
            }
            final Integer _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getInt(_cursorIndexOfVagalTone);
            }
            final Float _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getFloat(_cursorIndexOfBwAlphaFreq);
            }
            final Float _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getFloat(_cursorIndexOfBwAlphaPower);
            }
            final Float _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getFloat(_cursorIndexOfBwBetaFreq);
            }
            final Float _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getFloat(_cursorIndexOfBwBetaPower);
            }
            final Float _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getFloat(_cursorIndexOfBwGammaFreq);
            }
            final Float _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getFloat(_cursorIndexOfBwGammaPower);
            }
            final Float _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getFloat(_cursorIndexOfBwDeltaFreq);
            }
            final Float _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getFloat(_cursorIndexOfBwDeltaPower);
            }
            final Float _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getFloat(_cursorIndexOfBwThetaFreq);
            }
            final Float _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getFloat(_cursorIndexOfBwThetaPower);
            }
            final Integer _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getInt(_cursorIndexOfIcaCorrected);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final String _tmpFwVersion;
            _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final Integer _tmpProtocolVersion;
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _tmpProtocolVersion = null;
            } else {
              _tmpProtocolVersion = _cursor.getInt(_cursorIndexOfProtocolVersion);
            }
            final int _tmpIsSynced;
            _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
            final Integer _tmpSleepState;
            if (_cursor.isNull(_cursorIndexOfSleepState)) {
              _tmpSleepState = null;
            } else {
              _tmpSleepState = _cursor.getInt(_cursorIndexOfSleepState);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(_cursorIndexOfTurbulenceV2);
            }
            _result = new FWMetric(_tmpId,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpAbsGyroDiffAverage,_tmpAbsAccelDiffAverage,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTimestamp,_tmpReceivedTimestamp,_tmpFwVersion,_tmpMacAddress,_tmpProtocolVersion,_tmpIsSynced,_tmpSleepState,_tmpTurbulenceV2);
          } else {
            // A null emission means no rows exist at all, not that a lookup failed.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object must stay valid for the
          // next re-run of the Flow.
          _cursor.close();
        }
      }

      // The pooled query object is returned only when this callable is garbage collected, which
      // happens after the Flow that holds it is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Like getLastEntry, but emits null whenever the newest row has isOnBody other than 1, rather
  // than falling back to an older on-body row.
  @Override
  public Flow<FWMetric> getLastEntryFiltered() {
    // The inner query picks exactly the newest row, and the outer WHERE then drops it if isOnBody
    // is not 1, leaving zero rows. The embedded "--" remarks are SQL line comments that end at
    // each newline, so removing the "\n" separators would comment out the rest of the statement.
    final String _sql = "\n"
            + "    SELECT *\n"
            + "    FROM ( \n"
            + "        SELECT *\n"
            + "        FROM fw_metric\n"
            + "        ORDER BY receivedTimestamp DESC, timestamp DESC\n"
            + "        LIMIT 1                 -- look at exactly the newest row\n"
            + "    )\n"
            + "    WHERE isOnBody = 1          -- drop it if off\u2011body \u21d2 query returns 0 rows\n"
            + "";
    // No placeholders are used, so the query object is acquired with zero arguments and reused
    // unchanged on every re-run of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fw_metric"}, new Callable<FWMetric>() {
      @Override
      @Nullable
      public FWMetric call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfCbf = CursorUtil.getColumnIndexOrThrow(_cursor, "cbf");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCostOfCurvature = CursorUtil.getColumnIndexOrThrow(_cursor, "costOfCurvature");
          final int _cursorIndexOfLongevityQuotient = CursorUtil.getColumnIndexOrThrow(_cursor, "longevityQuotient");
          final int _cursorIndexOfBrainVariabilityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brainVariabilityIndex");
          final int _cursorIndexOfIsOnBody = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnBody");
          final int _cursorIndexOfGlideScoreV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "glideScoreV2");
          final int _cursorIndexOfEca = CursorUtil.getColumnIndexOrThrow(_cursor, "eca");
          final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
          final int _cursorIndexOfAbsGyroDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absGyroDiffAverage");
          final int _cursorIndexOfAbsAccelDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absAccelDiffAverage");
          final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
          final int _cursorIndexOfVagalTone = CursorUtil.getColumnIndexOrThrow(_cursor, "vagalTone");
          final int _cursorIndexOfBwAlphaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaFreq");
          final int _cursorIndexOfBwAlphaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaPower");
          final int _cursorIndexOfBwBetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaFreq");
          final int _cursorIndexOfBwBetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaPower");
          final int _cursorIndexOfBwGammaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaFreq");
          final int _cursorIndexOfBwGammaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaPower");
          final int _cursorIndexOfBwDeltaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaFreq");
          final int _cursorIndexOfBwDeltaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaPower");
          final int _cursorIndexOfBwThetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaFreq");
          final int _cursorIndexOfBwThetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaPower");
          final int _cursorIndexOfIcaCorrected = CursorUtil.getColumnIndexOrThrow(_cursor, "icaCorrected");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfSleepState = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepState");
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          final FWMetric _result;
          // No row here means either an empty table or a newest row that is off body. Both cases
          // emit null, and a caller cannot tell them apart from this result.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfId);
            final UUID _tmpId = __converters.toUUID(_tmp);
            final int _tmpHr;
            _tmpHr = _cursor.getInt(_cursorIndexOfHr);
            final int _tmpCbf;
            _tmpCbf = _cursor.getInt(_cursorIndexOfCbf);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            final int _tmpCostOfCurvature;
            _tmpCostOfCurvature = _cursor.getInt(_cursorIndexOfCostOfCurvature);
            final int _tmpLongevityQuotient;
            _tmpLongevityQuotient = _cursor.getInt(_cursorIndexOfLongevityQuotient);
            final int _tmpBrainVariabilityIndex;
            _tmpBrainVariabilityIndex = _cursor.getInt(_cursorIndexOfBrainVariabilityIndex);
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Integer _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getInt(_cursorIndexOfGlideScoreV2);
            }
            final Integer _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getInt(_cursorIndexOfEca);
            }
            final Integer _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
            }
            final Integer _tmpAbsGyroDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsGyroDiffAverage)) {
              _tmpAbsGyroDiffAverage = null;
            } else {
              _tmpAbsGyroDiffAverage = _cursor.getInt(_cursorIndexOfAbsGyroDiffAverage);
            }
            final Integer _tmpAbsAccelDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsAccelDiffAverage)) {
              _tmpAbsAccelDiffAverage = null;
            } else {
              _tmpAbsAccelDiffAverage = _cursor.getInt(_cursorIndexOfAbsAccelDiffAverage);
            }
            final Integer _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getInt(_cursorIndexOfHrv);
            }
            final Integer _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getInt(_cursorIndexOfVagalTone);
            }
            final Float _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getFloat(_cursorIndexOfBwAlphaFreq);
            }
            final Float _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getFloat(_cursorIndexOfBwAlphaPower);
            }
            final Float _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getFloat(_cursorIndexOfBwBetaFreq);
            }
            final Float _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getFloat(_cursorIndexOfBwBetaPower);
            }
            final Float _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getFloat(_cursorIndexOfBwGammaFreq);
            }
            final Float _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getFloat(_cursorIndexOfBwGammaPower);
            }
            final Float _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getFloat(_cursorIndexOfBwDeltaFreq);
            }
            final Float _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getFloat(_cursorIndexOfBwDeltaPower);
            }
            final Float _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getFloat(_cursorIndexOfBwThetaFreq);
            }
            final Float _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getFloat(_cursorIndexOfBwThetaPower);
            }
            final Integer _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getInt(_cursorIndexOfIcaCorrected);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final String _tmpFwVersion;
            _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final Integer _tmpProtocolVersion;
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _tmpProtocolVersion = null;
            } else {
              _tmpProtocolVersion = _cursor.getInt(_cursorIndexOfProtocolVersion);
            }
            final int _tmpIsSynced;
            _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
            final Integer _tmpSleepState;
            if (_cursor.isNull(_cursorIndexOfSleepState)) {
              _tmpSleepState = null;
            } else {
              _tmpSleepState = _cursor.getInt(_cursorIndexOfSleepState);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(_cursorIndexOfTurbulenceV2);
            }
            _result = new FWMetric(_tmpId,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpAbsGyroDiffAverage,_tmpAbsAccelDiffAverage,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTimestamp,_tmpReceivedTimestamp,_tmpFwVersion,_tmpMacAddress,_tmpProtocolVersion,_tmpIsSynced,_tmpSleepState,_tmpTurbulenceV2);
          } else {
            _result = null;
          }
          return _result;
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

  // Returns a Flow of the total steps recorded at or after the given time, recomputed whenever
  // fw_metric changes.
  @Override
  public Flow<Integer> getStepsSumAfter(final long time) {
    // The bound is inclusive: with time 100, a row at timestamp 100 counts. SUM over no matching
    // rows gives NULL, not 0, so the Flow emits null when nothing matches.
    final String _sql = "SELECT SUM(steps) FROM fw_metric WHERE timestamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The cutoff is bound once here and stays fixed for the life of the Flow. A different time
    // needs a new call, which creates a new Flow.
    _statement.bindLong(_argIndex, time);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fw_metric"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // This is where the no-rows NULL from SUM becomes a null Integer instead of 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // SUM without GROUP BY always yields one row, so the null from this else branch is
            // only a fallback.
            _result = null;
          }
          return _result;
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

  // Blocking form of getStepsSumAfter that runs on the caller's thread and returns once, with the
  // same inclusive bound and the same null result when no rows match.
  @Override
  public Integer getStepsSumAfterOnce(final long time) {
    final String _sql = "SELECT SUM(steps) FROM fw_metric WHERE timestamp >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // Room checks here that this blocking query is not being issued from inside a suspending
    // transaction, where a direct call on this thread would be misused.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query runs only once, so its object goes back to the pool right away, unlike the Flow
      // version.
      _statement.release();
    }
  }

  // Returns a Flow of every row, newest received first, re-emitted in full after any write to
  // fw_metric. An empty table emits an empty list.
  @Override
  public Flow<List<FWMetric>> getAllAsFlow() {
    // Same ordering as getLastEntry without the limit, so the first element of each emission is
    // the row that getLastEntry would emit.
    final String _sql = "SELECT * FROM fw_metric ORDER BY receivedTimestamp DESC, timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fw_metric"}, new Callable<List<FWMetric>>() {
      @Override
      @NonNull
      public List<FWMetric> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfCbf = CursorUtil.getColumnIndexOrThrow(_cursor, "cbf");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCostOfCurvature = CursorUtil.getColumnIndexOrThrow(_cursor, "costOfCurvature");
          final int _cursorIndexOfLongevityQuotient = CursorUtil.getColumnIndexOrThrow(_cursor, "longevityQuotient");
          final int _cursorIndexOfBrainVariabilityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brainVariabilityIndex");
          final int _cursorIndexOfIsOnBody = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnBody");
          final int _cursorIndexOfGlideScoreV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "glideScoreV2");
          final int _cursorIndexOfEca = CursorUtil.getColumnIndexOrThrow(_cursor, "eca");
          final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
          final int _cursorIndexOfAbsGyroDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absGyroDiffAverage");
          final int _cursorIndexOfAbsAccelDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absAccelDiffAverage");
          final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
          final int _cursorIndexOfVagalTone = CursorUtil.getColumnIndexOrThrow(_cursor, "vagalTone");
          final int _cursorIndexOfBwAlphaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaFreq");
          final int _cursorIndexOfBwAlphaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaPower");
          final int _cursorIndexOfBwBetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaFreq");
          final int _cursorIndexOfBwBetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaPower");
          final int _cursorIndexOfBwGammaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaFreq");
          final int _cursorIndexOfBwGammaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaPower");
          final int _cursorIndexOfBwDeltaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaFreq");
          final int _cursorIndexOfBwDeltaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaPower");
          final int _cursorIndexOfBwThetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaFreq");
          final int _cursorIndexOfBwThetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaPower");
          final int _cursorIndexOfIcaCorrected = CursorUtil.getColumnIndexOrThrow(_cursor, "icaCorrected");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfSleepState = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepState");
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          // The whole table is mapped into memory on every emission, so the cost of each re-run
          // grows with the row count.
          final List<FWMetric> _result = new ArrayList<FWMetric>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FWMetric _item;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfId);
            final UUID _tmpId = __converters.toUUID(_tmp);
            final int _tmpHr;
            _tmpHr = _cursor.getInt(_cursorIndexOfHr);
            final int _tmpCbf;
            _tmpCbf = _cursor.getInt(_cursorIndexOfCbf);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            final int _tmpCostOfCurvature;
            _tmpCostOfCurvature = _cursor.getInt(_cursorIndexOfCostOfCurvature);
            final int _tmpLongevityQuotient;
            _tmpLongevityQuotient = _cursor.getInt(_cursorIndexOfLongevityQuotient);
            final int _tmpBrainVariabilityIndex;
            _tmpBrainVariabilityIndex = _cursor.getInt(_cursorIndexOfBrainVariabilityIndex);
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Integer _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getInt(_cursorIndexOfGlideScoreV2);
            }
            final Integer _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getInt(_cursorIndexOfEca);
            }
            final Integer _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
            }
            final Integer _tmpAbsGyroDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsGyroDiffAverage)) {
              _tmpAbsGyroDiffAverage = null;
            } else {
              _tmpAbsGyroDiffAverage = _cursor.getInt(_cursorIndexOfAbsGyroDiffAverage);
            }
            final Integer _tmpAbsAccelDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsAccelDiffAverage)) {
              _tmpAbsAccelDiffAverage = null;
            } else {
              _tmpAbsAccelDiffAverage = _cursor.getInt(_cursorIndexOfAbsAccelDiffAverage);
            }
            final Integer _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getInt(_cursorIndexOfHrv);
            }
            final Integer _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getInt(_cursorIndexOfVagalTone);
            }
            final Float _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getFloat(_cursorIndexOfBwAlphaFreq);
            }
            final Float _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getFloat(_cursorIndexOfBwAlphaPower);
            }
            final Float _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getFloat(_cursorIndexOfBwBetaFreq);
            }
            final Float _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getFloat(_cursorIndexOfBwBetaPower);
            }
            final Float _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getFloat(_cursorIndexOfBwGammaFreq);
            }
            final Float _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getFloat(_cursorIndexOfBwGammaPower);
            }
            final Float _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getFloat(_cursorIndexOfBwDeltaFreq);
            }
            final Float _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getFloat(_cursorIndexOfBwDeltaPower);
            }
            final Float _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getFloat(_cursorIndexOfBwThetaFreq);
            }
            final Float _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getFloat(_cursorIndexOfBwThetaPower);
            }
            final Integer _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getInt(_cursorIndexOfIcaCorrected);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final String _tmpFwVersion;
            _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final Integer _tmpProtocolVersion;
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _tmpProtocolVersion = null;
            } else {
              _tmpProtocolVersion = _cursor.getInt(_cursorIndexOfProtocolVersion);
            }
            final int _tmpIsSynced;
            _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
            final Integer _tmpSleepState;
            if (_cursor.isNull(_cursorIndexOfSleepState)) {
              _tmpSleepState = null;
            } else {
              _tmpSleepState = _cursor.getInt(_cursorIndexOfSleepState);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(_cursorIndexOfTurbulenceV2);
            }
            _item = new FWMetric(_tmpId,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpAbsGyroDiffAverage,_tmpAbsAccelDiffAverage,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTimestamp,_tmpReceivedTimestamp,_tmpFwVersion,_tmpMacAddress,_tmpProtocolVersion,_tmpIsSynced,_tmpSleepState,_tmpTurbulenceV2);
            _result.add(_item);
          }
          return _result;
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

  // One-shot suspending version of getAllAsFlow, with the same newest-received-first order and a
  // cancellation signal so a cancelled caller can stop the query.
  @Override
  public Object getAll(final Continuation<? super List<FWMetric>> $completion) {
    final String _sql = "SELECT * FROM fw_metric ORDER BY receivedTimestamp DESC, timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FWMetric>>() {
      @Override
      @NonNull
      public List<FWMetric> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfCbf = CursorUtil.getColumnIndexOrThrow(_cursor, "cbf");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCostOfCurvature = CursorUtil.getColumnIndexOrThrow(_cursor, "costOfCurvature");
          final int _cursorIndexOfLongevityQuotient = CursorUtil.getColumnIndexOrThrow(_cursor, "longevityQuotient");
          final int _cursorIndexOfBrainVariabilityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brainVariabilityIndex");
          final int _cursorIndexOfIsOnBody = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnBody");
          final int _cursorIndexOfGlideScoreV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "glideScoreV2");
          final int _cursorIndexOfEca = CursorUtil.getColumnIndexOrThrow(_cursor, "eca");
          final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
          final int _cursorIndexOfAbsGyroDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absGyroDiffAverage");
          final int _cursorIndexOfAbsAccelDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absAccelDiffAverage");
          final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
          final int _cursorIndexOfVagalTone = CursorUtil.getColumnIndexOrThrow(_cursor, "vagalTone");
          final int _cursorIndexOfBwAlphaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaFreq");
          final int _cursorIndexOfBwAlphaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaPower");
          final int _cursorIndexOfBwBetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaFreq");
          final int _cursorIndexOfBwBetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaPower");
          final int _cursorIndexOfBwGammaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaFreq");
          final int _cursorIndexOfBwGammaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaPower");
          final int _cursorIndexOfBwDeltaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaFreq");
          final int _cursorIndexOfBwDeltaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaPower");
          final int _cursorIndexOfBwThetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaFreq");
          final int _cursorIndexOfBwThetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaPower");
          final int _cursorIndexOfIcaCorrected = CursorUtil.getColumnIndexOrThrow(_cursor, "icaCorrected");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfSleepState = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepState");
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          final List<FWMetric> _result = new ArrayList<FWMetric>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FWMetric _item;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfId);
            final UUID _tmpId = __converters.toUUID(_tmp);
            final int _tmpHr;
            _tmpHr = _cursor.getInt(_cursorIndexOfHr);
            final int _tmpCbf;
            _tmpCbf = _cursor.getInt(_cursorIndexOfCbf);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            final int _tmpCostOfCurvature;
            _tmpCostOfCurvature = _cursor.getInt(_cursorIndexOfCostOfCurvature);
            final int _tmpLongevityQuotient;
            _tmpLongevityQuotient = _cursor.getInt(_cursorIndexOfLongevityQuotient);
            final int _tmpBrainVariabilityIndex;
            _tmpBrainVariabilityIndex = _cursor.getInt(_cursorIndexOfBrainVariabilityIndex);
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Integer _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getInt(_cursorIndexOfGlideScoreV2);
            }
            final Integer _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getInt(_cursorIndexOfEca);
            }
            final Integer _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
            }
            final Integer _tmpAbsGyroDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsGyroDiffAverage)) {
              _tmpAbsGyroDiffAverage = null;
            } else {
              _tmpAbsGyroDiffAverage = _cursor.getInt(_cursorIndexOfAbsGyroDiffAverage);
            }
            final Integer _tmpAbsAccelDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsAccelDiffAverage)) {
              _tmpAbsAccelDiffAverage = null;
            } else {
              _tmpAbsAccelDiffAverage = _cursor.getInt(_cursorIndexOfAbsAccelDiffAverage);
            }
            final Integer _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getInt(_cursorIndexOfHrv);
            }
            final Integer _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getInt(_cursorIndexOfVagalTone);
            }
            final Float _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getFloat(_cursorIndexOfBwAlphaFreq);
            }
            final Float _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getFloat(_cursorIndexOfBwAlphaPower);
            }
            final Float _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getFloat(_cursorIndexOfBwBetaFreq);
            }
            final Float _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getFloat(_cursorIndexOfBwBetaPower);
            }
            final Float _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getFloat(_cursorIndexOfBwGammaFreq);
            }
            final Float _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getFloat(_cursorIndexOfBwGammaPower);
            }
            final Float _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getFloat(_cursorIndexOfBwDeltaFreq);
            }
            final Float _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getFloat(_cursorIndexOfBwDeltaPower);
            }
            final Float _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getFloat(_cursorIndexOfBwThetaFreq);
            }
            final Float _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getFloat(_cursorIndexOfBwThetaPower);
            }
            final Integer _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getInt(_cursorIndexOfIcaCorrected);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final String _tmpFwVersion;
            _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final Integer _tmpProtocolVersion;
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _tmpProtocolVersion = null;
            } else {
              _tmpProtocolVersion = _cursor.getInt(_cursorIndexOfProtocolVersion);
            }
            final int _tmpIsSynced;
            _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
            final Integer _tmpSleepState;
            if (_cursor.isNull(_cursorIndexOfSleepState)) {
              _tmpSleepState = null;
            } else {
              _tmpSleepState = _cursor.getInt(_cursorIndexOfSleepState);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(_cursorIndexOfTurbulenceV2);
            }
            _item = new FWMetric(_tmpId,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpAbsGyroDiffAverage,_tmpAbsAccelDiffAverage,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTimestamp,_tmpReceivedTimestamp,_tmpFwVersion,_tmpMacAddress,_tmpProtocolVersion,_tmpIsSynced,_tmpSleepState,_tmpTurbulenceV2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query object is released once the single read completes, in the same finally that
          // closes the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends and returns every row whose timestamp lies in the closed range from startTime to
  // endTime. If startTime is greater than endTime, BETWEEN matches nothing and an empty list comes
  // back.
  @Override
  public Object getAllBetween(final long startTime, final long endTime,
      final Continuation<? super List<FWMetric>> $completion) {
    // BETWEEN includes both ends: with 100 and 200, rows at 100 and at 200 both match. There is no
    // ORDER BY, so callers needing time order should use getDataForTimeRange.
    final String _sql = "SELECT * FROM fw_metric WHERE timestamp BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so the start time goes first and the end time second,
    // matching the order in BETWEEN.
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FWMetric>>() {
      @Override
      @NonNull
      public List<FWMetric> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfCbf = CursorUtil.getColumnIndexOrThrow(_cursor, "cbf");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCostOfCurvature = CursorUtil.getColumnIndexOrThrow(_cursor, "costOfCurvature");
          final int _cursorIndexOfLongevityQuotient = CursorUtil.getColumnIndexOrThrow(_cursor, "longevityQuotient");
          final int _cursorIndexOfBrainVariabilityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brainVariabilityIndex");
          final int _cursorIndexOfIsOnBody = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnBody");
          final int _cursorIndexOfGlideScoreV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "glideScoreV2");
          final int _cursorIndexOfEca = CursorUtil.getColumnIndexOrThrow(_cursor, "eca");
          final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
          final int _cursorIndexOfAbsGyroDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absGyroDiffAverage");
          final int _cursorIndexOfAbsAccelDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absAccelDiffAverage");
          final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
          final int _cursorIndexOfVagalTone = CursorUtil.getColumnIndexOrThrow(_cursor, "vagalTone");
          final int _cursorIndexOfBwAlphaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaFreq");
          final int _cursorIndexOfBwAlphaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaPower");
          final int _cursorIndexOfBwBetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaFreq");
          final int _cursorIndexOfBwBetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaPower");
          final int _cursorIndexOfBwGammaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaFreq");
          final int _cursorIndexOfBwGammaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaPower");
          final int _cursorIndexOfBwDeltaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaFreq");
          final int _cursorIndexOfBwDeltaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaPower");
          final int _cursorIndexOfBwThetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaFreq");
          final int _cursorIndexOfBwThetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaPower");
          final int _cursorIndexOfIcaCorrected = CursorUtil.getColumnIndexOrThrow(_cursor, "icaCorrected");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfSleepState = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepState");
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          final List<FWMetric> _result = new ArrayList<FWMetric>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FWMetric _item;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfId);
            final UUID _tmpId = __converters.toUUID(_tmp);
            final int _tmpHr;
            _tmpHr = _cursor.getInt(_cursorIndexOfHr);
            final int _tmpCbf;
            _tmpCbf = _cursor.getInt(_cursorIndexOfCbf);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            final int _tmpCostOfCurvature;
            _tmpCostOfCurvature = _cursor.getInt(_cursorIndexOfCostOfCurvature);
            final int _tmpLongevityQuotient;
            _tmpLongevityQuotient = _cursor.getInt(_cursorIndexOfLongevityQuotient);
            final int _tmpBrainVariabilityIndex;
            _tmpBrainVariabilityIndex = _cursor.getInt(_cursorIndexOfBrainVariabilityIndex);
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Integer _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getInt(_cursorIndexOfGlideScoreV2);
            }
            final Integer _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getInt(_cursorIndexOfEca);
            }
            final Integer _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
            }
            final Integer _tmpAbsGyroDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsGyroDiffAverage)) {
              _tmpAbsGyroDiffAverage = null;
            } else {
              _tmpAbsGyroDiffAverage = _cursor.getInt(_cursorIndexOfAbsGyroDiffAverage);
            }
            final Integer _tmpAbsAccelDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsAccelDiffAverage)) {
              _tmpAbsAccelDiffAverage = null;
            } else {
              _tmpAbsAccelDiffAverage = _cursor.getInt(_cursorIndexOfAbsAccelDiffAverage);
            }
            final Integer _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getInt(_cursorIndexOfHrv);
            }
            final Integer _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getInt(_cursorIndexOfVagalTone);
            }
            final Float _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getFloat(_cursorIndexOfBwAlphaFreq);
            }
            final Float _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getFloat(_cursorIndexOfBwAlphaPower);
            }
            final Float _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getFloat(_cursorIndexOfBwBetaFreq);
            }
            final Float _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getFloat(_cursorIndexOfBwBetaPower);
            }
            final Float _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getFloat(_cursorIndexOfBwGammaFreq);
            }
            final Float _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getFloat(_cursorIndexOfBwGammaPower);
            }
            final Float _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getFloat(_cursorIndexOfBwDeltaFreq);
            }
            final Float _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getFloat(_cursorIndexOfBwDeltaPower);
            }
            final Float _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getFloat(_cursorIndexOfBwThetaFreq);
            }
            final Float _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getFloat(_cursorIndexOfBwThetaPower);
            }
            final Integer _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getInt(_cursorIndexOfIcaCorrected);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final String _tmpFwVersion;
            _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final Integer _tmpProtocolVersion;
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _tmpProtocolVersion = null;
            } else {
              _tmpProtocolVersion = _cursor.getInt(_cursorIndexOfProtocolVersion);
            }
            final int _tmpIsSynced;
            _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
            final Integer _tmpSleepState;
            if (_cursor.isNull(_cursorIndexOfSleepState)) {
              _tmpSleepState = null;
            } else {
              _tmpSleepState = _cursor.getInt(_cursorIndexOfSleepState);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(_cursorIndexOfTurbulenceV2);
            }
            _item = new FWMetric(_tmpId,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpAbsGyroDiffAverage,_tmpAbsAccelDiffAverage,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTimestamp,_tmpReceivedTimestamp,_tmpFwVersion,_tmpMacAddress,_tmpProtocolVersion,_tmpIsSynced,_tmpSleepState,_tmpTurbulenceV2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends and returns one FWMetricAverages holding the averages of seven columns over rows
  // whose timestamp is in the inclusive range. If no rows match, every field is null rather than
  // the result itself being null.
  @Override
  public Object getAveragesBetween(final long startTime, final long endTime,
      final Continuation<? super FWMetricAverages> $completion) {
    // AVG skips NULL values, so for the nullable glideScoreV2, vagalTone and turbulenceV2 columns
    // each average covers only the rows that have a value. The aliases only label the result; the
    // cursor is read by position 0 to 6 below, so the select-list order is what matters.
    final String _sql = "\n"
            + "        SELECT \n"
            + "             AVG(hr) AS hr,\n"
            + "            AVG(cbf) AS cbf,\n"
            + "            AVG(costOfCurvature) AS costOfCurvatures,\n"
            + "            AVG(brainVariabilityIndex) AS brainVariabilityIndex,\n"
            + "            AVG(glideScoreV2) AS glideScoreV2,\n"
            + "            AVG(vagalTone) AS vagalTone,\n"
            + "            AVG(turbulenceV2) AS turbulenceV2\n"
            + "        FROM fw_metric\n"
            + "        WHERE timestamp BETWEEN ? AND ?\n"
            + "    ";
    // Two placeholders are reserved for the range bounds, which are bound before the read starts.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FWMetricAverages>() {
      @Override
      @Nullable
      public FWMetricAverages call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FWMetricAverages _result;
          // An aggregate query without GROUP BY always returns exactly one row, even for an empty
          // range, so this branch is taken and the null fields inside carry the empty-range case.
          if (_cursor.moveToFirst()) {
            final Integer _tmpHr;
            if (_cursor.isNull(0)) {
              _tmpHr = null;
            } else {
              // Each average is read with getInt into an Integer, so the FWMetricAverages fields
              // hold whole numbers rather than the exact fractional average SQLite computes.
              _tmpHr = _cursor.getInt(0);
            }
            final Integer _tmpCbf;
            if (_cursor.isNull(1)) {
              _tmpCbf = null;
            } else {
              _tmpCbf = _cursor.getInt(1);
            }
            final Integer _tmpCostOfCurvatures;
            if (_cursor.isNull(2)) {
              _tmpCostOfCurvatures = null;
            } else {
              _tmpCostOfCurvatures = _cursor.getInt(2);
            }
            final Integer _tmpBrainVariabilityIndex;
            if (_cursor.isNull(3)) {
              _tmpBrainVariabilityIndex = null;
            } else {
              _tmpBrainVariabilityIndex = _cursor.getInt(3);
            }
            final Integer _tmpGlideScoreV2;
            if (_cursor.isNull(4)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getInt(4);
            }
            final Integer _tmpVagalTone;
            if (_cursor.isNull(5)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getInt(5);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(6)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(6);
            }
            // Only hr, cbf, costOfCurvatures, brainVariabilityIndex, glideScoreV2, vagalTone and
            // turbulenceV2 are filled. The twelve fields between vagalTone and turbulenceV2 are
            // always passed as null by this query.
            _result = new FWMetricAverages(_tmpHr,_tmpCbf,_tmpCostOfCurvatures,_tmpBrainVariabilityIndex,_tmpGlideScoreV2,_tmpVagalTone,null,null,null,null,null,null,null,null,null,null,null,null,_tmpTurbulenceV2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends and returns the largest value of the same seven columns over the inclusive timestamp
  // range, reusing the FWMetricAverages type to carry maxima rather than averages.
  @Override
  public Object getMaxBetween(final long startTime, final long endTime,
      final Continuation<? super FWMetricAverages> $completion) {
    // MAX ignores NULLs just as AVG does, so a column that is NULL in every matching row yields
    // NULL. An empty range likewise yields a single row of NULLs.
    final String _sql = "\n"
            + "        SELECT \n"
            + "            MAX(hr) AS hr,\n"
            + "            MAX(cbf) AS cbf,\n"
            + "            MAX(costOfCurvature) AS costOfCurvatures,\n"
            + "            MAX(brainVariabilityIndex) AS brainVariabilityIndex,\n"
            + "            MAX(glideScoreV2) AS glideScoreV2,\n"
            + "            MAX(vagalTone) AS vagalTone,\n"
            + "            MAX(turbulenceV2) AS turbulenceV2\n"
            + "        FROM fw_metric\n"
            + "        WHERE timestamp BETWEEN ? AND ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FWMetricAverages>() {
      @Override
      @Nullable
      public FWMetricAverages call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FWMetricAverages _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmpHr;
            if (_cursor.isNull(0)) {
              _tmpHr = null;
            } else {
              _tmpHr = _cursor.getInt(0);
            }
            final Integer _tmpCbf;
            if (_cursor.isNull(1)) {
              _tmpCbf = null;
            } else {
              _tmpCbf = _cursor.getInt(1);
            }
            final Integer _tmpCostOfCurvatures;
            if (_cursor.isNull(2)) {
              _tmpCostOfCurvatures = null;
            } else {
              _tmpCostOfCurvatures = _cursor.getInt(2);
            }
            final Integer _tmpBrainVariabilityIndex;
            if (_cursor.isNull(3)) {
              _tmpBrainVariabilityIndex = null;
            } else {
              _tmpBrainVariabilityIndex = _cursor.getInt(3);
            }
            final Integer _tmpGlideScoreV2;
            if (_cursor.isNull(4)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getInt(4);
            }
            final Integer _tmpVagalTone;
            if (_cursor.isNull(5)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getInt(5);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(6)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(6);
            }
            // Fields are filled in the same positions as in getAveragesBetween. Code reading the
            // result must know which method produced it, because the type alone does not say
            // whether it holds averages or maxima.
            _result = new FWMetricAverages(_tmpHr,_tmpCbf,_tmpCostOfCurvatures,_tmpBrainVariabilityIndex,_tmpGlideScoreV2,_tmpVagalTone,null,null,null,null,null,null,null,null,null,null,null,null,_tmpTurbulenceV2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends and returns the rows in the inclusive timestamp range sorted oldest first. This is
  // the ordered counterpart of getAllBetween, with the same empty result when startTime exceeds
  // endTime.
  @Override
  public Object getDataForTimeRange(final long startTime, final long endTime,
      final Continuation<? super List<FWMetric>> $completion) {
    // ORDER BY timestamp ASC sorts on device time, unlike the receivedTimestamp-first order of
    // getAll. Rows with equal timestamps come back in no defined order.
    final String _sql = "SELECT * FROM fw_metric WHERE timestamp BETWEEN ? AND ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FWMetric>>() {
      @Override
      @NonNull
      public List<FWMetric> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHr = CursorUtil.getColumnIndexOrThrow(_cursor, "hr");
          final int _cursorIndexOfCbf = CursorUtil.getColumnIndexOrThrow(_cursor, "cbf");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfCostOfCurvature = CursorUtil.getColumnIndexOrThrow(_cursor, "costOfCurvature");
          final int _cursorIndexOfLongevityQuotient = CursorUtil.getColumnIndexOrThrow(_cursor, "longevityQuotient");
          final int _cursorIndexOfBrainVariabilityIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "brainVariabilityIndex");
          final int _cursorIndexOfIsOnBody = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnBody");
          final int _cursorIndexOfGlideScoreV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "glideScoreV2");
          final int _cursorIndexOfEca = CursorUtil.getColumnIndexOrThrow(_cursor, "eca");
          final int _cursorIndexOfSignalQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "signalQuality");
          final int _cursorIndexOfAbsGyroDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absGyroDiffAverage");
          final int _cursorIndexOfAbsAccelDiffAverage = CursorUtil.getColumnIndexOrThrow(_cursor, "absAccelDiffAverage");
          final int _cursorIndexOfHrv = CursorUtil.getColumnIndexOrThrow(_cursor, "hrv");
          final int _cursorIndexOfVagalTone = CursorUtil.getColumnIndexOrThrow(_cursor, "vagalTone");
          final int _cursorIndexOfBwAlphaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaFreq");
          final int _cursorIndexOfBwAlphaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwAlphaPower");
          final int _cursorIndexOfBwBetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaFreq");
          final int _cursorIndexOfBwBetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwBetaPower");
          final int _cursorIndexOfBwGammaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaFreq");
          final int _cursorIndexOfBwGammaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwGammaPower");
          final int _cursorIndexOfBwDeltaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaFreq");
          final int _cursorIndexOfBwDeltaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwDeltaPower");
          final int _cursorIndexOfBwThetaFreq = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaFreq");
          final int _cursorIndexOfBwThetaPower = CursorUtil.getColumnIndexOrThrow(_cursor, "bwThetaPower");
          final int _cursorIndexOfIcaCorrected = CursorUtil.getColumnIndexOrThrow(_cursor, "icaCorrected");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfFwVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "fwVersion");
          final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
          final int _cursorIndexOfProtocolVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "protocolVersion");
          final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
          final int _cursorIndexOfSleepState = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepState");
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          final List<FWMetric> _result = new ArrayList<FWMetric>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FWMetric _item;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfId);
            final UUID _tmpId = __converters.toUUID(_tmp);
            final int _tmpHr;
            _tmpHr = _cursor.getInt(_cursorIndexOfHr);
            final int _tmpCbf;
            _tmpCbf = _cursor.getInt(_cursorIndexOfCbf);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            final int _tmpCostOfCurvature;
            _tmpCostOfCurvature = _cursor.getInt(_cursorIndexOfCostOfCurvature);
            final int _tmpLongevityQuotient;
            _tmpLongevityQuotient = _cursor.getInt(_cursorIndexOfLongevityQuotient);
            final int _tmpBrainVariabilityIndex;
            _tmpBrainVariabilityIndex = _cursor.getInt(_cursorIndexOfBrainVariabilityIndex);
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Integer _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getInt(_cursorIndexOfGlideScoreV2);
            }
            final Integer _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getInt(_cursorIndexOfEca);
            }
            final Integer _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getInt(_cursorIndexOfSignalQuality);
            }
            final Integer _tmpAbsGyroDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsGyroDiffAverage)) {
              _tmpAbsGyroDiffAverage = null;
            } else {
              _tmpAbsGyroDiffAverage = _cursor.getInt(_cursorIndexOfAbsGyroDiffAverage);
            }
            final Integer _tmpAbsAccelDiffAverage;
            if (_cursor.isNull(_cursorIndexOfAbsAccelDiffAverage)) {
              _tmpAbsAccelDiffAverage = null;
            } else {
              _tmpAbsAccelDiffAverage = _cursor.getInt(_cursorIndexOfAbsAccelDiffAverage);
            }
            final Integer _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getInt(_cursorIndexOfHrv);
            }
            final Integer _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getInt(_cursorIndexOfVagalTone);
            }
            final Float _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getFloat(_cursorIndexOfBwAlphaFreq);
            }
            final Float _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getFloat(_cursorIndexOfBwAlphaPower);
            }
            final Float _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getFloat(_cursorIndexOfBwBetaFreq);
            }
            final Float _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getFloat(_cursorIndexOfBwBetaPower);
            }
            final Float _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getFloat(_cursorIndexOfBwGammaFreq);
            }
            final Float _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getFloat(_cursorIndexOfBwGammaPower);
            }
            final Float _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getFloat(_cursorIndexOfBwDeltaFreq);
            }
            final Float _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getFloat(_cursorIndexOfBwDeltaPower);
            }
            final Float _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getFloat(_cursorIndexOfBwThetaFreq);
            }
            final Float _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getFloat(_cursorIndexOfBwThetaPower);
            }
            final Integer _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getInt(_cursorIndexOfIcaCorrected);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final String _tmpFwVersion;
            _tmpFwVersion = _cursor.getString(_cursorIndexOfFwVersion);
            final String _tmpMacAddress;
            _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
            final Integer _tmpProtocolVersion;
            if (_cursor.isNull(_cursorIndexOfProtocolVersion)) {
              _tmpProtocolVersion = null;
            } else {
              _tmpProtocolVersion = _cursor.getInt(_cursorIndexOfProtocolVersion);
            }
            final int _tmpIsSynced;
            _tmpIsSynced = _cursor.getInt(_cursorIndexOfIsSynced);
            final Integer _tmpSleepState;
            if (_cursor.isNull(_cursorIndexOfSleepState)) {
              _tmpSleepState = null;
            } else {
              _tmpSleepState = _cursor.getInt(_cursorIndexOfSleepState);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(_cursorIndexOfTurbulenceV2);
            }
            _item = new FWMetric(_tmpId,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpAbsGyroDiffAverage,_tmpAbsAccelDiffAverage,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTimestamp,_tmpReceivedTimestamp,_tmpFwVersion,_tmpMacAddress,_tmpProtocolVersion,_tmpIsSynced,_tmpSleepState,_tmpTurbulenceV2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends and returns the smallest timestamp in the table, or null when the table is empty.
  @Override
  public Object getEarliestTimestamp(final Continuation<? super Long> $completion) {
    // MIN over an empty table yields one row holding NULL, which the isNull check below turns into
    // a null Long.
    final String _sql = "SELECT MIN(timestamp) FROM fw_metric";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspends while setting isSynced to 1 for each row whose id is in the list, in one transaction.
  // Ids that match no row are ignored, and repeated ids simply match the same row again.
  @Override
  public Object markAsSynced(final List<UUID> ids, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement text is built per call because the number of placeholders depends on the
        // size of the list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE fw_metric SET isSynced = 1 WHERE id IN (");
        final int _inputSize = ids.size();
        // Appends one comma-separated placeholder per id; three ids give "?,?,?", so the finished
        // SQL ends with "id IN (?,?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh for this call instead of from a shared statement, since its text changes
        // with the list size.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds each id as text through the converter, in list order, starting at position 1, so
        // each placeholder gets the same text form that insert stored.
        for (UUID _item : ids) {
          final String _tmp = __converters.fromUUID(_item);
          _stmt.bindString(_argIndex, _tmp);
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          // The update and its commit happen inside the transaction, so every listed id is flipped
          // to 1 or, on failure, none is.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Reports the converters that must be supplied to the database from outside. The list is empty
  // because this class creates its own Converters instance in a field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
