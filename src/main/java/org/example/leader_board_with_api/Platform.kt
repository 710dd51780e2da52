/*
 * Names the platform as the constant "Android" and writes debug lines through Android's Log.
 */
package org.example.leader_board_with_api

import android.util.Log

/** The platform this build of the leaderboard runs on; the UI compares it with "Android". */
const val platform = "Android"

fun getPlatform(): String = platform

fun logDebug(tag: String, message: String) {
    Log.d(tag, message)
}
