/*
 * Test scaffolding for account flows: AccountTest resets the app's preference singleton and
 * rewires injected fields before each test, and the top-level helpers wait for screens and
 * fragments the app opens, ask the backend whether a token still works, and find and tap views by
 * their text. The waiting helpers poll through waitUntil, so they return once the app has acted or
 * fail on its timeout.
 */
package com.application.continuex.account

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.application.continuex.core.NavBarOrchestrator
import com.application.continuex.core.UserSessionManager
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.features.login.LogOutHelper
import com.application.continuex.waitUntil
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.net.HttpURLConnection
import java.net.URL

/**
 * A getter, so each access reads the current test's application.
 */
internal val app: Application get() = ApplicationProvider.getApplicationContext()

/** The account tests' base: each test's application starts from empty preferences. */
abstract class AccountTest {
    /**
     * Each test's application stands for a new process, but the sandbox keeps the app's singletons
     * from its first test: they are pointed at this test's preferences.
     */
    @Before
    fun newProcess() {
        // INSTANCE is cleared first so that prefs, on its next read, builds a new instance for
        // this test's application, which is then cleared and injected.
        AppPreferences::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        prefs.clearPreferences()
        listOf(NetworkManager, UserSessionManager, NavBarOrchestrator).forEach { it.pointAt("appPreferences", prefs) }
        NetworkManager.pointAt("logOutHelper", GlobalContext.get().get<LogOutHelper>())
        NavBarOrchestrator.cachedTabData = null
    }

    /** Sets the value behind the object's `by inject()` property [name]. */
    private fun Any.pointAt(name: String, value: Any) {
        // The delegate field of a `by inject()` property is named after the property plus
        // $delegate; setting its lazy's _value makes it return value as though already resolved. A
        // delegate without such a field makes getDeclaredField throw.
        val lazy = javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(this)
        lazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(lazy, value)
    }
}

internal val prefs: AppPreferences get() = AppPreferences.getInstance(app)

/** Waits until the app starts [type]; returns the app's intent for it. */
internal fun started(type: Class<*>, timeoutMs: Long = 20_000): Intent {
    var intent: Intent? = null
    // Each poll removes one started intent from the queue; intents for other screens are dropped,
    // not kept for later checks.
    waitUntil(timeoutMs) { intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == type.name }; intent != null }
    return intent!!
}

/** Waits until the app opens [type] and starts that screen with the app's own intent. */
internal fun <T : Activity> opened(type: Class<T>): T = Robolectric.buildActivity(type, started(type)).setup().get()

/** Waits until [activity] shows the fragment tagged [tag] (at any depth) with its view. */
internal fun <T> shownFragment(activity: FragmentActivity, tag: String): T {
    // Looks up the tag in this manager, then depth first in the child managers of added fragments,
    // returning the first hit.
    fun FragmentManager.find(): Fragment? =
        findFragmentByTag(tag) ?: fragments.filter { it.isAdded }.firstNotNullOfOrNull { it.childFragmentManager.find() }
    // Waits until the fragment exists and has its view; the search is then run once more for the
    // return value.
    waitUntil { activity.supportFragmentManager.find()?.view != null }
    @Suppress("UNCHECKED_CAST")
    return activity.supportFragmentManager.find() as T
}

/** Whether the stand-in backend takes [token] as a live session. */
internal fun backendAccepts(token: String?): Boolean =
    (URL(Backend.baseUrl + "v1/consumer/tabs").openConnection() as HttpURLConnection).run {
        // Anything but status 200 counts as rejected; a null token is sent as the literal text
        // "Bearer null".
        setRequestProperty("Authorization", "Bearer $token")
        responseCode == 200
    }

/** The shown view with exactly [text], if any. */
internal fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text && isShown -> this
    // Children are searched depth first in order and the first shown match wins.
    this is ViewGroup -> children.firstNotNullOfOrNull { it.withText(text) }
    else -> null
}

/** Taps the shown view with [text] as a user does: the row or button around it takes the click. */
internal fun View.tap(text: String) {
    var view = withText(text) ?: error("\"$text\" is not shown")
    // Climbs to the nearest ancestor with a click listener; if none is found up to the root, the
    // cast of a parent that is not a View fails with an exception.
    while (!view.hasOnClickListeners()) view = view.parent as View
    view.performClick()
}
