/*
 * Holds one nullable string array; data-class equality compares that array by reference, not by
 * content.
 */
package com.application.continuex.features.splash.repository

data class AppConfigResponse(
    val bleDeviceConfig: Array<String>?
)
