package com.application.continuex.commons.ui.loadingState

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.application.continuex.R
import com.application.continuex.databinding.LoadingPageBinding

/*
Loading page component
- binding to parent class as Linear Layout
- Component structure:

componentLoadingPage {
    ivLoadingIcon (param: icon) (optional)
    tvHeadline (param: headline)
    tvSubHeadline (param: subHeadline)
    pbLoader (param: showLoader)
    btReload
}
*/
class LoadingPage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // On 'class level' we can reference 'view binding'
    private lateinit var binding: LoadingPageBinding

    /**
     * Runs after LinearLayout's constructor, so every public setter below can rely on binding
     * being assigned before any caller reaches it.
     */
    init {
        initializeViews(attrs)
    }

    // In 'initializeViews' we set initial 'binding' and 'set deafult values'
    private fun initializeViews(attrs: AttributeSet?) {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated views become children of this LinearLayout and no
        // extra addView is needed.
        binding = LoadingPageBinding.inflate(inflater, this, true)

        // We can update TextViews by custom attributes such as: 'headline' and 'subHeadline'
        attrs?.let {
            // TypedArray must be recycled after use; the finally block returns it even if a read
            // throws.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LoadingPage)
            try {
                // Missing headline or subHeadline attributes fall back to an empty string instead
                // of leaving the XML default text.
                binding.tvSubHeadline.text = typedArray.getString(R.styleable.LoadingPage_subHeadline).orEmpty()
                binding.tvHeadline.text = typedArray.getString(R.styleable.LoadingPage_headline).orEmpty()
                val showLoader = typedArray.getBoolean(R.styleable.LoadingPage_showLoader, false)
                // The loader starts hidden unless showLoader is set to true in XML.
                binding.pbLoader.visibility = if (!showLoader) View.GONE else View.VISIBLE

                // With no icon attribute, the image from the layout file stays untouched.
                typedArray.getDrawable(R.styleable.LoadingPage_icon)?.let { drawable ->
                    binding.ivLoadingIcon.setImageDrawable(drawable)
                }
            } finally {
                typedArray.recycle()
            }
        }
    }

    // 'setHeadline' to change main text if needed
    fun setHeadline(text: String) {
        binding.tvHeadline.text = text
    }

    // 'setSubHeadline' to change subText of component
    fun setSubHeadline(text: String) {
        binding.tvSubHeadline.text = text
    }

    // 'setIcon' to change the icon by drawable resource
    fun setIcon(@DrawableRes drawable: Int) {
        binding.ivLoadingIcon.setImageResource(drawable)
    }

    fun setIconVisibility(visible: Boolean) {
        binding.ivLoadingIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // 'setReload btn' to reload element by using 'reload' param
    fun setReload(onReload: () -> Unit) {
        // Each call replaces the earlier click listener, so only the latest onReload runs.
        binding.btReload.setOnClickListener {
            onReload()
        }
    }

    // 'setReloadVisibility' to show/hide reload btn
    fun setReloadVisibility(visible: Boolean) {
        binding.btReload.visibility = if (visible) View.VISIBLE else View.GONE
    }
    fun setLoaderVisibility(visible: Boolean){
        // Hiding here uses INVISIBLE, so the loader keeps its space, unlike the GONE used during
        // inflation.
        if(visible) binding.pbLoader.visibility = View.VISIBLE else binding.pbLoader.visibility = View.INVISIBLE
    }
}
