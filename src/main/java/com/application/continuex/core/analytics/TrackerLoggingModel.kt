package com.application.continuex.core.analytics

import com.application.continuex.app.ContinueApplication
import com.application.continuex.utils.DeviceInfoUtil

/**
 * Each call builds a fresh Session and Info from the current app session id and device id;
 * activity and vitals are always null.
 */
fun createSystemLogsRequestBody(systemLogs: List<SystemLog>): DeviceLog {
    val sessionObj =
        Session(sessionId = ContinueApplication.appSessionId.toString())
    val deviceId =
        DeviceInfoUtil.getDeviceId(ContinueApplication.context).toString()
    val infoObj = Info(deviceId = deviceId)
    val data =
        SystemSessionData(logs = systemLogs, sessionObj, infoObj)
    return DeviceLog(activity = null, vitals = null, data = data)
}
