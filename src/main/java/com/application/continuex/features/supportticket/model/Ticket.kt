/*
 * Models a support ticket parsed from JSON by Gson, including its metadata, attachments, events
 * and comments, and flattens it into a Parcel by hand. writeToParcel and createFromParcel must
 * walk the fields in exactly the same order. Each nullable map, Long and object list is prefixed
 * with an int flag, 0 for null and 1 for present, and collections also write their size. Comments
 * are written and read through TicketComment's own parcel methods, while events are rebuilt
 * through the creator that parcelableCreator returns.
 */
package com.application.continuex.features.supportticket.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Ticket(
    @SerializedName("ticket_id")
    val ticketId: String? = null,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("metadata")
    val metadata: Map<String, String>? = null,
    @SerializedName("created_by")
    val createdBy: String? = null,
    @SerializedName("created_at")
    val createdAt: Long? = null,
    @SerializedName("created_time")
    val createdTime: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("attachment_paths")
    val attachmentPaths: List<String>? = null,
    @SerializedName("events")
    val events: List<TicketEvent>? = null,
    @SerializedName("comments")
    val comments: List<TicketComment>? = null,
    @SerializedName("origin")
    val origin: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ticketId)
        dest.writeString(subject)
        dest.writeString(body)
        // Layout is flag, size, then key/value pairs. For example, a two-entry map writes 1, 2,
        // k1, v1, k2, v2.
        if (metadata == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(metadata.size)
            metadata.entries.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        dest.writeString(createdBy)
        // createdAt is a nullable Long, so the flag is what tells null apart from a present value
        // such as 0.
        if (createdAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(createdAt)
        }
        dest.writeString(createdTime)
        dest.writeString(type)
        dest.writeString(status)
        // writeStringList encodes a null list itself, and createStringArrayList reads that back as
        // null, so no flag is written here.
        dest.writeStringList(attachmentPaths)
        if (events == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(events.size)
            // Each event writes its fields inline, one after another. The reader depends on the
            // size written above to know how many events to read back.
            events.forEach { it.writeToParcel(dest, flags) }
        }
        if (comments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(comments.size)
            comments.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(origin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Ticket> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Ticket {
            return Ticket(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps entries in the order they were written. readString can
                    // return null, hence the nullable types before the unchecked cast to
                    // Map<String, String>.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        // The index expression is evaluated before the assigned value, so the key
                        // is read before the value, matching the write order.
                        map[parcel.readString()] = parcel.readString()
                    }
                    map as Map<String, String>
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<TicketEvent>(size).apply {
                        // Each event is read with the creator from parcelableCreator, mirroring
                        // the per-event writeToParcel calls.
                        repeat(size) { add(parcelableCreator<TicketEvent>().createFromParcel(parcel)) }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<TicketComment>(size).apply {
                        repeat(size) { add(TicketComment.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }
}
