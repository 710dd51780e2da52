/*
 * Drives a leaderboard screen. loadLeaderBoard fetches a board through the repository and turns
 * the response into ranked rows, filter sections and the applied filter. It publishes all of that
 * as one LeaderBoardUiState, then saves the chosen filter and board to FilterPreferences. All
 * screen state lives in _uiState and is exposed read-only as uiState. Each load cancels the
 * previous load job, while fetchAllBoards runs on its own and only replaces boardList. The
 * top-level helpers build each TeamMember with an initial and an avatar color that stays the same
 * for the same id.
 */
package viewModel

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.ktor.util.date.getTimeMillis

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.random.Random

import leaderboard.repository.Blocker
import leaderboard.repository.BlockerText
import leaderboard.repository.Filter
import leaderboard.repository.LeaderBoardRepository
import leaderboard.repository.LeaderboardData
import leaderboard.repository.NameText
import leaderboard.repository.TeamMember

import org.example.leader_board_with_api.logDebug

import util.FilterPreferences
import util.NetworkError
import util.Result

/**
 * headers is a var so updateHeaders can swap it in place; errorCallback receives the error code,
 * message and user-facing message after a failed load has already updated the state.
 */
class LeaderBoardViewModel(
    private val repository: LeaderBoardRepository,
    private var headers: Map<String, String>,
    private val baseUrl: String,
    private val errorCallback: (Int, String, String) -> Unit
) : ViewModel() {

    // Filter preference instance
    private val filterPrefs = FilterPreferences()

    // Initial state restores the last used filter and board
    private val _uiState = MutableStateFlow(
        LeaderBoardUiState(
            selectedFilterId = filterPrefs.getLastFilterId() ?: "",
            selectedFilterDisplay = filterPrefs.getLastFilterName() ?: "Brain Flow",
            selectedBoardId = filterPrefs.getLastBoardId() ?: "app_team",
            selectedBoardDisplay = filterPrefs.getLastBoardName() ?: "All"
        )
    )
    val uiState: StateFlow<LeaderBoardUiState> = _uiState.asStateFlow()

    // The load currently running; a new load cancels it so only the latest selection is applied.
    private var loadJob: Job? = null


    /**
     * The default arguments are read from preferences at each call, so a call with no arguments
     * reloads the last saved filter, board and gender setting; isSourceGenderFilter marks loads
     * started by the gender toggle, which changes how failures are handled.
     */
    fun loadLeaderBoard(
        selectedFilter: String = filterPrefs.getLastFilterId() ?: "",
        selectedBoard: String = filterPrefs.getLastBoardId() ?: "app_team",
        genderFilter: Boolean = filterPrefs.getGenderFilter(),
        isSourceGenderFilter: Boolean = false
    ) {
        // Cancelling first keeps a slower, older request from overwriting the state of a newer
        // selection.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Clearing error and isSuccess first lets the view drop stale results while the request
            // runs.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null, isSuccess = false)

            val result = repository.fetchLeaderboard(headers, baseUrl, selectedFilter, selectedBoard, genderFilter)
            // Throws CancellationException if this job was cancelled while the fetch was
            // suspended, so a stale result is dropped before it touches the state.
            ensureActive()

            when (result) {
            is Result.Success -> {
                logDebug("Success", result.data.toString())
                // Rank comes from list position plus one, so the server's order decides rank: the
                // third entry becomes rank 3.
                val teamMembers = result.data?.members?.mapIndexed { index, member ->
                    generateTeamMember(index +1,member?.name?.text ?: "Unknown", member?.value.toString(),member?.isMe ?: false,member?.id ?: "", member?.subText?.text)
                }

                // Each non-null section becomes a title-to-filters pair; a missing title becomes
                // "Unknown Section" and null filters are dropped.
                val additionalFilters: List<Pair<String, List<Filter>>> = result.data?.additionalFilters?.mapNotNull { section ->
                    section?.let { sectionTitle ->
                        (sectionTitle.sectionTitle?.text ?: "Unknown Section") to
                            (sectionTitle.filterSection?.filterNotNull() ?: emptyList())
                    }
                }?: emptyList()

                val groupedFilters: List<Pair<String, List<Filter>>> = (result.data?.filters?.mapNotNull { section ->
                    section?.let { sectionTitle ->
                        (sectionTitle.sectionTitle?.text ?: "Unknown Section") to
                            (sectionTitle.filterSection?.filterNotNull() ?: emptyList())
                    }
                }?: emptyList())
                // All filters from every main section are flattened into one list so the applied
                // filter can be searched for in one pass.
                val filterList =  result.data?.filters?.flatMap { sectionTitle ->
                    sectionTitle?.filterSection ?: emptyList()
                }?.filterNotNull() ?: emptyList()

                // The first filter with isApplied true wins; if none is applied, a placeholder
                // Filter built from empty values is used, and that placeholder is what gets saved
                // below.
                val selectedFilter = filterList.find { it.isApplied == true }.also {
                    logDebug("selectedFilter", it.toString())
                } ?: Filter(NameText(""), NameText(""), "", true)



                val name = result.data?.name
                val boardName = name?.text ?: "All"
                val boardId = result.data?.id
                val hasMoreLeaderboards = result.data?.hasMoreLeaderboards ?: false
                val subText = result.data?.subText

                val blocker = Blocker(
                    title = BlockerText("The leaderboard is missing you!"),
                    subTitle = BlockerText("Wear your temple for at least 4 hour(s) to claim your spot and see how you are doing."),
                    ctaTitle = BlockerText(""),
                    ctaType = "",
                    ctaValue = "2h 34m",
                    ctaTimer = null
                )

                val currentTime = getTimeMillis()
                val twoHoursInMillis = 2 * 60 * 60 * 1000
                val thirtyMinutesInMillis = 30 * 60 * 1000
                val blockerToDate = currentTime + twoHoursInMillis + thirtyMinutesInMillis

                val blockerCenter = Blocker(
                    title = BlockerText("Leaderboard resets soon!"),
                    subTitle = BlockerText("Hurry up to claim your spot."),
                    ctaTitle = BlockerText("Next leaderboard in"),
                    ctaType = "timer",
                    ctaValue = null,
                    ctaTimer = blockerToDate
                )
                // The board list is fetched only when the server says more boards exist, so
                // boardList keeps its previous value otherwise.
                if (hasMoreLeaderboards){
                    // fetchAllBoards starts its own coroutine in viewModelScope rather than inside
                    // loadJob, so cancelling a later load does not cancel the board fetch.
                    fetchAllBoards()
                }
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = null,
                    teamMembers = teamMembers ?: emptyList(),
                    filterSections = (groupedFilters),
                    additionalFilters = (additionalFilters),
                    filterList = filterList,
                    selectedFilterId = selectedFilter.id.toString(),
                    selectedFilterDisplay = selectedFilter.displayName?.text.toString(),
                    selectedBoardId = boardId.toString(),
                    selectedBoardDisplay = boardName,
                    hasMoreLeaderBoard = hasMoreLeaderboards,
                    isSuccess = true,
                    subText = subText,
                    blocker = result.data?.blocker
                )
                logDebug("blocker", result.data?.blocker.toString())
                // Saving after publishing means the next default-argument load, including retry,
                // and the next screen start restore this filter and board.
                filterPrefs.saveLastFilter(selectedFilter.id ?: "",
                    selectedFilter.displayName?.text.toString()
                )

                filterPrefs.saveLastBoard(boardId ?: "",
                    boardName
                )

            }

            is Result.Error -> {
                logDebug("Error", result.toString())
                // When the gender toggle started this load, the opposite of the requested value is
                // stored, so the saved preference flips back after a failed load.
                if (isSourceGenderFilter) {
                    val reversedState = !genderFilter
                    filterPrefs.saveGenderFilter(reversedState)
                }
                // A 401 leaves isLoading true while every other error clears it; both cases show
                // the user error message.
                if(result.error.code==401){
                    _uiState.value = _uiState.value.copy(
                        isLoading = true,
                        isSuccess = false,
                        error = result.error.userErrorMessage.toString()
                    )
                }else{
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isSuccess = false,
                        error =  result.error.userErrorMessage.toString()

                    )
                }
                errorCallback(result.error.code,result.error.message.toString(),result.error.userErrorMessage)
            }
        }
        }
    }

    /**
     * Failures here are only logged, leaving boardList unchanged.
     */
    fun fetchAllBoards() {
        // Not tracked in loadJob, so nothing cancels it and repeated calls can run side by side.
        viewModelScope.launch {
            val result = repository.fetchLeaderboardList(headers, baseUrl)
            when(result){
                is Result.Error<NetworkError> -> {
                    logDebug("Error fetching boards", result.toString())
                }
                is Result.Success -> {
                    // The list is applied 500 ms after the response arrives; a null body becomes
                    // an empty list.
                    delay(500L)
                    _uiState.value = _uiState.value.copy(boardList = result.data ?: emptyList())

                }
            }
        }
    }

    // Method to retry loading data
    fun retry() {
        // Calls with no arguments, so it repeats the last saved selection rather than any unsaved
        // one.
        loadLeaderBoard()
    }

    // Method to update headers and reload
    fun updateHeaders(newHeaders: Map<String, String>) {
        // The new headers are used by this reload and by every later request, including
        // fetchAllBoards.
        headers = newHeaders
        loadLeaderBoard()
    }
}

