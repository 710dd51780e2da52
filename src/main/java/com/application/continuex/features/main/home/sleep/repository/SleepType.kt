/*
 * Four sleep stage kinds, each with a title string matching its name.
 */
package com.application.continuex.features.main.home.sleep.repository

enum class SleepType(val title: String) {
    Awake("Awake"),
    REM("REM"),
    Light("Light"),
    Deep("Deep"),
}
