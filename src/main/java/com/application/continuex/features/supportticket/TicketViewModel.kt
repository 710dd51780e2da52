/*
 * Holds the screen state for support tickets: the ticket list and detail, raising a ticket, adding
 * comments, a start/end date-time range and attachment uploads. Each network action launches in
 * viewModelScope and turns the repository's NetworkResult into LiveData that the UI observes.
 * raiseTicket, fetchAllTickets and fetchTicketDetail all write the same loading and error
 * LiveData, so the call that finishes last decides what is shown. startCalendar and endCalendar
 * are the single source for the range: each date or time change updates the display strings, then
 * the millis LiveData, then the submit flag, in that order. Attachments are keyed by local Uri,
 * and uploadFile moves one through LOADING, then a size check, then fetching a pre-signed URL,
 * then the upload, ending in SUCCESS or ERROR.
 */
package com.application.continuex.features.supportticket

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.extensions.getMonthName
import com.application.continuex.features.supportticket.model.PreSignedUrl
import com.application.continuex.features.supportticket.model.Ticket
import com.application.continuex.features.trustedTime.TimeProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.last
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Each action writes a private MutableLiveData and exposes a read-only view, except
 * ticketSubmitted, which is exposed with its mutable type so a caller can reset it.
 */
class TicketViewModel(
    val repository: TicketRepository,
    val timeProvider: TimeProvider
) : ViewModel() {
    /**
     * A mixed list of String section headers, each followed by its Ticket items, built by
     * fetchAllTickets; it starts empty.
     */
    private val _tickets = MutableLiveData<List<Any>>(mutableListOf())
    val tickets : LiveData<List<Any>>
        get()=_tickets
    private val _ticketDetail = MutableLiveData<Ticket?>(null)
    val ticketDetail : LiveData<Ticket?>
        get()=_ticketDetail
    private val _ticketSubmitted = MutableLiveData(false)
    val ticketSubmitted : MutableLiveData<Boolean>
        get()=_ticketSubmitted
    /**
     * Starts true, so the screen shows loading until the first fetch resolves.
     */
    private val _loading = MutableLiveData(true)
    val loading : LiveData<Boolean>
        get()=_loading
    /**
     * The first value says whether an error is showing and the second is its message; the loading
     * and success branches write (false, "") to clear an earlier error. There is no initial value,
     * so observers get nothing until a result arrives.
     */
    private val _error = MutableLiveData<Pair<Boolean,String>>()
    val error : LiveData<Pair<Boolean,String>>
        get()=_error
    private val _attachmentList = MutableLiveData<List<AttachmentData>>(listOf())

    val attachmentList : LiveData<List<AttachmentData>> get() = _attachmentList

    private val _addCommentResponse = MutableLiveData<NetworkResult<Unit>>()
    val addCommentResponse: LiveData<NetworkResult<Unit>> get() = _addCommentResponse

    private val _startDate = MutableLiveData<String>()
    val startDate: LiveData<String> get() = _startDate

    private val _startTime = MutableLiveData<String>()
    val startTime: LiveData<String> get() = _startTime

    private val _endDate = MutableLiveData<String>()
    val endDate: LiveData<String> get() = _endDate

    private val _endTime = MutableLiveData<String>()
    val endTime: LiveData<String> get() = _endTime

    /**
     * Zero until setTime or a picker callback runs updateTimeInMillis.
     */
    private val _startDateTimeInMillis = MutableLiveData(0L)
    val startDateTimeInMillis: LiveData<Long> get() = _startDateTimeInMillis

    private val _endDateTimeInMillis = MutableLiveData(0L)
    val endDateTimeInMillis: LiveData<Long> get() = _endDateTimeInMillis

    /**
     * Unset until the first validation.
     */
    private val _isSubmitEnabled = MutableLiveData<Boolean>()
    val isSubmitEnabled: LiveData<Boolean> get() = _isSubmitEnabled

    /**
     * Both calendars start at the device's current time; the string and millis LiveData are
     * derived from them.
     */
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()

    /**
     * Takes epoch millis for both ends and formats them for display, for example an hour of 14:05
     * shows as "02:05 PM" in an English locale.
     */
    fun setTime(startTime: Long, endTime: Long) {
        // Format for displaying date and time
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())

        // resolveTimes returns its arguments unchanged, so the calendars receive exactly the
        // values passed in.
        val (resolvedStartTime, resolvedEndTime) = resolveTimes(startTime, endTime)

        // Set calendar time to the resolved start and end time
        startCalendar.timeInMillis = resolvedStartTime
        endCalendar.timeInMillis = resolvedEndTime

        // Update LiveData for start date and time
        _startDate.value = dateFormat.format(startCalendar.time)
        _startTime.value = timeFormat.format(startCalendar.time)

        // Update LiveData for end date and time
        _endDate.value = dateFormat.format(endCalendar.time)
        _endTime.value = timeFormat.format(endCalendar.time)

        // Update time in milliseconds LiveData
        updateTimeInMillis()

        // Validate if submission should be enabled
        validateEndTime()
    }

    // Returns the given start and end times as a pair
    private fun resolveTimes(startTime: Long, endTime: Long): Pair<Long, Long> {
        Calendar.getInstance().timeInMillis
        return startTime to endTime
    }

    // This function is called when the date is selected (for both startDate and endDate)
    fun onDateSelected(isStartDate: Boolean, year: Int, month: Int, dayOfMonth: Int) {
        // month is passed unchanged to Calendar.set, which treats it as zero-based (0 is January).
        // The day is not zero-padded here, while setTime's "dd" pattern pads it, so 5 shows as "5"
        // here and "05" there.
        val selectedDate = "$dayOfMonth ${getMonthName(month)} $year"
        if (isStartDate) {
            _startDate.value = selectedDate
            // This three-argument set changes only the date fields, so the hour and minute already
            // chosen are kept.
            startCalendar.set(year, month, dayOfMonth)

            // If endDate is before startDate, reset endDate to startDate
            if (endCalendar.before(startCalendar)) {
                _endDate.value = selectedDate
                endCalendar.set(year, month, dayOfMonth)
            }
        } else {
            // Choosing an end date never moves the start; an end that falls before the start only
            // disables submit.
            _endDate.value = selectedDate
            endCalendar.set(year, month, dayOfMonth)
        }
        updateTimeInMillis()
        validateEndTime() // Check if submit should be available
    }

    // This function is called when the time is selected (for both startTime and endTime)
    fun onTimeSelected(isStartDate: Boolean, hourOfDay: Int, minute: Int) {
        // A temporary calendar used only to format the chosen hour and minute; its date part plays
        // no role.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)

        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        val formattedTime = timeFormat.format(calendar.time)

        if (isStartDate) {
            _startTime.value = formattedTime
            // Only the hour and minute change. Seconds and milliseconds stay as startCalendar
            // already held them, so they carry into the millis values.
            startCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            startCalendar.set(Calendar.MINUTE, minute)
        } else {
            _endTime.value = formattedTime
            endCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            endCalendar.set(Calendar.MINUTE, minute)
        }
        updateTimeInMillis()
        validateEndTime() // Check if submit should be available
    }

    // Update time in milliseconds for both startDateTime and endDateTime
    private fun updateTimeInMillis() {
        // Runs after every change, so the millis always match the displayed strings.
        _startDateTimeInMillis.value = startCalendar.timeInMillis
        _endDateTimeInMillis.value = endCalendar.timeInMillis
    }

    private fun validateEndTime() {
        // before() is strict, so equal start and end times still enable submit.
        _isSubmitEnabled.value = !endCalendar.before(startCalendar)
    }

    fun addComment(id: String, comment: String) {
        // Every value the comment flow emits is forwarded, so observers may see intermediate
        // results before the final one.
        viewModelScope.launch {
            repository.createTicketComment(id,comment)
                .collect { result ->
                    _addCommentResponse.value = result
                }
        }
    }

    fun raiseTicket(ticket: Ticket){
        viewModelScope.launch {
            // Resetting first lets observers see a fresh change from false to true on a repeated
            // submission; it stays false on error.
            _ticketSubmitted.value = false
            // createTicket returns one NetworkResult, and loading is not set to true before the
            // call, so the Loading branch runs only if the repository itself returns Loading.
            when(val res = repository.createTicket(ticket)){
                is NetworkResult.Error -> {
                    _error.value = Pair(true, res.message)
                    _loading.value = false
                }
                NetworkResult.Loading -> {
                    _loading.value = true
                    _error.value = Pair(false, "")
                }
                is NetworkResult.Success -> {
                    _loading.value = false
                    _error.value = Pair(false,"")
                    _ticketSubmitted.value = true
                }
            }
        }
    }

    fun fetchAllTickets() {
        viewModelScope.launch {
            when(val result = repository.fetchAllTicket()){
                is NetworkResult.Error -> {
                    _error.value = Pair(true, result.message)
                    _loading.value = false
                }
                NetworkResult.Loading -> {
                    _loading.value = true
                    _error.value = Pair(false, "")
                }
                is NetworkResult.Success -> {
                    _loading.value = false
                    _error.value = Pair(false,"")
                    // Grouping example: open A, closed C and resolved B become ["Open Tickets", A,
                    // "Resolved Tickets", B, "Closed Tickets", C]. A ticket with any other status
                    // is left out.
                    val list : MutableList<Ticket> = result.data!!.tickets.toMutableList()
                    val resultantList : MutableList<Any> = mutableListOf()

                    // Step 1: Separate tickets based on status
                    val openTickets : List<Ticket> = list.filter { it.status == "STATUS_OPEN" }.sortedByDescending { it.createdAt }
                    val resolvedTickets : List<Ticket> = list.filter { it.status == "STATUS_RESOLVED" }.sortedByDescending { it.createdAt }
                    val closedTickets : List<Ticket> = list.filter { it.status == "STATUS_CLOSED" }.sortedByDescending { it.createdAt }

                    // Step 2: Add categorized sections to the formatted list
                    if (openTickets.isNotEmpty()) {
                        resultantList.add("Open Tickets") // Add header
                        resultantList.addAll(openTickets)  // Add open tickets
                    }

                    if (resolvedTickets.isNotEmpty()) {
                        resultantList.add("Resolved Tickets") // Add header
                        resultantList.addAll(resolvedTickets)  // Add resolved tickets
                    }

                    if (closedTickets.isNotEmpty()) {
                        resultantList.add("Closed Tickets") // Add header
                        resultantList.addAll(closedTickets)  // Add closed tickets
                    }

                    _tickets.value = resultantList
                }
            }
        }
    }

    fun fetchTicketDetail(id : String) {
        viewModelScope.launch {
            when(val result = repository.fetchTicket(id)){
                is NetworkResult.Error -> {
                    _error.value = Pair(true, result.message)
                    _loading.value = false
                }
                NetworkResult.Loading -> {
                    _loading.value = true
                    _error.value = Pair(false, "")
                }
                is NetworkResult.Success -> {
                    _loading.value = false
                    _error.value = Pair(false,"")
                    // On error the previous detail stays in place.
                    _ticketDetail.value = result.data!!.ticket
                }
            }
        }
    }

    /**
     * index must lie within the current list, because removeAt throws otherwise. Copying and
     * reassigning makes LiveData emit a new list.
     */
    fun removeAttachmentFromIndex(index: Int) {
        val currentAttachments = _attachmentList.value.orEmpty().toMutableList()
        currentAttachments.removeAt(index) // Remove from the list
        _attachmentList.value = currentAttachments // Update LiveData
    }

    /**
     * Only a LOADING status may create an entry. A later SUCCESS or ERROR for a Uri no longer in
     * the list is ignored, so a result arriving after removeAttachmentFromIndex does not bring the
     * item back. An existing entry is changed in place.
     */
    private fun upsertAttachment(
        localUri: Uri,
        status: AttachmentData.Status,
        preSignedUrl: PreSignedUrl? = null,
        errorMessage: String? = null
    ) {
        val currentList = _attachmentList.value.orEmpty().toMutableList()
        if (status!= AttachmentData.Status.LOADING && currentList.find { it.localUri == localUri } == null) return

        val attachmentData = currentList.firstOrNull { it.localUri == localUri }
        attachmentData?.let {
            it.status = status
            // preSignedUrl and errorMessage are always overwritten, so their null defaults clear
            // old values, for example a new LOADING clears an earlier "Network issue".
            it.preSignedUrl = preSignedUrl
            it.errorMessage = errorMessage
        } ?: currentList.add(
            AttachmentData(
                localUri = localUri,
                status = status,
                preSignedUrl = preSignedUrl,
                errorMessage = errorMessage
            )
        )

        // Sort list on status priority
        currentList.sortBy { it.status.priority }
        // sortBy is stable, so entries with equal priority keep their relative order.
        _attachmentList.value = currentList
    }

    fun uploadFile(
        file: File,
        localUri: Uri,
        useCase: String,
        mimeType: String,
        fileSize: Double
    ) {
        viewModelScope.launch {
            // The entry is shown as LOADING before the size check, so a rejected file still
            // appears with its error.
            upsertAttachment(localUri = localUri, status = AttachmentData.Status.LOADING)

            // A size over 100 is rejected; exactly 100 passes.
            if (fileSize > 100){
                upsertAttachment(localUri = localUri, status = AttachmentData.Status.ERROR, errorMessage = "Size too large")
                return@launch
            }

            /**
             * Fetch pre-signed URL
             */
            val presignedUrlResponse = withContext(Dispatchers.IO) {
                // last() suspends until the flow completes and keeps only its final emission,
                // skipping any earlier ones; it throws NoSuchElementException if the flow emits
                // nothing.
                repository.getPreSignedURL(useCase, file.name ?: "", mimeType)
                    .last() // Retrieves the last value emitted by the flow
            }

            // Past this check presignedUrlResponse is smart-cast to Success, so its data can be
            // read below.
            if (presignedUrlResponse !is NetworkResult.Success) {
                upsertAttachment(localUri = localUri, status = AttachmentData.Status.ERROR, errorMessage = "Network issue")
                return@launch
            }

            /**
             * Upload file to the retrieved pre-signed URL
             */
            val uploadResponse = withContext(Dispatchers.IO) {
                repository.uploadFile(
                    url = presignedUrlResponse.data.preSignedUrl.orEmpty(),
                    body = file.asRequestBody(),
                    mimeType = mimeType,
                    fileName = file.name
                ).last()
            }

            /**
             * Update attachment status based on upload response
             */
            when (uploadResponse) {
                is NetworkResult.Success -> upsertAttachment(localUri = localUri, status = AttachmentData.Status.SUCCESS, preSignedUrl = presignedUrlResponse.data)
                else -> upsertAttachment(localUri = localUri, status = AttachmentData.Status.ERROR, errorMessage = "Network issue")
            }
        }
    }
}
