// Stand-in for Rive's RiveAnimationView (app.rive:rive-android): the served runtime needs its
// native library, built for Android's system libraries only, so it can't run here. This view keeps
// the Rive file it is given and whether and how it plays; it draws nothing.
package app.rive.runtime.kotlin

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.RawRes
import app.rive.runtime.kotlin.core.Loop

class RiveAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @RawRes
    private var resourceId = 0
    private var playing = false
    private var loop = Loop.AUTO

    fun setRiveResource(@RawRes resId: Int, autoplay: Boolean = true) {
        resourceId = resId
        playing = autoplay
    }

    fun play(loop: Loop) {
        this.loop = loop
        playing = resourceId != 0
    }

    fun pause() {
        playing = false
    }
}
