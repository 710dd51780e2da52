/*
 * Pairs two optional PeriodPaginationPage entries, next and previous, as Gson reads them, and
 * flattens both into one Android Parcel. Each page goes out as a presence flag and then the page's
 * own fields, written inline by its writeToParcel. Reading calls PeriodPaginationPage.CREATOR
 * directly on the same parcel, so no class name is stored and both sides must agree on the nested
 * layout.
 */
package com.application.continuex.features.period_logging.data.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PeriodPagination(
    @SerializedName("next") val next: PeriodPaginationPage? = null,
    @SerializedName("previous") val previous: PeriodPaginationPage? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PeriodPagination> = object : Parcelable.Creator<PeriodPagination> {
            override fun createFromParcel(parcel: Parcel): PeriodPagination {
                return PeriodPagination(
                    next = if (parcel.readInt() == 0) null else PeriodPaginationPage.CREATOR.createFromParcel(parcel),
                    previous = if (parcel.readInt() == 0) null else PeriodPaginationPage.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PeriodPagination?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (next == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The page writes its fields straight into dest with no length prefix. Any change to
            // PeriodPaginationPage's layout therefore shifts everything written after it.
            next.writeToParcel(dest, flags)
        }
        if (previous == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            previous.writeToParcel(dest, flags)
        }
    }
}
