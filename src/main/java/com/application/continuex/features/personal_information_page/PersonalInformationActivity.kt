/*
 * Runs a personal-information form for name, date of birth and gender in one of two modes chosen
 * by a boolean intent extra: sign-up, which starts with empty fields and creates a profile, or
 * settings, which calls fetchUserProfile and saves edits. Each field edit copies the view model's
 * current profile with one field changed and passes it to updateProfile. The view model's LiveData
 * drives the loader, error toasts, navigation after success, the initial field text and whether
 * save is enabled. Gender is shown as a label but sent as an uppercase API value, and dates are
 * shown as dd/MM/yyyy but sent as yyyyMMdd.
 */
package com.application.continuex.features.personal_information_page

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.application.continuex.R
import com.application.continuex.databinding.PersonalInformationPageBinding
import com.application.continuex.features.login.LogOutHelper
import com.application.continuex.features.main.MainTabActivity
import com.application.continuex.features.onboarding.OnboardingActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Holds no profile data itself; the view model owns it, and this activity only mirrors it into the
 * fields and pushes edits back.
 */
class PersonalInformationActivity : AppCompatActivity() {
    private lateinit var binding: PersonalInformationPageBinding
    private val viewModel: PersonalInformationViewModel by viewModel()
    private val logOutHelper: LogOutHelper by inject()

