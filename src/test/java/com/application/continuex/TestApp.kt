/*
 * Helpers for tests that drive the app: waitUntil pumps the main looper until a condition holds,
 * and signIn runs the OTP login against the backend over plain HTTP through post, then stores the
 * tokens in the app's preferences.
 */
package com.application.continuex

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.application.continuex.features.login.AppPreferences
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.User
import java.net.HttpURLConnection
import java.net.URL

/**
 * Lets the app work until [condition] holds: its network and database calls run on real threads and
 * come back through the main looper, which this idles in between.
 */
fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The deadline is checked after the condition, so a condition that holds at the last
        // moment still passes; otherwise an IllegalStateException ends the wait.
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}

/** A user signed in with an OTP, as the OTP screen leaves one: the stand-in backend's tokens stored. */
fun signIn(email: String = "user@example.com"): User {
    val userId = post("v1/auth/initiate-otp-login", """{"method":"email","data":"$email"}""")["userId"].asString
    // The OTP is the one the backend recorded for this email at the previous call, so the two
    // calls must run in this order.
    val tokens = post("v1/auth/verify-otp-login", """{"userId":"$userId","otp":"${Backend.lastOtp(email)}"}""")
    AppPreferences.getInstance(ApplicationProvider.getApplicationContext()).apply {
        setEmail(email)
        setUserId(userId)
        setAuthToken(tokens["accessToken"].asString)
        setRefreshToken(tokens["refreshToken"].asString)
    }
    return Backend.user(email)!!
}

private fun post(endpoint: String, body: String): JsonObject {
    val connection = URL(Backend.baseUrl + endpoint).openConnection() as HttpURLConnection
    connection.requestMethod = "POST"
    connection.doOutput = true
    connection.setRequestProperty("Content-Type", "application/json")
    connection.outputStream.use { it.write(body.toByteArray()) }
    // Responses are expected as JSON with a data object; a non-2xx status makes inputStream throw.
    return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["data"].asJsonObject
}
