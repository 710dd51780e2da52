/*
 * Wraps a DeviceState as a home list row with view type 8 and span size 2, marked as a section
 * header, whose message is read from the state on each access.
 */
package com.application.continuex.features.main.home.rv.items

import com.application.continuex.features.blev2.DeviceState

data class DeviceStatusRvItem(
    val deviceState: DeviceState
) : HomeRvItem {
    override val type: Int get() = 8
    override val spanSize: Int get() = 2

    val message: String get() = deviceState.message

    override var isSectionHeader: Boolean = true
}
