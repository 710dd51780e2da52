/*
 * Renders the workout screen's list, where each row is either a metric card or a
 * device-disconnected notice. getItemViewType picks the row type from the item's class, and
 * onCreateViewHolder builds the matching holder. Metric cards get layout params sized to the
 * current orientation, and onBindViewHolder casts the holder to fill it. Each metric card draws a
 * zone bar whose segments are coloured according to the item's level. The nested DiffUtil callback
 * matches metric rows by title and notices by message, then compares whole items to decide whether
 * a row must be rebound.
 */
package com.application.continuex.features.workout_mode.ui

import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.application.continuex.databinding.ItemTempleDisconnectedBinding
import com.application.continuex.databinding.ItemWorkoutMetricBinding
import com.application.continuex.extensions.createDrawable
import com.application.continuex.extensions.dpToPx
import com.application.continuex.extensions.show
import com.application.continuex.features.workout_mode.model.DeviceDisconnectedRvItem
import com.application.continuex.features.workout_mode.model.MetricRvItem
import com.application.continuex.features.workout_mode.model.WorkoutRvItem

class WorkoutAdapter : ListAdapter<WorkoutRvItem, RecyclerView.ViewHolder>(DiffUtil()) {

    /**
     * Every item that is not a MetricRvItem maps to the disconnected view type, so this method
     * only ever returns one of the two constants.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is MetricRvItem -> WorkoutRvItem.METRIC_RV_ITEM
            else -> WorkoutRvItem.DEVICE_DISCONNECTED_RV_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            WorkoutRvItem.METRIC_RV_ITEM -> {
                val context = parent.context
                val binding = ItemWorkoutMetricBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )

                // The orientation and screen width are read once, when the holder is created, so a
                // holder keeps this size for as long as it is recycled.
                val orientation = context.resources.configuration.orientation
                val screenWidth = context.resources.displayMetrics.widthPixels
                val isLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE

                // In landscape the metric cards sit side by side, each taking part of the screen width
                val width = if (isLandscape) (screenWidth * 0.475).toInt() else ViewGroup.LayoutParams.MATCH_PARENT
                // In landscape the cards fill the list's height; in portrait they wrap their
                // content.
                val height = if (isLandscape) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

                // On a landscape screen 2400 px wide, each card is (2400 * 0.475).toInt() = 1140
                // px, so two cards take 2280 px before margins. The 16 dp gap goes after each card
                // in landscape and below each card in portrait.
                val layoutParams = RecyclerView.LayoutParams(width, height)
                if (isLandscape) {
                    layoutParams.marginEnd = dpToPx(16, context)
                } else {
                    layoutParams.bottomMargin = dpToPx(16, context)
                }

                // These params replace whatever the inflated layout declared for its root, because
                // inflation passed false for attachToRoot.
                binding.root.layoutParams = layoutParams
                return WorkoutMetricViewHolder(binding)
            }
            // The notice card keeps the layout params from its own XML.
            WorkoutRvItem.DEVICE_DISCONNECTED_RV_ITEM -> {
                val binding = ItemTempleDisconnectedBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                return DeviceDisconnectedViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    /**
     * The casts rely on getItemViewType having chosen the matching holder type for this same
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MetricRvItem -> (holder as WorkoutMetricViewHolder).bind(item)
            is DeviceDisconnectedRvItem -> (holder as DeviceDisconnectedViewHolder).bind(item)
        }
    }

    class WorkoutMetricViewHolder(
        private val binding: ItemWorkoutMetricBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Takes the base type and returns without changes if the item is not a metric item. Each
         * bind rewrites every field, because the holder may still show a previous row's data.
         */
        fun bind(data: WorkoutRvItem) {
            val newData = data as? MetricRvItem ?: return
            binding.apply {
                tvMetricName.text = newData.title
                tvMetricValue.text = "${newData.value}"
                tvAvgValue.text = "${newData.avg}"
                tvMaxValue.text = "${newData.max}"
                tvZone.text = newData.levelMessage
                // A disconnected device dims the card to 20% opacity but leaves the last values
                // visible.
                root.alpha = if (newData.isDeviceDisconnected) 0.2f else 1f
            }
            // Redrawn on every bind, because recycled segment views still carry the backgrounds
            // from the previous row.
            setLevelValue(newData.level, newData.totalLevels)
        }

