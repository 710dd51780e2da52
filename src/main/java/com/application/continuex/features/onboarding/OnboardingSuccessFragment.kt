/*
 * Builds a full-screen completion view from a message in the arguments bundle, so newInstance must
 * be used for the text to survive re-creation. A host that wants to react to the button registers
 * a callback. Without one, the button finishes the hosting activity. The callback is held only in
 * this instance and is not saved with the fragment.
 */
package com.application.continuex.features.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.application.continuex.databinding.OnboardingCompleteBinding

/**
 * Covers the questionnaire once the answers are in; its button hands control back to the host.
 */
class OnboardingSuccessFragment : Fragment() {

    private var dismissCallback: (() -> Unit)? = null

    companion object {
        private const val ARG_MESSAGE = "message"

        fun newInstance(message: String): OnboardingSuccessFragment = OnboardingSuccessFragment().apply {
            arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
        }
    }

    fun setDismissCallback(callback: () -> Unit) {
        dismissCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OnboardingCompleteBinding.inflate(inflater, container, false)
        binding.successMessage.text = arguments?.getString(ARG_MESSAGE)
        // The activity is finished only when no callback is set, because invoking a non-null
        // callback yields Unit rather than null.
        binding.bt.setOnClickListener { dismissCallback?.invoke() ?: activity?.finish() }
        // Touches stay on this screen instead of reaching the questions beneath it.
        binding.root.isClickable = true
        return binding.root
    }
}
