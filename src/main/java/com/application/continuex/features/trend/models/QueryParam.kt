/*
 * Carries an aggregation level and an optional time offset, which Gson fills from snake_case JSON
 * keys and which Android components pass as a Parcel. writeToParcel and the CREATOR handle the
 * same fields in the same order.
 */
package com.application.continuex.features.trend.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class QueryParam(
    @SerializedName("aggregation_level")
    var aggregationLevel: String? = null,

    @SerializedName("time_offset")
    var timeOffset: Long? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.aggregationLevel)
        // Parcel has no nullable long, so a 0 or 1 flag comes before the value. A null offset
        // writes only the flag 0, and the reader then skips readLong.
        if (this.timeOffset == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(this.timeOffset!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QueryParam?> =
            object : Parcelable.Creator<QueryParam?> {
                override fun createFromParcel(source: Parcel): QueryParam {
                    return QueryParam(
                        aggregationLevel = source.readString(),
                        timeOffset = if (source.readInt() == 0) null else source.readLong()
                    )
                }

                override fun newArray(size: Int): Array<QueryParam?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
