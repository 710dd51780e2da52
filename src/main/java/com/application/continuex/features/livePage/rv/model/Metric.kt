/*
 * Models one metric parsed by Gson, each field mapped to a snake_case JSON key and left null when
 * that key is absent. To travel between Android components as a Parcelable, writeToParcel flattens
 * the id and then each nested object behind a presence flag. The Parcel constructor, reached
 * through CREATOR, reads them back in the same order. Both sides must list fields identically, or
 * reads land on the wrong bytes.
 */
package com.application.continuex.features.livePage.rv.model

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.ClickAction
import com.application.continuex.features.main.home.repository.IndexValue
import com.application.continuex.features.main.home.repository.Label
import com.application.continuex.features.trend.models.GraphData
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a Metric can be built from any subset of
 * fields.
 */
data class Metric(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("index_value")
    val indexValue: IndexValue? = null,
    @SerializedName("title")
    val title: Label? = null,
    @SerializedName("bottom_line")
    val bottomLine: Label? = null,
    @SerializedName("click_action")
    val clickAction: ClickAction? = null,
    @SerializedName("graph_data")
    val graphData: GraphData? = null,
    @SerializedName("fill")
    val fill: Fill? = null,
    @SerializedName("stroke")
    val stroke: Stroke? = null,
) : Parcelable {
    // Each nullable child is preceded by an int marker: 0 for null, 1 when present
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else IndexValue.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Label.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else ClickAction.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else GraphData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Fill.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Stroke.CREATOR.createFromParcel(parcel),
    )

    /**
     * Writes id as a nullable string, then the seven nested objects in declaration order; a Metric
     * holding only id and fill becomes the id, five 0 flags, a 1 followed by the fill's own data,
     * and a final 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        if (indexValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Nested objects write their fields with no type tag, so the constructor must call the
            // matching CREATOR for each slot.
            indexValue.writeToParcel(parcel, flags)
        }
        if (title == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            title.writeToParcel(parcel, flags)
        }
        if (bottomLine == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bottomLine.writeToParcel(parcel, flags)
        }
        if (clickAction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            clickAction.writeToParcel(parcel, flags)
        }
        if (graphData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            graphData.writeToParcel(parcel, flags)
        }
        if (fill == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fill.writeToParcel(parcel, flags)
        }
        if (stroke == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            stroke.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field Android uses to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Metric> {
        override fun createFromParcel(parcel: Parcel): Metric {
            return Metric(parcel)
        }

        override fun newArray(size: Int): Array<Metric?> {
            return arrayOfNulls(size)
        }
    }

}
