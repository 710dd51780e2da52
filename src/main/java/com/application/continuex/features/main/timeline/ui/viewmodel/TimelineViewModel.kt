/*
 * ViewModel that receives a DeviceStateNotifier through its constructor and keeps it privately; it
 * declares no members.
 */
package com.application.continuex.features.main.timeline.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.application.continuex.features.blev2.DeviceStateNotifier
import org.koin.core.component.KoinComponent

class TimelineViewModel(private val dsNotifier: DeviceStateNotifier
) : ViewModel(), KoinComponent {

}
