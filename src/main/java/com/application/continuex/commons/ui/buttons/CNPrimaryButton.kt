package com.application.continuex.commons.ui.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.application.continuex.R
import com.application.continuex.databinding.CnPrimaryButtonBinding

/**
 * Filled call-to-action button over cn_primary_button: a text with an optional loader beside it.
 * Attrs: android:text, android:textSize, app:buttonColor (background tint), app:buttonTextColor.
 */
class CNPrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CnPrimaryButtonBinding.inflate(LayoutInflater.from(context), this, true)

    // Text shown before a loading text replaced it, put back when loading ends
    private var textBeforeLoading: CharSequence? = null

    var text: CharSequence
        get() = binding.btnText.text
        set(value) {
            binding.btnText.text = value
        }

    init {
        setBackgroundResource(R.drawable.cn_primary_button_background)
        binding.btnText.setTextColor(ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(context.getColor(R.color.cta_disabled), context.getColor(R.color.cta_text_primary))
        ))
        binding.progressLoader.visibility = View.GONE
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CNPrimaryButton, defStyleAttr, 0)
        try {
            typedArray.getText(R.styleable.CNPrimaryButton_android_text)?.let { text = it }
            if (typedArray.hasValue(R.styleable.CNPrimaryButton_android_textSize)) {
                binding.btnText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    typedArray.getDimension(R.styleable.CNPrimaryButton_android_textSize, 0f)
                )
            }
            if (typedArray.hasValue(R.styleable.CNPrimaryButton_buttonColor)) {
                backgroundTintList = ColorStateList.valueOf(typedArray.getColor(R.styleable.CNPrimaryButton_buttonColor, 0))
            }
            if (typedArray.hasValue(R.styleable.CNPrimaryButton_buttonTextColor)) {
                setTextColor(typedArray.getColor(R.styleable.CNPrimaryButton_buttonTextColor, 0))
            }
        } finally {
            typedArray.recycle()
        }
    }

    fun setText(text: String) {
        this.text = text
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.btnText.setTextColor(color)
    }

    fun setFont(@FontRes font: Int) {
        binding.btnText.typeface = ResourcesCompat.getFont(context, font)
    }

    fun setEnable(enable: Boolean) {
        isEnabled = enable
        binding.btnText.isEnabled = enable
    }

    /**
     * Shows the loader (with loadingText in place of the text, if given) and ignores taps while
     * loading.
     */
    fun showLoader(isLoading: Boolean, loadingText: String? = null) {
        binding.progressLoader.visibility = if (isLoading) View.VISIBLE else View.GONE
        isClickable = !isLoading
        if (isLoading && loadingText != null) {
            if (textBeforeLoading == null) textBeforeLoading = text
            text = loadingText
        } else if (!isLoading) {
            textBeforeLoading?.let { text = it }
            textBeforeLoading = null
        }
    }
}
