/*
 * Calls NetworkManager against Backend and checks each outcome. On success the response's data
 * object is unwrapped into the requested class. On failure the result carries the backend's code
 * and message. With no active network, the result is an error with only a message.
 * NetworkResult.Error is compared by equality, so both code and message must match.
 */
package com.application.continuex.core

import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.application.continuex.AppTestRunner
import com.application.continuex.app.ContinueApplication
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.widget.metricDetailWidget.WidgetResponse
import com.application.continuex.signIn
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/** NetworkManager: the {status, data} envelope unwrapped into the asked class, and its error paths. */
@RunWith(AppTestRunner::class)
class NetworkManagerTest {
    @After fun tearDown() = stopKoin()

    @Test
    fun dataIsUnwrappedAndErrorsCarryTheBackendsCodeAndMessage() = runBlocking {
        signIn("network@example.com")

        // The title sits inside the data object. The caller never sees the envelope's status.
        val widget = NetworkManager.get("v1/consumer/widget-3", WidgetResponse::class.java)
        assertEquals("Today's Bioscope", (widget as NetworkResult.Success).data.widgetTitle?.normalText?.text)
        assertEquals(NetworkResult.Error("bad_request", "fcmToken is required"),
            NetworkManager.post("v1/notification/register-token", JsonObject(), Any::class.java))
        assertEquals("not_found", (NetworkManager.get("v1/no-such-page", Any::class.java) as NetworkResult.Error).code)
    }

    @Test
    fun withoutANetworkNoCallIsMade() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<ContinueApplication>()
        // A null active network info makes ConnectivityManager report no connection. No sign-in is
        // done here, and the error carries only a message with the default code.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

        assertEquals(NetworkResult.Error(message = "No network connection"), NetworkManager.get("v1/consumer/tabs", Any::class.java))
    }
}
