/*
 * Inflates a fixed rationale layout into a Material bottom sheet. It takes no arguments and keeps
 * no state.
 */
package com.application.continuex.features.personal_information_page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.continuex.databinding.GenderRationaleBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Explains why the profile asks for the user's sex; the close button dismisses it.
 */
class GenderRationalBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GenderRationaleBinding.inflate(inflater, container, false)
        // The close button is the sheet's only wired control.
        binding.btnClose.setOnClickListener { dismiss() }
        return binding.root
    }
}
