package com.application.continuex.features.blev2

/**
 * State of the data acquisition.
 */
enum class DataAcquisitionState(val value: Int) {
    STOPPED(0),
    RUNNING(1),
    INITIALIZING(2),
    OFF_BODY(3),
    BAD_CONTACT(4),
    ERROR(255), ;

    companion object {
        /**
         * Converts an integer value to the corresponding DataAcquisitionState.
         *
         * @param value The integer value to convert
         * @return The matching DataAcquisitionState, or RUNNING if no match is found
         */
        fun fromValue(value: Int?): DataAcquisitionState = entries.find { it.value == value } ?: RUNNING
    }

    /**
     * Checks if the data recorder is in a state where it's capturing data.
     *
     * @return True if the recorder is capturing data, false otherwise
     */
    fun isRecordingData(): Boolean = this == RUNNING || this == OFF_BODY || this == BAD_CONTACT
}
