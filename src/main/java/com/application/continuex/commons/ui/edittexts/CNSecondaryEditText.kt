/*
 * Builds the secondary text field with the same 16sp text, 48 height and hint handling as
 * CNEditText, but with its own background and a start padding of 20 instead of 16.
 */
package com.application.continuex.commons.ui.edittexts

import android.content.Context
import android.util.AttributeSet
import com.application.continuex.R
import com.application.continuex.extensions.dpToPx

class CNSecondaryEditText : com.google.android.material.textfield.TextInputEditText {
    /**
     * Both shorter constructors hand android.R.attr.editTextStyle to the three-argument one, where
     * all setup happens.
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
        background = context.getDrawable(R.drawable.cn_secondary_edit_text_background)

        // Set default text size
        textSize = 16f
        // Set padding
        setPaddingRelative(20.dpToPx(context), 8.dpToPx(context), 16.dpToPx(context), 8.dpToPx(context))
        // Set height
        height = 48.dpToPx(context)

        // Reuses the CNEditText styleable, so the hint is declared with the same attribute as on
        // the primary field.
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
            // Done in finally so the TypedArray is returned even if getString throws.
            typedArray.recycle()
        }
    }

}
