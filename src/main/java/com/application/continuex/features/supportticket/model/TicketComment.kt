/*
 * Describes a single comment on a ticket, read from JSON by Gson and parcelled by hand. The
 * nullable timestamp and isCreatedByMe are each preceded by a 0/1 presence flag. createFromParcel
 * reads fields in exactly the order writeToParcel writes them.
 */
package com.application.continuex.features.supportticket.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TicketComment(
    @SerializedName("comment_id")
    val commentId: String? = null,
    @SerializedName("comment")
    val comment: String? = null,
    @SerializedName("timestamp")
    val timestamp: Long? = null,
    @SerializedName("created_by")
    val createdBy: String? = null,
    @SerializedName("created_by_email")
    val createdByEmail: String? = null,
    @SerializedName("is_created_by_me")
    val isCreatedByMe: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(commentId)
        dest.writeString(comment)
        if (timestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timestamp)
        }
        dest.writeString(createdBy)
        dest.writeString(createdByEmail)
        // The nullable Boolean takes two ints. null writes 0, true writes 1, 1, and false writes
        // 1, 0.
        if (isCreatedByMe == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCreatedByMe) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TicketComment> {
        override fun createFromParcel(parcel: Parcel): TicketComment {
            // For the last argument, a flag of 0 gives null. Otherwise any non-zero following int
            // becomes true and 0 becomes false.
            return TicketComment(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TicketComment?> {
            return arrayOfNulls(size)
        }
    }
}
