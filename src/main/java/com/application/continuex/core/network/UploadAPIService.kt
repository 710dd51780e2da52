/*
 * Retrofit interface that sends a raw body by PUT to a full URL, which replaces the base URL,
 * along with headers the caller supplies.
 */
package com.application.continuex.core.network

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.Url

interface UploadAPIService {

    @PUT
    suspend fun upload(
        @Url uploadUrl: String,  // Full upload URL
        @Body body: RequestBody,  // Content to upload
        @HeaderMap headers : Map<String,String>
    )
}
