package com.application.continuex.core.network

import java.io.IOException
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Compresses eligible JSON request bodies using GZIP and sets `Content-Encoding: gzip`.
 *
 * Rules (safe-by-default):
 * - Only POST/PUT/PATCH
 * - Only when request body isn't already encoded
 * - Only JSON-ish content types (application/json or *+json)
 * - Skips multipart and octet-stream bodies
 * - Skips very small bodies (< ~1KB)
 *
 * Assumes upstream servers/proxies can decompress `Content-Encoding: gzip`.
 */
class GzipJsonRequestInterceptor : okhttp3.Interceptor {

    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val original = chain.request()
        // Requests without a body pass through unchanged.
        val body = original.body ?: return chain.proceed(original)

        // Already compressed (or intentionally encoded) → don't touch.
        if (original.header("Content-Encoding") != null) {
            return chain.proceed(original)
        }

        // Only compress for eligible methods.
        val method = original.method.uppercase(Locale.US)
        val isMethodEligible = method == "POST" || method == "PUT" || method == "PATCH"
        if (!isMethodEligible) return chain.proceed(original)

        // Only compress JSON bodies (not multipart / not octet-stream).
        val contentType = body.contentType()
        // A missing content type makes this false, so bodies without one are never compressed.
        val isJsonLikeContentType = contentType?.type == "application" &&
                (contentType?.subtype == "json" || contentType?.subtype?.endsWith("+json") == true)
        val isMultipart = contentType?.type == "multipart" ||
                contentType?.subtype?.contains("form-data", ignoreCase = true) == true
        val isOctetStream = contentType?.type == "application" && contentType?.subtype == "octet-stream"
        val isMultipartBody = body is MultipartBody
        if (!isJsonLikeContentType || isMultipart || isOctetStream || isMultipartBody) {
            return chain.proceed(original)
        }

        // Measure the body; small ones aren't worth the compression overhead.
        val buffer = Buffer()
        // The whole body is written into memory once just to measure it and is written again when
        // compressed, so it must support being written more than once.
        body.writeTo(buffer)
        if (buffer.size < MIN_BYTES_TO_COMPRESS) {
            return chain.proceed(original)
        }

        val newRequest = try {
            original.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(original.method, gzip(body))
                .build()
        } catch (e: IOException) {
            // If building the new request throws an IOException, the uncompressed request is sent
            // instead.
            return chain.proceed(original)
        }

        return chain.proceed(newRequest)
    }

    private fun gzip(body: RequestBody): RequestBody {
        return object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            /**
             * -1 tells OkHttp the length is unknown, so no Content-Length is set from the
             * uncompressed size.
             */
            override fun contentLength(): Long = -1L // unknown, compressed size

            override fun writeTo(sink: BufferedSink) {
                val gzipSink = GzipSink(sink).buffer()
                try {
                    body.writeTo(gzipSink)
                } finally {
                    // Closing the gzip sink writes the gzip trailer; without it the server gets a
                    // truncated stream.
                    gzipSink.close()
                }
            }
        }
    }

    companion object {
        /**
         * Bodies under 1024 bytes, e.g. a 900-byte JSON payload, are sent uncompressed.
         */
        private const val MIN_BYTES_TO_COMPRESS = 1024
    }
}
