/*
 * Defines one shared footer row that both the home and sleep recycler lists can hold.
 */
package com.application.continuex.features.main.home

import com.application.continuex.features.main.home.rv.items.HomeRvItem
import com.application.continuex.features.main.home.sleep.sleepRvItem.SleepRvItem

object Footer : HomeRvItem, SleepRvItem {
    override val type: Int = 7
    override val spanSize: Int = 2
    /**
     * Footer is a singleton, so changing this flag changes it for every list that uses Footer.
     */
    override var isSectionHeader: Boolean = true
}
