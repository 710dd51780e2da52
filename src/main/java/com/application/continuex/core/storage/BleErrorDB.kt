/*
 * Provides a separate single-table Room database for BLE error log rows, kept apart from the main
 * app database, with one lazily built process-wide instance.
 */
package com.application.continuex.core.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.application.continuex.core.storage.dao.BleErrorLogDao

@Database(entities = [BleErrorLog::class], version = 1, exportSchema = false)
abstract class BleErrorDB : RoomDatabase() {
    abstract fun bleErrorLogDao(): BleErrorLogDao

    companion object {
        @Volatile private var INSTANCE: BleErrorDB? = null

        fun getInstance(context: Context): BleErrorDB {
            return INSTANCE
                ?: synchronized(this) {
                    val instance =
                        Room.databaseBuilder(
                                context.applicationContext,
                                BleErrorDB::class.java,
                                "BleErrorDB",
                            )
                            .build()
                    INSTANCE = instance
                    instance
                }
        }
    }
}
