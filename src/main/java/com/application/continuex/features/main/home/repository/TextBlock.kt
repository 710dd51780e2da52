/*
 * Carries a text string and an optional color, both read from JSON.
 */
package com.application.continuex.features.main.home.repository

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements java.io.Serializable rather than using Parcelize, and color defaults to null only
 * when built from Kotlin.
 */
class TextBlock(
    @SerializedName("text")
    val text: String?,
    @SerializedName("color")
    val color: String?=null
):Serializable
