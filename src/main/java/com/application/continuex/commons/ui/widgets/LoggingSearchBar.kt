package com.application.continuex.commons.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.continuex.R

/**
 * Search field with a clear button and a loading spinner. The clear button shows only while not
 * loading and the field holds text.
 */
class LoggingSearchBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val searchIcon: ImageView
    val clearButton: ImageButton
    val searchBar: EditText
    val loadingIcon: ProgressBar

    private var isLoading: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.search_bar, this, true)

        searchIcon = findViewById(R.id.logging_search_bar_search_icon)
        clearButton = findViewById(R.id.logging_search_bar_cross_button)
        searchBar = findViewById(R.id.logging_search_bar_search_bar)
        loadingIcon = findViewById(R.id.logging_search_bar_loading_icon)

        // Initially hide the loading icon
        loadingIcon.visibility = View.GONE
        clearButton.visibility = View.GONE

        // Set the cross button click listener to clear the search bar
        clearButton.setOnClickListener {
            // Clearing the text fires afterTextChanged, which hides the clear button again.
            searchBar.text.clear()
        }

        // Add text change listener to show/hide the clear button
        searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateClearButtonVisibility()
            }
        })
    }

    /**
     * While loading the field cannot take focus, and the clear button is hidden even if text is
     * present.
     */
    fun setLoadingState(isLoading: Boolean) {
        this.isLoading = isLoading
        // Turning focusable off also clears focusable-in-touch-mode, so the line after it is
        // needed to turn touch focus back on when loading ends.
        searchBar.isFocusable = !isLoading
        searchBar.isFocusableInTouchMode = !isLoading

        loadingIcon.visibility = if (isLoading) View.VISIBLE else View.GONE

        // Update the clear button visibility based on the loading state and text input
        updateClearButtonVisibility()
    }

    private fun updateClearButtonVisibility() {
        // Show the clear button only if not loading and if there is text in the search bar
        clearButton.visibility =
            if (!isLoading && !searchBar.text.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    fun setHint(hint: String) {
        searchBar.hint = hint
    }
}
