package com.application.continuex.commons.ui.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.continuex.databinding.ComponentSignalBinding

/*
Signal Section to show signal info

- View binding for init component as parent class
- In 'SyncSectionInterface' we have interface with method 'setSignalStrength'
*/
class SignalSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SyncSectionInterface {

    // On 'class level' we can reference 'binding'
    private val binding: ComponentSignalBinding

    /**
     * Inflation uses the two-argument form, which attaches the layout's views directly to this
     * LinearLayout.
     */
    init {
        // Make sure the layout is horizontal for this component
        orientation = HORIZONTAL
        // Initialize the binding and inflate the layout
        binding = ComponentSignalBinding.inflate(LayoutInflater.from(context), this)
    }

    // Implement the 'setSignalStrength' method from the 'SyncSectionInterface'
    override fun setSignalStrength(time: String) {
        // Write a signal info
        binding.lastSyncedText.text = time
    }

}
