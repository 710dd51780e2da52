/*
 * Pairs a local Uri with a mutable status, an optional pre-signed URL and an error message, so
 * holders update one instance in place.
 */
package com.application.continuex.features.supportticket

import android.net.Uri

import com.application.continuex.features.supportticket.model.PreSignedUrl

data class AttachmentData(
    val localUri: Uri,
    var status: Status,
    var preSignedUrl: PreSignedUrl? = null,
    var errorMessage: String? = null
) {
    /**
     * Priority gives ERROR 0 < LOADING 1 < SUCCESS 2, an order that differs from declaration
     * order, where SUCCESS comes first.
     */
    enum class Status(val priority: Int) {
        SUCCESS(priority = 2), ERROR(priority = 0), LOADING(priority = 1)
    }
}
