package com.application.continuex.features.ota.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.blev2.CNBleManager
import com.application.continuex.features.ota.network.FirmwareOTARepo
import com.application.continuex.features.ota.network.FirmwareRelease

import kotlinx.coroutines.launch

class FirmwareListViewModel(
    private val repo: FirmwareOTARepo,
    private val cnBleManager: CNBleManager
) : ViewModel() {

    private val _viewState = MutableLiveData<FirmwareListViewState>(FirmwareListViewState.Loading)
    val viewState: LiveData<FirmwareListViewState> = _viewState

    fun getFirmwareList(deviceType: String) {
        viewModelScope.launch {
            _viewState.value = FirmwareListViewState.Loading
            when (val response = repo.getAllFirmwareReleases(deviceType)) {
                is NetworkResult.Success -> {
                    val firmwareReleases = response.data.firmwareReleases
                    // A null list is an error, but an empty list yields Content with no rows.
                    if (firmwareReleases != null) {
                        // Parse and group the firmware data
                        val groupedItems = parseSuccessResponse(firmwareReleases)
                        _viewState.value = FirmwareListViewState.Content(groupedItems)
                    } else {
                        _viewState.value =
                            FirmwareListViewState.Error("No Firmware Releases found")
                    }
                }

                is NetworkResult.Error -> {
                    _viewState.value = FirmwareListViewState.Error(response.message)
                }

                else -> {
                    _viewState.value = FirmwareListViewState.Loading
                }
            }
        }
    }

    /**
     * Needs strictly more than 25, so a level of exactly 25 is refused.
     */
    fun hasEnoughBatteryForOTA() = cnBleManager.batteryLevel.value > 25



    /**
     * Returns a flat list of header strings each followed by its releases, in the mixed form
     * FirmwareListAdapter expects.
     */
    private fun parseSuccessResponse(firmwareList: List<FirmwareRelease>): List<Any> {
        val groupedItems = mutableListOf<Any>() // Resultant list

        // Group the firmware list by their release type
        val firmwareByReleaseType = firmwareList.groupBy { release ->
            when (release.releaseType) {
                "release" -> 0    // First: Release
                "release_candidate" -> 1        // Second: Release Candidate
                "nightly_release" -> 2        // Third: Nightly Release
                else -> 3             // Other release types
            }
        }.toSortedMap() // Sort the map by keys to determine order

        // Flatten grouped lists with headers
        for ((releaseTypeOrder, items) in firmwareByReleaseType) {
            // groupBy never creates empty groups, so this check always passes.
            if (items.isNotEmpty()) { // Add only non-empty groups
                val header = when (releaseTypeOrder) { // Determine header name based on group order
                    0 -> "Release"
                    1 -> "Release candidate"
                    2 -> "Nightly release"
                    else -> "Others" // Default to "Others"
                }
                // Add the header and FirmwareRelease objects to the list
                groupedItems.add(header)
                groupedItems.addAll(items)
            }
        }
        return groupedItems
    }
}
