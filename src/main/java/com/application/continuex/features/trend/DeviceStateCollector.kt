/*
 * Collects device states, storing each as the view model's lastKnownDeviceState before calling
 * subscribeFwMetrics.
 */
package com.application.continuex.features.trend

import com.application.continuex.features.blev2.DeviceState

import kotlinx.coroutines.flow.FlowCollector

internal class DeviceStateCollector(private val viewModel: TrendViewModel) :
    FlowCollector<DeviceState> {
    override suspend fun emit(value: DeviceState) {
        viewModel.lastKnownDeviceState = value
        viewModel.subscribeFwMetrics()
    }
}
