/*
 * Implements the app's Room database over six tables: BLE devices, recorded and real-time BLE data
 * streams, firmware metric rows, a table keyed by minuteTimestamp with aggregated metric values,
 * and an error log. createOpenHelper wires a RoomOpenHelper delegate into the SQLite open helper.
 * SQLite then calls back into the delegate to create tables on a fresh file, drop them on
 * destructive migration, check the live schema after migrations, and set up the invalidation
 * tracker when the database opens. Each DAO accessor lazily builds one shared DAO bound to this
 * database. clearAllTables wipes every table's rows but keeps the schema.
 */
package com.application.continuex.core.storage;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.application.continuex.core.logging.apperror.AppErrorLogDao;
import com.application.continuex.core.logging.apperror.AppErrorLogDao_Impl;
import com.application.continuex.core.storage.dao.BLEDataStreamDao;
import com.application.continuex.core.storage.dao.BLEDataStreamDao_Impl;
import com.application.continuex.core.storage.dao.BLEDeviceDao;
import com.application.continuex.core.storage.dao.BLEDeviceDao_Impl;
import com.application.continuex.core.storage.dao.BLERealTimeDao;
import com.application.continuex.core.storage.dao.BLERealTimeDao_Impl;
import com.application.continuex.core.storage.dao.FWMetricDao;
import com.application.continuex.core.storage.dao.FWMetricDao_Impl;
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao;
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked and deprecation warnings are silenced for the whole class because it overrides
 * RoomDatabase hooks and reads protected fields such as mCallbacks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled at most once by its accessor's double-checked
  // locking. volatile makes a DAO assigned inside the lock fully visible to threads that read the
  // field without locking.
  private volatile BLEDeviceDao _bLEDeviceDao;

  // Cache for bleRealTimeDao(), filled on first call under the lock on this.
  private volatile BLERealTimeDao _bLERealTimeDao;

  // Cache for bleDataStreamDao(), filled on first call under the lock on this.
  private volatile BLEDataStreamDao _bLEDataStreamDao;

  // Cache for fwMetricDao(), filled on first call under the lock on this.
  private volatile FWMetricDao _fWMetricDao;

  // Cache for fwAggregateMetricDao(), filled on first call under the lock on this.
  private volatile FWAggregateMetricDao _fWAggregateMetricDao;

  // Cache for appErrorLogDao(), filled on first call under the lock on this.
  private volatile AppErrorLogDao _appErrorLogDao;

  // Called by RoomDatabase during initialization to get the helper that opens the file named in
  // config. The returned helper drives all of the delegate callbacks below.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is built with schema version 19. The two strings after the delegate are the
    // identity hash and the legacy hash. On open, Room compares them with the hash stored in
    // room_master_table, so the first must match the value written in createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the database file is new. IF NOT EXISTS keeps a rerun harmless.
        // retryCount is the only column in this schema with a DEFAULT, and the validator below
        // expects that exact "0" default.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_data_stream` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `data` BLOB NOT NULL, `isSynced` INTEGER NOT NULL, `retryCount` INTEGER NOT NULL DEFAULT 0, `protocolVersion` TEXT NOT NULL, `appReceivedTimestamp` INTEGER NOT NULL, `sampleRate` INTEGER NOT NULL, `isRealTime` INTEGER NOT NULL, `batteryLevelDuringRec` INTEGER NOT NULL, `batteryLevelDuringTx` INTEGER NOT NULL, `dataRecordState` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // name is the only nullable column of ble_device. Every other column needs a value on
        // insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_device` (`id` TEXT NOT NULL, `address` TEXT NOT NULL, `name` TEXT, `lastConnected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Has the same columns as ble_data_stream except retryCount. Column order differs from the
        // other stream table, which is harmless because validation compares columns by name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ble_rt_data_stream` (`id` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `startTimestamp` INTEGER NOT NULL, `endTimestamp` INTEGER NOT NULL, `data` BLOB NOT NULL, `protocolVersion` TEXT NOT NULL, `appReceivedTimestamp` INTEGER NOT NULL, `sampleRate` INTEGER NOT NULL, `isRealTime` INTEGER NOT NULL, `batteryLevelDuringRec` INTEGER NOT NULL, `batteryLevelDuringTx` INTEGER NOT NULL, `dataRecordState` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The core metric columns, from hr through isOnBody, are NOT NULL. The later metric fields
        // are nullable so a row can omit them, and the brainwave columns are REAL while the rest
        // are INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fw_metric` (`id` TEXT NOT NULL, `hr` INTEGER NOT NULL, `cbf` INTEGER NOT NULL, `steps` INTEGER NOT NULL, `costOfCurvature` INTEGER NOT NULL, `longevityQuotient` INTEGER NOT NULL, `brainVariabilityIndex` INTEGER NOT NULL, `isOnBody` INTEGER NOT NULL, `glideScoreV2` INTEGER, `eca` INTEGER, `signalQuality` INTEGER, `absGyroDiffAverage` INTEGER, `absAccelDiffAverage` INTEGER, `hrv` INTEGER, `vagalTone` INTEGER, `bwAlphaFreq` REAL, `bwAlphaPower` REAL, `bwBetaFreq` REAL, `bwBetaPower` REAL, `bwGammaFreq` REAL, `bwGammaPower` REAL, `bwDeltaFreq` REAL, `bwDeltaPower` REAL, `bwThetaFreq` REAL, `bwThetaPower` REAL, `icaCorrected` INTEGER, `timestamp` INTEGER NOT NULL, `receivedTimestamp` INTEGER NOT NULL, `fwVersion` TEXT NOT NULL, `macAddress` TEXT NOT NULL, `protocolVersion` INTEGER, `isSynced` INTEGER NOT NULL, `sleepState` INTEGER, `turbulenceV2` INTEGER, PRIMARY KEY(`id`))");
        // minuteTimestamp is the primary key, so a second insert for the same minute collides
        // unless the DAO replaces the row. Metric values are REAL here even where the per-sample
        // table stores INTEGER. Only isOnBody and isComplete are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fw_aggregate_metric` (`minuteTimestamp` INTEGER NOT NULL, `hr` REAL, `cbf` REAL, `steps` REAL, `costOfCurvature` REAL, `longevityQuotient` REAL, `brainVariabilityIndex` REAL, `isOnBody` INTEGER NOT NULL, `glideScoreV2` REAL, `eca` REAL, `signalQuality` REAL, `hrv` REAL, `vagalTone` REAL, `bwAlphaFreq` REAL, `bwAlphaPower` REAL, `bwBetaFreq` REAL, `bwBetaPower` REAL, `bwGammaFreq` REAL, `bwGammaPower` REAL, `bwDeltaFreq` REAL, `bwDeltaPower` REAL, `bwThetaFreq` REAL, `bwThetaPower` REAL, `icaCorrected` REAL, `turbulenceV2` REAL, `isComplete` INTEGER NOT NULL, PRIMARY KEY(`minuteTimestamp`))");
        // AUTOINCREMENT makes SQLite keep a counter in sqlite_sequence, so ids of deleted rows are
        // not handed out again. This includes rows removed by clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AppErrorLogsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `errorMessage` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)");
        // Room's bookkeeping table, holding the schema identity checked each time the database
        // opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id with INSERT OR REPLACE keeps exactly one row. Rewriting it replaces the
        // stored hash rather than adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '895c37f8e60d5b94e3a2b4c796426723')");
      }

      // Used when Room falls back to a destructive migration. It drops the six data tables, but
      // room_master_table stays so Room can rewrite its hash afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `ble_data_stream`");
        db.execSQL("DROP TABLE IF EXISTS `ble_device`");
        db.execSQL("DROP TABLE IF EXISTS `ble_rt_data_stream`");
        db.execSQL("DROP TABLE IF EXISTS `fw_metric`");
        db.execSQL("DROP TABLE IF EXISTS `fw_aggregate_metric`");
        db.execSQL("DROP TABLE IF EXISTS `AppErrorLogsTable`");
        // mCallbacks is read into a local once and null-checked, since it holds no list when no
        // callbacks were registered with the builder.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks are told after the drops, so any callback that recreates or seeds data
            // sees an empty schema.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a fresh database. It only forwards to registered callbacks,
      // so seeding belongs in a RoomDatabase.Callback.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection before anything else, so later RoomDatabase calls and the
        // tracker setup below have a database to work on.
        mDatabase = db;
        // The tracker is initialized before user callbacks run. Queries or observers started from
        // an onOpen callback then already get table-change notifications.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step. It removes the triggers Room keeps for FTS tables so a
      // migration can alter tables without those triggers firing.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing is needed after migrations here. The schema check happens in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table, reads the actual one from the database, and
      // returns a failing result at the first mismatch. For example, a migration that adds
      // retryCount without DEFAULT 0 reads back a null default, the equals check fails, and the
      // message shows the Expected and Found descriptions.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The map is sized to the 15 columns of ble_data_stream. Keys are column names, so
        // comparison does not depend on column order.
        final HashMap<String, TableInfo.Column> _columnsBleDataStream = new HashMap<String, TableInfo.Column>(15);
        // The arguments after the name are affinity, NOT NULL flag, primary-key position (1 for
        // the only key column, 0 for all others) and default value.
        _columnsBleDataStream.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This default string must match the DEFAULT in the CREATE statement exactly, or the
        // comparison fails.
        _columnsBleDataStream.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("protocolVersion", new TableInfo.Column("protocolVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("appReceivedTimestamp", new TableInfo.Column("appReceivedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("sampleRate", new TableInfo.Column("sampleRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("isRealTime", new TableInfo.Column("isRealTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("batteryLevelDuringRec", new TableInfo.Column("batteryLevelDuringRec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("batteryLevelDuringTx", new TableInfo.Column("batteryLevelDuringTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDataStream.put("dataRecordState", new TableInfo.Column("dataRecordState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets because none of these tables declare foreign keys or indices. Adding either
        // to a table means adding it to both the CREATE statement and these sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleDataStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBleDataStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBleDataStream = new TableInfo("ble_data_stream", _columnsBleDataStream, _foreignKeysBleDataStream, _indicesBleDataStream);
        final TableInfo _existingBleDataStream = TableInfo.read(db, "ble_data_stream");
        // Returning on the first failing table means the error message reports only one table,
        // even if several are wrong.
        if (!_infoBleDataStream.equals(_existingBleDataStream)) {
          return new RoomOpenHelper.ValidationResult(false, "ble_data_stream(com.application.continuex.core.storage.entities.BLEDataStream).\n"
                  + " Expected:\n" + _infoBleDataStream + "\n"
                  + " Found:\n" + _existingBleDataStream);
        }
        // Four columns. name is created with notNull false below, matching the nullable column in
        // the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsBleDevice = new HashMap<String, TableInfo.Column>(4);
        _columnsBleDevice.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDevice.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleDevice.put("lastConnected", new TableInfo.Column("lastConnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBleDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBleDevice = new TableInfo("ble_device", _columnsBleDevice, _foreignKeysBleDevice, _indicesBleDevice);
        final TableInfo _existingBleDevice = TableInfo.read(db, "ble_device");
        if (!_infoBleDevice.equals(_existingBleDevice)) {
          return new RoomOpenHelper.ValidationResult(false, "ble_device(com.application.continuex.core.storage.entities.BLEDevice).\n"
                  + " Expected:\n" + _infoBleDevice + "\n"
                  + " Found:\n" + _existingBleDevice);
        }
        // Sized to the 14 columns of ble_rt_data_stream. The check fails if a migration leaves a
        // retryCount column on this table.
        final HashMap<String, TableInfo.Column> _columnsBleRtDataStream = new HashMap<String, TableInfo.Column>(14);
        _columnsBleRtDataStream.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("endTimestamp", new TableInfo.Column("endTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("data", new TableInfo.Column("data", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("protocolVersion", new TableInfo.Column("protocolVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("appReceivedTimestamp", new TableInfo.Column("appReceivedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("sampleRate", new TableInfo.Column("sampleRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("isRealTime", new TableInfo.Column("isRealTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("batteryLevelDuringRec", new TableInfo.Column("batteryLevelDuringRec", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("batteryLevelDuringTx", new TableInfo.Column("batteryLevelDuringTx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("dataRecordState", new TableInfo.Column("dataRecordState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBleRtDataStream.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBleRtDataStream = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBleRtDataStream = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBleRtDataStream = new TableInfo("ble_rt_data_stream", _columnsBleRtDataStream, _foreignKeysBleRtDataStream, _indicesBleRtDataStream);
        final TableInfo _existingBleRtDataStream = TableInfo.read(db, "ble_rt_data_stream");
        if (!_infoBleRtDataStream.equals(_existingBleRtDataStream)) {
          return new RoomOpenHelper.ValidationResult(false, "ble_rt_data_stream(com.application.continuex.core.storage.entities.BLERealTimeData).\n"
                  + " Expected:\n" + _infoBleRtDataStream + "\n"
                  + " Found:\n" + _existingBleRtDataStream);
        }
        // Sized to the 34 columns of fw_metric. The nullable flags here must track the NULL or NOT
        // NULL choice made for each column in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsFwMetric = new HashMap<String, TableInfo.Column>(34);
        _columnsFwMetric.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("hr", new TableInfo.Column("hr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("cbf", new TableInfo.Column("cbf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("costOfCurvature", new TableInfo.Column("costOfCurvature", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("longevityQuotient", new TableInfo.Column("longevityQuotient", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("brainVariabilityIndex", new TableInfo.Column("brainVariabilityIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("isOnBody", new TableInfo.Column("isOnBody", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From glideScoreV2 onward most metric columns are nullable. The exceptions are timestamp,
        // receivedTimestamp, fwVersion, macAddress and isSynced, which are required.
        _columnsFwMetric.put("glideScoreV2", new TableInfo.Column("glideScoreV2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("eca", new TableInfo.Column("eca", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("signalQuality", new TableInfo.Column("signalQuality", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("absGyroDiffAverage", new TableInfo.Column("absGyroDiffAverage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("absAccelDiffAverage", new TableInfo.Column("absAccelDiffAverage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("hrv", new TableInfo.Column("hrv", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("vagalTone", new TableInfo.Column("vagalTone", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwAlphaFreq", new TableInfo.Column("bwAlphaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwAlphaPower", new TableInfo.Column("bwAlphaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwBetaFreq", new TableInfo.Column("bwBetaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwBetaPower", new TableInfo.Column("bwBetaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwGammaFreq", new TableInfo.Column("bwGammaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwGammaPower", new TableInfo.Column("bwGammaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwDeltaFreq", new TableInfo.Column("bwDeltaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwDeltaPower", new TableInfo.Column("bwDeltaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwThetaFreq", new TableInfo.Column("bwThetaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("bwThetaPower", new TableInfo.Column("bwThetaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("icaCorrected", new TableInfo.Column("icaCorrected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("receivedTimestamp", new TableInfo.Column("receivedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("fwVersion", new TableInfo.Column("fwVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // protocolVersion has INTEGER affinity here but TEXT in the two BLE stream tables. Each
        // table is checked on its own, so the two must not be unified without a migration.
        _columnsFwMetric.put("protocolVersion", new TableInfo.Column("protocolVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("isSynced", new TableInfo.Column("isSynced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("sleepState", new TableInfo.Column("sleepState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwMetric.put("turbulenceV2", new TableInfo.Column("turbulenceV2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFwMetric = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFwMetric = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFwMetric = new TableInfo("fw_metric", _columnsFwMetric, _foreignKeysFwMetric, _indicesFwMetric);
        final TableInfo _existingFwMetric = TableInfo.read(db, "fw_metric");
        if (!_infoFwMetric.equals(_existingFwMetric)) {
          return new RoomOpenHelper.ValidationResult(false, "fw_metric(com.application.continuex.core.storage.entities.FWMetric).\n"
                  + " Expected:\n" + _infoFwMetric + "\n"
                  + " Found:\n" + _existingFwMetric);
        }
        // Sized to the 26 columns of fw_aggregate_metric. This table has no absGyroDiffAverage,
        // absAccelDiffAverage, timestamp or device columns, unlike fw_metric.
        final HashMap<String, TableInfo.Column> _columnsFwAggregateMetric = new HashMap<String, TableInfo.Column>(26);
        // minuteTimestamp is primary-key position 1, so it alone identifies a row.
        _columnsFwAggregateMetric.put("minuteTimestamp", new TableInfo.Column("minuteTimestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("hr", new TableInfo.Column("hr", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("cbf", new TableInfo.Column("cbf", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("steps", new TableInfo.Column("steps", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("costOfCurvature", new TableInfo.Column("costOfCurvature", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("longevityQuotient", new TableInfo.Column("longevityQuotient", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("brainVariabilityIndex", new TableInfo.Column("brainVariabilityIndex", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isOnBody stays INTEGER NOT NULL here, while the metric values around it are nullable
        // REAL.
        _columnsFwAggregateMetric.put("isOnBody", new TableInfo.Column("isOnBody", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("glideScoreV2", new TableInfo.Column("glideScoreV2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("eca", new TableInfo.Column("eca", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("signalQuality", new TableInfo.Column("signalQuality", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("hrv", new TableInfo.Column("hrv", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("vagalTone", new TableInfo.Column("vagalTone", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwAlphaFreq", new TableInfo.Column("bwAlphaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwAlphaPower", new TableInfo.Column("bwAlphaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwBetaFreq", new TableInfo.Column("bwBetaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwBetaPower", new TableInfo.Column("bwBetaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwGammaFreq", new TableInfo.Column("bwGammaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwGammaPower", new TableInfo.Column("bwGammaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwDeltaFreq", new TableInfo.Column("bwDeltaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwDeltaPower", new TableInfo.Column("bwDeltaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwThetaFreq", new TableInfo.Column("bwThetaFreq", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("bwThetaPower", new TableInfo.Column("bwThetaPower", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("icaCorrected", new TableInfo.Column("icaCorrected", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("turbulenceV2", new TableInfo.Column("turbulenceV2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFwAggregateMetric.put("isComplete", new TableInfo.Column("isComplete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFwAggregateMetric = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFwAggregateMetric = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFwAggregateMetric = new TableInfo("fw_aggregate_metric", _columnsFwAggregateMetric, _foreignKeysFwAggregateMetric, _indicesFwAggregateMetric);
        final TableInfo _existingFwAggregateMetric = TableInfo.read(db, "fw_aggregate_metric");
        if (!_infoFwAggregateMetric.equals(_existingFwAggregateMetric)) {
          return new RoomOpenHelper.ValidationResult(false, "fw_aggregate_metric(com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric).\n"
                  + " Expected:\n" + _infoFwAggregateMetric + "\n"
                  + " Found:\n" + _existingFwAggregateMetric);
        }
        // Three columns. id is the INTEGER primary key that SQLite fills in when an insert leaves
        // it unset.
        final HashMap<String, TableInfo.Column> _columnsAppErrorLogsTable = new HashMap<String, TableInfo.Column>(3);
        _columnsAppErrorLogsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppErrorLogsTable.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppErrorLogsTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppErrorLogsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppErrorLogsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppErrorLogsTable = new TableInfo("AppErrorLogsTable", _columnsAppErrorLogsTable, _foreignKeysAppErrorLogsTable, _indicesAppErrorLogsTable);
        final TableInfo _existingAppErrorLogsTable = TableInfo.read(db, "AppErrorLogsTable");
        if (!_infoAppErrorLogsTable.equals(_existingAppErrorLogsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "AppErrorLogsTable(com.application.continuex.core.logging.apperror.AppErrorLog).\n"
                  + " Expected:\n" + _infoAppErrorLogsTable + "\n"
                  + " Found:\n" + _existingAppErrorLogsTable);
        }
        // Every table matched. Room treats a true result with no message as a valid schema and
        // continues opening.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "895c37f8e60d5b94e3a2b4c796426723", "994ae0b39b684b8f94a85e40a5b548b2");
    // The SQLite configuration takes the file name from config, and passes the RoomOpenHelper as
    // the callback that receives create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The helper comes from the factory in config, so the open helper implementation can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells Room which tables to watch for observable queries. A table left out of the list would
  // never notify observers when it changes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ble_data_stream","ble_device","ble_rt_data_stream","fw_metric","fw_aggregate_metric","AppErrorLogsTable");
  }

  // Deletes every row from all six tables while keeping the schema and the identity hash.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries, because the deletes and VACUUM block.
    super.assertNotMainThread();
    // Gets the writable connection before starting the transaction, so the deletes and the cleanup
    // in finally use the same database.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction, so either every table is emptied or none is. No table
      // has foreign keys, so the delete order does not matter.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ble_data_stream`");
      _db.execSQL("DELETE FROM `ble_device`");
      _db.execSQL("DELETE FROM `ble_rt_data_stream`");
      _db.execSQL("DELETE FROM `fw_metric`");
      _db.execSQL("DELETE FROM `fw_aggregate_metric`");
      _db.execSQL("DELETE FROM `AppErrorLogsTable`");
      // Without this mark, endTransaction rolls the deletes back. That is what happens when any
      // delete throws.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, so a failed delete does not leave it open.
      super.endTransaction();
      // Forces a full WAL checkpoint, so deleted pages are written back to the main file before
      // VACUUM compacts it. The cursor is closed straight away because only the side effect is
      // needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If this method was called while an outer
      // transaction is still open, inTransaction() is true and the file is left uncompacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room checks this
  // map against the converters supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BLEDeviceDao.class, BLEDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BLERealTimeDao.class, BLERealTimeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BLEDataStreamDao.class, BLEDataStreamDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FWMetricDao.class, FWMetricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FWAggregateMetricDao.class, FWAggregateMetricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppErrorLogDao.class, AppErrorLogDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No automatic migration specs are declared, so the set is empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list because no automatic migrations exist. Upgrades from older versions
  // depend on migrations or fallback set on the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // The first call creates the DAO and later calls return the same instance. The DAO is
  // constructed with this database, so it uses the same connection and transactions.
  @Override
  public BLEDeviceDao bleDeviceDao() {
    // Fast path with no locking once the field is set, which covers every call after the first.
    if (_bLEDeviceDao != null) {
      return _bLEDeviceDao;
    } else {
      // Two threads can both see null above. The lock plus the second null check means only the
      // first one constructs a DAO, and the other returns that instance.
      synchronized(this) {
        if(_bLEDeviceDao == null) {
          _bLEDeviceDao = new BLEDeviceDao_Impl(this);
        }
        return _bLEDeviceDao;
      }
    }
  }

  // Same lazy, once-only creation as bleDeviceDao, guarded by the same lock on this.
  @Override
  public BLERealTimeDao bleRealTimeDao() {
    if (_bLERealTimeDao != null) {
      return _bLERealTimeDao;
    } else {
      synchronized(this) {
        if(_bLERealTimeDao == null) {
          _bLERealTimeDao = new BLERealTimeDao_Impl(this);
        }
        return _bLERealTimeDao;
      }
    }
  }

  // Lazily creates and caches the stream DAO. It shares the lock on this with the other accessors,
  // so creation of different DAOs is serialized, which matters only on first use.
  @Override
  public BLEDataStreamDao bleDataStreamDao() {
    if (_bLEDataStreamDao != null) {
      return _bLEDataStreamDao;
    } else {
      synchronized(this) {
        if(_bLEDataStreamDao == null) {
          _bLEDataStreamDao = new BLEDataStreamDao_Impl(this);
        }
        return _bLEDataStreamDao;
      }
    }
  }

  // Returns the single FWMetricDao for this database, creating it under the lock on first use.
  @Override
  public FWMetricDao fwMetricDao() {
    if (_fWMetricDao != null) {
      return _fWMetricDao;
    } else {
      synchronized(this) {
        if(_fWMetricDao == null) {
          _fWMetricDao = new FWMetricDao_Impl(this);
        }
        return _fWMetricDao;
      }
    }
  }

  // Returns the single aggregate-metric DAO, built with this database on first call.
  @Override
  public FWAggregateMetricDao fwAggregateMetricDao() {
    if (_fWAggregateMetricDao != null) {
      return _fWAggregateMetricDao;
    } else {
      synchronized(this) {
        if(_fWAggregateMetricDao == null) {
          _fWAggregateMetricDao = new FWAggregateMetricDao_Impl(this);
        }
        return _fWAggregateMetricDao;
      }
    }
  }

  // Returns the single error-log DAO, built with this database on first call.
  @Override
  public AppErrorLogDao appErrorLogDao() {
    if (_appErrorLogDao != null) {
      return _appErrorLogDao;
    } else {
      synchronized(this) {
        if(_appErrorLogDao == null) {
          // Assigned while the lock is held. The volatile write publishes the fully built object
          // to threads taking the fast path.
          _appErrorLogDao = new AppErrorLogDao_Impl(this);
        }
        return _appErrorLogDao;
      }
    }
  }
}
