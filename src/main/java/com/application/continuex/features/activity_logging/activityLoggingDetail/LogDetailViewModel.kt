/*
 * Loads one activity log's detail and lets the user edit or delete it through the log-detail
 * repository, reporting the outcome as LiveData. fetch flattens the response into one mixed list
 * for the screen and also publishes the log on its own. update and delete raise loading before
 * starting, then on success clear the home repository's cached response and emit a one-shot event.
 * All three methods share the loading and error streams, so they should be observed together.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.main.home.repository.ActivityLog
import com.application.continuex.features.main.home.repository.HomeRepository
import com.application.continuex.utils.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.KoinComponent

class LogDetailViewModel(
    private val repository: LogDetailRepository,
    private val homeRepo: HomeRepository
) : ViewModel(), KoinComponent {

    /**
     * Mixed list in this order: the ActivityLog, then the graphs that have data points, then the
     * nutrition item details. Consumers must check each element's type. It starts as an empty
     * list, not null.
     */
    private val _logDetailsList = MutableLiveData<List<Any>>(emptyList())
    val logDetailsList: LiveData<List<Any>>
        get() = _logDetailsList

    private val _logDetails = MutableLiveData<ActivityLog?>()
    val logDetails: LiveData<ActivityLog?>
        get() = _logDetails

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * First is the error flag and second the message; Pair(false, "") clears the error.
     */
    private val _error = MutableLiveData<Pair<Boolean, String>>()
    val error: LiveData<Pair<Boolean, String>>
        get() = _error
    private val _success = SingleLiveEvent<Boolean>()

    val success: LiveData<Boolean>
        get() = _success

    private val _delete = SingleLiveEvent<Boolean>()

    val delete: LiveData<Boolean>
        get() = _delete

    private val _title = MutableLiveData<String>("Log")
    /**
     * This is the MutableLiveData itself rather than a read-only view, so observers can also set
     * the title; it starts as "Log".
     */
    val title = _title

    fun fetch(id: String) {
        viewModelScope.launch {
            val result = try {
                // The network call runs on the IO dispatcher; once withContext returns, the
                // coroutine is back in viewModelScope's dispatcher.
                withContext(Dispatchers.IO) {
                    repository.fetch(id)
                }
            } catch (e: Exception) {
                _loading.postValue(false)
                // A null exception message turns into the text "null" through toString.
                _error.postValue(Pair(true, e.message.toString()))
                return@launch
            }

            when (result) {
                is NetworkResult.Success -> {
                    val tempList = arrayListOf<Any>()
                    // The log is added first so it heads the list, and it is also published alone
                    // for editing.
                    result.data.activityLog?.let {
                        tempList.add(it)
                        _logDetails.setValue(it)
                    }
                    // This is also true when graphs is null, but forEach on null does nothing. For
                    // example, three graphs where one has empty dataPoints adds two items.
                    if (result.data.activityGraphs?.isEmpty() != true) {
                        result.data.activityGraphs?.forEach {
                            if (it.graph?.dataPoints?.isNotEmpty() == true) {
                                tempList.add(it)
                            }
                        }
                    }

                    // Item details are appended only when the type is exactly "nutrition".
                    if (result.data.activityLog?.activityLogType == "nutrition") {
                        result.data.activityLog?.nutrition?.itemDetails?.let { tempList.add(it) }
                    }
                    _loading.postValue(false)
                    // An empty result is reported as the "Empty" error, but the empty list is
                    // still posted below.
                    if (tempList.isEmpty()) {
                        _error.postValue(Pair(true, "Empty"))
                    } else {
                        _error.postValue(Pair(false, ""))
                    }
                    _logDetailsList.postValue(tempList.toList())
                }

                is NetworkResult.Loading -> {
                    _loading.postValue(true)
                    _error.setValue(Pair(false, ""))
                }

                is NetworkResult.Error -> {
                    _loading.postValue(false)
                    _error.postValue(Pair(true, "Network Error"))
                }
            }
        }
    }

    fun update(updatedInfo: ActivityLog) {
        // Set before launching, so the loading state is visible as soon as update is called.
        _loading.setValue(true)
        viewModelScope.launch {
            val result = try {
                repository.update(updatedInfo)
            } catch (e: Exception) {
                _loading.setValue(false)
                _error.setValue(Pair(true, "Failed to save data: ${e.message}"))
                return@launch
            }

            when (result) {
                is NetworkResult.Loading -> {
                    _loading.setValue(true)
                }

                is NetworkResult.Success -> {
                    // Drops the home repository's cached response so it no longer holds data from
                    // before the edit.
                    homeRepo.cachedHomeResponse = null
                    _success.setValue(true)
                    _loading.setValue(false)
                }

                is NetworkResult.Error -> {
                    _loading.setValue(false)
                    // Unlike fetch, the repository's own error message is shown here.
                    _error.setValue(Pair(true, result.message))
                }
            }
        }
    }

    fun delete(activityLog: ActivityLog) {
        _loading.setValue(true)
        viewModelScope.launch {
            val result = try {
                repository.delete(activityLog)
            } catch (e: Exception) {
                _loading.setValue(false)
                _error.setValue(Pair(true, "Failed to save data: ${e.message}"))
                return@launch
            }
            when (result) {
                is NetworkResult.Loading -> {
                    _loading.setValue(true)

                }

                is NetworkResult.Success -> {
                    homeRepo.cachedHomeResponse = null
                    // This goes to the delete stream rather than success, so observers can tell a
                    // deletion apart from a save.
                    _delete.setValue(true)
                    _loading.setValue(false)
                }

                is NetworkResult.Error -> {
                    _loading.setValue(false)
                    _error.setValue(Pair(true, result.message))
                }
            }
        }
    }
}
