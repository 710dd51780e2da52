/*
 * Timeline card that Gson fills with an optional bioscope object from the "bioscope" key, and that
 * can travel as a Java Serializable.
 */
package com.application.continuex.features.main.timeline.data.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BioscopeTimelineCard (
    @SerializedName("bioscope")
    var bioscope: Bioscope? = null,
    ) : TimelineCard(), Serializable
