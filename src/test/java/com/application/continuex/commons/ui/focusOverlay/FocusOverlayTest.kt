/*
 * Builds a FocusContainer holding a button, gives it shown content and an ID, and long-presses it
 * to check that FocusManager attaches an overlay to the window's decor view. Touches are real
 * MotionEvents dispatched at the decor view at each view's centre, so they pass through whatever
 * the overlay intercepts. The test checks four things: the long press produces no click, the card
 * and its shown content still take clicks while the overlay is up, a touch elsewhere is swallowed,
 * and that touch removes the overlay. FocusManager's state is read on FocusManager itself rather
 * than on an instance, so it is shared by everything in the process.
 */
package com.application.continuex.commons.ui.focusOverlay

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import com.application.continuex.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(AppTestRunner::class)
class FocusOverlayTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Button names in click order. Whole-list comparisons make an extra or missing click fail.
     */
    private val clicks = mutableListOf<String>()

    private fun button(name: String) = Button(activity).apply { text = name; setOnClickListener { clicks += name } }

    /**
     * idleFor advances the looper clock by ms and runs whatever falls due, which is how long-press
     * timeouts and delayed work fire.
     */
    private fun settle(ms: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Centre in window coordinates, because events go to the decor view. For example, a 200x80
     * button at window position (0, 0) gives (100, 40).
     */
    private fun center(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        .let { floatArrayOf(it[0] + view.width / 2f, it[1] + view.height / 2f) }

    /** Touches the window at the view's centre, holding for [holdMs]. */
    private fun press(view: View, holdMs: Long = 50) {
        val (x, y) = center(view)
        // Dispatching at the decor view rather than at the target lets the overlay, attached to
        // the decor, see the touch first.
        val window = activity.window.decorView
        val down = SystemClock.uptimeMillis()
        MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
        // Advancing the clock between DOWN and UP turns the press into a long press when holdMs
        // exceeds the long-press timeout. The default 50 ms stays a tap.
        settle(holdMs)
        val up = SystemClock.uptimeMillis()
        // UP keeps the DOWN time as its downTime, so the pair reads as one gesture.
        MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
        settle()
    }

    @Test
    fun longPressFocusesTheCardWhoseTouchesPassUntilATouchOutsideDismissesIt() {
        val inCard = button("card")
        val helpUsImprove = button("help")
        val outside = button("outside")
        val card = FocusContainer(activity).apply {
            addView(inCard, FrameLayout.LayoutParams(200, 80))
            setContentView(helpUsImprove)
            // This ID is what FocusManager reports as the last focused view.
            setContentID("42")
        }
        activity.setContentView(FrameLayout(activity).apply {
            // The card is full width and 100 px tall, while outside sits at the bottom, so the two
            // centres never overlap.
            addView(card, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 100))
            addView(outside, FrameLayout.LayoutParams(200, 60, Gravity.BOTTOM))
        })
        settle()

        // The long press opens the overlay, and no click of the card follows it
        press(inCard, holdMs = 1000)
        // Extra idling runs delayed work left by the long press before the overlay is read.
        settle(500)
        val overlay = FocusManager.getOverlayView()
        assertNotNull(overlay)
        assertSame(activity.window.decorView, overlay!!.parent)
        assertEquals("42", FocusManager.getLastFocusedViewID())
        assertEquals(emptyList<String>(), clicks)

        // The card under the hole and the content shown beside it take their touches
        press(inCard)
        press(helpUsImprove)
        assertEquals(listOf("card", "help"), clicks)
        assertSame(overlay, FocusManager.getOverlayView())

        // A touch outside is kept from the view beneath and dismisses the overlay
        press(outside)
        // Idling again lets the dismissal finish, after which the overlay is detached from the
        // window.
        settle(500)
        assertEquals(listOf("card", "help"), clicks)
        assertNull(FocusManager.getOverlayView())
        assertNull(overlay.parent)
    }
}
