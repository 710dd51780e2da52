/*
 * Gives a Material text field the app's shared look: a custom background, 16sp text, fixed padding
 * and a height of 48 converted through dpToPx, plus a hint read from the CNEditText attributes.
 */
package com.application.continuex.commons.ui.edittexts

import android.content.Context
import android.util.AttributeSet
import com.application.continuex.R
import com.application.continuex.extensions.dpToPx

class CNEditText : com.google.android.material.textfield.TextInputEditText {
    /**
     * The shorter constructors pass android.R.attr.editTextStyle, so all three build the field the
     * same way.
     */
    constructor(context: Context) : this(context, null, android.R.attr.editTextStyle)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        android.R.attr.editTextStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Set the custom background drawable
        background = context.getDrawable(R.drawable.cn_edit_text_background)

        // Set default text size
        textSize = 16f
        // Set padding
        setPaddingRelative(16.dpToPx(context), 8.dpToPx(context), 16.dpToPx(context), 8.dpToPx(context))
        // Set height
        height = 48.dpToPx(context)

        // Only a non-empty hint from these attributes replaces the one the superclass already
        // applied.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CNEditText,
            0, 0
        )

        try {
            val hintValue = typedArray.getString(R.styleable.CNEditText_android_hint)
            if (!hintValue.isNullOrEmpty()) {
                hint = hintValue
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading the hint throws.
            typedArray.recycle()
        }
    }
}