        /**
         * Picks the gradient pair for the current level: a 4-level scale has four pairs, and any
         * other total uses six. A level past the last listed index falls into the else pair; for
         * example, totalLevels 4 with level 7 gets the same pair as level 3.
         */
        private fun setLevelValue(level: Int, totalLevels: Int) {
            val v = binding.layoutZoneGraph
            val colors = when (totalLevels) {
                4 -> when (level) {
                    0 -> intArrayOf(
                        Color.parseColor("#F2F6FF"),
                        Color.parseColor("#B7CFFF")
                    )

                    1 -> intArrayOf(
                        Color.parseColor("#D2FFC1"),
                        Color.parseColor("#90C67C")
                    )

                    2 -> intArrayOf(
                        Color.parseColor("#FFEEB6"),
                        Color.parseColor("#FFD95F")
                    )

                    else -> intArrayOf(
                        Color.parseColor("#FF869C"),
                        Color.parseColor("#CF0F1C")
                    )
                }

                else -> when (level) {
                    0 -> intArrayOf(
                        Color.parseColor("#F2F6FF"),
                        Color.parseColor("#B7CFFF")
                    )

                    1 -> intArrayOf(
                        Color.parseColor("#97C6FF"),
                        Color.parseColor("#3D74B6")
                    )

                    2 -> intArrayOf(
                        Color.parseColor("#D2FFC1"),
                        Color.parseColor("#90C67C")
                    )

                    3 -> intArrayOf(
                        Color.parseColor("#FFEEB6"),
                        Color.parseColor("#FFD95F")
                    )

                    4 -> intArrayOf(
                        Color.parseColor("#F59E94"),
                        Color.parseColor("#E4321D")
                    )

                    else -> intArrayOf(
                        Color.parseColor("#FF869C"),
                        Color.parseColor("#CF0F1C")
                    )
                }
            }

            val strokeColor = Color.parseColor("#8C9298")
            val grayColors = intArrayOf(Color.parseColor("#3D4851"), Color.parseColor("#3D4851"))
            val grayColorsTransparent = intArrayOf(
                Color.parseColor("#00000000"),
                Color.parseColor("#00000000")
            )

            // view4 and view5 appear only on a 6-level scale; otherwise they are gone and the bar
            // has four segments.
            v.view4.visibility = if (totalLevels == 6) View.VISIBLE else View.GONE
            v.view5.visibility = v.view4.visibility
            // The list order ties a segment's index to a level. On the 4-level scale, index 3 is
            // view6, so view6 is always the last segment.
            val zones = if (totalLevels == 6) {
                listOf(
                    v.view1,
                    v.view2,
                    v.view3,
                    v.view4,
                    v.view5,
                    v.view6
                )
            } else {
                listOf(
                    v.view1,
                    v.view2,
                    v.view3,
                    v.view6,
                )
            }
            // The first segment is coloured only when level is at most 0; otherwise it is filled
            // grey with a stroke. Middle segments are transparent above the level, grey below it,
            // and coloured at it. The last segment is coloured once the level reaches its index.
            // Example: with four segments and level 2, index 0 and 1 are grey, index 2 is
            // coloured, and index 3 (view6) is transparent.
            zones.forEachIndexed { index, view ->
                val drawable = when (index) {
                    0 -> if (level > 0) createDrawable(
                        grayColors,
                        100f,
                        0f,
                        strokeColor,
                        2
                    ) else createDrawable(colors, 100f, 0f)

                    // Because index >= level counts as reached here, a level beyond lastIndex
                    // still colours the last segment, while every middle segment turns grey.
                    zones.lastIndex -> if (index > level) createDrawable(
                        grayColorsTransparent,
                        0f,
                        100f,
                        strokeColor,
                        2
                    ) else createDrawable(colors, 0f, 100f)

                    else -> if (index > level) createDrawable(
                        grayColorsTransparent,
                        0f,
                        0f,
                        strokeColor,
                        2
                    ) else if (index < level) createDrawable(
                        grayColors,
                        0f,
                        0f,
                        strokeColor,
                        2
                    ) else createDrawable(colors, 0f, 0f)
                }
                view.background = drawable
                view.show()
            }
        }
    }

    class DeviceDisconnectedViewHolder(private val binding: ItemTempleDisconnectedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns without changes for any item that is not a notice.
         */
        fun bind(data: WorkoutRvItem) {
            val newItem = data as? DeviceDisconnectedRvItem ?: return
            // The safe call means tvReason is missing from some configuration of the layout, in
            // which case the message is not shown.
            binding.tvReason?.text = newItem.message
        }
    }

    /**
     * Items of different subtypes are never treated as the same, so a row that switches from
     * metric to notice is handled as a removal plus an insertion.
     */
    class DiffUtil : androidx.recyclerview.widget.DiffUtil.ItemCallback<WorkoutRvItem>() {
        override fun areItemsTheSame(
            oldItem: WorkoutRvItem,
            newItem: WorkoutRvItem
        ): Boolean {
            return when {
                oldItem is MetricRvItem && newItem is MetricRvItem -> oldItem.title == newItem.title
                oldItem is DeviceDisconnectedRvItem && newItem is DeviceDisconnectedRvItem -> oldItem.message == newItem.message
                else -> false
            }
        }

        override fun areContentsTheSame(
            oldItem: WorkoutRvItem,
            newItem: WorkoutRvItem
        ): Boolean {
            return when {
                // With a matching title, a changed value, avg or level makes the contents unequal,
                // so only that row is rebound in place. This relies on the items' equals.
                oldItem is MetricRvItem && newItem is MetricRvItem -> oldItem == newItem
                oldItem is DeviceDisconnectedRvItem && newItem is DeviceDisconnectedRvItem -> oldItem == newItem
                else -> false
            }
        }
    }
}
