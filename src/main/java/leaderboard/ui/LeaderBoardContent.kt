/*
 * Draws a Compose leaderboard screen: a header with a team picker and a filter picker, a podium
 * for the first three members, a lazy list for the rest, and a blocker panel over the bottom that
 * can show a countdown. All data arrives as parameters. Picks leave through the callbacks
 * updateFilter, updateAdditionalFilter and updateLeaderboard, and the caller is expected to send
 * back new lists and selected ids. Local state covers whether each bottom sheet is open, the check
 * states of the additional filters, the countdown text and the blocker's scroll position. The rest
 * of the file holds row and card composables, the countdown formatter getTimeRemaining and small
 * getters and setters for MutableState values.
 */
package leaderboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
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
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import leaderboard.repository.Blocker
import leaderboard.repository.Filter
import leaderboard.repository.Leaderboard
import leaderboard.repository.TeamMember
import org.example.leader_board_with_api.getPlatform
import org.example.leader_board_with_api.logDebug
import org.example.leader_board_with_api.platform
import org.example.leader_board_with_api.resources.Res
import org.example.leader_board_with_api.resources.chevron
import org.example.leader_board_with_api.resources.sort
import org.jetbrains.compose.resources.painterResource
import theme.GeneralFontFamily

/**
 * Renders the whole screen from its parameters. Ranks come from the order of teamMembers, not from
 * any rank the caller sets. The two flags showFilter and showTeams decide which OptionsBottomSheet
 * is composed. Choices made in a sheet go out through the update callbacks. The blocker, when not
 * null, is drawn last inside the outer Box, so it sits on top of the list.
 */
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
    // Rewrites every member's rank from list position, so the caller's order is the ranking. For
    // five members the ranks become 1 to 5 whatever they were before. The list is recomputed only
    // when teamMembers changes by equality.
    val rankedMembers = remember(teamMembers) {
        teamMembers.mapIndexed { index, user -> user.copy(rank = index + 1) }
    }
    // The first three ranked members go to the podium and everyone after them goes to the list.
    // With five members the podium gets ranks 1–3 and the list gets ranks 4–5. With two members
    // the podium gets both and the list is empty.
    val topPerformers = rankedMembers.take(3)
    val otherMembers = rankedMembers.drop(3)

    // These are remembered MutableState objects read through .value. The remembered click lambdas
    // below can therefore take no keys and still toggle the current value.
    var showFilter = remember { mutableStateOf(false) }
    var showTeams = remember { mutableStateOf(false) }

    // Map each section's filters to id -> display name for the bottom sheet
    val filterSectionsForBottomSheet = remember(filterSections) {
        // Turns each section into an id-to-label map. The label falls back from displayName to
        // name to "Unknown", and a null id becomes the key "". Because associate is used, two
        // filters with the same id (or two with null ids) leave one entry, and the later one wins.
        filterSections.map { (sectionName, filters) ->
            sectionName to filters.associate { f ->
                (f.id ?: "") to (f.displayName?.text ?: f.name?.text ?: "Unknown")
            }
        }
    }
    // Holds the local checked state of each additional filter, keyed by filter id. It starts empty
    // and is filled by the LaunchedEffect below. Until that effect runs, the sheet receives an
    // empty map.
    val additionalFilterStates = remember { mutableStateOf<Map<String, Boolean>>(emptyMap()) }
    // Builds the same id-to-label maps as filterSectionsForBottomSheet, but for the additional
    // filter sections. The same fallbacks and duplicate-key rule apply.
    val additionalFilterSectionsForBottomSheet = remember(additionalFilters) {
        additionalFilters.map { (sectionName, filters) ->
            sectionName to filters.associate { f ->
                (f.id ?: "") to (f.displayName?.text ?: f.name?.text ?: "Unknown")
            }
        }
    }


    // Seeds the check map from each filter's isApplied, with null treated as false. Filters with
    // no id are skipped. The effect is keyed on additionalFilters, so a new list from the caller
    // replaces every local toggle with the server's values.
    LaunchedEffect(additionalFilters) {
        val initialStates = mutableMapOf<String, Boolean>()
        additionalFilters.forEach { (_, filters) ->
            filters.forEach { filter ->
                filter.id?.let { id ->
                    initialStates[id] = filter.isApplied ?: false
                }
            }
        }
        // The whole map is replaced rather than merged, so ids that are no longer in
        // additionalFilters drop out.
        additionalFilterStates.value = initialStates
    }


    // Builds the options for the team sheet, mapping board id to board name. A null id becomes ""
    // and a null name becomes "". Boards sharing an id leave one entry, and the last one wins.
    val boardOptions = remember(boardList) {
        boardList.associate { (it.id ?: "") to (it.name?.text ?: "") }
    }


    // Runs on every recomposition of this function, not only when boardOptions changes.
    logDebug("filter", boardOptions.toString())

    // This Box stacks its children. The main Column is drawn first, and the blocker panel is drawn
    // after it, aligned to the bottom, so the panel covers the bottom of the list.
    Box(modifier = Modifier.wrapContentSize()) {


        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Transparent)
                .padding(top = paddingTop),
        ) {

            // The header row splits its width between the team title column (weight 1.5) and the
            // filter selector (weight 2).
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier
                        .weight(1.5f),
                ) {

                    // The team title is clickable only when hasMoreLeaderBoard is true. The
                    // chevron below uses the same condition, so the arrow appears exactly when
                    // tapping opens the team sheet.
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
                    // The optional line under the team name is drawn only when subText is not
                    // null. An empty string still takes its 8 dp top padding.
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
                // The padding is applied before weight and then again after it. The start padding
                // separates the selector from the title, and the top padding lowers it to line up
                // with the larger title text. Tapping anywhere in this row toggles the filter
                // sheet.
                Row(
                    modifier = Modifier.padding(start = 24.dp).weight(2f).padding(top = 8.dp).clickable(
                        onClick = remember { { showFilter.value = !showFilter.value } }),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The content description follows the sheet's visibility, so accessibility
                    // services report whether the filter sheet is open.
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

            // The sheet is composed only while showFilter is true. Dismissing clears the flag,
            // which removes the sheet from composition. Picking a filter calls updateFilter with
            // the chosen key but does not itself clear the flag.
            if (showFilter.value) {
                // The sheet gets both the main filter sections and the additional ones, together
                // with the live check map. A toggle first updates the local map, then reports to
                // the caller.
                OptionsBottomSheet(
                    showSheet = showFilter.value,
                    onDismiss = remember { { showFilter.value = false } },
                    selectedId = selectedFilterId,
                    onSelection = remember(updateFilter) { { actualName -> updateFilter(actualName) } },
                    sections = filterSectionsForBottomSheet,
                    additionalFilters = additionalFilterSectionsForBottomSheet,
                    onAdditionalSelection = remember(updateAdditionalFilter) { { name, checked -> additionalFilterStates.value = additionalFilterStates.value + (name to checked)
                        // Only the checked flag is passed to updateAdditionalFilter, not the
                        // filter id. The id is recorded only in the local additionalFilterStates
                        // map.
                        updateAdditionalFilter(checked) }},
                    additionalFilterStates = additionalFilterStates.value
                )
            }
            // The team sheet has a single "Teams" section built from boardOptions, with single
            // selection. The chosen board id goes to updateLeaderboard.
            if (showTeams.value) {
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

            // With no members, a centred message fills the rest of the column in place of the
            // podium and list.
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
                // The list sits in a Column together with a translucent Spacer. The list wraps its
                // height, and the Spacer fills whatever space is left below it.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The content lambda is remembered with keys compared by equals. take and drop
                    // build new lists on each recomposition, but these lists compare by contents,
                    // so the lazy content is rebuilt only when the members, the blocker or
                    // paddingBottom actually change.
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
                                if (topPerformers.isNotEmpty()) {
                                    item {
                                        // The podium receives up to three ranked members in rank
                                        // order, followed by a 12 dp gap in the same list item.
                                        TeamViewPodium(topPerformers)
                                        Spacer(modifier = Modifier.height(12.dp))
                                    }
                                }
                                item {
                                    // The column header splits 1.4 to 1 between "Users" and
                                    // "Streaks".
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

                                // Each member's list key is userId when present and the position
                                // index otherwise. Lazy list keys must be unique, so a userId that
                                // equals another row's fallback index would clash.
                                itemsIndexed(
                                    otherMembers,
                                    key = { index, user -> user.userId ?: index },
                                ) { index, user ->
                                    UserListRow(user = user, null)
                                }
                                // The last item is a spacer of paddingBottom, so the final row can
                                // scroll clear of anything drawn over the bottom edge.
                                item {
                                    Spacer(modifier = Modifier.height(paddingBottom))
                                }

                            }
                        })
                    // Fills the space left under the list with white at about 8% alpha. The hex
                    // constant is alpha 0x14, which is 20/255.
                    Spacer(
                        modifier = Modifier
                            .background(color = Color(0x14FFFFFF)) // ~8% white
                            .fillMaxSize()
                    )
                }
            }
        }

        // The scroll state is remembered in the Box scope whether or not a blocker is present, so
        // the panel keeps its scroll position across recompositions.
        val scrollState = rememberScrollState()

        // Blocker overlay pinned to the bottom
        if (blocker != null) {
            // The panel fades from transparent at the top to solid dark from 20% of its height
            // down. Its bottom padding is 100 dp when getPlatform() returns "Android" and 24 dp
            // otherwise. verticalScroll lets long text scroll inside the panel.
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

                // A null title falls back to the default sentence shown here. A null subtitle
                // becomes an empty string, which still takes up a line's worth of space.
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
                // The call-to-action box appears only when ctaTitle has non-whitespace text.
                // Otherwise a 20 dp spacer closes the panel.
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
                        // The countdown branch needs ctaType equal to "timer" and a non-null
                        // ctaTimer. Every other case goes to the false branch.
                        when (blocker.ctaType == "timer" && blocker.ctaTimer != null) {

                            true -> {
                                // The remember has no key, so the starting text is computed once
                                // per composition of this branch. The LaunchedEffect below brings
                                // it up to date when ctaTimer changes.
                                val remainingTime =
                                    remember { mutableStateOf(getTimeRemaining(blocker.ctaTimer)) }


                                // Refreshes the countdown once a minute and stops at "00:00", the text of a passed deadline,
                                // so a timer that has run out holds at zero; a new ctaTimer
                                // restarts the loop.
                                LaunchedEffect(blocker.ctaTimer) {
                                    while (true) {
                                        val time = getTimeRemaining(blocker.ctaTimer)
                                        remainingTime.value = time

                                        if (time == "00:00") {
                                            break
                                        }
                                        // delay can be cancelled, so the loop ends when the branch
                                        // leaves composition. Because the text refreshes once a
                                        // minute, the displayed minutes can lag the real remaining
                                        // time by up to a minute.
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
 * Lays out one list row, giving the user's details 1.5 parts of the width and the streak 1 part.
 * When streakValue is null, an empty Spacer with the same weight takes the streak's place, so the
 * user column keeps the same width in every row.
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
            // highlight is passed through to UserItem unchanged.
            UserItem(user, highlight)
        }
        if (streakValue != null) {

            TeamStreak(streakValue, Modifier.weight(1f))
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Returns the current value of the filter-sheet flag.
 */
private fun showFilterValue(showFilter: MutableState<Boolean>): Boolean {
    return showFilter.value
}

/**
 * Writes the filter-sheet flag. Compose recomposes any readers of that state.
 */
private fun setShowFilterValue(showFilter: MutableState<Boolean>, value: Boolean) {
    showFilter.value = value
}

/**
 * Returns the current value of the team-sheet flag.
 */
private fun showTeamsValue(showTeams: MutableState<Boolean>): Boolean {
    return showTeams.value
}

/**
 * Writes the team-sheet flag.
 */
private fun setShowTeamsValue(showTeams: MutableState<Boolean>, value: Boolean) {
    showTeams.value = value
}

/**
 * Returns the current additional-filter check map.
 */
private fun additionalFilterStatesValue(additionalFilterStates: MutableState<Map<String, Boolean>>): Map<String, Boolean> {
    return additionalFilterStates.value
}

/**
 * Replaces the additional-filter check map as a whole.
 */
private fun setAdditionalFilterStates(additionalFilterStates: MutableState<Map<String, Boolean>>, map: Map<String, Boolean>) {
    additionalFilterStates.value = map
}

/**
 * Does the same as the inline onAdditionalSelection lambda. It merges one id-to-checked entry into
 * the map, overwriting any earlier value for that id, then passes only isChecked to the caller.
 */
private fun onAdditionalFilterChanged(
    updateAdditionalFilter: (Boolean) -> Unit,
    additionalFilterStates: MutableState<Map<String, Boolean>>,
    filterId: String,
    isChecked: Boolean
) {
    setAdditionalFilterStates(
        additionalFilterStates,
        additionalFilterStatesValue(additionalFilterStates) + (filterId to isChecked)
    )
    updateAdditionalFilter(isChecked)
}

private fun populateMembersList(
    otherMembers: List<MemberDetails>,
    topPerformers: List<MemberDetails>,
    blocker: Blocker,
    paddingBottom: Float,
    lazyColumn: LazyListScope
) {
    // Adds the member list's items to the given LazyListScope. A header for the top performers is
    // always added. The other-members header, the blocker item and the bottom spacer are added
    // only when otherMembers is not empty.
    with(lazyColumn) {
        item {
            TopPerformersHeader(topPerformers = topPerformers)
        }

        if (otherMembers.isNotEmpty()) {
            item {
                OtherMembersHeader(otherMembers = otherMembers)
            }
        }

        // Each member becomes a FlipCard when showCrown is true and a StaticCard otherwise. Both
        // get animateItem, so the lazy list animates their placement changes.
        itemsIndexed(
            items = otherMembers,
            itemContent = { _, member ->
                if (member.showCrown) {
                    FlipCard(
                        rank = member.rank,
                        name = member.name,
                        score = member.score,
                        id = member.id,
                        showCrown = member.showCrown,
                        crownColor = member.crownColor,
                        medalColor = member.medalColor,
                        positionChange = member.positionChange,
                        insight = member.insight,
                        insightTitle = member.insightTitle,
                        modifier = Modifier.animateItem()
                    )
                } else {
                    StaticCard(
                        rank = member.rank,
                        name = member.name,
                        score = member.score,
                        positionChange = member.positionChange,
                        modifier = Modifier.animateItem()
                    )
                }
            }
        )

        if (otherMembers.isNotEmpty()) {
            // The blocker item is added only when platform equals "Android", and only when there
            // are other members to show.
            if (platform == "Android") {
                item {
                    BlockerSection(
                        blocker = blocker
                    )
                }
            }
            item {
                BottomSpacer(paddingBottom)
            }
        }
    }
}

/**
 * Returns the current countdown text.
 */
private fun remainingTimeValue(remainingTime: MutableState<String>): String {
    return remainingTime.value
}

/**
 * Writes the countdown text.
 */
private fun setRemainingTime(remainingTime: MutableState<String>, value: String) {
    remainingTime.value = value
}

/**
 * Formats the time from now until the given epoch-millisecond instant as hours and minutes. A time
 * at or before now gives "00:00", and the timer loop above uses that exact string to stop. For
 * example, 5 minutes left is 300,000 ms, so totalHours is 0, padded to "00", and the minute field
 * is 5, giving "00h 05m". With under a minute left the result is "00h 00m", not "00:00".
 */
fun getTimeRemaining(timestampMillis: Long): String {
    val now = Clock.System.now()
    // The result is converted straight back to milliseconds, so the subtraction below is simply
    // the target minus the current time.
    val futureInstant = Instant.fromEpochMilliseconds(timestampMillis)
    val durationMillis =
        futureInstant.toEpochMilliseconds() - now.toEpochMilliseconds()

    if (durationMillis <= 0) {
        return "00:00"
    }

    // The remaining milliseconds are treated as a UTC instant after the epoch so the clock fields
    // give the minutes; hours are counted from the whole duration, so 25 hours left shows as "25h 00m".
    val durationInstant = Instant.fromEpochMilliseconds(durationMillis)
    // Integer division rounds down to whole hours. For example, 9,000,000 ms is 2.5 hours, which
    // becomes 2 and is shown as "02h 30m".
    val totalHours = durationMillis / 3_600_000L
    val durationDateTime = durationInstant.toLocalDateTime(TimeZone.UTC)

    // Define formatting
    return totalHours.toString().padStart(2, '0') + LocalDateTime.Format {
        char('h')
        char(' ')
        minute()
        char('m')
    }.format(durationDateTime)

}

/**
 * Draws one podium entry: an avatar circle with the member's initial, a rank badge in its top-end
 * corner, then the name and a score chip. isFirst enlarges the avatar from 60 dp to 84 dp and the
 * initial from 32 sp to 40 sp.
 */
@Composable
fun TopPerformerItem(
    member: TeamMember,
    modifier: Modifier,
    isFirst: Boolean = false
) {
    // Define colors for ranks
    val rankColor = when (member.rank) {
        // Ranks 1–3 get fixed medal colours. Any other rank reuses the avatar colour, so that
        // badge blends into the avatar.
        1 -> Color(0xffFFD700)  // Gold for 1st rank
        2 -> Color(0xffC0C0C0) // Silver for 2nd rank
        3 -> Color(0xffCD7F32)  // Bronze for 3rd rank
        else -> member.avatarColor
    }

    // Main layout (Avatar + Details card)
    Column(
        modifier = modifier
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar with rank badge
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Avatar circle
            Box(
                modifier = Modifier
                    .size(
                        if (isFirst) 84.dp else 60.dp
                    )
                    .clip(CircleShape)
                    .background(member.avatarColor),
                contentAlignment = Alignment.Center
            ) {
                // Avatar initial
                Text(
                    text = member.initial,
                    color = Color.White,
                    fontSize = if (isFirst) 40.sp else 32.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GeneralFontFamily()
                )
            }

            // Rank badge
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(rankColor)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                // This uses the same rank cases as rankColor, so the text colour always matches
                // the badge colour.
                val rankTextColor = when (member.rank) {
                    1, 2, 3 -> Color.Black // Dark text for light backgrounds
                    else -> Color.White
                }
                Text(
                    text = "${member.rank}",
                    color = rankTextColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GeneralFontFamily()
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))


        // Name
        Text(
            text = member.name,
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = GeneralFontFamily(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Score chip
        Spacer(modifier = Modifier.height(8.dp))
        // The score chip is a rounded dark pill sized to the score text plus its padding.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xff2A2A2A))
                .padding(horizontal = 12.dp, vertical = 6.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = member.score,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = GeneralFontFamily()
            )
        }
    }
}

/**
 * Mock data for leaderboard members
 */
private val mockLeaderboardMembers = listOf(
    TeamMember(
        rank = 1,
        name = "Liam Thompson",
        avatarColor = Color(0xff8D5524), // Dark brown skin tone
        initial = "L",
        score = "35 questions"
    ),
    TeamMember(
        rank = 2,
        name = "Chloe Evans",
        avatarColor = Color(0xffF5D0A9), // Light skin tone
        initial = "C",
        score = "30 questions"
    ),
    TeamMember(
        rank = 3,
        name = "Noah Bennett",
        avatarColor = Color(0xffE8A87C), // Medium skin tone
        initial = "N",
        score = "27 questions"
    ),
    TeamMember(
        rank = 4,
        name = "Olivia Harris",
        avatarColor = Color(0xff8D5524), // Dark brown skin tone
        initial = "O",
        score = "22 questions"
    ),
    TeamMember(
        rank = 5,
        name = "Ethan Carter",
        avatarColor = Color(0xff614335), // Medium dark skin tone
        initial = "E",
        score = "20 questions"
    )
)

/**
 * Draws a greyed placeholder for a podium slot that has no member. The layout matches
 * TopPerformerItem, but the circles are larger: 100 dp when isFirst and 80 dp otherwise.
 */
@Composable
fun EmptyTopPerformerItem(
    modifier: Modifier = Modifier,
    isFirst: Boolean = false
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Profile picture with placeholder
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                modifier = Modifier
                    .size(if (isFirst) 100.dp else 80.dp)
                    .clip(CircleShape)
                    .background(
                        color = Color.Gray.copy(alpha = 0.3f)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "--",
                    color = Color.Gray,
                    fontSize = if (isFirst) 40.sp else 32.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = GeneralFontFamily()
                )
            }

            // Empty rank badge
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(Color.Gray)
                    .align(Alignment.TopEnd),
                contentAlignment = Alignment.Center
            ) {
                // The badge text here is the fixed string "3". It is not derived from any
                // parameter.
                Text(
                    text = "3",
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = GeneralFontFamily()
                )
            }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // Name placeholder
        Text(
            text = "--",
            color = Color.Gray,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = GeneralFontFamily(),
            maxLines = 1,
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Pill-shaped placeholder
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF2A2A2A).copy(alpha = 0.5f))
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(
                text = "--",
                color = Color.Gray,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = GeneralFontFamily()
            )
        }
    }
}
/**
 * Wraps a Material3 Button. When borderBorder is true, the container is transparent and outlined
 * by a 2 dp pill-shaped border (RoundedCornerShape(50) rounds at 50 percent). When false, the
 * container is filled with backgroundColor. The disabled colours repeat the enabled ones, so a
 * disabled button looks the same.
 */
