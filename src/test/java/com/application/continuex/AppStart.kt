/*
 * Starts the app from its launcher intent and follows the screens it opens by itself, then renders
 * the last activity's window to a PNG. start drives the chain and settle idles the main looper
 * until the next activity is requested or time runs out.
 */
package com.application.continuex

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the application is created from the manifest, the launcher activity
 * starts, each screen it opens by itself follows, and the last one is saved as a PNG.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity: Activity? = null
        // At most five screens are followed, so a chain of screens opening each other cannot run
        // forever.
        for (step in 1..5) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            println("screen: ${type.name}")
            // No new screen within the wait ends the chain at the current one.
            intent = settle(context) ?: break
        }
        activity!!
        val view = activity.window.decorView
        // The bitmap matches the laid-out window; native graphics mode makes the drawing produce
        // real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Written under the directory in the continuex.buildDir property, or under target when
        // that is unset.
        val png = File(System.getProperty("continuex.buildDir", "target"), "start/screen.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("shown: ${activity.javaClass.name} (${png.path})")
    }

    /** Lets the screen work (its network calls run on real threads) until it opens another one. */
    private fun settle(context: Context): android.content.Intent? {
        // Up to 100 rounds of 100ms, about ten seconds of waiting; nextStartedActivity removes the
        // intent it returns from the queue.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(context as android.app.Application).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }
}
