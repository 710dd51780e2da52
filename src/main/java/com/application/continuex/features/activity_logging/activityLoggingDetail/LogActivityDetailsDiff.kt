/*
 * Tells DiffUtil how to compare the adapter's mixed rows. Cards match on activityLogId and graph
 * rows match on metric type. Any other pair, including food lists and footers, counts as a
 * different item.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.application.continuex.features.main.home.repository.ActivityLog

class LogActivityDetailsDiff : DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is ActivityLog && newItem is ActivityLog -> oldItem.activityLogId == newItem.activityLogId
            oldItem is ActivityGraph && newItem is ActivityGraph -> oldItem.metricData?.metricType == newItem.metricData?.metricType
            else -> false
        }

    /**
     * Only graph rows can be unchanged, by graph equality. Every other pair is reported as
     * changed, so matching cards are always bound again.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        when {
            oldItem is ActivityGraph && newItem is ActivityGraph -> oldItem.graph == newItem.graph
            else -> false
        }

}
