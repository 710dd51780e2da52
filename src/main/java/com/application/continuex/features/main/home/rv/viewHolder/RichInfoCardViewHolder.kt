/*
 * Binds a rich info card that shows a metric value, its unit, and a trend line marked with an up
 * or down triangle. The holder accepts a plain ViewBinding and looks up its views by id once, when
 * the holder is created. Any layout that has these ids can therefore back it. bind then only
 * writes item data into the cached views.
 */
package com.application.continuex.features.main.home.rv.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.application.continuex.R
import com.application.continuex.commons.ui.focusOverlay.FocusContainer
import com.application.continuex.extensions.getColorSpan
import com.application.continuex.extensions.getIconResFromUrl
import com.application.continuex.extensions.setImageOrHide
import com.application.continuex.extensions.setStartDrawable
import com.application.continuex.features.main.home.rv.items.RichInfoCardItem

class RichInfoCardViewHolder(
    private val binding: ViewBinding,
    private val onClick: ((String) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The views with a declared type throw at construction if the layout lacks their id, because
     * findViewById then returns null.
     */
    private val root: View = binding.root
    private val focusContainer = itemView.findViewById<FocusContainer>(R.id.focusContainer)
    private val ivMain: ImageView = root.findViewById(R.id.iv_main)
    private val ivRightIcon: ImageView = root.findViewById(R.id.iv_right_icon)
    private val tvMain: TextView = root.findViewById(R.id.tv_main)
    private val tvSecondary: TextView = root.findViewById(R.id.tv_secondary)
    private val tvDetail: TextView = root.findViewById(R.id.tv_detail)
    private val container: ConstraintLayout = root.findViewById(R.id.container)

    fun bind(item: RichInfoCardItem) = with(binding) {
        focusContainer.setContentID(item.searchId.toString())
        ivMain.setImageResource(getIconResFromUrl(item.image ?: ""))
        ivRightIcon.setImageOrHide(item.rightIcon)
        tvMain.text = item.metricValue
        tvSecondary.text = item.metricUnit
        // A null or false trend flag selects the down triangle.
        tvDetail.setStartDrawable(
            if (item.hasTrendIncreased == true) R.drawable.ic_triangle_up else R.drawable.ic_triangle_down
        )
        // getColorSpan receives the full "value unit" text, the value alone, and base_white as the
        // color.
        tvDetail.text = getColorSpan(
            "${item.trendValue} ${item.trendUnit}",
            item.trendValue.toString(),
            container.context.getColor(R.color.base_white)
        )
        binding.root.setOnClickListener { }
    }
}
