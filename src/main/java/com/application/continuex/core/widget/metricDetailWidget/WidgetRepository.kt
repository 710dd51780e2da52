/*
 * Requests the v1/consumer/widget-3 endpoint through NetworkManager and returns the outcome as a
 * NetworkResult typed to WidgetResponse.
 */
package com.application.continuex.core.widget.metricDetailWidget

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult

class WidgetRepository {

    suspend fun fetchBrainFuel(): NetworkResult<WidgetResponse> =
        NetworkManager.get("v1/consumer/widget-3", WidgetResponse::class.java)
}
