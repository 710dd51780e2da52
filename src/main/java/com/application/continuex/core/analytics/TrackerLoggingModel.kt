package com.application.continuex.core.analytics

import com.application.continuex.app.ContinueApplication
import com.application.continuex.utils.DeviceInfoUtil

/**
 * Each call builds a fresh Session and Info from the current app session id and device id;
 * the logs go under app; device and mattress are always null.
 */
fun createSystemLogsRequestBody(systemLogs: List<SystemLog>): DeviceLog {
    val sessionObj =
        Session(sessionId = ContinueApplication.appSessionId.toString())
    val deviceId =
        DeviceInfoUtil.getDeviceId(ContinueApplication.context).toString()
    val infoObj = Info(uniqueId = deviceId)
    val data =
        SystemSessionData(logs = systemLogs, sessionObj, infoObj)
    return DeviceLog(device = null, mattress = null, app = data)
}
