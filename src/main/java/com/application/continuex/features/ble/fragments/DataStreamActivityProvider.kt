/*
 * Returns the fragment's host activity when invoked. requireActivity throws if the fragment is
 * detached at that moment.
 */
package com.application.continuex.features.ble.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class DataStreamActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
