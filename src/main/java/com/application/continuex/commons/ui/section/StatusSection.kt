package com.application.continuex.commons.ui.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.continuex.R
import com.application.continuex.databinding.ComponentStatusBinding

/*
StatusSection is a custom component that displays a status dot and connection status text.

- Binding to access the views
- Interface 'StatusSectionInterface' to change the status dot and the status text

Methods:
- setConnectionStatus: function that changes the status dot
- setStatusText: function that changes the text of the text view

*/

class StatusSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), StatusSectionInterface {

    private val binding: ComponentStatusBinding

    init {
        // Make sure the layout is horizontal for this component
        orientation = HORIZONTAL
        // Initialize the binding and inflate the layout
        binding = ComponentStatusBinding.inflate(LayoutInflater.from(context), this)
    }

    // Implement the 'setConnectionStatus' method from the 'StatusSectionInterface'
    override fun setConnectionStatus(isConnected: Boolean) {
        // A disconnected state swaps to the red ring drawable; both are applied as a background,
        // not an image.
        val indicator = if (isConnected) R.drawable.status_indicator
                         else R.drawable.background_circular_ring_red
        
        // Setting the background replaces whatever drawable the dot had before, so repeated calls
        // never stack.
        binding.statusDot.setBackgroundResource(indicator)
    }

    // Implement the 'setStatusText' method from the 'StatusSectionInterface'
    override fun setStatusText(status: String) {
        // Set the status text in the text view
        binding.statusText.text = status
    }
    
    // Deprecated method, replaced by 'setStatusText'
    @Deprecated("Use setStatusText instead", ReplaceWith("setStatusText(status)"))
    fun setStatus(status: String) {
        // Kept only as a forwarder so older callers keep compiling while the warning points them
        // to setStatusText.
        setStatusText(status)
    }
}
