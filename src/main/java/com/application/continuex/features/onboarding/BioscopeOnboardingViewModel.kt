/*
 * Runs a paged onboarding questionnaire and submits its answers. It loads a flow from the
 * repository, indexes its pages by id, and tracks the current page and a stack of visited page
 * ids. Answers are stored per question, and each next page comes from conditional rules or a fixed
 * link. A successful load must come first, because navigation, rule evaluation and submission all
 * read pagesMap and flowMetadata. After every change of page, updateDerivedData recomputes
 * currentPage and canGoBack. On submit, answered questions are grouped by page, and the server's
 * reply decides between completion and a next section.
 */
package com.application.continuex.features.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.application.continuex.core.network.NetworkResult
import com.application.continuex.features.main.home.repository.HomeRepository

import kotlinx.coroutines.launch

/**
 * ViewModel for Onboarding Feature.
 * Manages onboarding flow state, navigation, and data fetching.
 */
class BioscopeOnboardingViewModel(
    private val repository: OnBoardingQuestionsRepository,
    private val homeRepo: HomeRepository
) : ViewModel() {

    /**
     * Set only by a successful load. buildSubmissionRequest reads its form type and version, so a
     * submit before loading sends the fallback values.
     */
    var flowMetadata: FlowMetadata? = null
        private set


    /**
     * Keyed by page id, with a null id stored under the empty key. If two pages share an id,
     * associateBy keeps the later page.
     */
    private var pagesMap: Map<String, Page> = emptyMap()


    private val _currentPageId = MutableLiveData<String?>()
    private val currentPageId: LiveData<String?> = _currentPageId


    /**
     * updateResponse changes this map in place and then assigns it back, so observers see each
     * change even though the instance stays the same.
     */
    private val _userResponses = MutableLiveData<MutableMap<String, QuestionResponse>>(mutableMapOf())
    private val userResponses: LiveData<MutableMap<String, QuestionResponse>> = _userResponses


    /**
     * Acts as a stack whose top is always the current page: navigateNext pushes onto it and
     * navigateBack pops it.
     */
    private val navigationHistory = mutableListOf<String>()


    private val _currentPage = MutableLiveData<Page?>()
    val currentPage: LiveData<Page?> = _currentPage


    private val _canGoBack = MutableLiveData<Boolean>()
    val canGoBack: LiveData<Boolean> = _canGoBack

    private val _isComplete = MutableLiveData<Boolean>()
    val isComplete: LiveData<Boolean> = _isComplete

    private val _nextSection = MutableLiveData<OnboardingSubmissionResult?>()
    val nextSection: LiveData<OnboardingSubmissionResult?> = _nextSection


    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading


    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _title = MutableLiveData<String?>()
    val title: LiveData<String?> = _title

    /**
     * Reset all cached state for a fresh flow start.
     */
    fun resetForNewFlow() {
        pagesMap = emptyMap()
        flowMetadata = null
        navigationHistory.clear()
        _currentPageId.value = null
        _userResponses.value = mutableMapOf()
        _currentPage.value = null
        _canGoBack.value = false
        _isComplete.value = false
        _isLoading.value = false
        _error.value = null
    }

    /**
     * Load onboarding data using Coroutines and LiveData.
     */
    fun loadOnboardingData(type: String) {
        // viewModelScope runs on the main dispatcher, so the LiveData values below can be set
        // directly and the job is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            when (val response = repository.getOnboardingFlow(type)) {
                is NetworkResult.Error -> {
                    _isLoading.value = false
                    _error.value = "error"
                }
                // A Loading result only keeps the spinner on and leaves all flow state as it was.
                NetworkResult.Loading -> { _isLoading.value = true }
                is NetworkResult.Success -> {
                    _isLoading.value = false
                    // The map must be built before the start id is set, because updateDerivedData
                    // resolves the current page through it.
                    pagesMap = buildPagesMap(response.data)
                    flowMetadata = response.data.flowMetadata
                    _title.value = flowMetadata?.title
                    // The first page is the start of the flow. An empty list yields "",
                    // and a page with a null id yields "", which maps to whichever page was keyed
                    // "" in buildPagesMap.
                    val startId = response.data.pages?.firstOrNull()?.id.orEmpty()
                    _currentPageId.value = startId
                    // The start page becomes the bottom of the history, which navigateBack never
                    // removes.
                    addToHistory(startId)
                    updateDerivedData()
                }
            }
        }
    }

    /**
     * Store the response for a single question.
     */
    fun updateResponse(
        questionId: String,
        selectedOptions: Set<String>,
        textInputs: Map<String, String>
    ) {
        // An answer replaces any earlier answer for the same question as a whole. Calling this
        // with q1 set to {a} and then to {b} leaves only {b}, and its text inputs are replaced
        // too.
        val responses = _userResponses.value ?: mutableMapOf()
        val questionResponse = QuestionResponse(
            questionId = questionId,
            selectedOptions = selectedOptions.toMutableSet(),
            textInputs = textInputs.toMutableMap()
        )
        responses[questionId] = questionResponse
        _userResponses.value = responses
    }

    /**
     * Navigate to next page.
     * @return true if navigation was successful, false if there is no next page
     */
    fun navigateNext(): Boolean {
        // Returns false before any flow has loaded, because no current page id exists yet.
        val currentPageId = _currentPageId.value ?: return false
        val responses = _userResponses.value ?: mutableMapOf()
        // Returns null when the current id is not in the map, when no rule matches and there is no
        // default, or when the page has no nextPage.
        val nextPageId = determineNextPage(currentPageId, responses) ?: return false

        _currentPageId.value = nextPageId
        addToHistory(nextPageId)
        updateDerivedData()
        return true
    }

    /**
     * Navigate to previous page.
     * @return true if navigation was successful
     */
    fun navigateBack(): Boolean {
        // The current page must allow going back. A missing navigation block or a null allowBack
        // counts as not allowed.
        if (!canNavigateBack()) return false
        // The last history entry is the page being shown. Dropping it leaves the previous page on
        // top, and that page becomes current without being added again.
        // With only the start page in history, nothing is removed and this returns false. The
        // current page stays the same, and the start page stays in history.
        if (navigationHistory.size <= 1) return false
        navigationHistory.removeLastOrNull()
        val previousPageId = navigationHistory.lastOrNull() ?: return false
        _currentPageId.value = previousPageId
        updateDerivedData()
        return true
    }

    /**
     * Get the response for a specific question.
     */
    fun getResponseForQuestion(questionId: String): QuestionResponse? {
        return _userResponses.value?.get(questionId)
    }

    // Pure helper: parse domain data without touching LiveData
    private fun buildPagesMap(response: OnboardingFlow): Map<String, Page> {
        val pages = response.pages ?: return emptyMap()
        return pages.associateBy { it.id.orEmpty() }
    }

    // Resolve current page from id
    private fun resolveCurrentPage(): Page? {
        val pageId = _currentPageId.value ?: return null
        return pagesMap[pageId]
    }

    private fun addToHistory(pageId: String) {
        navigationHistory.add(pageId)
    }

    private fun canNavigateBack(): Boolean {
        return resolveCurrentPage()?.navigation?.allowBack == true
    }

    private fun updateDerivedData() {
        _currentPage.value = resolveCurrentPage()
        _canGoBack.value = canNavigateBack()
    }


    /**
     * Conditional rules take precedence. When the rule list is non-empty, navigation.nextPage is
     * never used, even if no rule matches.
     */
    private fun determineNextPage(currentPageId: String, responses: Map<String, QuestionResponse>): String? {
        val currentPage = pagesMap[currentPageId] ?: return null
        val navigation = currentPage.navigation
        val rules = navigation?.conditionalNext?.rules
        return if (!rules.isNullOrEmpty()) {
            evaluateNavigationRules(rules, responses)
        } else {
            navigation?.nextPage
        }
    }

    private fun evaluateNavigationRules(
        rules: List<NavigationRule>,
        responses: Map<String, QuestionResponse>
    ): String? {
        // A rule with a null condition is the fallback, and if there are several, the last one
        // wins. The first matching conditional rule wins wherever the fallback sits in the list.
        // For example, with [fallback to A, q1 in {x} to B], answering x gives B and any other
        // answer gives A.
        var defaultRule: NavigationRule? = null
        for (rule in rules) {
            val condition = rule.condition
            if (condition == null) {
                defaultRule = rule
                continue
            }
            if (evaluateCondition(condition, responses)) {
                return rule.nextPage
            }
        }
        return defaultRule?.nextPage
    }

    private fun evaluateCondition(
        condition: Condition,
        responses: Map<String, QuestionResponse>
    ): Boolean {
        val questionId = condition.questionId
        val expectedOptions = condition.selectedOptions

        // An unanswered question, or an answer with no selected options, never satisfies a
        // condition. This holds even when text inputs are present.
        val response = responses[questionId] ?: return false
        val selectedOptions = response.selectedOptions
        if (selectedOptions.isEmpty()) return false

        // The question's type decides how to match, and the question may live on any page. An
        // unknown id or an unlisted type yields false.
        val question = findQuestionById(questionId) ?: return false

        return when (question.type) {
            "single_choice" -> {
                // Any overlap is enough: expected {a, b} with selected {b} is true.
                expectedOptions?.any { it in selectedOptions } ?: false
            }
            "multiple_choice", "multiple_choice_with_other" -> {
                // Requires the exact same set: expected [a, b] matches selected {a, b}, but
                // neither {a} nor {a, b, c}.
                expectedOptions != null &&
                        selectedOptions.size == expectedOptions.size &&
                        selectedOptions.containsAll(expectedOptions)
            }
            else -> false
        }
    }

    private fun findQuestionById(questionId: String?): Question? {
        // A linear scan over every page. The return inside the inline forEach leaves the whole
        // function at the first question whose id matches.
        pagesMap.values.forEach { page ->
            page.questions?.forEach { question ->
                if (question.id == questionId) return question
            }
        }
        return null
    }
    fun completeOnboarding() {
        viewModelScope.launch {
            _isLoading.value = true
            _error.value = null

            val request = buildSubmissionRequest()
            when (val response = repository.submitResponse(request)) {
                is NetworkResult.Error -> {
                    _isLoading.value = false
                    _error.value = "submit_error"
                }
                NetworkResult.Loading -> { _isLoading.value = true }
                is NetworkResult.Success -> {
                    // The cached home response on homeRepo is dropped once the submission
                    // succeeds, before the completion case is decided.
                    homeRepo.cachedHomeResponse = null
                    val nextPage = response.data.nextPage
                    // The flow counts as finished when the server sends no next page, or when its
                    // button deeplink is "home_screen" or empty. Otherwise the whole reply is
                    // published so the caller can open the next section.
                    if (nextPage == null ||
                        nextPage.buttonDeeplink == "home_screen" ||
                        nextPage.buttonDeeplink == ""
                    ) {
                        _isComplete.value = true
                    } else {
                        _nextSection.value = response.data
                    }
                    _error.value = null
                    _isLoading.value = false
                }
            }
        }
    }

    private fun buildSubmissionRequest(): OnboardingSubmissionRequest {
        // If nothing has been loaded, the request falls back to "unknown_flow" and version 0.
        val flowType = flowMetadata?.formType ?: "unknown_flow"
        val formVersion = flowMetadata?.formVersion ?: 0L
        val responses = _userResponses.value ?: emptyMap()
        // Pages keep the order of the loaded list, since associateBy keeps insertion order. A page
        // with no qualifying answer is left out entirely.
        val submissionPages = pagesMap.values.mapNotNull { page ->
            val questions = page.questions?.mapNotNull { question ->
                val response = responses[question.id]
                // Only answers with at least one selected option are sent, so an answer made only
                // of text input is dropped.
                if (response != null && response.selectedOptions.isNotEmpty()) {
                    SubmissionQuestion(
                        id = question.id,
                        customResponse = response.textInputs.values.firstOrNull {
                            it.isNotBlank()
                        },
                        type = question.type,
                        selectedOptionIds = response.selectedOptions.toList(),
                    )
                } else null
            }
            if (!questions.isNullOrEmpty()) {
                SubmissionPage(id = page.id, questions = questions)
            } else null
        }
        return OnboardingSubmissionRequest(flowType, formVersion, submissionPages)
    }
}
