/*
 * Shared helpers for the home tests. They open screens the way the app starts them, compute local
 * day boundaries, wait on the running app, and collect the visible texts of a view tree. Readings
 * are seeded straight into the stub backend's user, and activities are logged through the
 * backend's HTTP API with the signed-in token. Tests call signIn first, because log reads the
 * saved auth token and reading needs the returned User.
 */
package com.application.continuex.home

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.application.continuex.features.login.AppPreferences
import com.application.continuex.stubs.device.TrackerDevice
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.User
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.ZoneId

internal val app: Application get() = ApplicationProvider.getApplicationContext()

/** The screen that [start] opens from another screen, set up. */
internal inline fun <reified T : Activity> launch(start: (Activity) -> Unit): T {
    // A throwaway set-up Activity gives start a real context. The intent start fires is taken from
    // the shadow app and used to build T, so T gets exactly the extras the app's own start sets.
    // If start fires nothing, the intent is null.
    start(Robolectric.buildActivity(Activity::class.java).setup().get())
    return Robolectric.buildActivity(T::class.java, shadowOf(app).nextStartedActivity).setup().get()
}

/** Start of a day [daysAgo] before today, in ms. */
internal fun dayStart(daysAgo: Long = 0): Long =
    LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** Lets the app work, its clock (delays, debounces) moving with real time, until [done] holds. */
internal fun settle(done: () -> Boolean) = check(TrackerDevice.runUntil(20_000, done = done)) { "timed out" }

/** The texts of [this] and its visible children. */
internal fun View.texts(): List<String> = when {
    // A view that is not VISIBLE contributes nothing, and neither do its children. Texts come
    // depth-first in child order, which SleepTest's windowed pairs rely on.
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Metric readings synced by the tracker, as the backend keeps them. */
internal fun User.reading(t: Long, vararg values: Pair<String, Double>) {
    // getOrPut merges into an entry already at time t, and a metric repeated at the same t
    // overwrites the earlier value.
    metrics.getOrPut(t) { HashMap() }.putAll(values)
}

/** A night of sleep_state readings, every 5 minutes for 8 hours from [from]: light, deep, REM and awake half-hours in turn. */
internal fun User.night(from: Long) = repeat(96) { i -> reading(from + i * 300_000L, "sleep_state" to listOf(1.0, 2.0, 3.0, 0.0)[i / 6 % 4]) }

/** An activity log of the signed-in user saved through the backend's API (catalogue item [item]). */
internal fun log(type: String, item: String, start: Long, end: Long = start) {
    val c = URL(Backend.baseUrl + "v1/consumer/create-user-activity").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.setRequestProperty("Authorization", "Bearer " + AppPreferences.getInstance(app).getAuthToken())
    // The type doubles as the key of the nested object holding the item. end defaults to start for
    // instant logs such as a meal or a mood.
    val body = """{"activity_log_type":"$type","start_time":$start,"end_time":$end,"$type":{"item_details":[{"id":"$item"}]}}"""
    c.outputStream.use { it.write(body.toByteArray()) }
    // Reading inputStream throws IOException on an HTTP error status. The check also fails unless
    // the reply's "data" is a JSON object.
    check(JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject["data"] is JsonObject)
}
