/*
 * Wraps a footer row view; it binds no data and holds no state.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
