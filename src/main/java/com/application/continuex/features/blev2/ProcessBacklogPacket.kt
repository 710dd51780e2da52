/*
 * Stores and acknowledges one backlog packet in strict order: the pong goes out only after the
 * save returns, and a failing save throws before any pong is sent.
 */
package com.application.continuex.features.blev2

import com.application.continuex.core.storage.repository.BLERepository
import com.application.continuex.features.blev2.model.BLEDataPacket
import org.koin.core.component.get

/**
 * Stores a reassembled backlog packet in ble_data_stream, stamped with the connected firmware
 * version, then acknowledges it with a pong so the device sends the next one. The stored rows are
 * uploaded in batches by the backlog sync started in startBacklogSyncing.
 */
internal suspend fun processBacklogPacket(cnBleManager: CNBleManager, packet: BLEDataPacket) {
    packet.firmwareVersion = cnBleManager.getFwVersion()
    cnBleManager.get<BLERepository>().savePacket(packet)
    cnBleManager.sendPong()
}
