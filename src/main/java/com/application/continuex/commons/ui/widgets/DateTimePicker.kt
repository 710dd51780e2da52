/*
 * A row showing a title, a date and a time, filled at construction with the current date and time
 * in the default locale. title, date and time are backed by their text views, so reading one
 * returns whatever text is currently displayed. setOnClick attaches the date listener to the date
 * text. It attaches the time listener to both the time text and the arrow button, replacing the
 * arrow's empty listener set in init.
 */
package com.application.continuex.commons.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.application.continuex.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val tvTitle: TextView
    private val tvDate: TextView
    private val tvTime: TextView
    private val ivArrow: ImageButton
    private val container : LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.date_time_picker, this, true)

        // Find views
        tvTitle = findViewById(R.id.tv_date_time_Title)
        tvDate = findViewById(R.id.tv_date_time_Date)
        tvTime = findViewById(R.id.tv_date_time_Time)
        ivArrow = findViewById(R.id.iv_date_time_Arrow)
        container = findViewById(R.id.date_time_picker)

        // Set listener for arrow button
        ivArrow.setOnClickListener {

        }

        // This must run after the view lookups, because the date and time setters write into
        // tvDate and tvTime.
        setCurrentDateTime()
    }

    private fun setCurrentDateTime() {
        val calendar = Calendar.getInstance()

        // Get current date in "d MMM yyyy" format
        val dateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
        // Both strings are formatted from the same calendar.time, so the date and time describe
        // one instant; d gives the day without a leading zero and MMM the short month name.
        date = dateFormat.format(calendar.time)

        // Get current time in "hh:mm a" format
        val timeFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
        // hh is the 12-hour clock with a leading zero and a appends the AM/PM marker, so a time
        // reads like 09:05 PM.
        time = timeFormat.format(calendar.time)
    }

    // Public methods to set values
    var title: String
        get() = tvTitle.text.toString()
        set(value) {
            tvTitle.text = value
        }

    var date: String
        get() = tvDate.text.toString()
        set(value) {
            tvDate.text = value
        }

    var time: String
        get() = tvTime.text.toString()
        set(value) {
            tvTime.text = value
        }

    fun setOnClick(dateListener: OnClickListener, timeListener : OnClickListener){
        tvDate.setOnClickListener(dateListener)
        tvTime.setOnClickListener(timeListener)
        ivArrow.setOnClickListener(timeListener)
    }
}
