/*
 * The activity loads the foods picked earlier into LogFoodViewModel once, shows them through
 * LogFoodAdapter and reflects the model's LiveData in the list, the picker fields, the log button
 * and toasts. Date and time picks go through DateTimePickerHelper into the view model. On logging,
 * each food's default measurement, as edited in the list rows, becomes one nutrition post. After
 * success, a SuccessFragment is laid over the screen, and dismissing it returns to
 * MainTabActivity.
 */
package com.application.continuex.features.activity_logging.foodLogging.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.continuex.R
import com.application.continuex.databinding.FoodLoggingDetailBinding
import com.application.continuex.features.activity_logging.SuccessFragment
import com.application.continuex.features.activity_logging.exerciseLogging.DateTimePickerHelper
import com.application.continuex.features.activity_logging.exerciseLogging.DateTimePickerListener
import com.application.continuex.features.activity_logging.foodLogging.adapters.LogFoodAdapter
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodActivityPost
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodItemDetail
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodItemDetailPost
import com.application.continuex.features.activity_logging.foodLogging.repository.FoodMeasurementsPost
import com.application.continuex.features.activity_logging.foodLogging.repository.NutritionPost
import com.application.continuex.features.activity_logging.foodLogging.viewModel.LogFoodViewModel
import com.application.continuex.features.main.MainTabActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Second step of food logging: the foods picked in FindFoodActivity (extra "selected_foods") get a
 * quantity, a unit and a meal time, and are posted as one nutrition log.
 */
class LogFoodActivity : AppCompatActivity(), DateTimePickerListener {
    /**
     * The view model is created through Koin and outlives activity recreation, which is why the
     * intent extra is read only on first creation.
     */
    private val viewModel: LogFoodViewModel by viewModel()
    private lateinit var binding: FoodLoggingDetailBinding
    private lateinit var dateTimePickerHelper: DateTimePickerHelper
    private lateinit var adapter: LogFoodAdapter

    companion object {
        const val SELECTED_FOODS = "selected_foods"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = FoodLoggingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // With edge-to-edge drawing, the root is padded by the status bar height at the top and
        // the navigation bar height at the bottom. The insets are returned unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(0, statusBars.top, 0, navigationBars.bottom)
            insets
        }
        binding.toolbar.tvTitle.text = getString(R.string.log_nutrition_detail_title)
        binding.foodLoggingDateTimePicker.title = getString(R.string.date_time_picker_log_food_title)
        // Seeded with the current time. The activity, which implements DateTimePickerListener, is
        // passed in as well.
        dateTimePickerHelper = DateTimePickerHelper(this, System.currentTimeMillis())

        // Removal goes through the view model, and the updated selectedFoods is then submitted
        // back to this adapter by the observer.
        adapter = LogFoodAdapter { viewModel.removeFoodItem(it) }
        binding.foodRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.foodRecyclerView.adapter = adapter
        // On recreation the view model already holds the list, including any edits, so reading the
        // extra again would overwrite them. A missing extra gives an empty list.
        if (savedInstanceState == null) {
            viewModel.updateSelectedFoods(
                intent.getParcelableArrayListExtra<FoodItemDetail>(SELECTED_FOODS).orEmpty()
            )
        }
        setupListeners()
        setupObservers()
    }

    private fun setupListeners() {
        binding.toolbar.ivBack.setOnClickListener { finish() }
        // Both listener callbacks below ignore isStartDate, so the true passed here only matters
        // inside the helper.
        binding.foodLoggingDateTimePicker.setOnClick(
            { dateTimePickerHelper.showDatePicker(true) },
            { dateTimePickerHelper.showTimePicker(true) })
        // The picker screen gets the current selection back and opens a new log screen itself.
        binding.addAnotherItemButton.setOnClickListener {
            startActivity(Intent(this, FindFoodActivity::class.java).apply {
                putExtra(getString(R.string.if_from_logging_screen), true)
                // Copied into an ArrayList, as the extra requires. The items carry the quantities
                // and units already typed into this screen's rows.
                putParcelableArrayListExtra(SELECTED_FOODS, ArrayList(viewModel.selectedFoods.value.orEmpty()))
            })
            // Finished so that only the new log screen opened from the picker remains.
            finish()
        }
        binding.logMealButton.setOnClickListener { logMeal() }
    }

    private fun setupObservers() {
        viewModel.selectedFoods.observe(this) { adapter.submitList(it) }
        viewModel.isSubmitEnabled.observe(this) { binding.logMealButton.setEnable(it) }
        viewModel.startDate.observe(this) { binding.foodLoggingDateTimePicker.date = it }
        viewModel.startTime.observe(this) { binding.foodLoggingDateTimePicker.time = it }
        viewModel.loading.observe(this) { binding.logMealButton.showLoader(it, "Saving") }
        // Only a true value opens the success screen; false is ignored.
        viewModel.success.observe(this) { if (it) showSuccessScreen("Saved Food\n Successfully!") }
        viewModel.error.observe(this) { error ->
            if (!error.isNullOrEmpty()) {
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
                // Clearing the error stops the same toast from showing again when LiveData hands
                // its last value to a new observer, for example after recreation.
                viewModel.resetErrorFlag()
            }
        }
    }

    private fun logMeal() {
        val foods = viewModel.selectedFoods.value.orEmpty()
        // Clicks are ignored unless the view model reports submitting as allowed, whatever state
        // the button itself is in.
        if (viewModel.isSubmitEnabled.value != true) return
        // Until a date or time is picked the view model holds 0, and the meal is logged as now.
        val startTime = viewModel.startDateTimeInMillis.value?.takeIf { it != 0L } ?: System.currentTimeMillis()
        // Each food is sent with its default measurement. A food with no measurements sends null
        // unit, quantity, calories and category.
        val items = foods.map { food ->
            val m = food.measurements?.defaultMeasurement
            FoodItemDetailPost(food.id, food.name, FoodMeasurementsPost(m?.unit, m?.quantity, m?.calories, m?.category))
        }
        // Posted as one activity of type "nutrition" that holds every item and uses the start time
        // worked out above.
        viewModel.saveFood(FoodActivityPost("nutrition", startTime, NutritionPost(items)))
    }

    /**
     * The start-date flag is ignored; every date pick sets the single meal date.
     */
    override fun onDateSelected(isStartDate: Boolean, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.onDateSelected(year, month, dayOfMonth)
    }

    override fun onTimeSelected(isStartDate: Boolean, hourOfDay: Int, minute: Int) {
        viewModel.onTimeSelected(hourOfDay, minute)
    }

    private fun showSuccessScreen(message: String) {
        val successFragment = SuccessFragment.newInstance(message).apply {
            // Runs when the success fragment is dismissed. NEW_TASK with CLEAR_TOP brings an
            // existing MainTabActivity forward and clears the screens above it, then this screen
            // finishes as well.
            setDismissCallback {
                this@LogFoodActivity.startActivity(Intent(this@LogFoodActivity, MainTabActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
                this@LogFoodActivity.finish()
            }
        }
        // Added into fragmentContainer over the form rather than replacing the activity.
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, successFragment).commit()
    }
}
