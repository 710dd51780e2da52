/*
 * Describes a titled list of sleep stages, parsed from JSON and used as a Section. The title is
 * stored as a serializable value. The stage list is stored as a flag, a count and then each
 * SleepStage in turn. createFromParcel reads these back in the same order to rebuild the section.
 */
package com.application.continuex.features.main.home.sleep.repository

import android.os.Parcel
import android.os.Parcelable
import com.application.continuex.features.main.home.repository.TextBlock
import com.application.continuex.features.main.home.v2.dtos.Section
import com.google.gson.annotations.SerializedName

data class SleepStagesSection(
    @SerializedName("title") val textBlock: TextBlock? = null,
    @SerializedName("stages") val stages: List<SleepStage>? = null,
) : Section(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(textBlock)
        if (stages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the elements so the reader can repeat exactly that many
            // SleepStage reads.
            dest.writeInt(stages.size)
            stages.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepStagesSection> {
        override fun createFromParcel(parcel: Parcel): SleepStagesSection {
            return SleepStagesSection(
                parcel.readSerializable() as TextBlock?,
                parcel.readInt().let { exists ->
                    if (exists == 0) {
                        null
                    } else {
                        // For example, two stages are written as 1, 2 and then two stage records.
                        // A null list is written as a single 0, and an empty list as 1 and 0.
                        val length: Int = parcel.readInt()
                        buildList {
                            repeat(length) {
                                add(SleepStage.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<SleepStagesSection?> {
            return arrayOfNulls(size)
        }
    }
}
