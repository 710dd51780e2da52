/*
 * Holds the activity detail response: a nullable activity log and a nullable list of graphs, read
 * from JSON by the Gson field names. It is passed between Android components as a Parcelable. The
 * parcel constructor must read exactly what writeToParcel writes, in the same order.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.ActivityLog
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class LogActivityResponse(
    @SerializedName("activity_log")
    val activityLog: ActivityLog?,
    @SerializedName("activity_log_health_metrics_graph")
    val activityGraphs: List<ActivityGraph>?
):Parcelable {
    /**
     * Each nullable field starts with a 0/1 flag, and the list also stores its size before its
     * elements. A log with two graphs is laid out as 1, log, 1, 2, graph, graph.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ActivityLog.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<ActivityGraph>().createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (activityLog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            activityLog.writeToParcel(parcel, flags)
        }
        if (activityGraphs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written after the presence flag, which is the order the constructor
            // reads it back.
            parcel.writeInt(activityGraphs.size)
            for (graph in activityGraphs) {
                graph.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The creator is the named companion object, so Android can find it as CREATOR when rebuilding
     * the object.
     */
    companion object CREATOR : Parcelable.Creator<LogActivityResponse> {
        override fun createFromParcel(parcel: Parcel): LogActivityResponse {
            return LogActivityResponse(parcel)
        }

        override fun newArray(size: Int): Array<LogActivityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
