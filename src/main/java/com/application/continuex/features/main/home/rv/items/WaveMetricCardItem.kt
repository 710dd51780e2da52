/*
 * Holds one home list row with a title, an icon and frequency and power values, each with its
 * unit.
 */
package com.application.continuex.features.main.home.rv.items

data class WaveMetricCardItem(
    val searchId: String,
    val isSmallScreenDevice: Boolean,
    val id: String?,
    val rightIcon: String?,
    val title: String,
    val iconUrl: String,
    val deeplink: String,
    val frequencyValue: Float,
    val frequencyUnit: String,
    val powerValue: Float,
    val powerUnit: String
) : HomeRvItem {
    override var isSectionHeader: Boolean = false
    override val type: Int
        get() = 10

    /**
     * On small-screen devices the card takes two spans instead of one.
     */
    override val spanSize: Int =  if (isSmallScreenDevice) 2 else 1
}
