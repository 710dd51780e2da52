/*
 * Holds one table name as a compile-time constant, usable in annotations and queries.
 */
package com.application.continuex.core.storage.entities

object Constants {
    /** Table of the realtime packets, as created by MIGRATION_3_4 and AppDatabase_Impl. */
    const val HISTORIC_REALTIME_DATA_TABLE_NAME = "ble_rt_data_stream"
}
