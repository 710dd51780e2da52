/*
 * onCreate sets up the toolbar and launches showStats in the lifecycle scope. showStats works out
 * the time ranges on the main thread, runs every usage query on the IO dispatcher, then writes the
 * results into the views. usage sums one range over the Wi-Fi and mobile summaries, keeping only
 * buckets that carry this app's uid.
 */
package com.application.continuex.features.profilepage

import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Process
import android.text.format.Formatter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.application.continuex.databinding.FragmentNetworkStatsBinding
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows how much data this app received and sent over Wi-Fi and mobile networks: today, the last
 * 7 and 30 days, all time, and each of the last 7 days.
 */
class NetworkStatsActivity : AppCompatActivity() {

    private lateinit var binding: FragmentNetworkStatsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentNetworkStatsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.tvTitle.text = "Network usage"
        binding.toolbar.ivBack.setOnClickListener { finish() }
        lifecycleScope.launch { showStats() }
    }

    private suspend fun showStats() {
        // Midnight at the start of today in the device zone; every range is counted from this
        // point.
        val today = ZonedDateTime.now(ZoneId.systemDefault()).toLocalDate().atStartOfDay(ZoneId.systemDefault())
        val now = System.currentTimeMillis()
        // The list runs from today back to six days ago, so the newest day is listed first.
        val days = (0L..6L).map { today.minusDays(it) }
        // Start times for today, 7 days, 30 days and all time. The week and month include today,
        // which is why they go back 6 and 29 days. 0L, the epoch start, stands for all time, and
        // all four ranges end at now.
        val starts = listOf(today, today.minusDays(6), today.minusDays(29)).map { it.toInstant().toEpochMilli() } + 0L
        // Both lists are built on the IO dispatcher because each range runs system queries. Each
        // result is a pair of received and sent bytes.
        val (totals, daily) = withContext(Dispatchers.IO) {
            val totals = starts.map { usage(it, now) }
            // Each day ends at the next midnight, or at now for today, so today's row does not
            // reach into the future.
            totals to days.map { day ->
                usage(day.toInstant().toEpochMilli(), minOf(day.plusDays(1).toInstant().toEpochMilli(), now))
            }
        }
        with(binding) {
            listOf(
                Triple(tvTodayDownload, tvTodayUpload, tvTodayTotal),
                Triple(tvWeekDownload, tvWeekUpload, tvWeekTotal),
                Triple(tvMonthDownload, tvMonthUpload, tvMonthTotal),
                Triple(tvAlltimeDownload, tvAlltimeUpload, tvAlltimeTotal)
            ).forEachIndexed { i, (download, upload, total) ->
                download.text = format(totals[i].first)
                upload.text = format(totals[i].second)
                total.text = format(totals[i].first + totals[i].second)
            }
            llDailyUsage.removeAllViews()
            val dayFormat = DateTimeFormatter.ofPattern("EEE, dd MMM")
            days.forEachIndexed { i, day ->
                llDailyUsage.addView(TextView(this@NetworkStatsActivity).apply {
                    // A daily row shows only received plus sent bytes, as one total.
                    text = "${day.format(dayFormat)}: ${format(daily[i].first + daily[i].second)}"
                })
            }
        }
    }

    private fun format(bytes: Long): String = Formatter.formatShortFileSize(this, bytes)

    /**
     * Bytes (received, sent) by this app's uid between start and end, in milliseconds.
     */
    private fun usage(start: Long, end: Long): Pair<Long, Long> {
        // With no manager both counts are zero.
        val manager = getSystemService(NetworkStatsManager::class.java) ?: return 0L to 0L
        var received = 0L
        var sent = 0L
        val bucket = NetworkStats.Bucket()
        // Only Wi-Fi and mobile are queried, so other transports never count.
        for (type in listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE)) {
            // A query that throws skips that network type, so the totals cover only the types that
            // could be read.
            val stats = try {
                manager.querySummary(type, null, start, end)
            } catch (e: Exception) {
                continue
            }
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket)
                // Buckets carrying any other uid are left out of the sums.
                if (bucket.uid == Process.myUid()) {
                    received += bucket.rxBytes
                    sent += bucket.txBytes
                }
            }
            stats.close()
        }
        return received to sent
    }
}
