package com.application.continuex.features.main.home

import com.application.continuex.features.blev2.DeviceState

/**
 * Handles device state changes.
 * Updates ViewModel device state and triggers metric subscription if connected.
 *
 * @param viewModel The HomePageViewModel to manage device state and FW metrics.
 */
class DeviceStateHandler(private val viewModel: HomePageViewModel)
    {
        suspend operator fun invoke(newState : IndexedValue<DeviceState>){
            // The state is stored before updateDeviceState runs, so that call and the check below
            // see the new value.
            viewModel.lastKnownDeviceState = newState.value
            viewModel.updateDeviceState()
            // Metric subscription and the SUCCESS feed state happen only for ALL_GOOD. Other
            // states leave the feed state as it was.
            if(viewModel.lastKnownDeviceState == DeviceState.ALL_GOOD){
                viewModel.subscribeFwMetrics()
                viewModel._homeFeedState.value = HomeFeedState.SUCCESS
            }
        }
    }
