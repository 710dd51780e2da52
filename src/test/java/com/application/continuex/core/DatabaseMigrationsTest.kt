/*
 * Writes a version 1 SQLite file by hand with the two old tables and one row, then opens it
 * through Room with every migration, so each step from 1 to 19 runs. Opening the writable database
 * runs the migrations and Room's schema check, and a mismatch fails there. The test then checks
 * that the row survived with defaults in the new columns and that a newer table exists and is
 * empty.
 */
package com.application.continuex.core

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.application.continuex.AppTestRunner
import com.application.continuex.core.storage.AppDatabase
import com.application.continuex.core.storage.DatabaseMigrations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin

/** DatabaseMigrations: a version 1 database is carried to 19 and passes AppDatabase_Impl's schema check on open. */
@RunWith(AppTestRunner::class)
class DatabaseMigrationsTest {
    /**
     * Koin is stopped after each test so the next test can start it again.
     */
    @After fun tearDown() = stopKoin()

    @Test
    fun version1DatabaseMigratesTo19KeepingItsRows() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // getDatabasePath gives the path Room uses for the same name, so Room opens this very
        // file. The parent directories may not exist yet.
        val file = context.getDatabasePath("v1.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE ble_data_stream (id TEXT NOT NULL PRIMARY KEY, deviceId TEXT NOT NULL, firmwareVersion TEXT NOT NULL, " +
                "startTimestamp INTEGER NOT NULL, endTimestamp INTEGER NOT NULL, data BLOB NOT NULL, isSynced INTEGER NOT NULL, retryCount INTEGER NOT NULL DEFAULT 0)")
            db.execSQL("CREATE TABLE ble_device (id TEXT NOT NULL PRIMARY KEY, address TEXT NOT NULL, name TEXT, lastConnected INTEGER NOT NULL)")
            db.execSQL("INSERT INTO ble_data_stream VALUES ('chunk-1', 'D4:CA:6E:12:34:56', '1.4.2', 1000, 2000, x'0102', 0, 0)")
            // user_version 1 is what tells Room which migrations to run.
            db.version = 1
        }

        val room = Room.databaseBuilder(context, AppDatabase::class.java, "v1.db").addMigrations(*DatabaseMigrations.ALL_MIGRATIONS).build()
        // Room opens the file, and so migrates it, on this first access, not at build().
        val db = room.openHelper.writableDatabase
        assertEquals(19, db.version)
        db.query("SELECT id, protocolVersion, appReceivedTimestamp, sampleRate, isRealTime FROM ble_data_stream").use {
            it.moveToFirst()
            // New columns read back as their defaults: an empty string for protocolVersion and
            // zero for the numeric ones, which getString returns as "0".
            assertEquals(listOf("chunk-1", "", "0", "0", "0"), (0..4).map(it::getString))
        }
        assertEquals(0, db.query("SELECT * FROM fw_metric").use { it.count })
        room.close()
    }
}
