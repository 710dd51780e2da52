/*
 * Wraps the home page's feed metadata and sections and parcels them as two optional nested
 * objects. Each is written as an int flag: 0 for null, or 1 followed by the object's own fields.
 * createFromParcel reads the flags back in the same order, so both fields must keep their
 * positions on each side.
 */
package com.application.continuex.features.main.home.repository

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class HomePageResponse(
    @SerializedName("feed_metadata")
    val feedMetadata: FeedMetadata?,

    @SerializedName("sections")
    val sections: Sections?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (feedMetadata == null) { 
            parcel.writeInt(0) 
        } else { 
            parcel.writeInt(1)
            feedMetadata.writeToParcel(parcel, flags) 
        }
        if (sections == null) { 
            parcel.writeInt(0) 
        } else { 
            parcel.writeInt(1)
            sections.writeToParcel(parcel, flags) 
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HomePageResponse> {
        override fun createFromParcel(parcel: Parcel): HomePageResponse {
            return HomePageResponse(
                parcel.readInt().let { if (it == 0) null else FeedMetadata.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcelableCreator<Sections>().createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<HomePageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
