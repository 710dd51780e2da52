/*
 * Shows a searchable, tab-filtered list of workouts from FindExerciseViewModel and sends a picked
 * or newly typed workout either to WorkoutModeActivity or to LogExerciseActivity. The launch
 * intent's start-workout flag picks the toolbar title and the route. Optional start and end times
 * ride along to the logging screen only. onCreate builds the views and observers before asking the
 * view model to fetch. From then on, LiveData for the filtered list, exact-match flag, loading,
 * error and categories drive the adapter, the add-new-workout row, the loader overlay and the
 * tabs.
 */
package com.application.continuex.features.activity_logging.exerciseLogging.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.databinding.ExerciseLoggingListBinding
import com.application.continuex.extensions.showToast
import com.application.continuex.features.activity_logging.exerciseLogging.ExerciseAdapter
import com.application.continuex.features.activity_logging.exerciseLogging.viewModel.FindExerciseViewModel
import com.application.continuex.features.workout_mode.ui.WorkoutModeActivity
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

class FindExerciseActivity : AppCompatActivity() {
    private lateinit var binding: ExerciseLoggingListBinding
    private val viewModel: FindExerciseViewModel by viewModel()
    private lateinit var adapter: ExerciseAdapter

    companion object {
        const val START_TIME = "startTime"
        const val END_TIME = "endTime"
        const val START_WORKOUT_FLOW = "startWorkoutFlow"

        /**
         * Null times are stored as null extras and later read back as 0L, which
         * navigateToAddActivity turns back into null. A null context means nothing is started.
         */
        fun start(
            context: Context?,
            startTime: Long? = null,
            endTime: Long? = null,
            isStartWorkoutFlow: Boolean? = false
        ) {
            val intent = Intent(context, FindExerciseActivity::class.java).apply {
                putExtra(START_TIME, startTime)
                putExtra(END_TIME, endTime)
                putExtra(START_WORKOUT_FLOW, isStartWorkoutFlow)
            }
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        enableEdgeToEdge()
        binding = ExerciseLoggingListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the status-bar top and navigation-bar bottom become root padding, so content sits
        // between the system bars. The insets are returned as they came in.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val bottomBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val statusBarHeight = systemBars.top
            val bottomBarHeight = bottomBar.bottom
            binding.root.setPadding(0, statusBarHeight, 0, bottomBarHeight)
            insets
        }
        setupUI()
        setupObservers()
        // Observers are registered first so the loading and error states raised by this fetch
        // reach the loader overlay.
        viewModel.fetchData()
    }

