/*
 * Builds line charts in a vertical column, registers them with a GraphCoordinator and drives
 * touches on one chart to check what the coordinator copies to the others. Chart wraps LineChart
 * with fixed data and exposes the viewport touch matrix and the highlighted x. Every touch takes
 * its times from the shared time field, so gesture detection sees the gaps the tests choose. The
 * first test covers zoom and scroll sharing, hidden charts and late registration. The second
 * covers selecting the nearest value and clearing it.
 */
package com.application.continuex.commons.ui.graphs

import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.application.continuex.AppTestRunner
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class GraphCoordinatorTest {
    /**
     * One data set with an entry per x in xs and y = x % 7. For example, 0..20 step 4 gives x
     * values 0, 4, 8, 12, 16 and 20.
     */
    class Chart(context: Context, xs: IntProgression) : LineChart(context, null) {
        init {
            data = LineData(listOf<ILineDataSet>(LineDataSet(xs.map { Entry(it.toFloat(), (it % 7).toFloat()) }, "")))
        }
        /**
         * Null while nothing is highlighted, otherwise the x of the first highlight.
         */
        val highlightedX get() = if (valuesToHighlight()) mIndicesToHighlight[0].x else null
        /**
         * Reads one of the nine values of the viewport's touch matrix, picked by a Matrix index
         * constant such as MSCALE_X for horizontal zoom.
         */
        fun matrix(index: Int) = FloatArray(9).also { viewPortHandler.matrixTouch.getValues(it) }[index]
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val column = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    /**
     * Event clock shared by all touches. Each touch advances it by its later argument.
     */
    private var time = SystemClock.uptimeMillis()

    /**
     * Each chart is full width and 120 px tall, added to the column before show attaches it, so
     * layout gives it a size.
     */
    private fun chart(xs: IntProgression = 0..20) = Chart(activity, xs).also {
        column.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120))
    }

    private fun show() {
        activity.setContentView(column)
        settle()
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    /**
     * y defaults to 60, the vertical middle of a 120 px chart. Down time and event time are the
     * same, which is enough for single events.
     */
    private fun touch(chart: Chart, action: Int, x: Float, y: Float = 60f, later: Long = 10) {
        time += later
        MotionEvent.obtain(time, time, action, x, y, 0).also { chart.dispatchTouchEvent(it) }.recycle()
    }

    private fun tap(chart: Chart, x: Float, later: Long = 500) {
        // Maps the data x to a pixel through the left-axis transformer, so the tap lands on that
        // value at any zoom or scroll. This needs the chart laid out.
        val pixel = chart.getTransformer(YAxis.AxisDependency.LEFT).getPixelForValues(x, 0f).x.toFloat()
        // Taps default to 500 ms after the previous event, so two taps in a row are not read as a
        // double tap. Passing 100 makes the second tap of one.
        touch(chart, MotionEvent.ACTION_DOWN, pixel, later = later)
        touch(chart, MotionEvent.ACTION_UP, pixel)
    }

    @Test
    fun zoomAndScrollOfOneChartAreCopiedToTheOtherVisibleCharts() {
        val source = chart()
        val other = chart()
        val hidden = chart().apply { visibility = View.GONE }
        show()
        val coordinator = GraphCoordinator()
        listOf(source, other, hidden).forEach { coordinator.registerGraph(it) }
        settle()

        // A double tap zooms in, then a drag scrolls
        tap(source, 10f)
        tap(source, 10f, later = 100)
        // The drag starts 500 ms after the double tap, so it is a separate gesture. Moving 30 px
        // to the left scrolls the chart.
        touch(source, MotionEvent.ACTION_DOWN, 200f, later = 500)
        touch(source, MotionEvent.ACTION_MOVE, 190f)
        touch(source, MotionEvent.ACTION_MOVE, 170f)
        touch(source, MotionEvent.ACTION_UP, 170f)

        assertEquals(1.4f, source.matrix(Matrix.MSCALE_X), 0.001f)
        for (index in listOf(Matrix.MSCALE_X, Matrix.MTRANS_X)) {
            assertEquals(source.matrix(index), other.matrix(index), 0.001f)
        }
        // Only the horizontal zoom is shared, and a hidden chart keeps its own
        assertEquals(1f, other.matrix(Matrix.MSCALE_Y), 0.001f)
        // The GONE chart still has the identity scale, so it was not given the shared zoom.
        assertEquals(1f, hidden.matrix(Matrix.MSCALE_X), 0.001f)

        // A chart registered later takes the current zoom, scroll and selection
        val late = chart()
        settle()
        // The selection is made on other, not source, showing that a selection on any registered
        // chart becomes the one handed to a late chart.
        tap(other, 12f)
        coordinator.registerGraph(late)
        settle()
        for (index in listOf(Matrix.MSCALE_X, Matrix.MTRANS_X)) {
            assertEquals(source.matrix(index), late.matrix(index), 0.001f)
        }
        // late has the same data as the others, so x = 12 exists there exactly.
        assertEquals(12f, late.highlightedX)
    }

    @Test
    fun aSelectionSelectsTheNearestValueOfTheOtherChartsAndItsClearingClearsThem() {
        val source = chart()
        // coarse has x values 0, 4 … 20. The nearest to 7 is 8 (distance 1) rather than 4
        // (distance 3).
        val coarse = chart(0..20 step 4)
        // far starts at 40, which is 33 from 7.
        val far = chart(40..60)
        show()
        val coordinator = GraphCoordinator()
        listOf(source, coarse, far).forEach { coordinator.registerGraph(it) }

        tap(source, 7f)
        assertEquals(7f, source.highlightedX)
        assertEquals(8f, coarse.highlightedX)
        // No value within 5 of x = 7
        assertNull(far.highlightedX)

        // Tapping the highlighted value again clears it, and the coordinator clears the other
        // charts too.
        tap(source, 7f)
        assertNull(source.highlightedX)
        assertNull(coarse.highlightedX)
    }
}
