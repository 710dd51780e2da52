package leaderboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import leaderboard.repository.Blocker
import leaderboard.repository.Filter
import leaderboard.repository.Leaderboard
import leaderboard.repository.TeamMember
import org.example.leader_board_with_api.getPlatform
import org.example.leader_board_with_api.logDebug
import org.example.leader_board_with_api.resources.Res
import org.example.leader_board_with_api.resources.chevron
import org.example.leader_board_with_api.resources.sort
import org.jetbrains.compose.resources.painterResource
import theme.GeneralFontFamily

@Composable
fun LeaderBoardContent(
    paddingTop: Dp,
    paddingBottom: Dp,
    teamMembers: List<TeamMember>,
    filterSections: List<Pair<String, List<Filter>>>,
    additionalFilters: List<Pair<String, List<Filter>>>,
    filterList: List<Filter>,
    boardList: List<Leaderboard>,
    updateFilter: (String) -> Unit,
    updateAdditionalFilter: (Boolean) -> Unit,
    updateLeaderboard: (String) -> Unit,
    selectedFilterId: String,
    selectedFilterName: String,
    selectedTeamName: String,
    selectedTeamId: String,
    hasMoreLeaderBoard: Boolean,
    blocker: Blocker?,
    subText: String?
) {
    val rankedMembers = remember(teamMembers) {
        // Ranks are 1-based positions in the incoming order, so teamMembers must already be sorted
        // best-first; for three members the ranks come out 1, 2, 3.
        teamMembers.mapIndexed { index, user -> user.copy(rank = index + 1) }
    }
    // The first three ranked members go to the podium and the rest to the list; with two members
    // the podium gets both and otherMembers is empty.
    val topPerformers = rankedMembers.take(3)
    val otherMembers = rankedMembers.drop(3)

    var showFilter = remember { mutableStateOf(false) }
    var showTeams = remember { mutableStateOf(false) }

    // Map each section's filters to id -> display name for the bottom sheet
    val filterSectionsForBottomSheet = remember(filterSections) {
        filterSections.map { (sectionName, filters) ->
            sectionName to filters.associate { f ->
                (f.id ?: "") to (f.displayName?.text ?: f.name?.text ?: "Unknown")
            }
        }
    }
    // Holds the checked state per additional filter id, keyed by the same ids the bottom sheet
    // receives, so the checkboxes reflect local toggles before the caller reacts.
    val additionalFilterStates = remember { mutableStateOf<Map<String, Boolean>>(emptyMap()) }
    val additionalFilterSectionsForBottomSheet = remember(additionalFilters) {
        additionalFilters.map { (sectionName, filters) ->
            sectionName to filters.associate { f ->
                (f.id ?: "") to (f.displayName?.text ?: f.name?.text ?: "Unknown")
            }
        }
    }


    // Rebuilds the checked states whenever additionalFilters changes, replacing any local toggles
    // with the applied flags from the new data; filters without an id are left out, and a null
    // isApplied counts as unchecked.
    LaunchedEffect(additionalFilters) {
        val initialStates = mutableMapOf<String, Boolean>()
        additionalFilters.forEach { (_, filters) ->
            filters.forEach { filter ->
                filter.id?.let { id ->
                    initialStates[id] = filter.isApplied ?: false
                }
            }
        }
        additionalFilterStates.value = initialStates
    }


    // Filters and boards with a null id all collapse onto the "" key in associate, so only the
    // last such entry survives in the map shown to the user.
    val boardOptions = remember(boardList) {
        boardList.associate { (it.id ?: "") to (it.name?.text ?: "") }
    }


    logDebug("filter", boardOptions.toString())

    Box(modifier = Modifier.wrapContentSize()) {


        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Transparent)
                .padding(top = paddingTop),
        ) {

            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .weight(1.5f),
                ) {

                    // Tapping the team name opens the team picker only when hasMoreLeaderBoard is
                    // true, matching the chevron that is shown under the same condition.
                    Row(
                        modifier = Modifier.clickable(
                            enabled = hasMoreLeaderBoard,
                            onClick = remember { { showTeams.value = !showTeams.value } }),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = selectedTeamName,
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = GeneralFontFamily(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        if (hasMoreLeaderBoard) Icon(
                            painter = painterResource(Res.drawable.chevron),
                            contentDescription = "Select teams",
                            modifier = Modifier.padding(start = 6.dp).size(24.dp),
                            tint = Color.White
                        )
                    }
                    if (subText != null) Text(
                        text = subText,
                        modifier = Modifier.padding(top = 8.dp),
                        color = Color.LightGray,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = GeneralFontFamily(),
                        textAlign = TextAlign.Start,
                    )

                }
                // The sort control toggles the filter sheet; its weight of 2 against the team
                // column's 1.5 gives it the larger share of the header width.
                Row(
                    modifier = Modifier.padding(start = 24.dp).weight(2f).padding(top = 8.dp).clickable(
                        onClick = remember { { showFilter.value = !showFilter.value } }),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(Res.drawable.sort),
                        contentDescription = if (showFilter.value) "Selected icon button" else "Unselected icon button.",
                        modifier = Modifier.padding(end = 4.dp).size(14.dp),
                        tint = Color.White
                    )
                    Text(
                        text = selectedFilterName,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = GeneralFontFamily(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            if (showFilter.value) {
                // The additional-filter callback first records the toggled id locally, then
                // reports only the checked flag to updateAdditionalFilter, so the caller never
                // learns which filter changed.
                OptionsBottomSheet(
                    showSheet = showFilter.value,
                    onDismiss = remember { { showFilter.value = false } },
                    selectedId = selectedFilterId,
                    onSelection = remember(updateFilter) { { actualName -> updateFilter(actualName) } },
                    sections = filterSectionsForBottomSheet,
                    additionalFilters = additionalFilterSectionsForBottomSheet,
                    onAdditionalSelection = remember(updateAdditionalFilter) { { name, checked -> additionalFilterStates.value = additionalFilterStates.value + (name to checked)
                        updateAdditionalFilter(checked) }},
                    additionalFilterStates = additionalFilterStates.value
                )
            }
            if (showTeams.value) {
                // The team picker lists boards as a single "Teams" section with single selection,
                // and onSelection passes the board id to updateLeaderboard.
                OptionsBottomSheet(
                    showSheet = showTeams.value,
                    onDismiss = remember { {
                        showTeams.value = false
                    } },
                    selectedId = selectedTeamId,
                    onSelection = remember(updateLeaderboard) { { id -> updateLeaderboard(id) } },
                    sections = listOf("Teams" to boardOptions),
                    isSingleSelection = true
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            // An empty member list shows the placeholder text in place of the podium and header
            // row.
            if (teamMembers.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Color.Transparent),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "No one is competing!",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = GeneralFontFamily(),
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LazyColumn(
                        modifier = Modifier
                            .background(color = Color.Transparent)
                            .wrapContentHeight(),
                        content = remember(
                            blocker,
                            topPerformers,
                            otherMembers,
                            paddingBottom
                        ) {
                            {
                                // With members present topPerformers is never empty, since it
                                // takes the first three of a non-empty list.
                                if (topPerformers.isNotEmpty()) {
                                    item {
                                        TeamViewPodium(topPerformers)
                                        Spacer(modifier = Modifier.height(12.dp))
                                    }
                                }
                                item {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Row(
                                            modifier = Modifier.weight(1.4f),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Text(
                                                text = "Users",
                                                color = Color.White,
                                                fontSize = 16.sp,
                                                fontWeight = FontWeight.SemiBold,
                                                fontFamily = GeneralFontFamily(),
                                                textAlign = TextAlign.Center,
                                            )
                                        }

                                        Text(
                                            text = "Streaks",
                                            modifier = Modifier.weight(1f),
                                            color = Color.White,
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Medium,
                                            fontFamily = GeneralFontFamily(),
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                    Spacer(modifier = Modifier.height(12.dp))
                                }

                                // Items are keyed by userId so rows keep their state when the list
                                // reorders; a member without a userId falls back to its index,
                                // which can collide with another member's userId of the same
                                // value.
                                itemsIndexed(
                                    otherMembers,
                                    key = { index, user -> user.userId ?: index },
                                ) { index, user ->
                                    UserListRow(user = user,3)
                                }
                                // The trailing spacer of paddingBottom lets the last rows scroll
                                // clear of whatever sits below the list.
                                item {
                                    Spacer(modifier = Modifier.height(paddingBottom))
                                }

                            }
                        })
                    Spacer(
                        modifier = Modifier
                            .background(color = Color(0x14FFFFFF)) // ~8% white
                            .fillMaxSize()
                    )
                }
            }
        }

        val scrollState = rememberScrollState()

        // Blocker overlay pinned to the bottom
        if (blocker != null) {
            // The blocker is drawn inside the Box after the main column, so it lies over the
            // bottom of the list; the gradient is transparent for the first 20% of its height so
            // the rows behind it fade out.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        Brush.verticalGradient(
                            0.0f to Color.Transparent,
                            0.2f to Color(0xFF17222A), // dark bottom
                            1.0f to Color(0xFF17222A)
                        )
                    )
                    .padding(horizontal = 24.dp)
                    .padding(top = 72.dp, bottom = if (getPlatform() == "Android") 100.dp else 24.dp)
                    .verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Text(
                    blocker.title?.text ?: "The leaderboard is missing you!",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    blocker.subTitle?.text ?: "",
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
                val ctaTitle = blocker.ctaTitle?.text ?: ""
                // The CTA box is shown only when its title is not blank; otherwise a 20.dp spacer
                // keeps the bottom gap.
                if (ctaTitle.isNotBlank()) {

                    Spacer(modifier = Modifier.height(16.dp))
                    Column(
                        modifier = Modifier.clip(RoundedCornerShape(8.dp))
                            .background(color = Color(0xFF2E383F)).padding(horizontal = 16.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            blocker.ctaTitle?.text ?: "",
                            color = Color.White.copy(alpha = 0.5f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                        // The countdown is shown only for the "timer" type with a non-null
                        // ctaTimer; every other case goes to the usage-or-empty branch.
                        when (blocker.ctaType == "timer" && blocker.ctaTimer != null) {

                            true -> {
                                // The first value is computed right away so the text is filled
                                // before the effect's first tick.
                                val remainingTime =
                                    remember { mutableStateOf(getTimeRemaining(blocker.ctaTimer)) }


                                // Refreshes the countdown once a minute and stops at "00:00:00",
                                // so a timer that has run out holds at zero; a new ctaTimer
                                // restarts the loop.
                                LaunchedEffect(blocker.ctaTimer) {
                                    while (true) {
                                        val time = getTimeRemaining(blocker.ctaTimer)
                                        remainingTime.value = time

                                        if (time == "00:00:00") {
                                            break
                                        }
                                        delay(60_000L)
                                    }
                                }
                                Text(
                                    remainingTime.value,
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center
                                )
                            }

                            false -> {

                                Text(
                                    when (blocker.ctaType == "usage") {
                                        true -> {
                                            // A null ctaValue turns into the text "null" here,
                                            // since toString is called on the nullable value.
                                            blocker.ctaValue.toString()
                                        }

                                        false -> ""
                                    },
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Center

                                )
                            }
                        }
                    }
                } else Spacer(modifier = Modifier.height(20.dp))
            }

        }
    }
}

/**
 * One list row: the user cell takes weight 1.5 and the streak cell weight 1; with a null
 * streakValue an empty spacer of the same weight keeps the columns lined up with the header.
 */
@Composable
fun UserListRow(
    user: TeamMember,
    streakValue: Int?,
    highlight: Boolean = false
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp, vertical = 0.dp)
    ) {
        Column(
            modifier = Modifier.weight(1.5f).padding(horizontal = 0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            UserItem(user, highlight)
        }
        if (streakValue != null) {

            TeamStreak(streakValue, Modifier.weight(1f))
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
