/*
 * Stores per-minute aggregate metric rows in the SQLite table fw_aggregate_metric and reads them
 * back, with each row keyed by minuteTimestamp. All writes go through one upsert adapter and three
 * reusable delete/update statements, and each write runs inside an explicit transaction on Room's
 * coroutine write path. Reads come in three forms: suspending one-shot queries with a cancellation
 * signal, Flows that re-run whenever the table is invalidated, and blocking calls that run on the
 * caller's thread. Every full-row read maps the cursor column by column into an FWAggregateMetric,
 * turning SQL NULL into a null Double so missing measurements are not read back as zero. The
 * isComplete flag is stored as 0 or 1, markAsComplete sets it for one minute, and
 * getOldestIncompleteMinute finds the earliest minute still at 0.
 */
package com.application.continuex.features.blev2.fwmetrics.aggregator;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.application.continuex.core.storage.entities.FWMetricAverages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements FWAggregateMetricDao over a single RoomDatabase. Its only fields are the database
 * handle and four statement holders, all built once in the constructor. Nothing per call is kept
 * in fields, so each method builds or acquires its own statement and cursor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FWAggregateMetricDao_Impl implements FWAggregateMetricDao {
  // Database that every operation runs against. Transactions are begun and ended on it, and its
  // invalidation tracker drives the Flow-returning queries, so a write through any method here
  // re-triggers getAll and getStepsSumAfter.
  private final RoomDatabase __db;

  // Upsert adapter shared by insertOrUpdate and insertOrUpdateAll. The INSERT text is compiled
  // once and then rebound with all 26 column values for each entity inserted.
  private final EntityInsertionAdapter<FWAggregateMetric> __insertionAdapterOfFWAggregateMetric;

  // Reusable DELETE of every row. Each acquire must be matched by a release, which deleteAll does
  // in a finally block so the statement returns to the holder even when the delete throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable DELETE with one bound cutoff timestamp, used only by deleteOlderThan.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  // Reusable UPDATE that flags a single minute as complete, used only by markAsComplete.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsComplete;

  // Wires every statement to the given database. The SQL is only held as text here; each holder
  // compiles it when first acquired.
  public FWAggregateMetricDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL and the binding for one FWAggregateMetric.
    // EntityInsertionAdapter calls bind once per entity before executing the insert.
    this.__insertionAdapterOfFWAggregateMetric = new EntityInsertionAdapter<FWAggregateMetric>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE means that a row colliding with an existing row on a unique or primary
        // key is deleted and replaced. Every column is then overwritten, including isComplete, so
        // re-upserting a minute that was marked complete with an entity whose isComplete is false
        // sets it back to 0. The 26 placeholders map to bind indices 1 to 26 in this exact column
        // order.
        return "INSERT OR REPLACE INTO `fw_aggregate_metric` (`minuteTimestamp`,`hr`,`cbf`,`steps`,`costOfCurvature`,`longevityQuotient`,`brainVariabilityIndex`,`isOnBody`,`glideScoreV2`,`eca`,`signalQuality`,`hrv`,`vagalTone`,`bwAlphaFreq`,`bwAlphaPower`,`bwBetaFreq`,`bwBetaPower`,`bwGammaFreq`,`bwGammaPower`,`bwDeltaFreq`,`bwDeltaPower`,`bwThetaFreq`,`bwThetaPower`,`icaCorrected`,`turbulenceV2`,`isComplete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FWAggregateMetric entity) {
        // minuteTimestamp is a primitive long, so it is always bound and never NULL.
        statement.bindLong(1, entity.getMinuteTimestamp());
        // Each nullable measurement is bound as SQL NULL instead of 0 when absent. This matters
        // for the aggregates below: AVG and SUM skip NULLs, so hr values 60, NULL and 80 average
        // to 70 rather than 46.67.
        if (entity.getHr() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getHr());
        }
        if (entity.getCbf() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getCbf());
        }
        if (entity.getSteps() == null) {
          statement.bindNull(4);
        } else {
          // steps is stored as a REAL like the other measurements, although the step-sum queries
          // read the SUM back with getInt.
          statement.bindDouble(4, entity.getSteps());
        }
        if (entity.getCostOfCurvature() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getCostOfCurvature());
        }
        if (entity.getLongevityQuotient() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getLongevityQuotient());
        }
        if (entity.getBrainVariabilityIndex() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getBrainVariabilityIndex());
        }
        // isOnBody is bound straight from an int with no null or range handling. The on-body
        // queries match isOnBody = 1 exactly, so a stored 2 or -1 would be left out of sums,
        // averages and entry lookups.
        statement.bindLong(8, entity.isOnBody());
        if (entity.getGlideScoreV2() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getGlideScoreV2());
        }
        if (entity.getEca() == null) {
          statement.bindNull(10);
        } else {
          statement.bindDouble(10, entity.getEca());
        }
        if (entity.getSignalQuality() == null) {
          statement.bindNull(11);
        } else {
          statement.bindDouble(11, entity.getSignalQuality());
        }
        if (entity.getHrv() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getHrv());
        }
        if (entity.getVagalTone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindDouble(13, entity.getVagalTone());
        }
        if (entity.getBwAlphaFreq() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getBwAlphaFreq());
        }
        if (entity.getBwAlphaPower() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getBwAlphaPower());
        }
        if (entity.getBwBetaFreq() == null) {
          statement.bindNull(16);
        } else {
          statement.bindDouble(16, entity.getBwBetaFreq());
        }
        if (entity.getBwBetaPower() == null) {
          statement.bindNull(17);
        } else {
          statement.bindDouble(17, entity.getBwBetaPower());
        }
        if (entity.getBwGammaFreq() == null) {
          statement.bindNull(18);
        } else {
          statement.bindDouble(18, entity.getBwGammaFreq());
        }
        if (entity.getBwGammaPower() == null) {
          statement.bindNull(19);
        } else {
          statement.bindDouble(19, entity.getBwGammaPower());
        }
        if (entity.getBwDeltaFreq() == null) {
          statement.bindNull(20);
        } else {
          statement.bindDouble(20, entity.getBwDeltaFreq());
        }
        if (entity.getBwDeltaPower() == null) {
          statement.bindNull(21);
        } else {
          statement.bindDouble(21, entity.getBwDeltaPower());
        }
        if (entity.getBwThetaFreq() == null) {
          statement.bindNull(22);
        } else {
          statement.bindDouble(22, entity.getBwThetaFreq());
        }
        if (entity.getBwThetaPower() == null) {
          statement.bindNull(23);
        } else {
          statement.bindDouble(23, entity.getBwThetaPower());
        }
        if (entity.getIcaCorrected() == null) {
          statement.bindNull(24);
        } else {
          statement.bindDouble(24, entity.getIcaCorrected());
        }
        if (entity.getTurbulenceV2() == null) {
          statement.bindNull(25);
        } else {
          statement.bindDouble(25, entity.getTurbulenceV2());
        }
        // The boolean is stored as 1 or 0 because SQLite has no boolean type.
        // getOldestIncompleteMinute depends on incomplete rows holding exactly 0.
        final int _tmp = entity.isComplete() ? 1 : 0;
        statement.bindLong(26, _tmp);
      }
    };
    // Unconditional delete of the whole table. It runs as one statement inside the transaction
    // opened by deleteAll.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fw_aggregate_metric";
        return _query;
      }
    };
    // Strict less-than comparison, so a row whose minuteTimestamp equals the cutoff is kept. With
    // a cutoff of 1000, a row at 999 is deleted and a row at 1000 survives.
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fw_aggregate_metric WHERE minuteTimestamp < ?";
        return _query;
      }
    };
    // Updates only the row whose minuteTimestamp equals the bound value exactly. If no row
    // matches, nothing changes and no error is raised.
    this.__preparedStmtOfMarkAsComplete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE fw_aggregate_metric SET isComplete = 1 WHERE minuteTimestamp = ?";
        return _query;
      }
    };
  }

  // Upserts one row. CoroutinesRoom.execute with inTransaction true runs the callable off the
  // caller's thread on Room's transaction path and resumes the coroutine with Unit when the commit
  // finishes.
  @Override
  public Object insertOrUpdate(final FWAggregateMetric metric,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Explicit transaction: if insert throws, setTransactionSuccessful is skipped, so
        // endTransaction in the finally block rolls back and the exception reaches the caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFWAggregateMetric.insert(metric);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Upserts a whole list within one transaction, so either every row is written or, if any insert
  // throws, none are. An empty list simply commits an empty transaction.
  @Override
  public Object insertOrUpdateAll(final List<FWAggregateMetric> metrics,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter iterates the list and rebinds the same compiled statement for each
          // element. Rows later in the list replace earlier rows that share the same key, because
          // of OR REPLACE.
          __insertionAdapterOfFWAggregateMetric.insert(metrics);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every row as a suspending call. The Flows over this table then re-run and emit an
  // empty list or a null sum.
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction opens and released in the outer
        // finally. That order returns the statement even when beginTransaction or the delete
        // fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the affected-row count, but this method discards it and
            // only reports completion.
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

  // Deletes rows strictly older than the given timestamp in one transaction. It uses the same
  // acquire, bind, execute and release sequence as deleteAll.
  @Override
  public Object deleteOlderThan(final long timestamp, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // The cutoff is bound to the shared statement before the transaction opens. The outer
        // finally still releases the statement if a later step throws.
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
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets isComplete to 1 for exactly one minute inside a transaction. A later upsert of that
  // minute through the insertion adapter can overwrite the flag again.
  @Override
  public Object markAsComplete(final long minuteTimestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsComplete.acquire();
        int _argIndex = 1;
        // The minute is bound as a long and compared for exact equality, so passing a timestamp
        // that is not on the same minute boundary as the stored row matches nothing.
        _stmt.bindLong(_argIndex, minuteTimestamp);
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
          __preparedStmtOfMarkAsComplete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Returns a Flow of every row, newest minute first. createFlow re-runs the callable each time
  // the fw_aggregate_metric table is invalidated, so any write through this DAO produces a fresh
  // full list.
  @Override
  public Flow<List<FWAggregateMetric>> getAll() {
    final String _sql = "SELECT * FROM fw_aggregate_metric ORDER BY minuteTimestamp DESC";
    // The query object is acquired once per Flow and reused on every re-run. For that reason the
    // callable does not release it after each run; finalize does that instead.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument runs each query outside a transaction. The table-name array is what ties
    // invalidation of fw_aggregate_metric to a re-run.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fw_aggregate_metric"}, new Callable<List<FWAggregateMetric>>() {
      @Override
      @NonNull
      @SuppressWarnings("deprecation")
      public List<FWAggregateMetric> call() throws Exception {
        // Runs without a cancellation signal, because a collector cancelling the Flow stops
        // further runs rather than interrupting one already in progress.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the order of columns in SELECT
          // * does not matter. Any column missing from the table makes getColumnIndexOrThrow throw
          // instead of reading the wrong value.
          final int _cursorIndexOfMinuteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteTimestamp");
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
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
          // The list is sized to the cursor's row count, so an empty table yields an empty list,
          // never null.
          final List<FWAggregateMetric> _result = new ArrayList<FWAggregateMetric>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once, in the
          // descending minute order set by the query.
          while (_cursor.moveToNext()) {
            final FWAggregateMetric _item;
            final long _tmpMinuteTimestamp;
            _tmpMinuteTimestamp = _cursor.getLong(_cursorIndexOfMinuteTimestamp);
            final Double _tmpHr;
            // Nullable columns are tested with isNull first because a NULL would not come back as
            // null through getDouble. This keeps 'not measured' distinct from a genuine 0.0.
            if (_cursor.isNull(_cursorIndexOfHr)) {
              _tmpHr = null;
            } else {
              _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
            }
            final Double _tmpCbf;
            if (_cursor.isNull(_cursorIndexOfCbf)) {
              _tmpCbf = null;
            } else {
              _tmpCbf = _cursor.getDouble(_cursorIndexOfCbf);
            }
            final Double _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
            }
            final Double _tmpCostOfCurvature;
            if (_cursor.isNull(_cursorIndexOfCostOfCurvature)) {
              _tmpCostOfCurvature = null;
            } else {
              _tmpCostOfCurvature = _cursor.getDouble(_cursorIndexOfCostOfCurvature);
            }
            final Double _tmpLongevityQuotient;
            if (_cursor.isNull(_cursorIndexOfLongevityQuotient)) {
              _tmpLongevityQuotient = null;
            } else {
              _tmpLongevityQuotient = _cursor.getDouble(_cursorIndexOfLongevityQuotient);
            }
            final Double _tmpBrainVariabilityIndex;
            if (_cursor.isNull(_cursorIndexOfBrainVariabilityIndex)) {
              _tmpBrainVariabilityIndex = null;
            } else {
              _tmpBrainVariabilityIndex = _cursor.getDouble(_cursorIndexOfBrainVariabilityIndex);
            }
            final int _tmpIsOnBody;
            // isOnBody is read with getInt and has no null check, matching how it is bound on
            // write.
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Double _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getDouble(_cursorIndexOfGlideScoreV2);
            }
            final Double _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getDouble(_cursorIndexOfEca);
            }
            final Double _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getDouble(_cursorIndexOfSignalQuality);
            }
            final Double _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
            }
            final Double _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getDouble(_cursorIndexOfVagalTone);
            }
            final Double _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getDouble(_cursorIndexOfBwAlphaFreq);
            }
            final Double _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getDouble(_cursorIndexOfBwAlphaPower);
            }
            final Double _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getDouble(_cursorIndexOfBwBetaFreq);
            }
            final Double _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getDouble(_cursorIndexOfBwBetaPower);
            }
            final Double _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getDouble(_cursorIndexOfBwGammaFreq);
            }
            final Double _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getDouble(_cursorIndexOfBwGammaPower);
            }
            final Double _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getDouble(_cursorIndexOfBwDeltaFreq);
            }
            final Double _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getDouble(_cursorIndexOfBwDeltaPower);
            }
            final Double _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getDouble(_cursorIndexOfBwThetaFreq);
            }
            final Double _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getDouble(_cursorIndexOfBwThetaPower);
            }
            final Double _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getDouble(_cursorIndexOfIcaCorrected);
            }
            final Double _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getDouble(_cursorIndexOfTurbulenceV2);
            }
            final boolean _tmpIsComplete;
            final int _tmp;
            // Any nonzero stored value reads back as true, so only 0 counts as incomplete here,
            // the same test that getOldestIncompleteMinute uses.
            _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
            _tmpIsComplete = _tmp != 0;
            // Arguments are positional and must follow FWAggregateMetric's constructor order.
            // Swapping two neighbouring Double arguments would compile but silently exchange two
            // metrics.
            _item = new FWAggregateMetric(_tmpMinuteTimestamp,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTurbulenceV2,_tmpIsComplete);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The query object must stay alive for the
          // next invalidation-triggered run.
          _cursor.close();
        }
      }

      // Releases the shared query object once the callable is garbage-collected, which happens
      // after the Flow and its collector are gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one row by its exact minuteTimestamp, with no other filter, and resumes with null
  // when no row has that minute.
  @Override
  public Object getByMinuteAndDevice(final long minuteTimestamp,
      final Continuation<? super FWAggregateMetric> $completion) {
    final String _sql = "SELECT * FROM fw_aggregate_metric WHERE minuteTimestamp = ?";
    // A fresh query object is acquired for each call with one bind slot, and it is released in the
    // callable's finally block once the row is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, minuteTimestamp);
    // The cancellation signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the read is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FWAggregateMetric>() {
      @Override
      @Nullable
      public FWAggregateMetric call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMinuteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteTimestamp");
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
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
          final FWAggregateMetric _result;
          // Only the first matching row is read. If several rows shared a minute, the rest would
          // be ignored, although OR REPLACE upserts prevent duplicates on a key column.
          if (_cursor.moveToFirst()) {
            final long _tmpMinuteTimestamp;
            _tmpMinuteTimestamp = _cursor.getLong(_cursorIndexOfMinuteTimestamp);
            final Double _tmpHr;
            if (_cursor.isNull(_cursorIndexOfHr)) {
              _tmpHr = null;
            } else {
              _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
            }
            final Double _tmpCbf;
            if (_cursor.isNull(_cursorIndexOfCbf)) {
              _tmpCbf = null;
            } else {
              _tmpCbf = _cursor.getDouble(_cursorIndexOfCbf);
            }
            final Double _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
            }
            final Double _tmpCostOfCurvature;
            if (_cursor.isNull(_cursorIndexOfCostOfCurvature)) {
              _tmpCostOfCurvature = null;
            } else {
              _tmpCostOfCurvature = _cursor.getDouble(_cursorIndexOfCostOfCurvature);
            }
            final Double _tmpLongevityQuotient;
            if (_cursor.isNull(_cursorIndexOfLongevityQuotient)) {
              _tmpLongevityQuotient = null;
            } else {
              _tmpLongevityQuotient = _cursor.getDouble(_cursorIndexOfLongevityQuotient);
            }
            final Double _tmpBrainVariabilityIndex;
            if (_cursor.isNull(_cursorIndexOfBrainVariabilityIndex)) {
              _tmpBrainVariabilityIndex = null;
            } else {
              _tmpBrainVariabilityIndex = _cursor.getDouble(_cursorIndexOfBrainVariabilityIndex);
            }
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Double _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getDouble(_cursorIndexOfGlideScoreV2);
            }
            final Double _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getDouble(_cursorIndexOfEca);
            }
            final Double _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getDouble(_cursorIndexOfSignalQuality);
            }
            final Double _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
            }
            final Double _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getDouble(_cursorIndexOfVagalTone);
            }
            final Double _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getDouble(_cursorIndexOfBwAlphaFreq);
            }
            final Double _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getDouble(_cursorIndexOfBwAlphaPower);
            }
            final Double _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getDouble(_cursorIndexOfBwBetaFreq);
            }
            final Double _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getDouble(_cursorIndexOfBwBetaPower);
            }
            final Double _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getDouble(_cursorIndexOfBwGammaFreq);
            }
            final Double _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getDouble(_cursorIndexOfBwGammaPower);
            }
            final Double _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getDouble(_cursorIndexOfBwDeltaFreq);
            }
            final Double _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getDouble(_cursorIndexOfBwDeltaPower);
            }
            final Double _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getDouble(_cursorIndexOfBwThetaFreq);
            }
            final Double _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getDouble(_cursorIndexOfBwThetaPower);
            }
            final Double _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getDouble(_cursorIndexOfIcaCorrected);
            }
            final Double _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getDouble(_cursorIndexOfTurbulenceV2);
            }
            final boolean _tmpIsComplete;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
            _tmpIsComplete = _tmp != 0;
            _result = new FWAggregateMetric(_tmpMinuteTimestamp,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTurbulenceV2,_tmpIsComplete);
          } else {
            // No row for that minute produces null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object is released, and both steps run even if
          // the mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns the newest stored minute, whether or not it is on-body or complete.
  @Override
  public Object getLastProcessedMinute(final Continuation<? super Long> $completion) {
    final String _sql = "SELECT MAX(minuteTimestamp) FROM fw_aggregate_metric";
    // The query has no parameters, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @Nullable
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // MAX over an empty table still returns one row, holding NULL. The isNull branch
          // therefore turns an empty table into a null result, and the outer else only covers a
          // cursor with no rows at all.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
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

  // Returns the earliest minute whose isComplete is 0, or null when every row is complete or the
  // table is empty. For rows at minutes 100 (complete), 160 (incomplete) and 220 (incomplete), the
  // result is 160.
  @Override
  public Object getOldestIncompleteMinute(final Continuation<? super Long> $completion) {
    final String _sql = "SELECT MIN(minuteTimestamp) FROM fw_aggregate_metric WHERE isComplete = 0";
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
            // MIN over no matching rows yields a single NULL value, which becomes a null result
            // here.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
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

  // Counts every row, including off-body and incomplete ones.
  @Override
  public Object getRecordCount(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT COUNT(*) FROM fw_aggregate_metric";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one row, so the 0 fallback is only reached if the
          // cursor comes back with no rows at all.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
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

  // Returns at most limit rows, newest first. With 100 stored minutes and a limit of 5, the result
  // is the five highest timestamps in descending order.
  @Override
  public Object getLatestRecords(final int limit,
      final Continuation<? super List<FWAggregateMetric>> $completion) {
    final String _sql = "SELECT * FROM fw_aggregate_metric ORDER BY minuteTimestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a long. In SQLite, LIMIT 0 returns no rows and a negative LIMIT places
    // no cap on the row count.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FWAggregateMetric>>() {
      @Override
      @NonNull
      @SuppressWarnings("deprecation")
      public List<FWAggregateMetric> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMinuteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteTimestamp");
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
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
          // The result is a new list each call, sized to the rows returned, and is empty when the
          // table is empty or the limit is 0.
          final List<FWAggregateMetric> _result = new ArrayList<FWAggregateMetric>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FWAggregateMetric _item;
            final long _tmpMinuteTimestamp;
            _tmpMinuteTimestamp = _cursor.getLong(_cursorIndexOfMinuteTimestamp);
            final Double _tmpHr;
            if (_cursor.isNull(_cursorIndexOfHr)) {
              _tmpHr = null;
            } else {
              _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
            }
            final Double _tmpCbf;
            if (_cursor.isNull(_cursorIndexOfCbf)) {
              _tmpCbf = null;
            } else {
              _tmpCbf = _cursor.getDouble(_cursorIndexOfCbf);
            }
            final Double _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
            }
            final Double _tmpCostOfCurvature;
            if (_cursor.isNull(_cursorIndexOfCostOfCurvature)) {
              _tmpCostOfCurvature = null;
            } else {
              _tmpCostOfCurvature = _cursor.getDouble(_cursorIndexOfCostOfCurvature);
            }
            final Double _tmpLongevityQuotient;
            if (_cursor.isNull(_cursorIndexOfLongevityQuotient)) {
              _tmpLongevityQuotient = null;
            } else {
              _tmpLongevityQuotient = _cursor.getDouble(_cursorIndexOfLongevityQuotient);
            }
            final Double _tmpBrainVariabilityIndex;
            if (_cursor.isNull(_cursorIndexOfBrainVariabilityIndex)) {
              _tmpBrainVariabilityIndex = null;
            } else {
              _tmpBrainVariabilityIndex = _cursor.getDouble(_cursorIndexOfBrainVariabilityIndex);
            }
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Double _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getDouble(_cursorIndexOfGlideScoreV2);
            }
            final Double _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getDouble(_cursorIndexOfEca);
            }
            final Double _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getDouble(_cursorIndexOfSignalQuality);
            }
            final Double _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
            }
            final Double _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getDouble(_cursorIndexOfVagalTone);
            }
            final Double _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getDouble(_cursorIndexOfBwAlphaFreq);
            }
            final Double _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getDouble(_cursorIndexOfBwAlphaPower);
            }
            final Double _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getDouble(_cursorIndexOfBwBetaFreq);
            }
            final Double _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getDouble(_cursorIndexOfBwBetaPower);
            }
            final Double _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getDouble(_cursorIndexOfBwGammaFreq);
            }
            final Double _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getDouble(_cursorIndexOfBwGammaPower);
            }
            final Double _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getDouble(_cursorIndexOfBwDeltaFreq);
            }
            final Double _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getDouble(_cursorIndexOfBwDeltaPower);
            }
            final Double _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getDouble(_cursorIndexOfBwThetaFreq);
            }
            final Double _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getDouble(_cursorIndexOfBwThetaPower);
            }
            final Double _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getDouble(_cursorIndexOfIcaCorrected);
            }
            final Double _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getDouble(_cursorIndexOfTurbulenceV2);
            }
            final boolean _tmpIsComplete;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
            _tmpIsComplete = _tmp != 0;
            _item = new FWAggregateMetric(_tmpMinuteTimestamp,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTurbulenceV2,_tmpIsComplete);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Both the cursor and the one-shot query object are released here, unlike getAll, whose
          // query object is shared across Flow re-runs.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Averages a set of metric columns over on-body rows whose minute lies within a range inclusive
  // at both ends, returning one FWMetricAverages object.
  @Override
  public Object getAveragesBetween(final long startTime, final long endTime,
      final Continuation<? super FWMetricAverages> $completion) {
    // BETWEEN includes both bounds, so a start of 100 and an end of 160 include rows at 100 and
    // 160. AVG skips NULLs within each column independently, so two columns can be averaged over
    // different row counts. If no row matches, the single result row holds NULL in every column.
    final String _sql = "\n"
            + "    SELECT \n"
            + "        AVG(hr) AS hr,\n"
            + "        AVG(cbf) AS cbf,\n"
            + "        AVG(costOfCurvature) AS costOfCurvatures,\n"
            + "        AVG(brainVariabilityIndex) AS brainVariabilityIndex,\n"
            + "        AVG(glideScoreV2) AS glideScoreV2,\n"
            + "        AVG(vagalTone) AS vagalTone,\n"
            + "        AVG(bwAlphaFreq) AS bwAlphaFreq,\n"
            + "        AVG(bwAlphaPower) AS bwAlphaPower,\n"
            + "        AVG(bwBetaFreq) AS bwBetaFreq,\n"
            + "        AVG(bwBetaPower) AS bwBetaPower,\n"
            + "        AVG(bwGammaFreq) AS bwGammaFreq,\n"
            + "        AVG(bwGammaPower) AS bwGammaPower,\n"
            + "        AVG(bwDeltaFreq) AS bwDeltaFreq,\n"
            + "        AVG(bwDeltaPower) AS bwDeltaPower,\n"
            + "        AVG(bwThetaFreq) AS bwThetaFreq,\n"
            + "        AVG(bwThetaPower) AS bwThetaPower,\n"
            + "        AVG(icaCorrected) AS icaCorrected,\n"
            + "        AVG(turbulenceV2) AS turbulenceV2,\n"
            + "        AVG(eca) AS eca\n"
            + "    FROM fw_aggregate_metric\n"
            + "    WHERE minuteTimestamp BETWEEN ? AND ?\n"
            + "      AND isOnBody = 1\n"
            + "";
    // Two bind slots hold the start bound first and the end bound second. Swapping them, so that
    // start is greater than end, makes BETWEEN match nothing.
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
          // An aggregate without GROUP BY always yields exactly one row. An empty range therefore
          // produces an FWMetricAverages whose fields are all null, not a null result.
          if (_cursor.moveToFirst()) {
            // Values are read by position, 0 to 18, in the order of the SELECT list, not by alias.
            // Reordering or inserting a column in the SELECT means renumbering every index below
            // it.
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
            // The band frequency and power averages, at positions 6 to 15, are read as Float,
            // while the other averages are read with getInt.
            final Float _tmpBwAlphaFreq;
            if (_cursor.isNull(6)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getFloat(6);
            }
            final Float _tmpBwAlphaPower;
            if (_cursor.isNull(7)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getFloat(7);
            }
            final Float _tmpBwBetaFreq;
            if (_cursor.isNull(8)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getFloat(8);
            }
            final Float _tmpBwBetaPower;
            if (_cursor.isNull(9)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getFloat(9);
            }
            final Float _tmpBwGammaFreq;
            if (_cursor.isNull(10)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getFloat(10);
            }
            final Float _tmpBwGammaPower;
            if (_cursor.isNull(11)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getFloat(11);
            }
            final Float _tmpBwDeltaFreq;
            if (_cursor.isNull(12)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getFloat(12);
            }
            final Float _tmpBwDeltaPower;
            if (_cursor.isNull(13)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getFloat(13);
            }
            final Float _tmpBwThetaFreq;
            if (_cursor.isNull(14)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getFloat(14);
            }
            final Float _tmpBwThetaPower;
            if (_cursor.isNull(15)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getFloat(15);
            }
            // Positions 16, 17 and 18 correspond to the icaCorrected, turbulenceV2 and eca
            // aliases, in that order in the SELECT list.
            final Integer _tmpIcaCorrected;
            if (_cursor.isNull(16)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getInt(16);
            }
            final Integer _tmpTurbulenceV2;
            if (_cursor.isNull(17)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getInt(17);
            }
            final Integer _tmpEca;
            if (_cursor.isNull(18)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getInt(18);
            }
            _result = new FWMetricAverages(_tmpHr,_tmpCbf,_tmpCostOfCurvatures,_tmpBrainVariabilityIndex,_tmpGlideScoreV2,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpEca,_tmpTurbulenceV2);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and the query object are both released once the single row is mapped.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Emits the on-body step total from the given minute onward, inclusive, and re-emits whenever
  // the table changes. Rows with steps 10, NULL and 5 give 15, and when no row matches or every
  // step value is NULL, SUM yields NULL and the Flow emits null rather than 0.
  @Override
  public Flow<Integer> getStepsSumAfter(final long time) {
    final String _sql = "\n"
            + "    SELECT SUM(steps)\n"
            + "    FROM fw_aggregate_metric\n"
            + "    WHERE minuteTimestamp >= ?\n"
            + "      AND isOnBody = 1\n"
            + "";
    // The query object is acquired once with the time bound and reused on every re-run, so the
    // cutoff is fixed for the life of this Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"fw_aggregate_metric"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            // The SUM result is checked for NULL before getInt, so 'no data' reaches the collector
            // as null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the long-lived query object only when the callable is collected, which is why the
      // finally block above closes just the cursor.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking variant of getStepsSumAfter that runs the same SQL once on the caller's thread and
  // returns its result directly.
  @Override
  public Integer getStepsSumAfterOnce(final long time) {
    final String _sql = "\n"
            + "    SELECT SUM(steps)\n"
            + "    FROM fw_aggregate_metric\n"
            + "    WHERE minuteTimestamp >= ?\n"
            + "      AND isOnBody = 1\n"
            + "";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // Throws if called from a thread inside a suspending transaction. Room's query path also
    // rejects main-thread calls unless the database was built to allow them.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        // The same null rules as the Flow version apply: no matching on-body rows, or only NULL
        // steps, return null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of the newest on-body row, or null when no row has isOnBody equal to 1.
  // Off-body rows are skipped even when they are newer.
  @Override
  public FWAggregateMetric getLastEntryOnce() {
    // DESC with LIMIT 1 yields the row with the highest on-body minute. For on-body rows at 100
    // and 160 and an off-body row at 220, the result is the row at 160.
    final String _sql = " SELECT * FROM fw_aggregate_metric WHERE isOnBody = 1 ORDER BY minuteTimestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMinuteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteTimestamp");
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
      final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
      final FWAggregateMetric _result;
      // A single moveToFirst is enough because the query returns at most one row. An empty result
      // leaves _result null.
      if (_cursor.moveToFirst()) {
        final long _tmpMinuteTimestamp;
        _tmpMinuteTimestamp = _cursor.getLong(_cursorIndexOfMinuteTimestamp);
        final Double _tmpHr;
        if (_cursor.isNull(_cursorIndexOfHr)) {
          _tmpHr = null;
        } else {
          _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
        }
        final Double _tmpCbf;
        if (_cursor.isNull(_cursorIndexOfCbf)) {
          _tmpCbf = null;
        } else {
          _tmpCbf = _cursor.getDouble(_cursorIndexOfCbf);
        }
        final Double _tmpSteps;
        if (_cursor.isNull(_cursorIndexOfSteps)) {
          _tmpSteps = null;
        } else {
          _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
        }
        final Double _tmpCostOfCurvature;
        if (_cursor.isNull(_cursorIndexOfCostOfCurvature)) {
          _tmpCostOfCurvature = null;
        } else {
          _tmpCostOfCurvature = _cursor.getDouble(_cursorIndexOfCostOfCurvature);
        }
        final Double _tmpLongevityQuotient;
        if (_cursor.isNull(_cursorIndexOfLongevityQuotient)) {
          _tmpLongevityQuotient = null;
        } else {
          _tmpLongevityQuotient = _cursor.getDouble(_cursorIndexOfLongevityQuotient);
        }
        final Double _tmpBrainVariabilityIndex;
        if (_cursor.isNull(_cursorIndexOfBrainVariabilityIndex)) {
          _tmpBrainVariabilityIndex = null;
        } else {
          _tmpBrainVariabilityIndex = _cursor.getDouble(_cursorIndexOfBrainVariabilityIndex);
        }
        final int _tmpIsOnBody;
        _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
        final Double _tmpGlideScoreV2;
        if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
          _tmpGlideScoreV2 = null;
        } else {
          _tmpGlideScoreV2 = _cursor.getDouble(_cursorIndexOfGlideScoreV2);
        }
        final Double _tmpEca;
        if (_cursor.isNull(_cursorIndexOfEca)) {
          _tmpEca = null;
        } else {
          _tmpEca = _cursor.getDouble(_cursorIndexOfEca);
        }
        final Double _tmpSignalQuality;
        if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
          _tmpSignalQuality = null;
        } else {
          _tmpSignalQuality = _cursor.getDouble(_cursorIndexOfSignalQuality);
        }
        final Double _tmpHrv;
        if (_cursor.isNull(_cursorIndexOfHrv)) {
          _tmpHrv = null;
        } else {
          _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
        }
        final Double _tmpVagalTone;
        if (_cursor.isNull(_cursorIndexOfVagalTone)) {
          _tmpVagalTone = null;
        } else {
          _tmpVagalTone = _cursor.getDouble(_cursorIndexOfVagalTone);
        }
        final Double _tmpBwAlphaFreq;
        if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
          _tmpBwAlphaFreq = null;
        } else {
          _tmpBwAlphaFreq = _cursor.getDouble(_cursorIndexOfBwAlphaFreq);
        }
        final Double _tmpBwAlphaPower;
        if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
          _tmpBwAlphaPower = null;
        } else {
          _tmpBwAlphaPower = _cursor.getDouble(_cursorIndexOfBwAlphaPower);
        }
        final Double _tmpBwBetaFreq;
        if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
          _tmpBwBetaFreq = null;
        } else {
          _tmpBwBetaFreq = _cursor.getDouble(_cursorIndexOfBwBetaFreq);
        }
        final Double _tmpBwBetaPower;
        if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
          _tmpBwBetaPower = null;
        } else {
          _tmpBwBetaPower = _cursor.getDouble(_cursorIndexOfBwBetaPower);
        }
        final Double _tmpBwGammaFreq;
        if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
          _tmpBwGammaFreq = null;
        } else {
          _tmpBwGammaFreq = _cursor.getDouble(_cursorIndexOfBwGammaFreq);
        }
        final Double _tmpBwGammaPower;
        if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
          _tmpBwGammaPower = null;
        } else {
          _tmpBwGammaPower = _cursor.getDouble(_cursorIndexOfBwGammaPower);
        }
        final Double _tmpBwDeltaFreq;
        if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
          _tmpBwDeltaFreq = null;
        } else {
          _tmpBwDeltaFreq = _cursor.getDouble(_cursorIndexOfBwDeltaFreq);
        }
        final Double _tmpBwDeltaPower;
        if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
          _tmpBwDeltaPower = null;
        } else {
          _tmpBwDeltaPower = _cursor.getDouble(_cursorIndexOfBwDeltaPower);
        }
        final Double _tmpBwThetaFreq;
        if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
          _tmpBwThetaFreq = null;
        } else {
          _tmpBwThetaFreq = _cursor.getDouble(_cursorIndexOfBwThetaFreq);
        }
        final Double _tmpBwThetaPower;
        if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
          _tmpBwThetaPower = null;
        } else {
          _tmpBwThetaPower = _cursor.getDouble(_cursorIndexOfBwThetaPower);
        }
        final Double _tmpIcaCorrected;
        if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
          _tmpIcaCorrected = null;
        } else {
          _tmpIcaCorrected = _cursor.getDouble(_cursorIndexOfIcaCorrected);
        }
        final Double _tmpTurbulenceV2;
        if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
          _tmpTurbulenceV2 = null;
        } else {
          _tmpTurbulenceV2 = _cursor.getDouble(_cursorIndexOfTurbulenceV2);
        }
        final boolean _tmpIsComplete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
        _tmpIsComplete = _tmp != 0;
        _result = new FWAggregateMetric(_tmpMinuteTimestamp,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTurbulenceV2,_tmpIsComplete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of the oldest on-body row, the mirror of getLastEntryOnce with ascending
  // order, and null when no on-body row exists.
  @Override
  public FWAggregateMetric getFirstEntry() {
    final String _sql = "SELECT * FROM fw_aggregate_metric WHERE isOnBody = 1 ORDER BY minuteTimestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same thread rule as the other blocking reads: this call must not run inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMinuteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteTimestamp");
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
      final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
      final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
      final FWAggregateMetric _result;
      if (_cursor.moveToFirst()) {
        final long _tmpMinuteTimestamp;
        _tmpMinuteTimestamp = _cursor.getLong(_cursorIndexOfMinuteTimestamp);
        final Double _tmpHr;
        if (_cursor.isNull(_cursorIndexOfHr)) {
          _tmpHr = null;
        } else {
          _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
        }
        final Double _tmpCbf;
        if (_cursor.isNull(_cursorIndexOfCbf)) {
          _tmpCbf = null;
        } else {
          _tmpCbf = _cursor.getDouble(_cursorIndexOfCbf);
        }
        final Double _tmpSteps;
        if (_cursor.isNull(_cursorIndexOfSteps)) {
          _tmpSteps = null;
        } else {
          _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
        }
        final Double _tmpCostOfCurvature;
        if (_cursor.isNull(_cursorIndexOfCostOfCurvature)) {
          _tmpCostOfCurvature = null;
        } else {
          _tmpCostOfCurvature = _cursor.getDouble(_cursorIndexOfCostOfCurvature);
        }
        final Double _tmpLongevityQuotient;
        if (_cursor.isNull(_cursorIndexOfLongevityQuotient)) {
          _tmpLongevityQuotient = null;
        } else {
          _tmpLongevityQuotient = _cursor.getDouble(_cursorIndexOfLongevityQuotient);
        }
        final Double _tmpBrainVariabilityIndex;
        if (_cursor.isNull(_cursorIndexOfBrainVariabilityIndex)) {
          _tmpBrainVariabilityIndex = null;
        } else {
          _tmpBrainVariabilityIndex = _cursor.getDouble(_cursorIndexOfBrainVariabilityIndex);
        }
        final int _tmpIsOnBody;
        _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
        final Double _tmpGlideScoreV2;
        if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
          _tmpGlideScoreV2 = null;
        } else {
          _tmpGlideScoreV2 = _cursor.getDouble(_cursorIndexOfGlideScoreV2);
        }
        final Double _tmpEca;
        if (_cursor.isNull(_cursorIndexOfEca)) {
          _tmpEca = null;
        } else {
          _tmpEca = _cursor.getDouble(_cursorIndexOfEca);
        }
        final Double _tmpSignalQuality;
        if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
          _tmpSignalQuality = null;
        } else {
          _tmpSignalQuality = _cursor.getDouble(_cursorIndexOfSignalQuality);
        }
        final Double _tmpHrv;
        if (_cursor.isNull(_cursorIndexOfHrv)) {
          _tmpHrv = null;
        } else {
          _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
        }
        final Double _tmpVagalTone;
        if (_cursor.isNull(_cursorIndexOfVagalTone)) {
          _tmpVagalTone = null;
        } else {
          _tmpVagalTone = _cursor.getDouble(_cursorIndexOfVagalTone);
        }
        final Double _tmpBwAlphaFreq;
        if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
          _tmpBwAlphaFreq = null;
        } else {
          _tmpBwAlphaFreq = _cursor.getDouble(_cursorIndexOfBwAlphaFreq);
        }
        final Double _tmpBwAlphaPower;
        if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
          _tmpBwAlphaPower = null;
        } else {
          _tmpBwAlphaPower = _cursor.getDouble(_cursorIndexOfBwAlphaPower);
        }
        final Double _tmpBwBetaFreq;
        if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
          _tmpBwBetaFreq = null;
        } else {
          _tmpBwBetaFreq = _cursor.getDouble(_cursorIndexOfBwBetaFreq);
        }
        final Double _tmpBwBetaPower;
        if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
          _tmpBwBetaPower = null;
        } else {
          _tmpBwBetaPower = _cursor.getDouble(_cursorIndexOfBwBetaPower);
        }
        final Double _tmpBwGammaFreq;
        if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
          _tmpBwGammaFreq = null;
        } else {
          _tmpBwGammaFreq = _cursor.getDouble(_cursorIndexOfBwGammaFreq);
        }
        final Double _tmpBwGammaPower;
        if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
          _tmpBwGammaPower = null;
        } else {
          _tmpBwGammaPower = _cursor.getDouble(_cursorIndexOfBwGammaPower);
        }
        final Double _tmpBwDeltaFreq;
        if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
          _tmpBwDeltaFreq = null;
        } else {
          _tmpBwDeltaFreq = _cursor.getDouble(_cursorIndexOfBwDeltaFreq);
        }
        final Double _tmpBwDeltaPower;
        if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
          _tmpBwDeltaPower = null;
        } else {
          _tmpBwDeltaPower = _cursor.getDouble(_cursorIndexOfBwDeltaPower);
        }
        final Double _tmpBwThetaFreq;
        if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
          _tmpBwThetaFreq = null;
        } else {
          _tmpBwThetaFreq = _cursor.getDouble(_cursorIndexOfBwThetaFreq);
        }
        final Double _tmpBwThetaPower;
        if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
          _tmpBwThetaPower = null;
        } else {
          _tmpBwThetaPower = _cursor.getDouble(_cursorIndexOfBwThetaPower);
        }
        final Double _tmpIcaCorrected;
        if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
          _tmpIcaCorrected = null;
        } else {
          _tmpIcaCorrected = _cursor.getDouble(_cursorIndexOfIcaCorrected);
        }
        final Double _tmpTurbulenceV2;
        if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
          _tmpTurbulenceV2 = null;
        } else {
          _tmpTurbulenceV2 = _cursor.getDouble(_cursorIndexOfTurbulenceV2);
        }
        final boolean _tmpIsComplete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
        _tmpIsComplete = _tmp != 0;
        _result = new FWAggregateMetric(_tmpMinuteTimestamp,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTurbulenceV2,_tmpIsComplete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every on-body row in the inclusive minute range, oldest first. Start 100 and end 220
  // over on-body minutes 40, 100, 160 and 220 return the rows at 100, 160 and 220 in that order.
  @Override
  public Object getTimeRange(final long startTime, final long endTime,
      final Continuation<? super List<FWAggregateMetric>> $completion) {
    final String _sql = "\n"
            + "    SELECT *\n"
            + "    FROM fw_aggregate_metric\n"
            + "    WHERE minuteTimestamp BETWEEN ? AND ?\n"
            + "    AND isOnBody = 1\n"
            + "    ORDER BY minuteTimestamp ASC\n"
            + "";
    // Start binds to the first placeholder and end to the second. A start greater than end matches
    // nothing and gives an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FWAggregateMetric>>() {
      @Override
      @NonNull
      @SuppressWarnings("deprecation")
      public List<FWAggregateMetric> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMinuteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minuteTimestamp");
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
          final int _cursorIndexOfTurbulenceV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "turbulenceV2");
          final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "isComplete");
          // The returned list is never null and is empty when no on-body rows fall in the range.
          final List<FWAggregateMetric> _result = new ArrayList<FWAggregateMetric>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FWAggregateMetric _item;
            final long _tmpMinuteTimestamp;
            _tmpMinuteTimestamp = _cursor.getLong(_cursorIndexOfMinuteTimestamp);
            final Double _tmpHr;
            if (_cursor.isNull(_cursorIndexOfHr)) {
              _tmpHr = null;
            } else {
              _tmpHr = _cursor.getDouble(_cursorIndexOfHr);
            }
            final Double _tmpCbf;
            if (_cursor.isNull(_cursorIndexOfCbf)) {
              _tmpCbf = null;
            } else {
              _tmpCbf = _cursor.getDouble(_cursorIndexOfCbf);
            }
            final Double _tmpSteps;
            if (_cursor.isNull(_cursorIndexOfSteps)) {
              _tmpSteps = null;
            } else {
              _tmpSteps = _cursor.getDouble(_cursorIndexOfSteps);
            }
            final Double _tmpCostOfCurvature;
            if (_cursor.isNull(_cursorIndexOfCostOfCurvature)) {
              _tmpCostOfCurvature = null;
            } else {
              _tmpCostOfCurvature = _cursor.getDouble(_cursorIndexOfCostOfCurvature);
            }
            final Double _tmpLongevityQuotient;
            if (_cursor.isNull(_cursorIndexOfLongevityQuotient)) {
              _tmpLongevityQuotient = null;
            } else {
              _tmpLongevityQuotient = _cursor.getDouble(_cursorIndexOfLongevityQuotient);
            }
            final Double _tmpBrainVariabilityIndex;
            if (_cursor.isNull(_cursorIndexOfBrainVariabilityIndex)) {
              _tmpBrainVariabilityIndex = null;
            } else {
              _tmpBrainVariabilityIndex = _cursor.getDouble(_cursorIndexOfBrainVariabilityIndex);
            }
            final int _tmpIsOnBody;
            _tmpIsOnBody = _cursor.getInt(_cursorIndexOfIsOnBody);
            final Double _tmpGlideScoreV2;
            if (_cursor.isNull(_cursorIndexOfGlideScoreV2)) {
              _tmpGlideScoreV2 = null;
            } else {
              _tmpGlideScoreV2 = _cursor.getDouble(_cursorIndexOfGlideScoreV2);
            }
            final Double _tmpEca;
            if (_cursor.isNull(_cursorIndexOfEca)) {
              _tmpEca = null;
            } else {
              _tmpEca = _cursor.getDouble(_cursorIndexOfEca);
            }
            final Double _tmpSignalQuality;
            if (_cursor.isNull(_cursorIndexOfSignalQuality)) {
              _tmpSignalQuality = null;
            } else {
              _tmpSignalQuality = _cursor.getDouble(_cursorIndexOfSignalQuality);
            }
            final Double _tmpHrv;
            if (_cursor.isNull(_cursorIndexOfHrv)) {
              _tmpHrv = null;
            } else {
              _tmpHrv = _cursor.getDouble(_cursorIndexOfHrv);
            }
            final Double _tmpVagalTone;
            if (_cursor.isNull(_cursorIndexOfVagalTone)) {
              _tmpVagalTone = null;
            } else {
              _tmpVagalTone = _cursor.getDouble(_cursorIndexOfVagalTone);
            }
            final Double _tmpBwAlphaFreq;
            if (_cursor.isNull(_cursorIndexOfBwAlphaFreq)) {
              _tmpBwAlphaFreq = null;
            } else {
              _tmpBwAlphaFreq = _cursor.getDouble(_cursorIndexOfBwAlphaFreq);
            }
            final Double _tmpBwAlphaPower;
            if (_cursor.isNull(_cursorIndexOfBwAlphaPower)) {
              _tmpBwAlphaPower = null;
            } else {
              _tmpBwAlphaPower = _cursor.getDouble(_cursorIndexOfBwAlphaPower);
            }
            final Double _tmpBwBetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwBetaFreq)) {
              _tmpBwBetaFreq = null;
            } else {
              _tmpBwBetaFreq = _cursor.getDouble(_cursorIndexOfBwBetaFreq);
            }
            final Double _tmpBwBetaPower;
            if (_cursor.isNull(_cursorIndexOfBwBetaPower)) {
              _tmpBwBetaPower = null;
            } else {
              _tmpBwBetaPower = _cursor.getDouble(_cursorIndexOfBwBetaPower);
            }
            final Double _tmpBwGammaFreq;
            if (_cursor.isNull(_cursorIndexOfBwGammaFreq)) {
              _tmpBwGammaFreq = null;
            } else {
              _tmpBwGammaFreq = _cursor.getDouble(_cursorIndexOfBwGammaFreq);
            }
            final Double _tmpBwGammaPower;
            if (_cursor.isNull(_cursorIndexOfBwGammaPower)) {
              _tmpBwGammaPower = null;
            } else {
              _tmpBwGammaPower = _cursor.getDouble(_cursorIndexOfBwGammaPower);
            }
            final Double _tmpBwDeltaFreq;
            if (_cursor.isNull(_cursorIndexOfBwDeltaFreq)) {
              _tmpBwDeltaFreq = null;
            } else {
              _tmpBwDeltaFreq = _cursor.getDouble(_cursorIndexOfBwDeltaFreq);
            }
            final Double _tmpBwDeltaPower;
            if (_cursor.isNull(_cursorIndexOfBwDeltaPower)) {
              _tmpBwDeltaPower = null;
            } else {
              _tmpBwDeltaPower = _cursor.getDouble(_cursorIndexOfBwDeltaPower);
            }
            final Double _tmpBwThetaFreq;
            if (_cursor.isNull(_cursorIndexOfBwThetaFreq)) {
              _tmpBwThetaFreq = null;
            } else {
              _tmpBwThetaFreq = _cursor.getDouble(_cursorIndexOfBwThetaFreq);
            }
            final Double _tmpBwThetaPower;
            if (_cursor.isNull(_cursorIndexOfBwThetaPower)) {
              _tmpBwThetaPower = null;
            } else {
              _tmpBwThetaPower = _cursor.getDouble(_cursorIndexOfBwThetaPower);
            }
            final Double _tmpIcaCorrected;
            if (_cursor.isNull(_cursorIndexOfIcaCorrected)) {
              _tmpIcaCorrected = null;
            } else {
              _tmpIcaCorrected = _cursor.getDouble(_cursorIndexOfIcaCorrected);
            }
            final Double _tmpTurbulenceV2;
            if (_cursor.isNull(_cursorIndexOfTurbulenceV2)) {
              _tmpTurbulenceV2 = null;
            } else {
              _tmpTurbulenceV2 = _cursor.getDouble(_cursorIndexOfTurbulenceV2);
            }
            final boolean _tmpIsComplete;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsComplete);
            _tmpIsComplete = _tmp != 0;
            _item = new FWAggregateMetric(_tmpMinuteTimestamp,_tmpHr,_tmpCbf,_tmpSteps,_tmpCostOfCurvature,_tmpLongevityQuotient,_tmpBrainVariabilityIndex,_tmpIsOnBody,_tmpGlideScoreV2,_tmpEca,_tmpSignalQuality,_tmpHrv,_tmpVagalTone,_tmpBwAlphaFreq,_tmpBwAlphaPower,_tmpBwBetaFreq,_tmpBwBetaPower,_tmpBwGammaFreq,_tmpBwGammaPower,_tmpBwDeltaFreq,_tmpBwDeltaPower,_tmpBwThetaFreq,_tmpBwThetaPower,_tmpIcaCorrected,_tmpTurbulenceV2,_tmpIsComplete);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The one-shot query object is released after mapping, so every call acquires and binds
          // a new one.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Every column maps to a primitive, a boxed number or a boolean stored as an integer, so this
  // DAO declares no type converters and returns an empty list.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