/**
 * Extract initial from name
 */
private fun extractInitial(name: String): String {
    // Takes the first character of the first space-separated word after trimming, upper-cased: "
    // ada lovelace" gives "A", and a blank name gives "".
    return name.trim().split(" ").firstOrNull()?.firstOrNull()?.uppercaseChar()?.toString() ?: ""
}

/**
 * Get avatar color picked by a random generator seeded with the id
 */
private fun getRandomAvatarColor(id: String): Color {
    // Seeding Random with the id's hash makes the choice repeatable, so the same id gets the same
    // one of the five colors on every rebuild; all members with an empty id share one color.
    return avatarColors[Random(id.hashCode()).nextInt(avatarColors.size)]
}

/**
 * Helper to extract numeric score from formatted string
 */
private fun extractScore(scoreString: String): Int {
    return scoreString.trim().split(" ").firstOrNull()?.toIntOrNull() ?: 0
}

/**
 * Helper to generate team members
 */
fun generateTeamMember(
    rank: Int,
    name: String,
    score: String,
    isCurrentUser: Boolean = false,
    id: String = "",
    subtitle: String? = null
): TeamMember {
    return TeamMember(
        rank = rank,
        name = name,
        initial = extractInitial(name),
        score = score,
        avatarColor = getRandomAvatarColor(id),
        isCurrentUser = isCurrentUser,
        id = id,
        subtitle = subtitle
    )
}


/**
 * Fixed palette that getRandomAvatarColor indexes into; its size bounds the random index.
 */
private val avatarColors = listOf(
    Color(0xFF3C786C),
    Color(0xFF4E6F8A),
    Color(0xFF78473C),
    Color(0xFFA1A36D),
    Color(0xFF3C4A78)
)
