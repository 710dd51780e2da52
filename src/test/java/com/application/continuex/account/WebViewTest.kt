/*
 * Signs in, opens the FAQ screen from the profile page and checks that it loads the page, hands
 * the page the auth token once loading ends, and finishes on the redirect back to the app. A
 * second test checks that leaving a study-session page with back asks for confirmation first. Both
 * tests share faqPage, which returns the started activity with its WebView so the shadow's
 * WebViewClient callbacks can be fired by hand.
 */
package com.application.continuex.account

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.application.continuex.AppTestRunner
import com.application.continuex.R
import com.application.continuex.features.profilepage.ProfileActivity
import com.application.continuex.features.webview.WebViewActivity
import com.application.continuex.signIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Web pages. Robolectric's WebView loads nothing, so the test plays the page's side: it
 * reports the page finished and the visited URLs through the screen's WebViewClient.
 */
@RunWith(AppTestRunner::class)
class WebViewTest : AccountTest() {
    /**
     * The user is signed in before the profile screen is built; the token later posted to the page
     * is read from prefs.
     */
    private fun faqPage(): Pair<WebViewActivity, WebView> {
        signIn("web@example.com")
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.faq).performClick()
        val page = opened(WebViewActivity::class.java)
        return page to page.findViewById(R.id.web_view_main)
    }

    @Test
    fun pageGetsTheTokenAndClosesOnRedirectToApp() {
        val (page, web) = faqPage()
        val browser = shadowOf(web)
        // Title and URL come from how the profile's FAQ entry started the screen; nothing is
        // fetched.
        assertEquals("https://docs.example/faqs", browser.lastLoadedUrl)
        assertEquals("FAQs", page.findViewById<TextView>(R.id.tv_title).text.toString())

        // Firing onPageFinished is what makes the screen evaluate its script. The regex then
        // splits the postMessage call into the JSON message and the quoted origin.
        browser.webViewClient.onPageFinished(web, "https://docs.example/faqs")
        // the page reads the message and the target origin as JavaScript literals
        val (message, origin) = Regex("""window\.postMessage\((.*), (".*")\);""").find(browser.lastEvaluatedJavascript)!!.destructured
        assertEquals("Bearer ${prefs.getAuthToken()}", JSONObject(message).getJSONObject("headers").getString("Authorization"))
        // JSONTokener parses the origin as a JSON string literal, so its quoting is checked too.
        // The origin is the page's scheme and host without the path.
        assertEquals("https://docs.example", JSONTokener(origin).nextValue())

        // A visit inside the site leaves the screen open. Only the redirect-to-app path, here with
        // a status query, finishes it.
        browser.webViewClient.doUpdateVisitedHistory(web, "https://docs.example/faqs/sleep", false)
        assertFalse(page.isFinishing)
        browser.webViewClient.doUpdateVisitedHistory(web, "https://docs.example/redirect-to-app?status=done", false)
        assertTrue(page.isFinishing)
    }

    @Test
    fun backFromAStudySessionAsksFirst() {
        val (page, web) = faqPage()
        // Recording a study-session URL as visited is what turns back into a confirmation.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, "https://docs.example/study-session/1", false)

        // Back goes through the dispatcher, so the screen's own callback runs and shows a dialog
        // instead of finishing.
        page.onBackPressedDispatcher.onBackPressed()
        assertFalse(page.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs any work queued by the button click before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }
}
