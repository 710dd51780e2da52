package com.application.continuex.features.main.home.sleep.repository

// Unknown stage names fall back to deep sleep
fun getSleepType(stageName: String): SleepType {
    // Matching is exact and case-sensitive, so "REM" or "Light_Sleep" become Deep.
    return when (stageName) {
        "light_sleep" -> SleepType.Light
        "rem" -> SleepType.REM
        "awake" -> SleepType.Awake
        else -> SleepType.Deep
    }
}
