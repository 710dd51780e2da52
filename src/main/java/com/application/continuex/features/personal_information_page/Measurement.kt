/*
 * Carries a measurement as a unit string and an integer value, each nullable if absent.
 */
package com.application.continuex.features.personal_information_page

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Measurement(

	@field:SerializedName("unit")
	val unit: String?,

	@field:SerializedName("value")
	val value: Int?
):Parcelable
