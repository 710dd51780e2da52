/*
 * Holds one immutable snapshot of the leaderboard screen: team members, grouped filter sections,
 * boards, the chosen filter and board as id plus display text, a paging flag, and loading, error,
 * success and blocker status.
 */
package viewModel

import leaderboard.repository.Blocker
import leaderboard.repository.Filter
import leaderboard.repository.Leaderboard
import leaderboard.repository.TeamMember

/**
 * Every field has a default, so a no-argument instance serves as the starting state, and later
 * states come from copy(), which replaces only the named fields.
 */
data class LeaderBoardUiState(
    val teamMembers: List<TeamMember> = emptyList(),
    val filterSections: List<Pair<String, List<Filter>>> = emptyList(),
    val additionalFilters: List<Pair<String, List<Filter>>> = emptyList(),
    val filterList: List<Filter> = emptyList(),
    val boardList: List<Leaderboard> = emptyList(),
    val selectedFilterId: String = "",
    val selectedFilterDisplay: String = "All",
    val subText: String? = null,
    val selectedBoardId: String = "",
    val selectedBoardDisplay: String = "All",
    val hasMoreLeaderBoard: Boolean = false,
    val isLoading: Boolean = false,
    val error: String? = null,
    val isSuccess: Boolean = false,
    val blocker: Blocker? = null
)
