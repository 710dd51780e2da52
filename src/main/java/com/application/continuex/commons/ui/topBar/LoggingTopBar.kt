/*
 * A top bar view that inflates its own layout into itself, shows a title and, by default, finishes
 * the hosting activity when its close button is tapped. The title property reads and writes the
 * title text view directly, so it holds no separate state. Calling setOnCloseClickListener
 * replaces the default close action, because a view keeps only one click listener.
 */
package com.application.continuex.commons.ui.topBar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.application.continuex.R

class LoggingTopBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleTextView: TextView
    private val closeButton: ImageButton

    init {
        // Passing this with attachToRoot true adds the inflated views as children of this layout,
        // which the findViewById lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.logging_top_bar, this, true)

        titleTextView = findViewById(R.id.logging_top_bar_title)
        closeButton = findViewById(R.id.logging_top_bar_back_button)

        // Default close button action
        closeButton.setOnClickListener {
            // When the view's context is a wrapper rather than the activity itself, this check
            // fails and the default tap does nothing.
            if (context is AppCompatActivity) {
                context.finish() // Close the hosting activity
            }
        }
    }

    // Public method to set title
    var title: String
        get() = titleTextView.text.toString()
        set(value) {
            titleTextView.text = value
        }

    // Public method to set a custom action for the close button
    fun setOnCloseClickListener(listener: OnClickListener) {
        closeButton.setOnClickListener(listener)
    }
}
