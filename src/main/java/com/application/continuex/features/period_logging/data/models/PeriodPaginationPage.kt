/*
 * Describes one pagination direction, with an optional existence flag and an optional Long offset,
 * and writes it to an Android Parcel as flag/value pairs. Its layout is also read inline by
 * PeriodPagination, so field order matters there too.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PeriodPaginationPage(
    @SerializedName("is_exist") val isExist: Boolean? = null,
    @SerializedName("offset") val offset: Long? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeriodPaginationPage> = object : Parcelable.Creator<PeriodPaginationPage> {
            override fun createFromParcel(parcel: Parcel): PeriodPaginationPage {
                return PeriodPaginationPage(
                    isExist = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    offset = if (parcel.readInt() == 0) null else parcel.readLong(),
                )
            }

            override fun newArray(size: Int): Array<PeriodPaginationPage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isExist == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isExist) 1 else 0)
        }
        if (offset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The offset is written as a full Long after its int flag, so an offset of 40 becomes
            // 1, 40L.
            dest.writeLong(offset)
        }
    }
}
