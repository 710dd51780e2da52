/*
 * Declares the Room database holding BLE stream, device, real-time, firmware metric, aggregate
 * metric and error log tables, and hands out one shared instance per process. Callers get it
 * through getInstance, then reach each table through its DAO accessor. When an older database file
 * is opened, the migrations registered at build time bring its schema up to date.
 */
package com.application.continuex.core.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.application.continuex.core.logging.apperror.AppErrorLog
import com.application.continuex.core.logging.apperror.AppErrorLogDao
import com.application.continuex.core.storage.dao.BLEDataStreamDao
import com.application.continuex.core.storage.dao.BLEDeviceDao
import com.application.continuex.core.storage.dao.BLERealTimeDao
import com.application.continuex.core.storage.dao.FWMetricDao
import com.application.continuex.core.storage.entities.BLEDataStream
import com.application.continuex.core.storage.entities.BLEDevice
import com.application.continuex.core.storage.entities.BLERealTimeData
import com.application.continuex.core.storage.entities.Converters
import com.application.continuex.core.storage.entities.FWMetric
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetric
import com.application.continuex.features.blev2.fwmetrics.aggregator.FWAggregateMetricDao

/**
 * Raising the version needs a matching migration in the registered list, or Room refuses to open
 * an existing older database.
 */
@Database(
    entities = [
        BLEDataStream::class,
        FWMetric::class,
        FWAggregateMetric::class,
        AppErrorLog::class,
        BLEDevice::class,
        BLERealTimeData::class,
    ],
    version = 19,
    exportSchema = true,
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun bleDataStreamDao(): BLEDataStreamDao

    abstract fun fwMetricDao(): FWMetricDao

    abstract fun fwAggregateMetricDao(): FWAggregateMetricDao

    abstract fun bleDeviceDao(): BLEDeviceDao

    abstract fun bleRealTimeDao(): BLERealTimeDao

    abstract fun appErrorLogDao(): AppErrorLogDao

    companion object {
        @Volatile private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // Double-checked locking: the outer check skips the lock once the database is built.
            // The inner check stops two threads that both saw null from each building a database.
            return INSTANCE ?: synchronized(this) {
                // applicationContext keeps the long-lived singleton from holding an Activity.
                val instance =
                    INSTANCE ?: Room.databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java,
                            "continue.db",
                        )
                        .addMigrations(*DatabaseMigrations.ALL_MIGRATIONS)
                        .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
