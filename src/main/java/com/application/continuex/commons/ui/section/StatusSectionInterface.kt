package com.application.continuex.commons.ui.section

/**
 * Interface for the StatusSection component that shows connection status
 */
interface StatusSectionInterface {
    /**
     * Set the connection status of the device
     * @param isConnected true if connected, false if not connected
     */
    fun setConnectionStatus(isConnected: Boolean)
    
    /**
     * Set the status text to display
     * @param status the status text to show
     */
    fun setStatusText(status: String)
}
