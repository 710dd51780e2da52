package com.application.continuex.commons.ui.section

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.application.continuex.R
import com.application.continuex.databinding.ComponentBatteryBinding

/*
Sign Section to show battery level

- View binding for init component as parent class
- In 'BatterySectionInterface' we have interface with method 'setBatteryLevel'
*/
class BatterySection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BatterySectionInterface {

    // On 'class level' we can reference 'binding'
    private val binding: ComponentBatteryBinding

    /**
     * Orientation is set before inflating so the children are laid out horizontally from the
     * start.
     */
    init {
        // Make sure the layout is horizontal for this component
        orientation = HORIZONTAL
        // Initialize the binding and inflate the layout
        binding = ComponentBatteryBinding.inflate(LayoutInflater.from(context), this)
    }

    // Implement the 'setBatteryLevel' method from the 'BatterySectionInterface'
    override fun setBatteryLevel(level: String) {
        binding.batteryText.text = level
    }

    /**
     * Set the battery level as integer percentage
     */
    fun setBatteryLevel(level: Int) {
        // Formats the number as a percentage, e.g. 85 becomes "85%", then reuses the String
        // overload.
        setBatteryLevel("$level%")
    }

    /**
     * Set the charging state
     */
    fun setChargingState(charging: Boolean) {
        // GONE removes the charging icon from layout, so the text shifts over when not charging.
        binding.chargingImage.visibility = if (charging) VISIBLE else GONE

        // Change text color based on charging state
        binding.batteryText.setTextColor(
            context.getColor(
                if (charging) R.color.state_success else R.color.base_white
            )
        )
    }
}