    /**
     * Runs on each categoryList emission. It adds one tab per category label in list order.
     */
    private fun setupTab(tabList: List<String>) {
        tabList.forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it))
        }
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // Filtering always combines the current search text with the selected tab's label.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val searchText =
                    binding.exerciseSearchBar.searchBar.text.toString()
                viewModel.filterWorkouts(
                    searchText, tab?.text.toString() ?: "All"
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    /**
     * In the start-workout flow a connected device is required. Otherwise a toast is shown and the
     * user stays on this screen. finish() removes this screen so back from workout mode skips it.
     * The logging route leaves it on the back stack.
     */
    private fun handleRouting(name: String, workoutId: String) {
        val isStartWorkoutFlow = intent.getBooleanExtra(START_WORKOUT_FLOW, false)
        if (isStartWorkoutFlow) {
            if (viewModel.isDeviceConnected()) {
                navigateToWorkoutLanding(name, workoutId)
                finish()
            } else {
                showToast(this, "Connect device to get started")
            }
        } else {
            navigateToAddActivity(name, workoutId)
        }
    }

    private fun setupUI() {
        val isStartWorkoutFlow = intent.getBooleanExtra(START_WORKOUT_FLOW, false)
        binding.exerciseRecyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter reports (workoutId, name), and the order is swapped when passed to
        // handleRouting.
        adapter = ExerciseAdapter { workoutId: String, name: String ->
            handleRouting(name, workoutId)
        }
        binding.exerciseRecyclerView.adapter = adapter
        binding.toolbar.tvTitle.text = if (isStartWorkoutFlow) {
            getString(R.string.lbl_start_workout)
        } else {
            getString(R.string.log_workout_list_title)
        }
        binding.toolbar.ivBack.setOnClickListener {
            onBackPressed()
        }

        // Search box for exercises
        binding.exerciseSearchBar.setHint("Search for workout")
        binding.exerciseSearchBar.searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button shows only while the box holds at least one character.
                binding.exerciseSearchBar.clearButton.isVisible =
                    !(s.isNullOrEmpty() || s.length == 0)
                // Each keystroke resets to the first tab. If another tab was selected, selectTab
                // fires onTabSelected, which also filters, before the filter below runs.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0))
                viewModel.filterWorkouts(
                    s.toString(), binding.tabLayout.getTabAt(
                        binding.tabLayout.selectedTabPosition
                    )?.text.toString()
                        ?: "All"
                )
            }
        })

        // Create new workout button
        binding.createNewWorkoutButton.setOnClickListener {
            // An empty workout id marks a new, user-named workout. Only a fully empty name is
            // ignored; spaces pass.
            val workoutName = binding.addNewWorkoutText.text.toString()
            if (workoutName.isNotEmpty()) {
                handleRouting(workoutName, "")
            }
        }
    }

    private fun navigateToWorkoutLanding(name: String, id: String) {
        WorkoutModeActivity.start(this, id, name, null)
    }

    private fun setupObservers() {
        viewModel.filteredWorkoutList.observe(this) { workoutList ->
            adapter.submitList(workoutList)
        }
        // When no workout matches the search exactly, the add row appears prefilled with the
        // search text. For example, typing "Rowing" with no exact match offers "Rowing" as a new
        // workout.
        viewModel.exactMatch.observe(this) { exactMatch ->
            binding.addNewWorkoutContainer.isVisible = !exactMatch
            if (!exactMatch) {
                binding.addNewWorkoutText.text =
                    binding.exerciseSearchBar.searchBar.text.toString()
            }
        }
        // Loading also puts the search bar into its loading state. Hiding the loader here hides it
        // whatever the error state was.
        viewModel.loading.observe(this) {
            binding.exerciseSearchBar.setLoadingState(it)
            if (it) {
                binding.loader.setSubHeadline("Breathe in, breathe out")
                binding.loader.setHeadline("Getting things ready for you")
                binding.loader.setIcon(R.drawable.ic_yoga)
                binding.loader.setLoaderVisibility(true)
                binding.loader.isVisible = true
                binding.loader.setReloadVisibility(false)
            } else {
                binding.loader.isVisible = false
            }
        }
        // The error pair holds a show flag first and the headline message second. Reload repeats
        // fetchData, which can feed the loading and error observers again.
        viewModel.error.observe(this) {
            if (it.first) {
                binding.loader.setSubHeadline("An error occurred")
                binding.loader.setHeadline(it.second)
                binding.loader.setIcon(R.drawable.ic_error)
                binding.loader.setLoaderVisibility(false)
                binding.loader.isVisible = true
                binding.loader.setReloadVisibility(true)
                binding.loader.setReload {
                    viewModel.fetchData()
                }
            } else {
                binding.loader.isVisible = false
            }
        }
        viewModel.categoryList.observe(this) {
            setupTab(it)
        }
    }

    /**
     * 0L is treated as "no time given". For example, a start() call without times yields null for
     * both startTime and endTime.
     */
    private fun navigateToAddActivity(name: String, workoutId: String) {
        val startTime = intent.getLongExtra(START_TIME, 0L)
        val endTime = intent.getLongExtra(END_TIME, 0L)
        LogExerciseActivity.start(
            this,
            name,
            workoutId,
            startTime = startTime.takeIf { it != 0L },
            endTime = endTime.takeIf { it != 0L })
    }
}
