/*
 * Lists the stages a firmware upgrade screen can show, from checking through downloading,
 * installing, rebooting, then success or failure.
 */
package com.application.continuex.features.ota.upgrade

sealed class FirmwareUpgradeViewState {
    data object CheckUpgrade : FirmwareUpgradeViewState()

    data object Downloading : FirmwareUpgradeViewState()

    /**
     * As a plain class, equality is by identity, so two Upgrading instances with equal progress
     * are never equal.
     */
    class Upgrading(val progress: Int) : FirmwareUpgradeViewState()
    data object Rebooting : FirmwareUpgradeViewState()

    data object Success : FirmwareUpgradeViewState()

    class Failure(val message: String) : FirmwareUpgradeViewState()
}
