package com.application.continuex.features.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One QuestionFragment per pager slot. Page data is kept here too, so a slot whose fragment is
 * created after updateFragment still shows its page. A fragment that the pager restored after the
 * activity was recreated is found by the pager's tag ("f" and its position) and joined as well.
 */
class QuestionPagerAdapter(
    private val fragmentActivity: FragmentActivity,
    private val totalPages: Int,
    private val onResponseUpdated:
        (questionId: String, selectedOptions: Set<String>, textInputs: Map<String, String>) -> Unit
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments = mutableMapOf<Int, QuestionFragment>()
    private val pageData = mutableMapOf<Int, Pair<Page, QuestionResponse?>>()

    override fun getItemCount(): Int = totalPages

    override fun createFragment(position: Int): Fragment = QuestionFragment().also { fragment ->
        fragment.onResponseUpdated = onResponseUpdated
        fragments[position] = fragment
        pageData[position]?.let { (page, response) -> fragment.bind(page, response) }
    }

    fun updateFragment(position: Int, page: Page, response: QuestionResponse?) {
        pageData[position] = page to response
        (fragments[position] ?: restoredFragment(position))?.bind(page, response)
    }

    private fun restoredFragment(position: Int) =
        (fragmentActivity.supportFragmentManager.findFragmentByTag("f$position") as? QuestionFragment)?.also { fragment ->
            fragment.onResponseUpdated = onResponseUpdated
            fragments[position] = fragment
        }
}
