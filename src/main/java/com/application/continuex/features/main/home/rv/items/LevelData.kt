/*
 * Holds an optional numeric range with a label and colour, all defaulting to null.
 */
package com.application.continuex.features.main.home.rv.items

data class LevelData(
    val min: Double? = null,
    val max: Double? = null,
    val label: String? = null,
    val color: String? = null
)
