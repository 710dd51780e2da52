/*
 * Shows the details of one logged activity. The id, name, date and type are read from the
 * launching intent, and the view model is asked to fetch the log by id. Results come back through
 * LiveData observers: the list feeds the adapter, the loading flag swaps content and shimmer,
 * errors fill the loader panel, and each detail value builds an edit bottom sheet. Tapping an
 * adapter item opens that sheet. When the sheet completes, the screen either finishes with a
 * deleted result or fetches the log again.
 */
package com.application.continuex.features.activity_logging.activityLoggingDetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.commons.ui.graphs.GraphCoordinator
import com.application.continuex.databinding.LogActivityDetailPageBinding
import com.application.continuex.features.main.home.repository.ActivityLog
import org.koin.androidx.viewmodel.ext.android.viewModel

class LogDetailActivity : AppCompatActivity() {
    private lateinit var binding: LogActivityDetailPageBinding
    private val viewModel: LogDetailViewModel by viewModel()
    private lateinit var logActivityDetailAdapter: LogActivityDetailsAdapter

    /**
     * These fields are filled from the intent extras in onCreate. id is used again to refetch
     * after an edit.
     */
    private lateinit var id: String
    private lateinit var name: String
    private lateinit var date: String
    private lateinit var type: String

    /**
     * Assigned only when logDetails emits a non-null value. The adapter click shows it, so a
     * detail must have arrived before an item is tapped.
     */
    private lateinit var editLogs: EditLogBottomSheet

    companion object {
        private const val BUNDLE_KEY_ID = "id"
        private const val BUNDLE_KEY_NAME = "name"
        private const val BUNDLE_KEY_DATE = "date"
        /**
         * The type extra is stored under the key "workout", which is the same text as
         * TYPE_WORKOUT.
         */
        private const val BUNDLE_KEY_TYPE = "workout"
        const val TYPE_WORKOUT = "workout"
        const val TYPE_NUTRITION = "nutrition"
        /**
         * Result extra that tells the caller whether this screen closed because the log was
         * deleted.
         */
        const val BUNDLE_KEY_IS_DELETED = "deleted"

        /**
         * Builds and starts the intent directly. With a null context the intent is built but never
         * started.
         */
        fun start(context: Context?, id: String, name: String, date: String, type: String) {
            val intent = Intent(context, LogDetailActivity::class.java)
            intent.putExtra(BUNDLE_KEY_ID, id)
            intent.putExtra(BUNDLE_KEY_NAME, name)
            intent.putExtra(BUNDLE_KEY_DATE, date)
            intent.putExtra(BUNDLE_KEY_TYPE, type)
            context?.startActivity(intent)
        }
        /**
         * Puts in the same extras as start but returns the intent, so the caller can launch it and
         * receive the deleted result.
         */
        fun createIntent(context: Context, id: String, name: String, date: String, type: String): Intent {
            val intent = Intent(context, LogDetailActivity::class.java)
            intent.putExtra(BUNDLE_KEY_ID, id)
            intent.putExtra(BUNDLE_KEY_NAME, name)
            intent.putExtra(BUNDLE_KEY_DATE, date)
            intent.putExtra(BUNDLE_KEY_TYPE, type)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = LogActivityDetailPageBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        enableEdgeToEdge()

        // Pads the root by the status bar top and navigation bar bottom so edge-to-edge content
        // sits between the system bars. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val statusBarHeight = systemBars.top
            val navigationBarHeight = navigationBar.bottom

            binding.root.setPadding(
                0,
                statusBarHeight,
                0,
                navigationBarHeight
            )
            insets
        }

        // A missing extra gives null, and toString turns that into the text "null" instead of
        // throwing, so each lateinit field is always set.
        id = intent.getStringExtra(BUNDLE_KEY_ID).toString()
        name = intent.getStringExtra(BUNDLE_KEY_NAME).toString()
        date = intent.getStringExtra(BUNDLE_KEY_DATE).toString()
        type = intent.getStringExtra(BUNDLE_KEY_TYPE).toString()

        // The fetch starts before the observers are registered. LiveData hands the latest value to
        // an observer once it becomes active, so no result is lost.
        viewModel.fetch(id)

        setupRecyclerView()
        observeViewModels()

        binding.toolbar.ivBack.setOnClickListener {
            finishWithResult()
        }
        binding.tvActivityDate.text = date
        binding.toolbar.tvTitle.text = getString(R.string.lbl_activity_detail)
    }

    private fun setupRecyclerView() {
        binding.rvWorkoutDetails.layoutManager = LinearLayoutManager(this)
        logActivityDetailAdapter = LogActivityDetailsAdapter(this, GraphCoordinator()) {
            editLogs.show(supportFragmentManager, "edit logs")
        }
        binding.rvWorkoutDetails.adapter = logActivityDetailAdapter
    }

    private fun observeViewModels() {
        viewModel.logDetailsList.observe(this){
            logActivityDetailAdapter.submitList(it)
        }
        // Each non-null detail replaces the previous sheet. A non-delete completion refetches by
        // id, which emits a new detail and rebuilds the sheet again.
        viewModel.logDetails.observe(this){
            if(it != null){
                editLogs = EditLogBottomSheet.newInstance(it)
                editLogs.setOnCompleteListener { isDelete ->
                    if(isDelete){
                        finishWithResult(isDeleted = true)
                    }else{
                        // fetch the updated data
                        viewModel.fetch(id)
                    }
                }
            }
        }
        // True hides the content and runs the shimmer; false stops the shimmer and shows the
        // content.
        viewModel.loading.observe(this) {
            if (it) {
                binding.activityDetailContainer.visibility = View.GONE
                binding.shimmerContainer.visibility = View.VISIBLE
                binding.shimmerContainer.startShimmer()
            } else {
                binding.shimmerContainer.visibility = View.GONE
                binding.shimmerContainer.stopShimmer()
                binding.activityDetailContainer.visibility = View.VISIBLE
            }
        }
        // The error is a pair: first marks an error and second holds the message. For example,
        // ("true", "Network Error") shows the no-network icon with that message as headline, and
        // any other message except "Empty" gets the generic error icon. When first is false, the
        // panel is hidden.
        viewModel.error.observe(this) {
            if (it.first) {
                binding.loader.visibility = View.VISIBLE
                if (it.second == "Empty") {
                    binding.loader.setSubHeadline("Keep device on overnight")
                    binding.loader.setHeadline("Insufficient Data")
                    binding.loader.setIcon(R.drawable.ic_sleep)
                    binding.loader.setLoaderVisibility(false)
                } else if (it.second == "Network Error") {
                    binding.loader.setSubHeadline("An error occurred")
                    binding.loader.setHeadline(it.second)
                    binding.loader.setIcon(R.drawable.ic_no_network)
                    binding.loader.setLoaderVisibility(false)
                } else {
                    binding.loader.setSubHeadline("An error occurred")
                    binding.loader.setHeadline(it.second)
                    binding.loader.setIcon(R.drawable.ic_error)
                    binding.loader.setLoaderVisibility(false)
                    binding.loader.visibility = View.VISIBLE
                }
            } else {
                binding.loader.visibility = View.GONE
            }
        }
    }

    /**
     * Always returns RESULT_OK. The back button passes false and a delete passes true.
     */
    private fun finishWithResult(isDeleted: Boolean = false) {
        val resultIntent = Intent()
        resultIntent.putExtra(BUNDLE_KEY_IS_DELETED, isDeleted)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
