/*
 * Inflates every layout resource the app declares, found by reflection over R.layout's fields, and
 * then loads the mood navigation graph. Each failure is collected as one line of text, so a single
 * assertion reports them all at once. A layout with a generated binding class goes through that
 * class's static inflate method. Any other layout goes through a plain LayoutInflater. Both use an
 * activity context themed with the app theme.
 */
package com.application.continuex.resources

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Every layout inflates in the app theme (through its binding class where it has one), and the mood graph loads. */
@RunWith(AppTestRunner::class)
class LayoutsTest {
    @Test
    fun everyLayoutInflatesAndTheMoodGraphLoads() {
        // an activity's inflater, as the screens have (FragmentContainerView needs one), in the app theme
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.Theme_Continue)
        val inflater = LayoutInflater.from(context)
        // The binding name follows view binding's rule of snake_case to PascalCase plus "Binding".
        // For example, activity_log_exercise gives ActivityLogExerciseBinding.
        val failures = R.layout::class.java.fields.mapNotNull { field ->
            val binding = field.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            runCatching {
                val parent = FrameLayout(context)
                // No such class means the layout has no binding, so it is inflated raw into the
                // parent.
                val type = runCatching { Class.forName("com.application.continuex.databinding.$binding") }.getOrNull()
                when {
                    type == null -> inflater.inflate(field.getInt(null), parent, true)
                    // Bindings of merge-rooted layouts only have inflate(inflater, parent), which
                    // attaches. The others take attachToParent, passed false here.
                    type.methods.any { it.name == "inflate" && it.parameterCount == 3 } ->
                        type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                            .invoke(null, inflater, parent, false)
                    else -> type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
                }
            }.exceptionOrNull()?.let { "${field.name}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }.toMutableList()

        runCatching {
            // Fragment destinations need a FragmentNavigator besides the graph navigator. It is
            // tied to the activity's fragment manager and the flows container id.
            val navigators = NavigatorProvider().apply {
                addNavigator(NavGraphNavigator(this))
                addNavigator(FragmentNavigator(context, activity.supportFragmentManager, R.id.fcv_flows))
            }
            val graph = NavInflater(context, navigators).inflate(R.navigation.nav_graph_mood)
            // Both landing fragments must offer move_to_details. A missing node or action throws
            // through checkNotNull and is recorded as a failure.
            for (id in listOf(R.id.morningMoodCheckinLandingFragment, R.id.generalMoodCheckinLandingFragment)) {
                checkNotNull(graph.findNode(id)?.getAction(R.id.move_to_details)) { "no details action from $id" }
            }
        }.onFailure { failures += "nav_graph_mood: $it" }

        // Comparing against an empty string puts every failure line into the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }
}
