/*
 * Room database with the single SystemEventLog table, opened through one lazily built instance per
 * process; callers reach rows only through systemLogDao().
 */
package com.application.continuex.core.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.application.continuex.core.storage.dao.SystemLogDao

@Database(entities = [SystemEventLog::class], version = 2, exportSchema = false)
@TypeConverters(SystemLogConvertor::class)
abstract class SystemLogDB : RoomDatabase() {
    abstract fun systemLogDao(): SystemLogDao

    companion object {
        @Volatile private var INSTANCE: SystemLogDB? = null

        fun getInstance(context: Context): SystemLogDB {
            // Double-checked locking: the volatile field is read without the lock, then read again
            // inside synchronized, so racing first callers build only one database.
            return INSTANCE ?: synchronized(this) {
                // applicationContext keeps the singleton from holding on to an Activity.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    SystemLogDB::class.java,
                    "SystemLogDB"
                )
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
