/*
 * Screen states for the firmware list: loading, an error message, or grouped header and release
 * items.
 */
package com.application.continuex.features.ota.list

sealed class FirmwareListViewState {
    data class Content(val rvItems: List<Any>) : FirmwareListViewState()
    data class Error(val message: String) : FirmwareListViewState()
    object Loading : FirmwareListViewState()
}
