/*
 * Gson model with one nullable flag; a missing "should_show" key leaves it null.
 */
package com.application.continuex.features.main.home.repository

import com.google.gson.annotations.SerializedName

class MetricLevel(
    @SerializedName("should_show")
    var shouldShow: Boolean? = null,
)
