package com.application.continuex.features.main.home

import androidx.lifecycle.ViewModel
import com.application.continuex.features.calendar.repo.HomeCalendarRepository
import com.application.continuex.features.trustedTime.TimeProvider

/**
 * Registered with Koin for the home date strip; no screen asks it for anything yet.
 */
class HomeViewModel(
    private val homeCalendarRepository: HomeCalendarRepository,
    private val timeProvider: TimeProvider
) : ViewModel()
