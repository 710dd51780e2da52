/*
 * Shows a dismissible bottom sheet with a title and a run of text sections handed in through
 * fragment arguments. newInstance packs the title and sections into the argument Bundle, and
 * onCreate reads the sections back into blogSections. onViewCreated then fills contentContainer
 * with one TextView for each non-empty section title and one for each non-empty section body. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.application.continuex.features.main.home.sleep

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.continuex.R
import com.application.continuex.databinding.SleepInformationBottomSheetBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.features.trend.models.BlogSection
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SleepInformationBottomSheet : BottomSheetDialogFragment() {

    private var _binding: SleepInformationBottomSheetBinding? = null
    /**
     * The non-null getter throws if it is read before onCreateView or after onDestroyView. Use it
     * only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Starts empty, so a sheet created without arguments shows the title and close button but no
     * sections.
     */
    private var blogSections: List<BlogSection> = emptyList()

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_BLOG_SECTIONS = "blog_sections"

        // The data goes into arguments rather than constructor parameters, so it is restored when
        // the system recreates the fragment. putParcelableArrayList takes an ArrayList, so the
        // list is copied into one. BlogSection therefore has to be Parcelable.
        fun newInstance(
            title: String = "Sleep Information",
            blogSections: List<BlogSection>
        ): SleepInformationBottomSheet {
            val fragment = SleepInformationBottomSheet()
            val args = Bundle().apply {
                putParcelableArrayList(ARG_BLOG_SECTIONS, ArrayList(blogSections))
                putString(ARG_TITLE, title)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * If the arguments or the key are missing, the bundle read yields null and the list falls back
     * to empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retrieve data from arguments
        arguments?.let { bundle ->
            blogSections =
                bundle.getParcelableArrayList(ARG_BLOG_SECTIONS) ?: emptyList()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SleepInformationBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    /**
     * The title from the layout is kept when ARG_TITLE is absent. The container is emptied before
     * sections are added, so it holds only the views built here, in list order.
     */
    private fun setupUI() {
        // Set title
        arguments?.getString(ARG_TITLE)?.let { title ->
            binding.tvTitle.text = title
        }

        // Close button
        binding.btnClose.setOnClickListener { dismiss() }

        // Add blog sections
        binding.contentContainer.removeAllViews()
        addBlogSections()
    }

    private fun addBlogSections() {
        blogSections.forEach { section ->
            addBlogSection(section)
        }
    }

    private fun addBlogSection(section: BlogSection) {
        // requireContext throws when the fragment is detached. This method is reached only from
        // onViewCreated, while a context is present.
        val context = requireContext()

        // Add title if present
        section.title?.let { title ->
            if (!title.text.isNullOrEmpty()) {
                // A title whose text is null or empty adds no view, so no blank header appears.
                val titleView = TextView(context).apply {
                    text = title.text
                    textSize = 16f
                    setTextColor(ContextCompat.getColor(context, android.R.color.white))
                    // If loading the font throws, the title falls back to the bold default
                    // typeface and the sheet keeps working.
                    typeface = try {
                        ResourcesCompat.getFont(context, R.font.general_medium)
                    } catch (e: Exception) {
                        Typeface.DEFAULT_BOLD
                    }
                    // The larger space above than below sets the title closer to its own body than
                    // to the section before it.
                    setPadding(0, 16.dpToPx(context), 0, 8.dpToPx(context))
                }
                binding.contentContainer.addView(titleView)
            }
        }

        // Add content if present
        section.content?.let { content ->
            if (content.isNotEmpty()) {
                val contentView = TextView(context).apply {
                    text = content
                    textSize = 12f
                    setTextColor(ContextCompat.getColor(context, android.R.color.white))
                    typeface = try {
                        ResourcesCompat.getFont(context, R.font.general_medium)
                    } catch (e: Exception) {
                        Typeface.DEFAULT
                    }
                    // The first argument adds extra space between lines. The multiplier of 1
                    // leaves normal line height unchanged.
                    setLineSpacing(4.dpToPx(context).toFloat(), 1f)
                    setPadding(0, 0, 0, 16.dpToPx(context))
                }
                binding.contentContainer.addView(contentView)
            }
        }
    }

    /**
     * Clearing the binding lets the view hierarchy be released while the fragment instance stays
     * alive, for example on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
