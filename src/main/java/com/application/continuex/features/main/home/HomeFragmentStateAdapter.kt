package com.application.continuex.features.main.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter for the home screen; holds a single HomeFragment page.
 */
class HomeFragmentStateAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    /** Only one page is shown. */
    override fun getItemCount(): Int = 1

    /** Every position maps to a HomeFragment created with 0. */
    override fun createFragment(position: Int): Fragment {
        // TODO: specific fragment instance based on the position
        // TODO: Also dynamic number of tabs based on the user?
        return HomeFragment.newInstance(0)
    }
}
