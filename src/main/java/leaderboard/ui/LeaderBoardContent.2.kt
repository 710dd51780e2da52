package leaderboard.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import leaderboard.repository.Blocker
import org.example.leader_board_with_api.platform

private fun showFilterValue(showFilter: MutableState<Boolean>): Boolean {
    return showFilter.value
}

private fun setShowFilterValue(showFilter: MutableState<Boolean>, value: Boolean) {
    showFilter.value = value
}

private fun showTeamsValue(showTeams: MutableState<Boolean>): Boolean {
    return showTeams.value
}

private fun setShowTeamsValue(showTeams: MutableState<Boolean>, value: Boolean) {
    showTeams.value = value
}

private fun additionalFilterStatesValue(additionalFilterStates: MutableState<Map<String, Boolean>>): Map<String, Boolean> {
    return additionalFilterStates.value
}

private fun setAdditionalFilterStates(additionalFilterStates: MutableState<Map<String, Boolean>>, map: Map<String, Boolean>) {
    additionalFilterStates.value = map
}

private fun onAdditionalFilterChanged(
    updateAdditionalFilter: (Boolean) -> Unit,
    additionalFilterStates: MutableState<Map<String, Boolean>>,
    filterId: String,
    isChecked: Boolean
) {
    // The map is replaced rather than mutated so the state holder sees a new value; an existing
    // filterId is overwritten.
    setAdditionalFilterStates(
        additionalFilterStates,
        additionalFilterStatesValue(additionalFilterStates) + (filterId to isChecked)
    )
    // The callback receives only the checked flag, not which filter changed.
    updateAdditionalFilter(isChecked)
}

private fun populateMembersList(
    otherMembers: List<MemberDetails>,
    topPerformers: List<MemberDetails>,
    blocker: Blocker,
    paddingBottom: Float,
    lazyColumn: LazyListScope
) {
    with(lazyColumn) {
        // The top performers header is always the first item, even when the list is empty.
        item {
            TopPerformersHeader(topPerformers = topPerformers)
        }

        if (otherMembers.isNotEmpty()) {
            item {
                OtherMembersHeader(otherMembers = otherMembers)
            }
        }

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

        // The blocker section and bottom spacer appear only when there are other members, so an
        // empty list ends right after the top performers header.
        if (otherMembers.isNotEmpty()) {
            // The blocker section is added only when platform equals "Android".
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

private fun remainingTimeValue(remainingTime: MutableState<String>): String {
    return remainingTime.value
}

private fun setRemainingTime(remainingTime: MutableState<String>, value: String) {
    remainingTime.value = value
}

fun getTimeRemaining(timestampMillis: Long): String {
    val now = Clock.System.now()
    val futureInstant = Instant.fromEpochMilliseconds(timestampMillis)
    val durationMillis =
        futureInstant.toEpochMilliseconds() - now.toEpochMilliseconds()

    // Past or current deadlines show "00:00", which differs from the "HHh MMm" shape used
    // otherwise.
    if (durationMillis <= 0) {
        return "00:00"
    }

    // The remaining milliseconds are treated as a UTC instant after the epoch so the clock fields
    // give hours and minutes; hours wrap past 24, so 25 hours left shows as "01h 00m".
    val durationInstant = Instant.fromEpochMilliseconds(durationMillis)
    val durationDateTime = durationInstant.toLocalDateTime(TimeZone.UTC)

    // Define formatting
    return LocalDateTime.Format {
        // Hours and minutes are zero-padded to two digits; seconds are dropped, so 90 seconds left
        // shows "00h 01m".
        hour()
        char('h')
        char(' ')
        minute()
        char('m')
    }.format(durationDateTime)

}
