/*
 * Declares generic Retrofit calls in which every request takes a full URL and a header map and
 * returns the server reply wrapped in BaseAPIResponse.
 */
package com.application.continuex.core.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface APIService {

    /**
     * Query values are marked encoded, so Retrofit sends them as given without percent-encoding
     * them again.
     */
    @GET
    suspend fun <T> get(
        @Url fullUrl: String,
        @QueryMap(encoded = true) params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): BaseAPIResponse<T>

    @GET
    suspend fun <T> get(
        @Url fullUrl: String,
        @HeaderMap headers: Map<String, String>
    ): BaseAPIResponse<T>

    @POST
    suspend fun <T> post(
        @Url fullUrl: String,
        @Body body: Any,
        @HeaderMap headers: Map<String, String>
    ): BaseAPIResponse<T>

    @DELETE
    suspend fun <T> delete(
        @Url fullUrl: String,
        @Body body: Any,
        @HeaderMap headers: Map<String, String>
    ): BaseAPIResponse<T>

}
