/*
 * Maps the detail screen's three operations onto NetworkManager calls: a GET of one log by id, and
 * POSTs that send an ActivityLog body to update or delete it. Each call returns the NetworkResult
 * unchanged.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import com.application.continuex.core.network.NetworkManager
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.main.home.repository.ActivityLog

class LogDetailRepository {

    /**
     * The id is put directly into the URL path.
     */
    suspend fun fetch(id: String): NetworkResult<LogActivityResponse> {
        return NetworkManager.get("v1/consumer/activity-log-detail/$id", LogActivityResponse::class.java)
    }

    suspend fun update(body: ActivityLog): NetworkResult<ActivityLog> {
        return NetworkManager.post("v1/consumer/update-user-activity", body, ActivityLog::class.java)
    }

    suspend fun delete(body: ActivityLog): NetworkResult<ActivityLog> {
        return NetworkManager.post("v1/consumer/delete-user-activity", body, ActivityLog::class.java)
    }
}
