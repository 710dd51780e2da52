/*
 * Defines the Room schema migrations that take the local database from version 1 to version 19,
 * one object per version step. Each step runs raw SQL against ble_data_stream, ble_rt_data_stream,
 * fw_metric, fw_aggregate_metric and AppErrorLogsTable. Most steps add columns in place. Steps 5→6
 * and 11→12 drop a table and recreate it, so they discard its rows, and step 17→18 rebuilds
 * fw_metric while keeping its rows. ALL_MIGRATIONS collects every step so a device on any older
 * version can be brought up to 19 by running the consecutive steps after its current version.
 */
package com.application.continuex.core.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds stateless singletons, so the same Migration instances can be handed to Room for every
 * database build.
 */
object DatabaseMigrations {
    val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // SQLite only accepts ADD COLUMN ... NOT NULL when a non-null default is given, so
            // every existing row gets the empty string as its protocolVersion.
            db.execSQL("""
                ALTER TABLE ble_data_stream 
                ADD COLUMN protocolVersion TEXT NOT NULL DEFAULT ''
            """)
        }
    }

    val MIGRATION_2_3 = object : Migration(2, 3){
        override fun migrate(db: SupportSQLiteDatabase) {
            // Existing rows get 0 here, so a value of 0 is the only trace of rows that were
            // written before this column existed.
            db.execSQL(
                "ALTER TABLE ble_data_stream " +
                        "ADD COLUMN appReceivedTimestamp INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    val MIGRATION_3_4 = object : Migration(3, 4){
        override fun migrate(db: SupportSQLiteDatabase) {
            // None of these columns has a default, so any insert into the new table has to supply
            // every column. IF NOT EXISTS makes the step a no-op when the table is already there.
            db.execSQL("""
           CREATE TABLE IF NOT EXISTS ble_rt_data_stream (
               id TEXT NOT NULL PRIMARY KEY,
               deviceId TEXT NOT NULL,
               firmwareVersion TEXT NOT NULL,
               startTimestamp INTEGER NOT NULL,
               endTimestamp INTEGER NOT NULL,
               data BLOB NOT NULL,
               protocolVersion TEXT NOT NULL,
               appReceivedTimestamp INTEGER NOT NULL
           )
       """)
        }
    }

    val MIGRATION_4_5 = object : Migration(4, 5) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // This is the first shape of fw_metric, which stores one named integer value per row.
            // Step 5→6 replaces it with one column per metric.
            db.execSQL(
                """CREATE TABLE IF NOT EXISTS `fw_metric` (
    `id` TEXT NOT NULL PRIMARY KEY,
    `name` TEXT NOT NULL,
    `value` INTEGER NOT NULL,
    `timestamp` INTEGER NOT NULL,
    `receivedTimestamp` INTEGER NOT NULL,
    `fwVersion` TEXT NOT NULL,
    `macAddress` TEXT NOT NULL,
    `isSynced` INTEGER NOT NULL DEFAULT 0
)"""
            )
        }
    }

    /**
     * The drop runs first, so the IF NOT EXISTS create that follows always builds a fresh table.
     * Unlike version 5, isSynced here has no default, so inserts must set it explicitly.
     */
    val MIGRATION_5_6: Migration = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Drop the old table; existing rows are discarded
            db.execSQL("DROP TABLE IF EXISTS fw_metric")
            
            // Create new fw_metric table with updated schema
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS fw_metric (
                    id TEXT NOT NULL PRIMARY KEY,
                    hr INTEGER NOT NULL,
                    cbf INTEGER NOT NULL,
                    steps INTEGER NOT NULL,
                    costOfCurvature INTEGER NOT NULL,
                    longevityQuotient INTEGER NOT NULL,
                    brainVariabilityIndex INTEGER NOT NULL,
                    timestamp INTEGER NOT NULL,
                    receivedTimestamp INTEGER NOT NULL,
                    fwVersion TEXT NOT NULL,
                    macAddress TEXT NOT NULL,
                    isSynced INTEGER NOT NULL
                )
            """.trimIndent())
        }
    }

    /**
     * Both stream tables get the same column, and rows that already exist in either table read
     * back a sampleRate of 0.
     */
    val MIGRATION_6_7: Migration = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add sampleRate to real-time BLE table
            db.execSQL("ALTER TABLE ble_rt_data_stream ADD COLUMN sampleRate INTEGER NOT NULL DEFAULT 0")
            // Add sampleRate to normal BLE table
            db.execSQL("ALTER TABLE ble_data_stream ADD COLUMN sampleRate INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * The default is 1, not 0, so every fw_metric row recorded before this step reads isOnBody =
     * 1.
     */
    val MIGRATION_7_8: Migration = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add new column to fw_metric table
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN isOnBody INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * These columns are nullable and DEFAULT NULL adds nothing beyond SQLite's own default.
     * Existing rows read null for all five metrics.
     */
    val MIGRATION_8_9: Migration = object : Migration(8, 9) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add new nullable columns to fw_metric
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN glideScoreV2 INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN eca INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN signalQuality INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN absGyroDiffAverage INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN absAccelDiffAverage INTEGER DEFAULT NULL")
        }
    }

    /**
     * This step follows the nullable pattern of 8→9, so older rows read hrv as null.
     */
    val MIGRATION_9_10: Migration = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN hrv INTEGER DEFAULT NULL")
        }
    }

    /**
     * In fw_metric this protocolVersion is a nullable INTEGER, while the column of the same name
     * in ble_data_stream is TEXT NOT NULL. Code that reads both tables has to handle the two
     * types.
     */
    val MIGRATION_10_11: Migration = object : Migration(10, 11) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN protocolVersion INTEGER DEFAULT NULL")
        }
    }

    /**
     * This step builds the table that holds one row per minute. Because minuteTimestamp is the
     * sole primary key, a second row for the same minute conflicts with the first. The drop makes
     * the step destructive whether or not the table existed before. Metric columns are nullable
     * REAL values, isOnBody is NOT NULL with no default, and isComplete starts at 0.
     */
    val MIGRATION_11_12: Migration = object : Migration(11, 12) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Drop and recreate fw_aggregate_metric with the minuteTimestamp PK design
            db.execSQL("DROP TABLE IF EXISTS fw_aggregate_metric")
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS fw_aggregate_metric (
                    `minuteTimestamp` INTEGER NOT NULL,
                    `hr` REAL,
                    `cbf` REAL,
                    `steps` REAL,
                    `costOfCurvature` REAL,
                    `longevityQuotient` REAL,
                    `brainVariabilityIndex` REAL,
                    `isOnBody` INTEGER NOT NULL,
                    `glideScoreV2` REAL,
                    `eca` REAL,
                    `signalQuality` REAL,
                    `hrv` REAL,
                    `isComplete` INTEGER NOT NULL DEFAULT 0,
                    PRIMARY KEY(`minuteTimestamp`)
                )
            """.trimIndent())
        }
    }

    /**
     * Both tables get the same four columns with the same defaults, except isRealTime. Existing
     * ble_data_stream rows get isRealTime = 0 and existing ble_rt_data_stream rows get 1, so old
     * rows carry the flag that matches their table.
     */
    val MIGRATION_12_13: Migration = object : Migration(12, 13) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Chunk metadata — normal stream
            db.execSQL("ALTER TABLE ble_data_stream ADD COLUMN isRealTime INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE ble_data_stream ADD COLUMN batteryLevelDuringRec INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE ble_data_stream ADD COLUMN batteryLevelDuringTx INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE ble_data_stream ADD COLUMN dataRecordState INTEGER NOT NULL DEFAULT 0")
            // Chunk metadata — RT stream
            db.execSQL("ALTER TABLE ble_rt_data_stream ADD COLUMN isRealTime INTEGER NOT NULL DEFAULT 1")
            db.execSQL("ALTER TABLE ble_rt_data_stream ADD COLUMN batteryLevelDuringRec INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE ble_rt_data_stream ADD COLUMN batteryLevelDuringTx INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE ble_rt_data_stream ADD COLUMN dataRecordState INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so ids only grow.
     */
    val MIGRATION_13_14: Migration = object : Migration(13, 14) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("""
                CREATE TABLE IF NOT EXISTS `AppErrorLogsTable` (
                    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                    `errorMessage` TEXT NOT NULL,
                    `timestamp` INTEGER NOT NULL
                )
            """.trimIndent())
        }
    }

    /**
     * The default here is 1, unlike fw_metric's default of 0, so every real-time row stored before
     * this step reads as isSynced = 1.
     */
    val MIGRATION_14_15: Migration = object : Migration(14, 15) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE ble_rt_data_stream ADD COLUMN isSynced INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * No default is given, so the new columns are nullable and existing rows read null. fw_metric
     * stores the value as INTEGER and fw_aggregate_metric as REAL, the same split used by the
     * other metrics.
     */
    val MIGRATION_15_16: Migration = object : Migration(15, 16) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN vagalTone INTEGER")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN vagalTone REAL")
        }
    }

    /**
     * Adds the same eleven nullable columns to both tables: five bands with a frequency and a
     * power each, plus icaCorrected. They are INTEGER in fw_metric and REAL in
     * fw_aggregate_metric, and existing rows read null in all of them.
     */
    val MIGRATION_16_17: Migration = object : Migration(16, 17) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwAlphaFreq INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwAlphaPower INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwBetaFreq INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwBetaPower INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwGammaFreq INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwGammaPower INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwDeltaFreq INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwDeltaPower INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwThetaFreq INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN bwThetaPower INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN icaCorrected INTEGER")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwAlphaFreq REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwAlphaPower REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwBetaFreq REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwBetaPower REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwGammaFreq REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwGammaPower REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwDeltaFreq REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwDeltaPower REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwThetaFreq REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN bwThetaPower REAL")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN icaCorrected REAL")
        }
    }

    /**
     * SQLite's ALTER TABLE cannot change a column's type, so this step uses create, copy, drop and
     * rename. It must run in that order: fw_metric can only be dropped after its rows are copied,
     * and the rename can only happen once the name fw_metric is free.
     */
    val MIGRATION_17_18: Migration = object : Migration(17, 18) {
        // The INSERT names its columns on both sides, so values pair up by list position even
        // though the new table orders its columns differently from the old one. The CAST turns a
        // stored integer into a real value, for example 12 becomes 12.0, and a null stays null. If
        // a column is added to one list, the same column must be added at the same position in the
        // other.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Rebuild the fw_metric table with corrected column types:
            // all band frequency and power columns become REAL instead of INTEGER
            db.execSQL("""
                CREATE TABLE fw_metric_temp (
                    id TEXT PRIMARY KEY NOT NULL,
                    hr INTEGER NOT NULL,
                    cbf INTEGER NOT NULL,
                    steps INTEGER NOT NULL,
                    costOfCurvature INTEGER NOT NULL,
                    longevityQuotient INTEGER NOT NULL,
                    brainVariabilityIndex INTEGER NOT NULL,
                    isOnBody INTEGER NOT NULL,
                    glideScoreV2 INTEGER,
                    eca INTEGER,
                    signalQuality INTEGER,
                    absGyroDiffAverage INTEGER,
                    absAccelDiffAverage INTEGER,
                    hrv INTEGER,
                    vagalTone INTEGER,
                    bwAlphaFreq REAL,
                    bwAlphaPower REAL,
                    bwBetaFreq REAL,
                    bwBetaPower REAL,
                    bwGammaFreq REAL,
                    bwGammaPower REAL,
                    bwDeltaFreq REAL,
                    bwDeltaPower REAL,
                    bwThetaFreq REAL,
                    bwThetaPower REAL,
                    icaCorrected INTEGER,
                    timestamp INTEGER NOT NULL,
                    receivedTimestamp INTEGER NOT NULL,
                    fwVersion TEXT NOT NULL,
                    macAddress TEXT NOT NULL,
                    protocolVersion INTEGER,
                    isSynced INTEGER NOT NULL DEFAULT 0
                )
            """.trimIndent())

            // Copy data from old table to new table
            // REAL columns are cast even if they're integers in old schema
            db.execSQL("""
                INSERT INTO fw_metric_temp (
                    id, hr, cbf, steps, costOfCurvature, longevityQuotient, 
                    brainVariabilityIndex, isOnBody, glideScoreV2, eca, signalQuality,
                    absGyroDiffAverage, absAccelDiffAverage, hrv, vagalTone,
                    bwAlphaFreq, bwAlphaPower, bwBetaFreq, bwBetaPower,
                    bwGammaFreq, bwGammaPower, bwDeltaFreq, bwDeltaPower,
                    bwThetaFreq, bwThetaPower, icaCorrected,
                    timestamp, receivedTimestamp, fwVersion, macAddress,
                    protocolVersion, isSynced
                )
                SELECT 
                    id, hr, cbf, steps, costOfCurvature, longevityQuotient,
                    brainVariabilityIndex, isOnBody, glideScoreV2, eca, signalQuality,
                    absGyroDiffAverage, absAccelDiffAverage, hrv, vagalTone,
                    CAST(bwAlphaFreq AS REAL), CAST(bwAlphaPower AS REAL),
                    CAST(bwBetaFreq AS REAL), CAST(bwBetaPower AS REAL),
                    CAST(bwGammaFreq AS REAL), CAST(bwGammaPower AS REAL),
                    CAST(bwDeltaFreq AS REAL), CAST(bwDeltaPower AS REAL),
                    CAST(bwThetaFreq AS REAL), CAST(bwThetaPower AS REAL),
                    icaCorrected, timestamp, receivedTimestamp, fwVersion, macAddress,
                    protocolVersion, isSynced
                FROM fw_metric
            """.trimIndent())

            // Drop old table
            db.execSQL("DROP TABLE fw_metric")

            // Rename temp table to fw_metric
            db.execSQL("ALTER TABLE fw_metric_temp RENAME TO fw_metric")
        }
    }

    /**
     * sleepState is added to fw_metric only, while turbulenceV2 goes into both tables. All three
     * columns are nullable, so existing rows read null.
     */
    val MIGRATION_18_19: Migration = object : Migration(18, 19) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN sleepState INTEGER")
            db.execSQL("ALTER TABLE fw_metric ADD COLUMN turbulenceV2 INTEGER")
            db.execSQL("ALTER TABLE fw_aggregate_metric ADD COLUMN turbulenceV2 REAL")
        }
    }

    /**
     * The list holds 18 steps that together cover every version from 1 to 19 without a gap. Room
     * chains these steps by their start and end versions, not by their position in the array. A
     * database at version 18 runs only 18→19, and one at version 1 runs all 18 steps. Each new
     * schema version needs its step added here.
     */
    val ALL_MIGRATIONS = arrayOf(MIGRATION_1_2,
        MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9,
        MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14,
        MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19)
}
