/*
 * Extends the bar chart so that a tap on its custom marker runs the marker's click action and does
 * not reach the chart's normal touch handling. The touch handler rebuilds the marker's on-screen
 * rectangle from the chart height, view size and drawing offset that the marker uses when it
 * draws, then tests the touch point against that rectangle.
 */
package com.application.continuex.commons.ui.graphs

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.charts.BarChart

class CustomBarGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BarChart(context, attrs, defStyleAttr) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A tap released inside the drawn marker triggers the marker's click action
        if (isShowingMarker() && marker is CustomMarkerView) {
            mIndicesToHighlight?.let { indices ->
                if (indices.isNotEmpty()) {
                    val customMarker = marker as CustomMarkerView
                    // Only the first highlighted value is used, so with several highlights the hit
                    // area follows the first one.
                    val highlightIndex = indices[0]
                    val pos = getMarkerPosition(highlightIndex)

                    val markerWidth = customMarker.markerView.width
                    val markerHeight = customMarker.markerView.height

                    val defaultMarkerOffset = customMarker.chartHeight

                    val markerOffset = customMarker.getOffsetForDrawingAtPoint(
                        pos[0], pos[1]
                    )

                    val actualMarkerX = pos[0] + markerOffset.x
                    // The vertical position ignores pos[1]. With width 200, height 80 and
                    // chartHeight 300, the offset is (-100, -100), so the rectangle spans y 240 to
                    // 320 and x from pos[0]-100 to pos[0]+100.
                    val actualMarkerY =
                        defaultMarkerOffset + markerHeight / 2 + markerOffset.y

                    val bounds = Rect(
                        actualMarkerX.toInt(),
                        actualMarkerY.toInt(),
                        (actualMarkerX + markerWidth).toInt(),
                        (actualMarkerY + markerHeight).toInt()
                    )


                    if (bounds.contains(
                            event.x.toInt(), event.y.toInt()
                        )
                    ) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            (marker as CustomMarkerView).onClick()
                            // Returning true consumes the release, so the chart does not also
                            // handle it as a tap on a value.
                            return true
                        }
                        // Down and move events inside the marker still reach the chart, so only
                        // the release is taken over.
                        return super.onTouchEvent(event)
                    }
                }
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * The marker counts as shown only when one is set, marker drawing is on and the chart
     * currently has highlighted values.
     */
    private fun isShowingMarker() = mMarker != null && isDrawMarkersEnabled && valuesToHighlight()
}
