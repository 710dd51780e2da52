/*
 * Shows live metrics as a two-column card grid that refreshes by polling while the screen is
 * resumed, and opens a trend screen when a card is tapped. onViewCreated builds the adapter and
 * grid, then observes betaMetricsData. onResume starts a coroutine loop that requests fresh data
 * every second while connected, or every five seconds otherwise, and onPause cancels that loop.
 * Each Loading, Error or Success result switches which of the shimmer, loader and list is visible.
 * An Error also stops polling until the reload action restarts it.
 */
package com.application.continuex.features.livePage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.application.continuex.R
import com.application.continuex.core.network.NetworkResult
import com.application.continuex.core.ui.DeviceScreenClassifier
import com.application.continuex.databinding.FragmentLiveMetricsBinding
import com.application.continuex.extensions.hide
import com.application.continuex.extensions.show
import com.application.continuex.features.livePage.rv.LiveMetricItemDecoration
import com.application.continuex.features.livePage.rv.adapter.LiveMetricAdapter
import com.application.continuex.features.livePage.rv.model.LiveAverageMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveExpandedMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricCardRvItem
import com.application.continuex.features.livePage.rv.model.LiveMetricRvItem
import com.application.continuex.features.livePage.viewmodel.LiveMetricsViewModel
import com.application.continuex.features.trend.TrendActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveMetricsFragment : Fragment() {

    private var _binding: FragmentLiveMetricsBinding? = null

    /**
     * Non-null accessor that throws a NullPointerException if used before onCreateView assigns
     * _binding.
     */
    val binding get() = _binding!!

    private val viewModel: LiveMetricsViewModel by viewModel()

    /**
     * Created in setupUI before the span lookup is installed, because the lookup reads it for
     * every position.
     */
    private lateinit var adapter: LiveMetricAdapter

    private val deviceScreenClassifier: DeviceScreenClassifier by inject()

    /**
     * Holds the one running poll loop. startPolling cancels it first, so at most one loop runs.
     */
    private var scheduleJob: Job? = null

    private fun setSpanSizeLookup(layoutManager: GridLayoutManager) {
        // The grid has 2 spans: view types 0, 3 and 4 take both, and any other type takes one. For
        // example, types [0, 1, 1, 3] give a full row, then a row of two cards, then another full
        // row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // These view types take the full row width
                return when (adapter.getItemViewType(position)) {
                    0,
                    3,
                    4,
                    -> 2

                    else -> 1
                }
            }
        }
    }

    companion object {
        fun newInstance(): LiveMetricsFragment {
            return LiveMetricsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveMetricsBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        with(binding) {
            // The three card item types are handled identically: each opens TrendActivity with the
            // card's id and title, using empty strings for nulls. Any other item type ignores the
            // tap.
            adapter = LiveMetricAdapter(
                {
                    when (it) {
                        is LiveMetricCardRvItem -> {
                            TrendActivity.start(
                                context, TrendActivity.TrendStarter(
                                    metricType = it.id.orEmpty(),
                                    metricLabel = it.title.orEmpty(),
                                    timeStamp = viewModel.getCurrentTime(),
                                    isToday = true,
                                )
                            )
                        }

                        is LiveAverageMetricCardRvItem -> {
                            TrendActivity.start(
                                context, TrendActivity.TrendStarter(
                                    metricType = it.id.orEmpty(),
                                    metricLabel = it.title.orEmpty(),
                                    timeStamp = viewModel.getCurrentTime(),
                                    isToday = true,
                                )
                            )
                        }

                        is LiveExpandedMetricCardRvItem -> {
                            TrendActivity.start(
                                context, TrendActivity.TrendStarter(
                                    metricType = it.id.orEmpty(),
                                    metricLabel = it.title.orEmpty(),
                                    timeStamp = viewModel.getCurrentTime(),
                                    isToday = true,
                                )
                            )
                        }
                    }
                },
                deviceScreenClassifier
            )

            // The span count of 2 must match the 2 returned by setSpanSizeLookup for full-width
            // types.
            val layoutManager = GridLayoutManager(requireContext(), 2).apply { setSpanSizeLookup(this) }
            recyclerView.addItemDecoration(LiveMetricItemDecoration())
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            // The list is resubmitted every one to five seconds, so with no animator each poll's
            // update appears without change animations.
            recyclerView.itemAnimator = null

            ivBack.setOnClickListener {
                // Closes the whole host activity rather than only this fragment.
                activity?.finish()
            }
        }
    }

    private fun setupObservers() {
        with(viewModel) {
            // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed.
            betaMetricsData.observe(viewLifecycleOwner) {
                when (it) {
                    is NetworkResult.Loading -> {
                        showLoader()
                    }

                    is NetworkResult.Error -> {
                        // The loop is cancelled, so the error panel stays until reload is tapped.
                        stopPolling()
                        showError(it.message)
                    }

                    is NetworkResult.Success -> {
                        showContent(it.data)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling runs only between onResume and onPause.
        startPolling()
    }

    override fun onPause() {
        super.onPause()
        stopPolling()
    }

    private fun startPolling() {
        // Cancelling first keeps a reload tap or a repeated resume from starting a second
        // concurrent loop.
        stopPolling()

        // lifecycleScope also cancels this loop when the fragment is destroyed.
        scheduleJob = lifecycleScope.launch {
            while (isActive) {
                // The fragment displays the outcome only through the betaMetricsData observer.
                viewModel.getBetaMetricsResponse()
                // Poll faster while connected
                val delayDuration = if (viewModel.isConnected()) {
                    1000L
                } else {
                    5000L
                }
                // delay is cancellable, so stopPolling ends the loop even while it waits.
                delay(delayDuration)
            }
        }
    }

    private fun stopPolling() {
        // Does nothing when no loop is running.
        scheduleJob?.cancel()
        scheduleJob = null
    }

    private fun showContent(data: List<LiveMetricRvItem>) {
        with(binding) {
            loader.hide()
            shimmerContainer.hide()
            recyclerView.show()
            // Each successful poll replaces the whole list shown.
            adapter.submitList(data)
        }
    }

    /**
     * While loading, both the list and the loader are hidden and only the shimmer placeholder
     * shows.
     */
    private fun showLoader() {
        with(binding) {
            recyclerView.hide()
            loader.hide()
            shimmerContainer.show()
        }
    }

    private fun showError(message: String?) {
        with(binding) {
            shimmerContainer.hide()
            recyclerView.hide()
            // The loader view doubles as the error panel: its spinner is hidden and a reload
            // button is shown.
            loader.show()

            loader.apply {
                setSubHeadline("An error occurred")
                // A null message gives an empty headline under the fixed subheadline.
                setHeadline(message.orEmpty())
                setIcon(R.drawable.ic_error)
                setLoaderVisibility(false)
                setReloadVisibility(true)
                setReload {
                    // Reload only restarts the loop, and the view changes when the next result
                    // reaches the observer.
                    startPolling()
                }
            }
        }
    }
}
