/*
 * Watches a RecyclerView's scroll state and reports two things to the caller: the middle visible
 * position whenever it changes, and a scrolling flag. Entering any non-idle state reports
 * scrolling at once. A return to idle is reported only after debounceDelayMillis pass with no new
 * scroll activity, using a coroutine in the given scope.
 */
package com.application.continuex.features.calendar.misc

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.extensions.getMidVisiblePos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CalendarScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val scope: CoroutineScope,
    private val onMidDatePosChange: (Int) -> Unit,
    private val onScrollStateChanged: (isScrolling: Boolean) -> Unit,
    private val debounceDelayMillis: Long = 300L
) : RecyclerView.OnScrollListener() {

    private var idleJob: Job? = null
    private var isCurrentlyScrolling = false
    /**
     * Starts at -1, so the first state change reports the position unless it is also -1.
     */
    private var currentMidDatePos = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        // The middle position is only rechecked on scroll state changes, because onScrolled is not
        // overridden.
        val midPos = layoutManager.getMidVisiblePos()
        if (midPos != currentMidDatePos) {
            currentMidDatePos = midPos
            onMidDatePosChange(currentMidDatePos)
        }
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // launch debounced idle detection
                idleJob?.cancel()
                // Example: IDLE followed by DRAGGING within 300 ms cancels this job, so no idle
                // event is sent and the flag stays true.
                idleJob = scope.launch {
                    delay(debounceDelayMillis)
                    if (isCurrentlyScrolling) {
                        isCurrentlyScrolling = false
                        onScrollStateChanged(false)  // debounced idle event
                    }
                }
            }

            else -> {
                // touch inertial drag settling animating → scrolling
                idleJob?.cancel()   // cancel any pending idle job
                // The flag guard keeps repeated non-idle states, such as dragging and then
                // settling, from reporting scrolling twice.
                if (!isCurrentlyScrolling) {
                    isCurrentlyScrolling = true
                    onScrollStateChanged(true)   // immediate state update
                }
            }
        }
    }
}
