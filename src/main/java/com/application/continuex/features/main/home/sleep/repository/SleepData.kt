/*
 * Bundles what the sleep detail response carries: a title, score, breakdown items, durations,
 * sections and a stage graph, made Parcelable. writeToParcel and createFromParcel walk the six
 * fields in the same order. Every field except the title is preceded by a 0/1 presence flag. A
 * list also writes its size after the flag, then its elements.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.TextBlock
import com.application.continuex.features.main.home.v2.dtos.Section
import com.google.gson.annotations.SerializedName

data class SleepData(
    @SerializedName("title")
    val textBlock: TextBlock? = null,
    @SerializedName("score")
    val score: TextData? = null,
    @SerializedName("breakdown")
    val breakdown: List<BreakdownItem>? = null,
    @SerializedName("duration")
    val duration: List<Duration>? = null,
    @SerializedName("sections")
    val sleepSections: List<Section>? = null,
    @SerializedName("sleep_stage_graph")
    val sleepStageGraph: SleepStageGraph? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepData> = object : Parcelable.Creator<SleepData> {
            // Fields are read strictly in the order they are written below; a new field must be
            // added at the same position on both sides, or every later read is misaligned.
            override fun createFromParcel(parcel: Parcel) = SleepData(
                parcel.readSerializable() as TextBlock?,
                if (parcel.readInt() == 0) null else TextData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<BreakdownItem>(size).apply {
                        for (i in 0 until size) add(
                            BreakdownItem.CREATOR.createFromParcel(parcel)
                        )
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Duration>(size).apply {
                        // Duration and Section elements go through Java serialization, while
                        // breakdown items, the score and the stage graph use their own Parcelable
                        // writers and creators.
                        for (i in 0 until size) add(parcel.readSerializable() as Duration)
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Section>(size).apply {
                        for (i in 0 until size) add(parcel.readSerializable() as Section)
                    }
                },
                if (parcel.readInt() == 0) null else SleepStageGraph.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<SleepData>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(textBlock)
        if (score == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            score.writeToParcel(dest, flags)
        }
        if (breakdown == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the items so the reader knows how many to read; two
            // breakdown items give 1, 2, then each item's own fields in turn.
            dest.writeInt(breakdown.size)
            breakdown.forEach { it.writeToParcel(dest, flags) }
        }
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(duration.size)
            duration.forEach { dest.writeSerializable(it) }
        }

        if (sleepSections == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sleepSections.size)
            sleepSections.forEach { dest.writeSerializable(it) }
        }

        if (sleepStageGraph == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sleepStageGraph.writeToParcel(dest, flags)
        }
    }
}