@Composable
fun CustomButton(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    borderBorder: Boolean,
    onClick: () -> Unit
) {
    // contentColor is set here, but the Text below passes textColor explicitly, and that is what
    // the label uses.
    Button(
        colors = ButtonColors(
            containerColor = if(borderBorder)Color.Transparent else backgroundColor,
            contentColor = Color.Black.copy(alpha = 0.6f),
            disabledContentColor = Color.Black.copy(alpha = 0.6f),
            disabledContainerColor = if (borderBorder) Color.Transparent else backgroundColor
        ),
        modifier = Modifier.then(
            if (borderBorder) Modifier.border(2.dp,white.copy(0.12f),shape = RoundedCornerShape(50)) else Modifier
        ) ,
        onClick = onClick
    ) {
        Text(text, color = textColor)
    }

}

// One team member's row with rank, avatar, name, subtitle and score;
// the current user's row gets a highlighted background.
@Composable
fun TeamMemberItem(member: TeamMember, paddingValues: PaddingValues) {
    // The current user's row gets a mostly opaque blue background. Other rows get white at about
    // 8% alpha. paddingValues is applied inside the background, so the colour reaches the row
    // edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (member.isCurrentUser) Color(0xCC2A4A8A) else Color(0x14FFFFFF))
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A minimum width of 48 dp keeps avatars lined up across rows while ranks have up to a
            // few digits.
            Text(
                text = member.rank.toString(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = GeneralFontFamily(),
                textAlign = TextAlign.Center,
                modifier = Modifier.defaultMinSize(minWidth = 48.dp)
            )
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(member.avatarColor),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = member.initial,
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = GeneralFontFamily()
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // The name column takes all the width left after the rank, the avatar and the score
            // chip, so long names and subtitles are cut off with an ellipsis rather than pushing
            // the chip aside.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = member.name,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = GeneralFontFamily(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                    )

                    // The subtitle line is drawn only when subtitle is not null, and it can run to
                    // two lines.
                    member.subtitle?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(top = 2.dp),
                            color = Color(0xFFB0B0B0),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = GeneralFontFamily(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
            }

            Spacer(modifier = Modifier.width(10.dp))

            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color(0xFF2A2A2A))
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                // The score is shown with toString(), so any score type is displayed as its plain
                // text form.
                Text(
                    text = member.score.toString(),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = GeneralFontFamily()
                )
            }
        }
    }
}
