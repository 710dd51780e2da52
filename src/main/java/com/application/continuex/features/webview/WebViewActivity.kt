/*
 * Shows a portrait, edge-to-edge WebView that opens the URL and title passed through start. After
 * each page load it hides the loader and posts the network headers into the page with
 * window.postMessage, aimed at the origin of the starting URL. The client's URL callback keeps
 * currentUrl up to date, and back handling reads it to decide whether to ask for confirmation. The
 * screen closes when a visited URL contains redirect-to-app. System back and the toolbar arrow
 * share one path: step back in WebView history, or finish when there is none.
 */
package com.application.continuex.features.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.application.continuex.BuildConfig
import com.application.continuex.R
import com.application.continuex.core.network.NetworkManager
import com.application.continuex.databinding.ActivityWebviewBinding
import com.application.continuex.extensions.hide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.text.contains
import org.json.JSONObject

class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebviewBinding
    private var currentUrl: String = ""

    companion object {
        private const val ARGUMENT_KEY_URL = "url"
        private const val ARGUMENT_TITLE_URL = "title"

        fun start(context: Context, url: String, title: String = "") {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(ARGUMENT_KEY_URL, url)
            intent.putExtra(ARGUMENT_TITLE_URL, title)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        initUi()
        initListeners()
    }

    private fun initUi() {
        with(binding) {
            toolbar.tvTitle.text = intent.getStringExtra(ARGUMENT_TITLE_URL)

            setTopBarPadding()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initListeners() = with(binding) {
        val webView = webViewMain
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        webView.setBackgroundColor(webView.context.getColor(R.color.bg_blue))
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // No-cache mode together with clearing the cache, disk files included, makes every load go
        // to the network instead of using stored copies.
        webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        webView.clearCache(true)

        // onFinish fires on every page finish, so the loader is hidden and the headers are posted
        // again after each navigation, not only the first.
        webView.webViewClient = TempleWebViewClient(
            onCurrentUrlChange = {
                if (it.contains("redirect-to-app")) {
                    // A URL containing redirect-to-app ends the activity and is not stored as
                    // currentUrl, so a page that navigates there closes this screen.
                    finish()
                } else {
                    currentUrl = it
                }
            },
            onFinish = {
                progressLoader.hide()
                setPostMessage(NetworkManager.getHeaders())
            }
        )

        webView.loadUrl(
            intent.getStringExtra(ARGUMENT_KEY_URL).orEmpty()
        )

        // The callback is created enabled and never disabled, so system back always goes through
        // handleBack instead of the default finish.
        onBackPressedDispatcher.addCallback(this@WebViewActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })

        toolbar.ivBack.setOnClickListener { handleBack() }
    }

    /**
     * Sends {"headers": {...}} to the page; Accept and Content-Type are dropped, and Authorization
     * is always present, set to an empty string when the map had none.
     */
    fun setPostMessage(keyValuePairs: Map<String, String>) {
        // Nothing is posted when the starting URL has no scheme or no host.
        val targetOrigin = originOf(intent.getStringExtra(ARGUMENT_KEY_URL).orEmpty()) ?: return
        val newKeyValuePairs = keyValuePairs.toMutableMap()
        newKeyValuePairs.remove("Authorization")
        newKeyValuePairs.remove("Accept")
        newKeyValuePairs.remove("Content-Type")
        newKeyValuePairs["Authorization"] = keyValuePairs["Authorization"] ?: ""

        val json = JSONObject(
            mapOf("headers" to newKeyValuePairs)
        )

        // The JSONObject's string form is inlined as a JavaScript object literal, and the origin
        // is JSON-quoted so it becomes a string literal.
        val script = """
        window.postMessage($json, ${JSONObject.quote(targetOrigin)});
    """.trimIndent()

        binding.webViewMain.evaluateJavascript(script, null)
    }

    private fun originOf(url: String): String? {
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return null
        val host = uri.host?.takeIf { it.isNotEmpty() } ?: return null
        return if (uri.port != -1) "$scheme://$host:${uri.port}" else "$scheme://$host"
    }


    private fun handleBack() {
        // Only pages whose URL contains /study-session ask for confirmation before going back.
        if (currentUrl.contains("/study-session")) {
            showDialog {
                goBack(binding)
            }
        } else {
            goBack(binding)
        }
    }

    private fun goBack(viewBinding: ActivityWebviewBinding) {
        if (viewBinding.webViewMain.canGoBack()) {
            viewBinding.webViewMain.goBack()
        } else {
            finish()
        }
    }

    private fun showDialog(onProceed: () -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setMessage("Are you sure")
            .setPositiveButton("Yes") { _, _ ->
                onProceed()
            }.setNegativeButton("No", null)
            .show()
    }

    private fun setTopBarPadding() {
        // Pads the root's top by the status bar height, and the insets are returned unconsumed so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            val statusBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val statusBarHeight = statusBarInsets.top
            binding.root.setPadding(0, statusBarHeight, 0, 0)
            windowInsets
        }
    }
}
