/*
 * Lets a user search a food list, collect picks in a horizontal strip, add a typed name as a new
 * food, and pass the picks on to LogFoodActivity. onCreate wires the views and registers every
 * LiveData observer before it seeds selections from the intent and calls fetchData, so the first
 * emissions already reach the adapters. Taps and keystrokes go to FindFoodViewModel, whose
 * LiveData streams then drive both adapters, the add-food row, the loader and the log button. The
 * isSelecting and isDeselecting flags are set in the list callbacks and cleared in the
 * filtered-list observer, and they choose how the list scrolls after the next filtered emission.
 */
package com.application.continuex.features.activity_logging.foodLogging.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.doOnTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.databinding.FoodLoggingListBinding
import com.application.continuex.features.activity_logging.foodLogging.adapters.FindFoodAdapter
import com.application.continuex.features.activity_logging.foodLogging.adapters.SelectedFoodAdapter
import com.application.continuex.features.activity_logging.foodLogging.repository.CustomMeasurement
import com.application.continuex.features.activity_logging.foodLogging.repository.DefaultMeasurement
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodItemDetail
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodMeasurements
import com.application.continuex.features.activity_logging.foodLogging.viewModel.FindFoodViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

class FindFoodActivity : AppCompatActivity() {

    private lateinit var binding: FoodLoggingListBinding
    private val viewModel: FindFoodViewModel by viewModel()
    private lateinit var adapter: FindFoodAdapter
    private lateinit var selectedAdapter: SelectedFoodAdapter
    /**
     * Set by the search-list callbacks just before the view model changes the selection, then read
     * and reset once the next filtered list is committed; at most one of these two flags is true
     * after a tap.
     */
    private var isSelecting: Boolean = false
    private var isDeselecting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = FoodLoggingListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        // Pads the root by the status-bar top and navigation-bar bottom only, and returns the
        // insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            binding.root.setPadding(
                0,
                systemBars.top,
                0,
                navigationBars.bottom
            )
            insets
        }

        initUIComponents()
        setupRecyclerViews()
        setupSearchBar()
        observeViewModel()

        // The result is nullable because intent is accessed with ?., so the == true check below
        // treats a missing intent or missing extra as false.
        val fromLog = intent?.getBooleanExtra(getString(R.string.if_from_logging_screen), false)
        if (fromLog == true) {
            val selectedFoodsList =
                intent.getParcelableArrayListExtra<FoodItemDetail>("selected_foods")
            Log.d("selectedFromLog", selectedFoodsList.toString());
            // Prior selections are re-added one by one through the same path a tap uses, before
            // fetchData runs.
            selectedFoodsList?.let { list -> list.forEach { viewModel.addFoodToSelectedList(it) } }
        }
        viewModel.fetchData()
    }

    private fun initUIComponents() {
        binding.toolbar.ivBack.setOnClickListener { finish() }
        binding.addFoodButton.setOnClickListener { handleAddFood() }
        binding.logFoodButton.setOnClickListener { handleLogFood() }
        binding.toolbar.tvTitle.text = getString(R.string.log_nutrition_list_title)
    }

    private fun setupRecyclerViews() {
        binding.selectedFoodRecyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@FindFoodActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Tapping an item in the selected strip removes it through the view model, and the
            // change comes back through the selectedFoodsList observer.
            selectedAdapter =
                SelectedFoodAdapter { foodItem ->
                    viewModel.removeFoodFromSelectedList(foodItem)
                }
            adapter = selectedAdapter
        }

        binding.foodRecyclerView.apply {
            layoutManager = LinearLayoutManager(this@FindFoodActivity)
            // Inside apply, a bare adapter refers to the RecyclerView property, so also is what
            // stores this instance in the activity field used by the observers.
            adapter = FindFoodAdapter(
                onSelect = { foodItem ->
                    isSelecting = true
                    isDeselecting = false
                    viewModel.addFoodToSelectedList(foodItem)
                },
                onDeselect = { foodItem ->
                    isSelecting = false
                    isDeselecting = true
                    viewModel.removeFoodFromSelectedList(foodItem)
                },
                isFoodSelected = { foodItem ->
                    viewModel.isFoodSelected(foodItem)
                }
            ).also { this@FindFoodActivity.adapter = it }
        }
    }

    private fun setupSearchBar() {
        binding.foodSearchBar.apply {
            setHint("Search for food")
            // Each change mirrors the text into addNewFoodText, which handleAddFood later reads as
            // the new food name, and refilters the list.
            searchBar.doOnTextChanged { text, _, _, _ ->
                clearButton.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.addNewFoodText.text = text
                viewModel.filterFoods(text.toString())
            }
        }
    }

    private fun observeViewModel() {
        // Both this stream and filteredFoodList submit to the same adapter, so whichever emits
        // last decides what is shown.
        viewModel._allFoods.observe(this) { foodItems ->
            adapter.submitList(foodItems)
        }

        viewModel.selectedFoodsList.observe(this) { selectedFoods ->
            selectedAdapter.submitList(selectedFoods) {
                binding.selectedFoodRecyclerView.scrollToPosition(0)
            }
        }

        viewModel.filteredFoodList.observe(this) { filteredList ->
            val layoutManager = binding.foodRecyclerView.layoutManager as LinearLayoutManager
            // Captured before the new list is submitted, so a deselect can return to where the
            // user was.
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // Once the list is committed, submit it again and adjust the scroll position
            adapter.submitList(filteredList) {
                adapter.submitList(filteredList) {
                    // Example: a deselect while item 12 is at the top scrolls back to 12; a
                    // selection jumps to 0; plain typing sets neither flag and leaves the scroll
                    // alone.
                    if (isSelecting) {
                        binding.foodRecyclerView.scrollToPosition(0)
                        isSelecting = false
                    } else if (isDeselecting) {
                        binding.foodRecyclerView.scrollToPosition(firstVisibleItemPosition)
                        isDeselecting = false
                    }
                }
            }
        }

        viewModel.exactMatch.observe(this) { updateAddFoodVisibility(it) }

        // indexOf compares with equals, and an item not in the current list gives -1, so nothing
        // is redrawn.
        viewModel.itemStateChanged.observe(this) { changedFoodItem ->
            val position = adapter.currentList.indexOf(changedFoodItem)
            if (position != -1) adapter.notifyItemChanged(position)
        }

        // The log button becomes INVISIBLE rather than GONE, so it keeps its layout space while
        // loading.
        viewModel.loading.observe(this) { isLoading ->
            binding.foodSearchBar.setLoadingState(isLoading)
            if (isLoading) {
                binding.loader.apply {
                    setSubHeadline("Breathe in, breathe out")
                    setHeadline("Getting things ready for you")
                    setIcon(R.drawable.ic_yoga)
                    setLoaderVisibility(true)
                }
                binding.loader.visibility = View.VISIBLE
                binding.logFoodButton.visibility = View.INVISIBLE
                binding.loader.setReloadVisibility(false)
            } else {
                binding.loader.visibility = View.GONE
                binding.logFoodButton.visibility = View.VISIBLE
            }

        }

        // The pair holds an error flag and a headline; while the flag is set, the loader shows a
        // reload action that calls fetchData again.
        viewModel.error.observe(this) { errorPair ->
            if (errorPair.first) {
                binding.loader.apply {
                    setSubHeadline("An error occurred")
                    setHeadline(errorPair.second)
                    setIcon(R.drawable.ic_error)
                    setLoaderVisibility(false)
                }
                binding.loader.visibility = View.VISIBLE
                binding.loader.setReloadVisibility(true)
                binding.loader.setReload { viewModel.fetchData() };
                binding.logFoodButton.visibility = View.INVISIBLE
            } else {
                binding.logFoodButton.visibility = View.VISIBLE
                binding.loader.visibility = View.GONE
            }
        }

        viewModel.isSubmitEnabled.observe(this) { isEnable ->
            Log.d("submitButton", isEnable.toString())
            binding.logFoodButton.setEnable(isEnable)
        }
    }

    /**
     * Does nothing when the mirrored search text is empty. Example: quantityTypes ["cup","slice"]
     * gives a default of 100 cup at 0 calories plus two custom measurements of 100 at 150 calories
     * each; an empty list gives a "grams" default and no custom measurements. A random UUID keeps
     * the new item distinct from fetched ones.
     */
    private fun handleAddFood() {
        val newFoodName = binding.addNewFoodText.text.toString()

        if (newFoodName.isNotEmpty()) {
            val quantityTypes: List<String> = viewModel.quantityTypes

            val firstQuantityType: String = if (quantityTypes.isNotEmpty()) {
                quantityTypes[0]
            } else {
                "grams"
            }

            val defaultMeasurement = DefaultMeasurement(
                unit = firstQuantityType,
                quantity = 100.0f,
                calories = 0,
                category = "Undefined"
            )

            val newFoodItem = FoodItemDetail(id = UUID.randomUUID().toString(),
                name = newFoodName,
                measurements = FoodMeasurements(
                    defaultMeasurement = defaultMeasurement,
                    customMeasurements = quantityTypes.map {
                        CustomMeasurement(
                            unit = it,
                            quantity = 100.0f,
                            calories = 150,
                            category = "Unspecified"
                        )
                    }
                ))

            viewModel.addFoodToSelectedList(newFoodItem)
            binding.foodSearchBar.apply {
                // Clearing fires doOnTextChanged with empty text, which also empties
                // addNewFoodText and refilters with an empty query.
                searchBar.text.clear()
            }
        }
    }

    private fun handleLogFood() {
        // A null value sends an empty list, and the ArrayList copy is what the parcelable extra
        // accepts.
        val selectedFoods = viewModel.selectedFoodsList.value ?: emptyList()

        val intent = Intent(this, LogFoodActivity::class.java).apply {
            putParcelableArrayListExtra("selected_foods", ArrayList(selectedFoods))
        }
        startActivity(intent)
        // finish takes this screen off the back stack, so leaving LogFoodActivity does not return
        // here.
        finish()
    }

    /**
     * The add-new-food row is shown only when the query has no exact match.
     */
    private fun updateAddFoodVisibility(hasExactMatch: Boolean) {
        binding.addNewFoodContainer.visibility =
            if (hasExactMatch) View.GONE else View.VISIBLE
    }

    /**
     * Logs the message under the "error" tag, then shows it as a short toast.
     */
    private fun showToast(message: String) {
        Log.d("error", message.toString())
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
