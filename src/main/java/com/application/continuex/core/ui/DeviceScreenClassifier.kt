package com.application.continuex.core.ui

import android.content.Context

class DeviceScreenClassifier(val context: Context) {

    /**
     * Reports whether the current device should be treated as a small-screen device.
     *
     * The smallest screen dimension in dp is computed, but the classification is currently
     * disabled: every device is reported as not small.
     *
     * @return always `false`.
     */
    fun isSmallScreenDevice(): Boolean {
        val configuration = context.resources.configuration
        // The smaller of the two sides, so it does not depend on orientation: 411 x 891 dp gives
        // 411.
        val smallestWidthDp = minOf(configuration.screenWidthDp, configuration.screenHeightDp)

        return false
    }
}
