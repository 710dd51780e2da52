/*
 * Sits between the pager and its fragments. createFragment wires each new fragment to the shared
 * callback and replays any stored page. updateFragment first stores the page, then binds it to a
 * fragment that already exists. Fragments are remembered by position.
 */
package com.application.continuex.features.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One QuestionFragment per pager slot. Page data is kept here too, so a slot whose fragment is
 * created after updateFragment still shows its page.
 */
class QuestionPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val totalPages: Int,
    private val onResponseUpdated:
        (questionId: String, selectedOptions: Set<String>, textInputs: Map<String, String>) -> Unit
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = mutableMapOf<Int, QuestionFragment>()
    /**
     * Holds the latest page and response per position; a later updateFragment for the same
     * position replaces the entry.
     */
    private val pageData = mutableMapOf<Int, Pair<Page, QuestionResponse?>>()

    override fun getItemCount(): Int = totalPages

    override fun createFragment(position: Int): Fragment = QuestionFragment().also { fragment ->
        fragment.onResponseUpdated = onResponseUpdated
        fragments[position] = fragment
        pageData[position]?.let { (page, response) -> fragment.bind(page, response) }
    }

    fun updateFragment(position: Int, page: Page, response: QuestionResponse?) {
        pageData[position] = page to response
        fragments[position]?.bind(page, response)
    }
}
