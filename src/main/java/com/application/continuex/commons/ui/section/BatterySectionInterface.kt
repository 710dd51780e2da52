package com.application.continuex.commons.ui.section

/*
'BatterySectionInterface'
Here is specified method for access of components to public area of 'BatterySection'
*/ 
interface BatterySectionInterface{
    /**
     * Takes already formatted text; the caller decides the units shown.
     */
    fun setBatteryLevel(level: String)
}
