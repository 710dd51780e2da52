/*
 * Turns the repository's result flow into LiveData: getAppConfig collects the flow, and observers
 * read each NetworkResult through the read-only appConfigResponse.
 */
package com.application.continuex.features.appFirmwareUpdateBlockers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkResult
import kotlinx.coroutines.launch

class AppUpdateViewModel(
    private val appUpdateRepository: AppUpdateRepository = AppUpdateRepository()
) : ViewModel() {

    private val _appConfigResponse = MutableLiveData<NetworkResult<AppConfigResponse>>()
    val appConfigResponse: LiveData<NetworkResult<AppConfigResponse>> = _appConfigResponse

    fun getAppConfig() {
        // viewModelScope runs on the main thread, so value can be set directly; each call adds
        // another collector.
        viewModelScope.launch {
            appUpdateRepository.fetch().collect { result ->
                _appConfigResponse.value = result
            }
        }
    }
}
