/*
 * Draws a chart highlight marker from an inflated layout showing an entry's value and time, always
 * placed near the bottom of the chart rather than at the touched point. refreshContent fills the
 * two text views and re-measures the view. Through formatTime it also records the entry's time in
 * startTime, and draw then offsets the view by its measured size. onClick opens
 * FindExerciseActivity for the hour starting at startTime. That is the last refreshed entry's
 * time, or the construction time if no entry has been refreshed. The x-to-time conversion matches
 * XAxisValueFormatter, so marker and axis give the same time for an x.
 */
package com.application.continuex.commons.ui.graphs

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.application.continuex.R
import com.application.continuex.features.activity_logging.exerciseLogging.activity.FindExerciseActivity
import com.github.mikephil.charting.components.IMarker
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SleepGraphMarkerView(
    private val context: Context,
    layoutResource: Int,
    val unit: String,
    val baseTimeSeconds: Long,
    val chartHeight: Float,
    private val graphTimeInterval: XAxisValueFormatter.GraphTimeInterval = XAxisValueFormatter.GraphTimeInterval.MINUTE
) : IMarker {

    override fun getOffset(): MPPointF {
        return MPPointF(-(markerView.width / 2f), 0f)
    }

    val markerView: View = LayoutInflater.from(context).inflate(layoutResource, null)
    private val tvTime: TextView = markerView.findViewById(R.id.tvTime)
    private val tvValue: TextView = markerView.findViewById(R.id.tvValue)
    private val dot: View? = markerView.findViewById(R.id.dot)
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Measuring and laying out here gives the view a real width and height before the first
     * refreshContent, since both offset methods read them.
     */
    init {
        markerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Centres the view horizontally on the point and lifts it by its own height plus 20
        // pixels; draw adds a further vertical term.
        return MPPointF(-(markerView.width / 2f), -markerView.height.toFloat() - 20f)
    }

    fun onClick(){
        // startTime is in milliseconds and is set by formatTime; the end is one hour later.
        FindExerciseActivity.start(context, startTime, startTime + (60 * 60 * 1000)) // 1 hr interval
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        e?.let {
            tvValue.text = "${it.y}"
            tvTime.text = formatTime(it.x)
        }
        // Re-measuring after each text change lets the new label width feed the centring offset.
        markerView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {
        // Compute marker position
        val offset = getOffsetForDrawingAtPoint(posX, posY)

        val save = canvas.save()
        try {
            // Position marker below the chart area, independent of the entry's y position
            canvas.translate(posX + offset.x, offset.y + (chartHeight + (markerView.height / 2)))

            markerView.draw(canvas)
        } finally {
            // Restoring to the saved count undoes the translate even if drawing throws.
            canvas.restoreToCount(save)
        }
    }

    private fun formatTime(value: Float): String {
        // x counts minutes from baseTimeSeconds, except in DAY mode where it counts days: x 90 in
        // MINUTE adds 5400 seconds, x 2.5 in DAY adds 216000.
        val actualTimestamp = baseTimeSeconds + when (graphTimeInterval) {
            XAxisValueFormatter.GraphTimeInterval.MINUTE -> (value * 60).toLong()
            XAxisValueFormatter.GraphTimeInterval.HOUR -> (value * 60).toLong()
            XAxisValueFormatter.GraphTimeInterval.DAY -> (value * 24 * 60 * 60).toLong()
            XAxisValueFormatter.GraphTimeInterval.START_END -> (value * 60).toLong()
        }
        val date = Date(actualTimestamp * 1000)
        // onClick depends on this side effect.
        startTime = date.time
        val calendar = Calendar.getInstance()
        calendar.time = date

        return when (graphTimeInterval) {
            XAxisValueFormatter.GraphTimeInterval.MINUTE -> {
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
            }
            XAxisValueFormatter.GraphTimeInterval.HOUR -> {
                SimpleDateFormat("h a", Locale.getDefault()).format(date)
            }
            XAxisValueFormatter.GraphTimeInterval.DAY -> {
                val now = Calendar.getInstance()
                val dateCalendar = Calendar.getInstance()
                dateCalendar.time = date
                // Relative words are chosen only within the same calendar year; a date in another
                // year always gets the year-qualified format.
                when {
                    now.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR) -> "Today"
                    now.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                            now.get(Calendar.DAY_OF_YEAR) - dateCalendar.get(Calendar.DAY_OF_YEAR) == 1 -> "Yesterday"
                    now.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                            dateCalendar.get(Calendar.DAY_OF_YEAR) - now.get(Calendar.DAY_OF_YEAR) == 1 -> "Tomorrow"
                    now.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) -> SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
                    else -> SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date)
                }
            }
            XAxisValueFormatter.GraphTimeInterval.START_END -> {
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
            }
        }
    }
}
