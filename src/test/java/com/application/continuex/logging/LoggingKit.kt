/*
 * Shared helpers for the logging tests. settle and idle run the app by alternating short real
 * sleeps, which let network threads progress, with steps of the paused main looper's clock. The
 * view helpers walk the window's tree to find visible text and click it. started and open pick up
 * activities the app started and build them as the system would. seedLog and items write and read
 * log JSON in the shape the backend stores.
 */
package com.application.continuex.logging

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.User
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

val app: Application get() = ApplicationProvider.getApplicationContext()

/**
 * Lets the app work until [done] holds: real threads (network) get time, and the main looper's
 * clock moves on, so the screens' delays, animations and layout passes run.
 */
fun settle(timeoutMs: Long = 20_000, done: () -> Boolean) {
    // Time runs out on the real clock, not the looper's. When it does, check throws
    // IllegalStateException with "timed out waiting".
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
}

/** Lets the app work for [clockMs] of the main looper's clock. */
fun idle(clockMs: Long = 500) = repeat((clockMs / 50).toInt()) {
    Thread.sleep(10)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
}

/**
 * Walks depth-first, each view before its children, and includes the view it starts from.
 */
private fun View.tree(): Sequence<View> = sequence {
    yield(this@tree)
    if (this@tree is ViewGroup) children.forEach { yieldAll(it.tree()) }
}

/**
 * Matches only TextViews whose whole text equals [text] and which are shown, which means the view
 * and all its parents are visible.
 */
private fun View.showing(text: String) = tree().filter { it is TextView && it.isShown && it.text.toString() == text }

fun View.shows(text: String) = showing(text).any()

/** Clicks the view showing [text] (the last one, when several do) or its nearest clickable parent. */
fun View.click(text: String) {
    var v = showing(text).lastOrNull() ?: error("\"$text\" is not shown")
    while (!v.isClickable) v = v.parent as View
    v.performClick()
}

/** The row of a list that shows [text]. */
fun ViewGroup.row(text: String): View = children.first { it.shows(text) }

val Activity.root: View get() = window.decorView

/** Waits for the app to start an activity of [type], and returns its intent. */
fun started(type: Class<out Activity>): Intent {
    var intent: Intent? = null
    // Each poll takes started intents off the queue until one matches [type]. Any other intents
    // taken before it are dropped.
    settle { intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }; intent != null }
    return intent!!
}

/** Opens the activity of [type] that the app started, as the system would. */
fun <A : Activity> open(type: Class<A>): A = Robolectric.buildActivity(type, started(type)).setup().get()

fun <A : Activity> launch(type: Class<A>, vararg extras: Pair<String, Any>): A =
    Robolectric.buildActivity(type, Intent(app, type).apply {
        // Booleans go in as boolean extras. Every other value is put as its toString().
        extras.forEach { (k, v) -> if (v is Boolean) putExtra(k, v) else putExtra(k, v.toString()) }
    }).setup().get()

/** Ten o'clock yesterday, in ms. */
fun yesterdayAt10(): Long = LocalDate.now().minusDays(1).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

/** A log as the backend keeps it after create-user-activity. */
fun User.seedLog(id: String, type: String, itemId: String, name: String, start: Long, end: Long = start) {
    // The items sit in an object keyed by the log type, for example "workout", with one item. The
    // end time defaults to the start.
    logs[id] = JsonParser.parseString("""{"activity_log_type":"$type","activity_log_id":"$id","user_notes":"","start_time":$start,
        "end_time":$end,"$type":{"item_details":[{"id":"$itemId","name":"$name"}],"total_items":1}}""").asJsonObject
}

/**
 * Looks up the nested object under the log's own type and returns its item_details entries.
 */
fun JsonObject.items(): List<JsonObject> =
    get(get("activity_log_type").asString).asJsonObject["item_details"].asJsonArray.map { it.asJsonObject }
