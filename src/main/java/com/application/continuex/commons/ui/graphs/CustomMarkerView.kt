/*
 * Draws a floating label for the highlighted chart entry, showing its value, its unit and a time
 * taken from the entry's x value, and opens exercise search when tapped. The chart calls
 * refreshContent, which fills the texts, stores the entry's timestamp and re-measures the view.
 * Then draw paints the view at a fixed height taken from chartHeight. The custom charts read
 * markerView, chartHeight and getOffsetForDrawingAtPoint to rebuild the same rectangle for hit
 * testing, and they call onClick.
 */
package com.application.continuex.commons.ui.graphs

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec.UNSPECIFIED
import android.widget.ImageView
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

class CustomMarkerView(
    private val context: Context, layoutResource: Int,
    val unit: String,
    val baseTimeSeconds: Long,
    val chartHeight: Float,
    private val graphTimeInterval: XAxisValueFormatter.GraphTimeInterval = XAxisValueFormatter.GraphTimeInterval.MINUTE,
    isAddActivityEnabled: Boolean = false
) : IMarker {

    /**
     * The view is inflated without a parent and never attached, so its size comes only from the
     * manual measure and layout calls.
     */
    val markerView: View = LayoutInflater.from(context).inflate(layoutResource, null)
    private val tvTime: TextView = markerView.findViewById(R.id.tvTime)
    private val tvValue: TextView = markerView.findViewById(R.id.tvValue)
    private val tvUnit: TextView = markerView.findViewById(R.id.tvUnit)

    private val btAddActivity: ImageView = markerView.findViewById(R.id.btLogActivity)


    /**
     * Holds epoch milliseconds for onClick. It keeps the construction time until refreshContent
     * formats a non-null entry.
     */
    private var startTime : Long

    init {
        startTime = System.currentTimeMillis()
        // Measuring with unspecified specs and laying out at the origin gives the detached view a
        // real width and height. getOffset and the charts' hit test need these before the first
        // refresh.
        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, UNSPECIFIED))
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
        if (isAddActivityEnabled) btAddActivity.visibility = View.VISIBLE
    }

    override fun getOffset(): MPPointF = MPPointF(-(markerView.width / 2f), 0f)

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Centres the view on posX and lifts it by its full height plus 20 px. posY is unused, so
        // the vertical position never follows the point.
        return MPPointF(-(markerView.width / 2f), -markerView.height.toFloat() - 20f)
    }

    fun onClick() {
        // Opens exercise search for a one-hour window starting at the selected point
        FindExerciseActivity.start(
            context,
            startTime,
            startTime + 3600000
        )
    }

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e != null) {
            tvValue.text = e.y.toString()
            tvTime.text = formatTime(e.x)
            tvUnit.text = unit
        }
        // Measuring again after the texts change keeps the width and height in step with the
        // content, so a longer value string widens both the marker and its hit area.
        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, UNSPECIFIED))
        markerView.layout(0, 0, markerView.measuredWidth, markerView.measuredHeight)
    }

    override fun draw(canvas: Canvas, posX: Float, posY: Float) {

        val offset: MPPointF = getOffsetForDrawingAtPoint(posX, posY)
        val saveId = canvas.save()

        try {
            // With chartHeight 300 and height 80 this gives 340. Adding the -100 offset puts the
            // top edge at 240, the y the charts use for hit testing.
            val drawOffsetY = chartHeight + markerView.height / 2

            canvas.translate(posX + offset.x, drawOffsetY + offset.y)
            markerView.draw(canvas)
        } finally {
            canvas.restoreToCount(saveId)
        }
    }

    private fun formatTime(value: Float): String {
        // MINUTE, HOUR and START_END read x as minutes after baseTimeSeconds, and DAY reads it as
        // days. For example, x = 1.5 adds 90 seconds under MINUTE, and x = 2 adds 172800 seconds
        // under DAY.
        val actualTimestamp = baseTimeSeconds + when (graphTimeInterval) {
            XAxisValueFormatter.GraphTimeInterval.MINUTE -> (value * 60f).toLong()
            XAxisValueFormatter.GraphTimeInterval.HOUR -> (value * 60f).toLong()
            XAxisValueFormatter.GraphTimeInterval.DAY -> (24 * value * 60f * 60f).toLong()
            XAxisValueFormatter.GraphTimeInterval.START_END -> (value * 60f).toLong()
        }

        val date = Date(actualTimestamp * 1000)
        // The formatted time also becomes the start of the window that onClick opens.
        startTime = actualTimestamp * 1000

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
                val today = Calendar.getInstance()
                val dateCalendar = Calendar.getInstance()
                dateCalendar.time = date

                // Relative labels apply only within the same calendar year in the default time
                // zone, so 31 December compared with 1 January falls through to the full date
                // format.
                when {
                    today.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                            today.get(Calendar.DAY_OF_YEAR) == dateCalendar.get(Calendar.DAY_OF_YEAR) -> "Today"

                    today.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                            today.get(Calendar.DAY_OF_YEAR) - dateCalendar.get(Calendar.DAY_OF_YEAR) == 1 -> "Yesterday"

                    today.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                            dateCalendar.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) == 1 -> "Tomorrow"

                    today.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) -> {
                        SimpleDateFormat("MMM d", Locale.getDefault()).format(date)
                    }

                    else -> {
                        SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date)
                    }
                }
            }

            XAxisValueFormatter.GraphTimeInterval.START_END -> {
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
            }
        }
    }
}
