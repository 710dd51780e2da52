/*
 * Wraps the one compare graph that a response carries under the JSON key compare_graph_1 and makes
 * it Parcelable.
 */
package com.application.continuex.features.livePage.rv.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CompareGraphResponse(

    @SerializedName("compare_graph_1")
    val compareGraph1: CompareGraph? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading int of 0 marks a missing graph and 1 a present one. createFromParcel reads
        // this flag first and reads the nested CompareGraph only when the flag is 1.
        if (compareGraph1 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            compareGraph1.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CompareGraphResponse> {
        override fun createFromParcel(parcel: Parcel): CompareGraphResponse {
            return CompareGraphResponse(
                if (parcel.readInt() == 0) null else CompareGraph.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CompareGraphResponse?> {
            return arrayOfNulls(size)
        }
    }
}
