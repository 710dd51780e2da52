/*
 * Room DAO for remembered BLE devices: REPLACE inserts, lookup by address, and a lastConnected
 * timestamp that orders devices and drives age-based deletion.
 */
package com.application.continuex.core.storage.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.application.continuex.core.storage.entities.BLEDevice

@Dao
interface BLEDeviceDao {
    /**
     * REPLACE matches on the UUID primary key, not the address, so a new BLEDevice with its fresh
     * random id adds a second row for the same address.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(device: BLEDevice)

    @Update
    suspend fun update(device: BLEDevice)

    @Delete
    suspend fun delete(device: BLEDevice)

    @Query("SELECT * FROM ble_device WHERE address = :address")
    suspend fun getDeviceByAddress(address: String): BLEDevice?

    @Query("UPDATE ble_device SET lastConnected = :timestamp WHERE address = :address")
    suspend fun updateLastConnected(address: String, timestamp: Long = System.currentTimeMillis())

    /**
     * Null when the table is empty.
     */
    @Query("SELECT * FROM ble_device ORDER BY lastConnected DESC LIMIT 1")
    suspend fun getLastConnectedDevice(): BLEDevice?

    @Query("DELETE FROM ble_device WHERE lastConnected < :timestamp")
    suspend fun deleteOldDevices(timestamp: Long)

    @Query("SELECT * FROM ble_device")
    suspend fun getAllDevices(): List<BLEDevice>

    @Query("DELETE FROM ble_device")
    suspend fun deleteAll()
}
