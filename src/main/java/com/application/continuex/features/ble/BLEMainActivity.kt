/*
 * Hosts the two tracker pages in one fragment container and swaps them from the bottom bar. Each
 * selection builds a fresh fragment that replaces whatever the container held, so a page keeps no
 * state across switches.
 */
package com.application.continuex.features.ble

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.application.continuex.R
import com.application.continuex.features.ble.fragments.DataStreamFragment
import com.application.continuex.features.blev2.fragments.DevicesFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The tracker screen opened from the home toolbar: its bottom bar (ble_bottom_nav_menu) switches
 * between the devices page (scan, connect, tracker details) and the data-stream debug page.
 */
class BLEMainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ble_main)

        val bottomNav: BottomNavigationView = findViewById(R.id.tab_layout)
        // showPage's return value tells the bar whether to mark the tapped item as selected; an
        // unknown id returns false and leaves the selection as it was.
        bottomNav.setOnItemSelectedListener { showPage(it.itemId) }
        // The first item is selected already, so selecting it again would not call the listener.
        if (savedInstanceState == null) showPage(bottomNav.selectedItemId)
    }

    private fun showPage(itemId: Int): Boolean {
        val fragment = when (itemId) {
            R.id.devicesFragment -> DevicesFragment()
            R.id.dataStreamFragment -> DataStreamFragment()
            else -> return false
        }
        // Nothing is added to the back stack, so Back leaves the activity rather than returning to
        // the previous page.
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
        return true
    }
}
