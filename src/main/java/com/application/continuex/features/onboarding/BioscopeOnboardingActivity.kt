/*
 * Runs a paged onboarding questionnaire whose content, navigation and submission state come from
 * BioscopeOnboardingViewModel, with this activity rendering that state. onCreate wires the
 * observers first and then asks the view model to load the flow named by the saved or intent form
 * type. Each page emitted through currentPage drives the ViewPager2, which users cannot swipe. The
 * progress tracker and back/next buttons follow the same page. Next validates the page's first
 * question before asking the view model to advance or complete. When the view model emits a next
 * section, a timed overlay resets the flow and loads the section named by that overlay's deeplink.
 */
package com.application.continuex.features.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.application.continuex.R
import com.application.continuex.databinding.OnboardingQuestionsBinding
import com.application.continuex.databinding.OnboardingTransitionBinding
import com.application.continuex.extensions.dpToPx
import com.application.continuex.features.login.AppPreferences

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The FORM_TYPE key is used both for the launch extra and for the saved instance state, so one
 * name reaches the flow after a fresh start or a recreation.
 */
class BioscopeOnboardingActivity : AppCompatActivity() {

    companion object {
        const val FORM_TYPE = "form_type"

        const val MULTIPLE_CHOICE = "multiple_choice"
        const val SINGLE_CHOICE = "single_choice"
        const val MULTIPLE_CHOICE_WITH_OTHER = "multiple_choice_with_other"

        fun startActivity(context: Context, formType: String) {
            val intent = Intent(context, BioscopeOnboardingActivity::class.java)
            intent.putExtra(FORM_TYPE, formType)
            context.startActivity(intent)
        }
    }
    /**
     * Holds the flow currently shown. It starts as the intent or saved value and is replaced by
     * the next section's deeplink string when a transition overlay resets the flow.
     */
    private var onboardingType:String = "user_persona"
    private val viewModel: BioscopeOnboardingViewModel by viewModel()
    private lateinit var binding: OnboardingQuestionsBinding
    private val appPreferences: AppPreferences by inject()
    private lateinit var adapter: QuestionPagerAdapter
    /**
     * Set to true when a flow starts or restarts, so the first page it emits builds a fresh pager
     * adapter sized for that flow.
     */
    private var initialiseViewpagerAdapter: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OnboardingQuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupWindowInsets()
        setupObservers()
        setupViews()
        // The form type is read after the observers are registered. A saved value wins over the
        // intent extra, and "user_persona" is the fallback when both are absent.
        onboardingType = savedInstanceState?.getString(FORM_TYPE)
            ?: intent.getStringExtra(FORM_TYPE) ?: "user_persona"
        // The Koin view model outlives a configuration change, so a recreated activity reloads
        // only if the view model holds no page yet. This avoids wiping answers already given.
        if (savedInstanceState == null || viewModel.currentPage.value == null) {
            viewModel.loadOnboardingData(onboardingType)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(FORM_TYPE, onboardingType)
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBarBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val statusBarHeight = systemBars.top
            val navigationBarHeight = navigationBarBar.bottom
            // Only the top gets an extra 8dp over the status bar height. The insets are returned
            // unconsumed so child views still receive them.
            binding.root.setPadding(0, statusBarHeight + 8.dpToPx(this), 0, navigationBarHeight)
            insets
        }
    }

    private fun setupObservers() {
        viewModel.currentPage.observe(this) { page ->
            page?.let {
                // The adapter and the progress tracker are built once per flow from the first
                // non-null page. If the flow metadata gives no page count, 3 pages are assumed.
                if(initialiseViewpagerAdapter) {
                    initialiseViewpagerAdapter = false
                    binding.rootContainer.visibility=View.VISIBLE
                    val totalPages = viewModel.flowMetadata?.totalPages ?: 3
                    adapter = QuestionPagerAdapter(
                        fragmentActivity = this,
                        totalPages = totalPages,
                        onResponseUpdated = { questionId, selectedOptions, textInputs ->
                            viewModel.updateResponse(questionId, selectedOptions, textInputs)
                        }
                    )
                    binding.viewPager.adapter = adapter
                    // Disable user swipe - only allow programmatic navigation
                    binding.viewPager.isUserInputEnabled = false
                    binding.viewPager.offscreenPageLimit = 2

                    // Setup progress tracking
                    setupProgressTracking(totalPages)

                }
                // The pager is moved only when its position differs, which avoids re-running the
                // smooth scroll for the same page.
                val position = getCurrentPagePosition(page.id)
                val question = page.questions?.firstOrNull()
                val response = question?.let {
                    viewModel.getResponseForQuestion(it.id.orEmpty())
                }
                if (binding.viewPager.currentItem != position) {
                    binding.viewPager.setCurrentItem(position, true)
                }
                // Update the fragment's data
                binding.viewPager.post {
                    adapter.updateFragment(position, page, response)
                }
            }
        }

        viewModel.canGoBack.observe(this) { canGoBack ->
            binding.btnBack.isEnabled = canGoBack
            binding.btnBack.setTextColor(
                getColor(if (canGoBack) R.color.base_white else R.color.base_charcoal_800)
            )

        }

        viewModel.isLoading.observe(this) { isLoading ->
            val currentPage = viewModel.currentPage.value
            val isLastPage = currentPage?.navigation?.isFinalPage == true
            if(isLastPage){
                // On the final page, loading means submission is in progress. Only the next button
                // shows a loader, and the question stays visible instead of being replaced by the
                // shimmer.
                binding.btnNext.showLoader(isLoading, "Submitting")
            }else if(isLoading){
                binding.questionContainer.visibility=View.GONE
                binding.shimmerContainer.visibility = View.VISIBLE
                binding.error.visibility = View.GONE
                binding.layoutButtons.visibility = View.GONE
                binding.shimmerContainer.startShimmer()
            }else{
                binding.questionContainer.visibility=View.VISIBLE
                binding.layoutButtons.visibility = View.VISIBLE
                binding.shimmerContainer.visibility = View.GONE
                binding.error.visibility = View.GONE
                binding.shimmerContainer.stopShimmer()
            }
        }

        viewModel.error.observe(this) { error ->
            error?.let {
                Toast.makeText(this, "An error occurred. Please try again.", Toast.LENGTH_SHORT).show()
                // A "submit_error" keeps the page on screen and only arms the reload action to
                // retry completion. Any other error hides the content and shows the error view
                // with a reload that fetches the flow again.
                if(it=="submit_error"){
                    binding.error.setReload { viewModel.completeOnboarding() }
                }else {
                    binding.error.setReload { viewModel.loadOnboardingData(onboardingType) }
                    binding.questionContainer.visibility = View.GONE
                    binding.shimmerContainer.visibility=View.GONE
                    binding.layoutButtons.visibility = View.GONE
                    binding.error.visibility = View.VISIBLE
                    binding.error.setReloadVisibility(true)
                    binding.error.setSubHeadline("An error occurred")
                    binding.error.setHeadline("")
                }

            }
        }


        viewModel.isComplete.observe(this) { isComplete ->
            if (isComplete == true) {
                // If a success fragment is already in the container, its dismiss callback is
                // rebound instead of adding a second copy on top.
                val existing = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? OnboardingSuccessFragment
                if (existing != null) {
                    existing.setDismissCallback {
                        finish()
                    }
                } else {
                    val successMessage = ContextCompat.getString(this, R.string.lbl_success_up_your_bioscopes)
                    showSuccessScreen(successMessage)
                }
                // Onboarding is marked as not to be shown again as soon as completion is observed,
                // regardless of whether the success screen was just added or already present.
                appPreferences.setShowOnboarding(false)
            }
        }

        viewModel.nextSection.observe(this){
            it?.nextPage?.let { nextPage ->
                showTransitionOverlay(nextPage)
            }
        }

        viewModel.title.observe(this){
            binding.headerTitle.text = it
        }
    }

    private fun showSuccessScreen(message: String) {
        val successFragment = OnboardingSuccessFragment.newInstance(message)
        successFragment.setDismissCallback {
            finish()
        }
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                androidx.navigation.ui.R.anim.nav_default_enter_anim,
                androidx.navigation.ui.R.anim.nav_default_pop_exit_anim,
                androidx.navigation.ui.R.anim.nav_default_pop_enter_anim,
                androidx.navigation.ui.R.anim.nav_default_pop_exit_anim
            )
            .add(R.id.fragmentContainer, successFragment)
            .commit()
    }

    /**
     * The overlay is added over the whole content view. It fades in over 300ms, stays for 2
     * seconds, then fades out over 300ms and is removed when the fade ends.
     */
    private fun showTransitionOverlay(nextPage: NextPage) {
        val overlayLayout = OnboardingTransitionBinding.inflate(layoutInflater)
        val rootView = findViewById<ViewGroup>(android.R.id.content)!!

        // Set nextPage data
        overlayLayout.title.text = nextPage.title

        rootView.addView(overlayLayout.root)

        // Animate in
        overlayLayout.root.alpha = 0f
        overlayLayout.root.animate()
            .alpha(1f)
            .setDuration(300)
            .start()

        // Use lifecycleScope to tie coroutine to activity lifecycle
        lifecycleScope.launch {
            delay(2000)

            // The reset runs in the fade-out's start action, so the new flow starts loading while
            // the overlay still covers the screen.
            overlayLayout.root.animate()
                .withStartAction {
                    // Reset binding and state only once
                    resetForNewOnboarding(nextPage.buttonDeeplink.toString())
                }
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
                    rootView.removeView(overlayLayout.root)
                }
                .start()

        }
    }

    /**
     * The view model is reset before the adapter flag is raised and the new type is loaded. As a
     * result, the first page of the new flow rebuilds the pager with that flow's page count.
     */
    private fun resetForNewOnboarding(newType: String) {
        binding.rootContainer.isVisible=false
        viewModel.resetForNewFlow()
        updateUI()
        initialiseViewpagerAdapter=true
        // Reset progress tracker
        binding.progressTracker.setCurrentStep(0)
        onboardingType=newType
        viewModel.loadOnboardingData(onboardingType)
        binding.rootContainer.isVisible=true

    }

    private fun setupViews() {
        setupButtons()
        updateUI()
    }

    private fun setupButtons() {
        binding.btnDismiss.setOnClickListener {
            finish()
        }
        binding.btnBack.backgroundTintList = getColorStateList(R.color.base_white_alpha_60)
        binding.btnBack.setTextColor(getColor(R.color.base_charcoal_800))
        binding.btnBack.setOnClickListener {
            navigateToPrevious()
        }
        binding.btnNext.setOnClickListener {
            navigateToNext()
        }
    }

    private fun navigateToPrevious() {
        if (viewModel.navigateBack()) {
            updateUI()
        }
    }

    /**
     * Only the page's first question is validated. A missing response or one with no selected
     * options is rejected before the minimum-selection rule is checked.
     */
    private fun navigateToNext() {
        val currentPage = viewModel.currentPage.value ?: return

        // Validate the first question on current page
        val question = currentPage.questions?.firstOrNull()
        question?.let {
            val response = viewModel.getResponseForQuestion(it.id.toString())

            // Check if response exists and has content
            when {
                response == null || response.selectedOptions.isEmpty() -> {
                    Toast.makeText(this, "Please answer the question", Toast.LENGTH_SHORT).show()
                    return
                }
            }

            // Check minimum selections
            val minSelections = it.minSelections
            // For example, with minSelections 3 and two options selected, the toast reads "Please
            // select at least 3 options" and navigation stops.
            if (minSelections != null && response.selectedOptions.size < minSelections) {
                val message = if (minSelections == 1) {
                    "Please select at least 1 option"
                } else {
                    "Please select at least $minSelections options"
                }
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                return
            }
        }

        // Navigate
        if (viewModel.navigateNext()) {
            updateUI()
        } else {
            // Check if we're on final page
            if (currentPage.navigation?.isFinalPage == true) {
                viewModel.completeOnboarding()
            } else {
                Toast.makeText(this, "Unable to proceed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun updateUI() {
        val currentPage = viewModel.currentPage.value
        val canGoBack = viewModel.canGoBack.value ?: false

        // Update button states
        binding.btnBack.isEnabled = canGoBack
        binding.btnBack.setTextColor(
            getColor(
                if (canGoBack) R.color.base_white else R.color.base_charcoal_800
            )
        )

        // A page with no navigation data counts as not final, so the button reads "Next".
        val isLastPage = currentPage?.navigation?.isFinalPage ?: false
        binding.btnNext.text = if (isLastPage) "Complete" else "Next"
        binding.btnNext.setFont(R.font.general_semibold)
        binding.btnBack.setFont(R.font.general_semibold)

        // Update progress tracking
        updateProgressTracking()
    }

    private fun setupProgressTracking(totalPages: Int) {
        // Set up progress tracker with total pages
        binding.progressTracker.setTotalSteps(totalPages)
    }

    private fun updateProgressTracking() {
        val currentPage = viewModel.currentPage.value
        currentPage?.let {
            // Convert pageId to current step (e.g., "page_1" -> step 0, "page_2" -> step 1)
            val currentStep = getCurrentPagePosition(it.id)
            binding.progressTracker.setCurrentStep(currentStep)
        }
    }

    /**
     * The position is the first number after "page_", minus one. For example, "page_3" gives 2,
     * and "page_2_b" gives 1 because the text from the next underscore is cut. An id with no
     * number there, such as "intro", fails to parse and gives 0.
     */
    private fun getCurrentPagePosition(pageId: String?): Int {
        return try {
            (pageId?.substringAfter("page_")?.substringBefore("_")?.toInt() ?: 0) - 1
        } catch (e: NumberFormatException) {
            0
        }
    }

}
