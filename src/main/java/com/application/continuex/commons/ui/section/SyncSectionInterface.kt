package com.application.continuex.commons.ui.section

/*
'SyncSectionInterface'
Here is specified method for access of components to public area of 'SignalSection'
*/ 
interface SyncSectionInterface{
    /**
     * The parameter is named time, but the value is written unchanged into the signal text view.
     */
    fun setSignalStrength(time: String)
}
