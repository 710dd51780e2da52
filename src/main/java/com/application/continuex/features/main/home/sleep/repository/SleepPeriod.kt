/*
 * SleepPeriod records one sleep interval's start time, end time and SleepType.
 */
package com.application.continuex.features.main.home.sleep.repository

public data class SleepPeriod(val startTime: Long, val endTime: Long, val type: SleepType)
