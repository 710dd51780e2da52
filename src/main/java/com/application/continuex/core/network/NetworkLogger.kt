/*
 * Writes OkHttp requests and responses to Logcat under the API_REQUEST and API_RESPONSE tags, and
 * returns at once in non-debug builds. Each public method puts the URL, the method or status code,
 * the headers and the body into one multi-line message. The private helpers turn a body into text
 * for that message.
 */
package com.application.continuex.core.network

import android.util.Log
import com.application.continuex.BuildConfig
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException
import kotlin.text.Charsets

object NetworkLogger {

    fun logRequest(request: Request) {
        if (BuildConfig.DEBUG.not()) return  // Log only in debug mode

        val url = request.url
        val method = request.method
        val headers = request.headers
        val body = request.body?.let { getRequestBody(it) } // Extract request body safely

        Log.d(
            "API_REQUEST", """
            |URL: $url
            |Method: $method
            |Headers: $headers
            |Body: $body
        """.trimMargin()
        )
    }

    fun logResponse(response: Response) {
        if (BuildConfig.DEBUG.not()) return  // Log only in debug mode

        val url = response.request.url
        val statusCode = response.code
        val headers = response.headers
        val body = response.body?.let { getResponseBody(it) } // Extract response body safely

        Log.d(
            "API_RESPONSE", """
            |URL: $url
            |Status Code: $statusCode
            |Headers: $headers
            |Body: $body
        """.trimMargin()
        )
    }

    /**
     * Writes the body into an in-memory buffer and decodes it as UTF-8; if that throws an
     * IOException, an error text is logged in place of the body.
     */
    private fun getRequestBody(requestBody: RequestBody): String? {
        return try {
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: IOException) {
            "Could not read request body: ${e.message}"
        }
    }

    private fun getResponseBody(responseBody: ResponseBody?): String? {
        return responseBody?.let {
            val source = it.source()
            source.request(Long.MAX_VALUE) // Buffer the entire body

            // Reading from a clone leaves the source's buffered bytes in place, so the response
            // body can still be read afterwards.
            val buffer = source.buffer.clone()
            val contentType = it.contentType()
            // Uses the charset named in Content-Type, or UTF-8 when it names none.
            val charset = contentType?.charset() ?: Charsets.UTF_8
            buffer.readString(charset)
        } ?: ""
    }
}
