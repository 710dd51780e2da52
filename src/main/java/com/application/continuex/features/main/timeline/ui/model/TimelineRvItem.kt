package com.application.continuex.features.main.timeline.ui.model

interface TimelineRvItem {

    fun getType(): Int

    /**
     * View-type codes must stay distinct, since each selects one row layout. ITEM_TIMELINE_SLEEP
     * has no item class among these.
     */
    companion object {
        const val ITEM_TIMELINE_MOOD = 0
        const val ITEM_TIMELINE_FOOD = 1
        const val ITEM_TIMELINE_SLEEP = 2
        const val ITEM_TIMELINE_BIOSCOPE = 3
        const val ITEM_TIMELINE_ACTIVITY = 4
    }
}
