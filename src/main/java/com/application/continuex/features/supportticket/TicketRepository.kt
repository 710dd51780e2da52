/*
 * Wraps the support-ticket and upload endpoints as calls on NetworkManager. Listing, fetching and
 * creating tickets are suspend functions that return one NetworkResult. The pre-signed URL, file
 * upload and comment calls return cold flows that emit Loading and then the single result.
 * uploadFile takes its target URL as an argument, such as one taken from the PreSignedUrl returned
 * by getPreSignedURL.
 */
package com.application.continuex.features.supportticket

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.supportticket.model.PreSignedUrl
import com.application.continuex.features.supportticket.model.Ticket
import com.application.continuex.features.supportticket.model.TicketCommentRequest
import com.application.continuex.features.supportticket.model.TicketDetail
import com.application.continuex.features.supportticket.model.TicketList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.RequestBody

class TicketRepository {
    suspend fun fetchAllTicket(): NetworkResult<TicketList> {
        return NetworkManager.get("v1/support/tickets", TicketList::class.java)
    }

    suspend fun fetchTicket(id: String): NetworkResult<TicketDetail> {
        // The id becomes a path segment as given, so id "42" requests v1/support/tickets/42.
        return NetworkManager.get("v1/support/tickets/$id", TicketDetail::class.java)
    }

    suspend fun createTicket(ticket: Ticket): NetworkResult<Ticket> {
        return NetworkManager.post("v1/support/tickets/create", ticket, Ticket::class.java)
    }

    fun getPreSignedURL(
        useCase: String,
        fileName: String,
        mimeType: String
    ): Flow<NetworkResult<PreSignedUrl>> = flow {
        emit(NetworkResult.Loading)
        val query = mapOf(
            "usecase" to useCase,
            "file_name" to fileName,
            "file_type" to mimeType
        )
        val result = NetworkManager.get("v1/uploads/presigned-url", query, PreSignedUrl::class.java)
        emit(result)
    }

    fun uploadFile(
        url: String,
        body: RequestBody,
        mimeType: String,
        fileName: String
    ): Flow<NetworkResult<Unit>> = flow {
        emit(NetworkResult.Loading)
        // fileName is passed before mimeType, the reverse of this method's own parameter order.
        val result = NetworkManager.s3Upload(url, body, fileName, mimeType)
        emit(result)
    }

    fun createTicketComment(
        id: String,
        comment: String
    ): Flow<NetworkResult<Unit>> = flow {
        emit(NetworkResult.Loading)
        // The text is sent wrapped in TicketCommentRequest, and Unit is the expected response
        // type, so a success carries no data.
        val result = NetworkManager.post(
            "v1/support/tickets/$id/comments",
            TicketCommentRequest(comment),
            Unit::class.java
        )
        emit(result)
    }
}