    /**
     * Shared by every date picker opening; its time is re-seeded from the field text each time, so
     * no earlier pick leaks into a new opening.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Display format, used both to parse the field's text when the picker opens and to write the
     * picked date back into it.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    //UI label to API gender value
    private val genderMap = mapOf(
        "Male" to "MALE",
        "Female" to "FEMALE",
        "Other" to "OTHER",
    )
    //API gender value to UI label
    private val reverseGenderMap = genderMap.entries.associate { (display, api) -> api to display }


    /**
     * Views and observers are wired first, then the mode decides whether fields are blanked or a
     * fetch is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locked to portrait on every creation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = PersonalInformationPageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Pad root for status and navigation bars since content is drawn edge-to-edge
        enableEdgeToEdge()
        // Only the top inset (status bar) and bottom inset (navigation bar) become padding, and
        // horizontal padding is zero; the insets are returned unconsumed so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(0, systemBars.top, 0, navBars.bottom)
            return@setOnApplyWindowInsetsListener insets
        }
        setupViews()
        setupObservers()

        if (isSignUpFlow()) {
            //initialize empty profile for sign-up
            initializeEmptyProfile()
        } else {
            //fetch existing profile for settings
            viewModel.fetchUserProfile()
        }

    }

    private fun setupViews() {
        //toolbar
        binding.toolbar.tvTitle.setText(getString(R.string.personal_information))
        // In sign-up, back runs the logout cleanup inside a coroutine, then clears the task so
        // onboarding becomes the only activity and this screen cannot be returned to; in settings
        // it just closes.
        binding.toolbar.ivBack.setOnClickListener {
            if (isSignUpFlow()) {
                lifecycleScope.launch {
                    logOutHelper.performLogOutCleanUp()
                    val intent = Intent(this@PersonalInformationActivity, OnboardingActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                    finish()
                }
            } else
                finish()
        }

        // The label and the save action both follow the mode.
        binding.saveButton.setText(if (isSignUpFlow()) "Create profile" else "Save changes")
        binding.saveButton.setOnClickListener {
            // Validation reads the on-screen text, while create or save is left to the view model
            // and its own profile.
            if (validateInputs()) {
                if (isSignUpFlow()) {
                    viewModel.createUserProfile()
                } else
                    viewModel.saveUpdatedUserProfile()
            }

        }

        //name input
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}

            override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}

            // If the view model has no profile yet, typed text is not stored. The equality check
            // skips an update when the text already matches, for example when the originalProfile
            // observer sets the name programmatically, which also fires this watcher.
            override fun afterTextChanged(s: Editable?) {
                val newName = s.toString()
                viewModel.profile.value?.let { current ->
                    if (current.name != newName) {
                        //updating only name
                        viewModel.updateProfile(current.copy(name = newName))
                    }
                }
            }
        }
        binding.nameContainer.addTextChangedListener(watcher)
        // Done clears focus and hides the keyboard and returns true to consume the action; any
        // other action returns false and gets default handling.
        binding.nameContainer.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                view.clearFocus()
                val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                true
            } else
                false
        }

        //DOB input
        binding.dobContainer.setOnClickListener {
            // Clearing the name's focus keeps only the date field looking active while its
            // background shows the focused drawable until the picker closes.
            binding.nameContainer.clearFocus()
            val focusedBackground = ContextCompat.getDrawable(this, R.drawable.cn_secondary_edit_text_background_focused)
            binding.dobContainer.background = focusedBackground
            showDatePicker {
                //reset background when picker is dismissed
                binding.dobContainer.background = ContextCompat.getDrawable(this, R.drawable.cn_secondary_edit_text_background)
            }
        }


        //gender dropdown
        setupGenderSelection()

        // The focused background set here is reset by the dropdown's dismiss listener in
        // setupGenderSelection.
        binding.genderContainer.setOnClickListener {
            binding.nameContainer.clearFocus()
            val focusedBackground = ContextCompat.getDrawable(this, R.drawable.cn_secondary_edit_text_background_focused)
            binding.genderContainer.background = focusedBackground
            //open dropdown explicitly on click
            binding.genderContainer.showDropDown()
        }
        //rationale bottom sheet
        binding.rationale.setOnClickListener {
            // Shows the gender explanation sheet under the tag "Gender Rationale".
            val bottomSheet = GenderRationalBottomSheet()
            bottomSheet.show(supportFragmentManager, "Gender Rationale")
        }

    }

    private fun setupObservers() {
        // The save button's loader follows the loading flag in both modes.
        viewModel.loading.observe(this) { isLoading ->
            binding.saveButton.showLoader(isLoading = isLoading)
        }

        // Error arrives as a flag and message pair; a toast appears only when the flag is true.
        viewModel.error.observe(this){pair ->
            val (hasError, message) = pair
            if (hasError)
                showToast(message)
        }

        // On success, sign-up continues to the main tabs and finishes, while settings toasts and
        // closes back to the caller.
        viewModel.success.observe(this){isSuccess ->
            if (isSuccess){
                if(isSignUpFlow()){
                    showToast("Profile created successfully")
                    navigateToMain()
                }else{
                    showToast("Changes saved successfully")
                    finish()
                }

            }
        }
        //initial display
        viewModel.originalProfile.observe(this) { profile ->
            binding.nameContainer.setText(profile?.name ?: "")
            //show "Male" etc
            val displayGender = reverseGenderMap[profile?.sex ?: ""] ?: ""
            // Passing false keeps the dropdown from filtering or opening. An API value of "MALE"
            // shows "Male", while null or an unmapped value shows an empty field.
            binding.genderContainer.setText(displayGender, false)
            // A null date of birth gives a null date, which leaves the field empty.
            val date = profile?.dateOfBirth?.let { formatDateFromApi(it) }
            binding.dobContainer.setText(date)
        }

        //track changes for saveEnabled
        viewModel.hasChanges.observe(this) { hasChanges ->
            if (isSignUpFlow()) {
                // Sign-up always enables save; settings enables it only when the view model
                // reports changes.
                binding.saveButton.setEnable(true)
            } else {
                binding.saveButton.setEnable(hasChanges)
            }
        }

    }

    //formatting API date(YYYYMMDD) to display format(DD/MM/YYYY)
    private fun formatDateFromApi(apiDate: String): String{
        // For "19900215" the slices are "1990", "02" and "15", giving "15/02/1990"; any input not
        // exactly 8 characters long is returned unchanged.
        return try {
            if (apiDate.length != 8) return apiDate

            val year = apiDate.substring(0, 4)
            val month = apiDate.substring(4, 6)
            val day = apiDate.substring(6, 8)

            "$day/$month/$year"
        } catch (e: Exception) {
            apiDate
        }
    }

    /**
     * The picker opens on the date already in the field; empty or unparseable text falls back to
     * today.
     */
    private fun showDatePicker(onDismiss: () ->Unit) {
        val currentDate = try {
            //parsing date from field to use as a default
            dateFormat.parse(binding.dobContainer.text.toString()) ?: Date()
        } catch (e: Exception) {
            Date()
        }
        // The API format uses Locale.US so its digits stay ASCII whatever the device locale is.
        val dateFormatApi = SimpleDateFormat("yyyyMMdd", Locale.US)

        // The picker's month is zero-based like Calendar's, so the listener passes it straight to
        // calendar.set. Future dates are blocked by setting maxDate to now.
        calendar.time = currentDate
        val  datePickerDialog = DatePickerDialog(
            ContextThemeWrapper(this, R.style.SpinnerDatePickerDialogStyle),
            { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                //update displayed date
                binding.dobContainer.setText(dateFormat.format(calendar.time))
                //updating viewModel
                viewModel.profile.value?.let { current ->
                    //sending api date format to viewModel
                    viewModel.updateProfile(
                        current.copy(dateOfBirth = dateFormatApi.format(calendar.time))
                    )
                }
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        //disabling future date
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        //handling dismiss
        datePickerDialog.setOnDismissListener {
            // Runs whether a date was picked or the dialog was cancelled, so the field's
            // background is always restored.
            onDismiss()
        }
        // A transparent window background lets the styled picker show without the default dialog
        // frame.
        datePickerDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        datePickerDialog.show()
    }

    private fun setupGenderSelection() {
        // These labels must match the keys of genderMap, or a selection maps to a null API value.
        val genderOptions = listOf("Male", "Female", "Other")
        val adapter = ArrayAdapter(
            this,
            R.layout.dropdown_item,
            genderOptions
        )
        val autoComplete = binding.genderContainer
        autoComplete.setAdapter(adapter)

        // The label is set without filtering, and the copied profile gets the mapped value, for
        // example "Female" becomes "FEMALE".
        autoComplete.setOnItemClickListener { _, _, position, _ ->
            val selectedLabel = genderOptions[position]

            //UI shows Male, Female etc
            binding.genderContainer.setText(selectedLabel, false)

            viewModel.profile.value?.let { current ->
                //API always gets MALE, FEMALE etc
                val apiValue = genderMap[selectedLabel]
                viewModel.updateProfile(current.copy(sex = apiValue))
            }
        }

        // Restores the normal background when the list closes, whether or not an item was chosen.
        autoComplete.setOnDismissListener {
            binding.genderContainer.background = ContextCompat.getDrawable(this, R.drawable.cn_secondary_edit_text_background)
        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast. A name is trimmed first,
     * so " Anne-Marie O'Neil " passes, while "A  B" (two spaces), digits or a leading slash fail.
     */
    private fun validateInputs(): Boolean {
        val name = binding.nameContainer.text.toString().trim()
        val dob = binding.dobContainer.text.toString().trim()
        val gender = binding.genderContainer.text.toString().trim()

        /**
         *  ^ : The "start of string" anchor
         *  [\p{L}'-]+ :One or more characters that are letters, apostrophes, or hyphens
         *  (?: [\p{L}'-]+)* ;Zero or more repetitions of a group starting with a space followed by the letter/apostrophe/hyphen
         *  (?: [/\p{L}'-]+)* (Zero or more repetitions of a group starting with a space, followed by forward slashes, letters, apostrophes, or hyphens)
         *  $ ; The "end of string" anchor
         */
        // Allowed Examples: A, A B, A B C, A B/C, A B/C/D
        //Not Allowed examples: A/B C, /A B, A/ C, A/B (no space)
        val validName = name.matches(Regex("^[\\p{L}'-]+(?: [\\p{L}'-]+)*(?: [/\\p{L}'-]+)*$"))
        return when {
            name.isEmpty() -> {
                showToast("Please enter your name")
                false
            }
            !validName-> {
                showToast("Please enter a valid name")
                false
            }
            dob.isEmpty() -> {
                showToast("Please enter your date of birth")
                false
            }
            gender.isEmpty() -> {
                showToast("Please select your gender")
                false
            }
            else -> true
        }
    }

    private fun showToast(message: String){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun initializeEmptyProfile(){
        binding.nameContainer.setText("")
        binding.dobContainer.setText("")
        binding.genderContainer.setText("")
    }

    /**
     * The literal key has the same value as the companion's IS_SIGN_UP_FLOW constant; a missing
     * extra or intent means settings mode.
     */
    private fun isSignUpFlow(): Boolean{
        return intent?.getBooleanExtra("IS_SIGN_UP_FLOW", false) ?: false
    }

    /**
     * Finishing removes this screen, so back from the main tabs does not return to the form.
     */
    private fun navigateToMain(){
        val intent = Intent(this, MainTabActivity::class.java)
        startActivity(intent)
        finish()
    }

    companion object {
        private const val IS_SIGN_UP_FLOW = "IS_SIGN_UP_FLOW"

        /**
         * Writes the mode flag under the key isSignUpFlow reads; the default false opens settings
         * mode.
         */
        fun getIntent(context: Context, isSignUpFlow: Boolean = false): Intent {
            return Intent(context, PersonalInformationActivity::class.java).apply {
                putExtra(IS_SIGN_UP_FLOW, isSignUpFlow)
            }
        }
    }
}
