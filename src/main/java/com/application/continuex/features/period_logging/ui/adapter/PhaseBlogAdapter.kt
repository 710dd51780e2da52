/*
 * Shows blog sections as collapsible rows, each with a title and either an image loaded through
 * Coil or Markdown text rendered by Markwon. Binding resets the row to collapsed with its body
 * hidden, then loads the content so it is ready before the first expand. Tapping the title or
 * chevron calls toggleExpansion, which flips the holder's flag, animates the matching view and
 * turns the chevron. Rows are diffed by title, and full equality decides whether their contents
 * changed.
 */
package com.application.continuex.features.period_logging.ui.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.application.continuex.app.ContinueApplication
import com.application.continuex.databinding.RvItemPhaseBlogBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.rotate
import com.application.continuex.extensions.show
import com.application.continuex.extensions.smoothCollapse
import com.application.continuex.extensions.smoothExpand
import com.application.continuex.features.period_logging.data.models.PeriodBlogSection
import io.noties.markwon.Markwon

class PhaseBlogAdapter : ListAdapter<PeriodBlogSection, PhaseBlogAdapter.BlogViewHolder>(DiffUtil()) {
    /**
     * One Markwon instance is built from the application context and shared by every row.
     */
    private val markwon = Markwon.builder(ContinueApplication.context).build()

    inner class BlogViewHolder(private val binding: RvItemPhaseBlogBinding) : RecyclerView.ViewHolder(binding.root) {
        private var isExpanded = false

        fun bind(blog: PeriodBlogSection) {
            with(binding) {
                // Reset on each bind because holders are recycled, so a reused row would otherwise
                // keep the previous item's expanded flag while its views are hidden.
                isExpanded = false
                tvTitle.text = blog.title
                // Since isExpanded was just set to false, this always gives 90 degrees, and
                // toggleExpansion later turns it to -90 when the row opens.
                ivChevronBack.rotation = if (isExpanded) -90f else 90f

                ivDetails.hide()
                tvBody.hide()

                // Only the exact string IMAGE takes the image path, and any other type is rendered
                // as Markdown.
                if (blog.type == "IMAGE") {
                    val request = ImageRequest.Builder(ivDetails.context)
                        .data(blog.media?.image?.url?.let { Uri.parse(it) })
                        .target(ivDetails)
                        .build()
                    SingletonImageLoader.get(ivDetails.context).enqueue(request)
                    if (isExpanded) ivDetails.show()
                } else {
                    // A null content renders as an empty body.
                    markwon.setMarkdown(tvBody, blog.content ?: "")
                    if (isExpanded) tvBody.show()
                }

                ivChevronBack.setOnClickListener { toggleExpansion(blog) }

                tvTitle.setOnClickListener { toggleExpansion(blog) }
            }
        }

        private fun toggleExpansion(blog: PeriodBlogSection) {
            with(binding) {
                isExpanded = !isExpanded

                if (blog.type == "IMAGE") {
                    if (isExpanded) {
                        ivDetails.smoothExpand()
                    } else {
                        ivDetails.smoothCollapse()
                    }
                } else {
                    if (isExpanded) {
                        tvBody.smoothExpand()
                    } else {
                        tvBody.smoothCollapse()
                    }
                }
                ivChevronBack.rotate(if (isExpanded) -90f else 90f)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlogViewHolder =
        BlogViewHolder(RvItemPhaseBlogBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BlogViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Items are matched by title alone, so two sections with the same title count as the same item
     * and only their contents are compared.
     */
    class DiffUtil : ItemCallback<PeriodBlogSection>() {
        override fun areItemsTheSame(oldItem: PeriodBlogSection, newItem: PeriodBlogSection): Boolean =
            oldItem.title == newItem.title

        override fun areContentsTheSame(oldItem: PeriodBlogSection, newItem: PeriodBlogSection): Boolean = oldItem == newItem
    }
}
