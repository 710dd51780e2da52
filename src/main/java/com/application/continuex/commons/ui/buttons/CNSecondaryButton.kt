package com.application.continuex.commons.ui.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.application.continuex.R
import com.application.continuex.databinding.CnSecondaryButtonBinding

/**
 * Outlined button over cn_secondary_button: an optional icon (android:icon), a text and a loader
 * that takes the icon's place while loading.
 */
class CNSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CnSecondaryButtonBinding.inflate(LayoutInflater.from(context), this, true)

    private var hasIcon = false

    var text: CharSequence
        get() = binding.btnText.text
        set(value) {
            binding.btnText.text = value
        }

    init {
        setBackgroundResource(R.drawable.cn_secondary_button_background)
        binding.btnText.setTextColor(ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(context.getColor(R.color.cta_disabled), context.getColor(R.color.base_white))
        ))
        binding.progressLoader.visibility = View.GONE
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CNSecondaryButton, defStyleAttr, 0)
        try {
            typedArray.getText(R.styleable.CNSecondaryButton_android_text)?.let { text = it }
            if (typedArray.hasValue(R.styleable.CNSecondaryButton_android_textSize)) {
                binding.btnText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimension(R.styleable.CNSecondaryButton_android_textSize, 0f)
                )
            }
            val icon = typedArray.getDrawable(R.styleable.CNSecondaryButton_android_icon)
            hasIcon = icon != null
            binding.ivIcon.setImageDrawable(icon)
            binding.ivIcon.visibility = if (hasIcon) View.VISIBLE else View.GONE
        } finally {
            typedArray.recycle()
        }
    }

    fun setEnable(enable: Boolean) {
        isEnabled = enable
        binding.btnText.isEnabled = enable
        binding.ivIcon.isEnabled = enable
    }

    fun showLoader(isLoading: Boolean) {
        binding.progressLoader.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.ivIcon.visibility = if (!isLoading && hasIcon) View.VISIBLE else View.GONE
        isClickable = !isLoading
    }
}
