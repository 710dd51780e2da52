/*
 * Carries one sample of nine readings (ir, red, green and the gyro and accel axes) plus deltaTime
 * and two Long times, and moves it through a Parcel as a fixed run of primitives with no null
 * flags, since every field is non-null.
 */
package com.application.continuex.features.blev2.model

import android.os.Parcel
import android.os.Parcelable

data class SensorData(
    val ir: Int,
    val red: Int,
    val green: Int,
    val gyroX: Short,
    val gyroY: Short,
    val gyroZ: Short,
    val accelX: Short,
    val accelY: Short,
    val accelZ: Short,
    val deltaTime: Int,
    val timestamp: Long,
    val receivedAt: Long
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; swapping two lines in either place silently
     * shifts every later field instead of failing.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ir)
        parcel.writeInt(red)
        parcel.writeInt(green)
        // Short axes are widened to Int for the Parcel and narrowed back on read; any Short fits
        // in an Int, so a value such as -32768 comes back unchanged.
        parcel.writeInt(gyroX.toInt())
        parcel.writeInt(gyroY.toInt())
        parcel.writeInt(gyroZ.toInt())
        parcel.writeInt(accelX.toInt())
        parcel.writeInt(accelY.toInt())
        parcel.writeInt(accelZ.toInt())
        parcel.writeInt(deltaTime)
        parcel.writeLong(timestamp)
        parcel.writeLong(receivedAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SensorData> {
        override fun createFromParcel(parcel: Parcel): SensorData {
            return SensorData(parcel)
        }

        override fun newArray(size: Int): Array<SensorData?> {
            return arrayOfNulls(size)
        }
    }
}
