package viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.ktor.util.date.getTimeMillis

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import leaderboard.repository.Blocker
import leaderboard.repository.BlockerText
import leaderboard.repository.Filter
import leaderboard.repository.LeaderBoardRepository
import leaderboard.repository.LeaderboardData
import leaderboard.repository.NameText

import org.example.leader_board_with_api.logDebug

import util.FilterPreferences
import util.NetworkError
import util.Result

/**
 * Holds leaderboard screen state; every load and board-list fetch runs in viewModelScope and is
 * cancelled with the ViewModel.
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
            selectedFilterTitle = filterPrefs.getLastFilterName() ?: "Brain Flow",
            selectedBoardId = filterPrefs.getLastBoardId() ?: "app_team",
            selectedBoardName = filterPrefs.getLastBoardName() ?: "All"
        )
    )
    val uiState: StateFlow<LeaderBoardUiState> = _uiState.asStateFlow()


    /**
     * Defaults come from saved preferences, so calls without arguments reload the last filter and
     * board.
     */
    fun loadLeaderBoard(
        selectedFilter: String = filterPrefs.getLastFilterId() ?: "",
        selectedBoard: String = filterPrefs.getLastBoardId() ?: "app_team",
        genderFilter: Boolean = filterPrefs.getGenderFilter(),
        isSourceGenderFilter: Boolean = false
    ) {
        viewModelScope.launch {
            // Clearing error and isLoaded first lets the view drop stale results while the request
            // runs.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null, isLoaded = false)

            val result = repository.fetchLeaderboard(headers, baseUrl, selectedFilter, selectedBoard, genderFilter)

            when (result) {
            is Result.Success<LeaderboardData> -> {
                logDebug("Success", result.data.toString())
                // Ranks are 1-based from list order, so the server must send members already
                // sorted; a null value becomes the string "null".
                val teamMembers = result.data?.members?.mapIndexed { index, member ->
                    generateTeamMember(index +1,member?.name?.text ?: "Unknown", member?.value.toString(),member?.isMe ?: false,member?.id ?: "", member?.subText?.text)
                }

                // Sections that are null are dropped; a missing title becomes "Unknown Section"
                // and null filters inside a section are removed.
                val additionalFilters = result.data?.additionalFilters?.mapNotNull { section ->
                    section?.let { sectionTitle ->
                        (sectionTitle.sectionTitle?.text ?: "Unknown Section") to
                            (sectionTitle.filterSection?.filterNotNull() ?: emptyList())
                    }
                }?: emptyList()

                val groupedFilters = (result.data?.filters?.mapNotNull { section ->
                    section?.let { sectionTitle ->
                        (sectionTitle.sectionTitle?.text ?: "Unknown Section") to
                            (sectionTitle.filterSection?.filterNotNull() ?: emptyList())
                    }
                }?: emptyList())
                // All filter sections flattened into one list, used to find the applied filter.
                val filterList =  result.data?.filters?.flatMap { sectionTitle ->
                    sectionTitle?.filterSection ?: emptyList()
                }?.filterNotNull() ?: emptyList()

                // The board marked isApplied becomes the selection; if none is, a placeholder with
                // empty id and title is used, and that empty id is saved as the last filter.
                val selectedFilter = filterList.find { it.isApplied == true }.also {
                    logDebug("selectedFilter", it.toString())
                } ?: Filter(NameText(""), NameText(""), "", true)



                val name = result.data?.name
                val boardName = name?.text ?: "All"
                val boardId = result.data?.id
                val hasMoreLeaderboards = result.data?.hasMoreLeaderboards ?: false
                val subText = result.data?.subText

                val blocker = Blocker(
                    blockerTitle = BlockerText("The leaderboard is missing you!"),
                    blockerSubtitle = BlockerText("Wear your temple for at least 4 hour(s) to claim your spot and see how you are doing."),
                    blockerTime = BlockerText(""),
                    blockerImageURL = "",
                    blockerTotalDuration = "2h 34m",
                    blockerToDate = null
                )

                val currentTime = getTimeMillis()
                val twoHoursInMillis = 2 * 60 * 60 * 1000
                val thirtyMinutesInMillis = 30 * 60 * 1000
                // Deadline is now plus 2h30m, e.g. 9,000,000 ms ahead; blocker and blockerCenter
                // are built here, but the state takes its blocker from the server response.
                val blockerToDate = currentTime + twoHoursInMillis + thirtyMinutesInMillis

                val blockerCenter = Blocker(
                    blockerTitle = BlockerText("Leaderboard resets soon!"),
                    blockerSubtitle = BlockerText("Hurry up to claim your spot."),
                    blockerTime = BlockerText("Next leaderboard in"),
                    blockerImageURL = "timer",
                    blockerTotalDuration = null,
                    blockerToDate = blockerToDate
                )
                // The board list is fetched only when the server says more boards exist, so
                // allBoard keeps its previous value otherwise.
                if (hasMoreLeaderboards){
                    fetchAllBoards()
                }
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    error = null,
                    leaderboardItems = teamMembers ?: emptyList(),
                    groupedFilters = (groupedFilters),
                    additionalFilters = (additionalFilters),
                    filterList = filterList,
                    selectedFilterId = selectedFilter.id.toString(),
                    selectedFilterTitle = selectedFilter.displayName?.text.toString(),
                    selectedBoardId = boardId.toString(),
                    selectedBoardName = boardName,
                    hasMoreLeaderboards = hasMoreLeaderboards,
                    isLoaded = true,
                    subText = subText,
                    blockerData = result.data?.blocker
                )
                logDebug("blocker", result.data?.blocker.toString())
                // Preferences are saved only after a successful load, so the next launch restores
                // the board that last loaded rather than one that failed.
                filterPrefs.saveLastFilter(selectedFilter.id ?: "",
                    selectedFilter.displayName?.text.toString()
                )

                filterPrefs.saveLastBoard(boardId ?: "",
                    boardName
                )

            }

            is Result.Error -> {
                logDebug("Error", result.toString())
                // When the call came from toggling the gender filter, the saved preference is
                // flipped back to !genderFilter so the stored choice matches the board that is
                // still shown.
                if (isSourceGenderFilter) {
                    val reversedState = !genderFilter
                    filterPrefs.saveGenderFilter(reversedState)
                }
                // A 401 leaves isLoading true, so the view keeps showing loading while
                // errorCallback lets the host refresh credentials and call updateHeaders, which
                // reloads.
                if(result.error.code==401){
                    _uiState.value = _uiState.value.copy(
                        isLoading = true,
                        isLoaded = false,
                        error = result.error.userErrorMessage.toString()
                    )
                }else{
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isLoaded = false,
                        error =  result.error.userErrorMessage.toString()

                    )
                }
                errorCallback(result.error.code,result.error.message.toString(),result.error.userErrorMessage)
            }
        }
        }
    }

    /**
     * Failures here are only logged, leaving allBoard unchanged.
     */
    fun fetchAllBoards() {
        viewModelScope.launch {
            val result = repository.fetchLeaderboardList(headers, baseUrl)
            when(result){
                is Result.Error<NetworkError> -> {
                    logDebug("Error fetching boards", result.toString())
                }
                is Result.Success<List<Filter>> -> {
                    // The board list is applied half a second later, after the main leaderboard
                    // state has been published.
                    delay(500L)
                    _uiState.value = _uiState.value.copy(allBoard = result.data ?: emptyList())

                }
            }
        }
    }

    // Method to retry loading data
    fun retry() {
        loadLeaderBoard()
    }

    // Method to update headers and reload
    fun updateHeaders(newHeaders: Map<String, String>) {
        headers = newHeaders
        loadLeaderBoard()
    }
}
