package com.application.continuex.features.main.home.herocard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.application.continuex.databinding.BrainBatteryBinding

/**
 * Hero card gauge: inflates brain_battery, a circle holding a WaveView.
 */
class BrainBattery @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        BrainBatteryBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
