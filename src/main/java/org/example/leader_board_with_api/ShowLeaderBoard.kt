/*
 * Hosts the leaderboard on Android: the composable builds one view model over an OkHttp-backed
 * repository, starts its first load and renders the view model's uiState as a spinner, an error
 * with retry, or LeaderBoardContent, whose callbacks lead back into loadLeaderBoard. The top-level
 * currentViewModel links the composable to updateHeaders, which the host can call outside
 * composition to hand the running view model new headers.
 */
package org.example.leader_board_with_api

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import io.ktor.client.engine.okhttp.OkHttp
import leaderboard.repository.LeaderBoardRepository
import leaderboard.ui.CustomButton
import leaderboard.ui.LeaderBoardContent
import network.createHttpClient
import util.FilterPreferences
import viewModel.LeaderBoardViewModel

// The view model of the leaderboard on screen, so the host can push new headers into it.
private var currentViewModel: LeaderBoardViewModel? = null

/**
 * Entry point of the leaderboard: builds the client, repository and view model once, runs the
 * first load and shows loading, the error with a retry, or the boards. dailyRank and totalCoins
 * are accepted for the host's call but not shown.
 */
@Composable
fun ShowLeaderBoard(
    headers: Map<String, String>,
    baseUrl: String,
    dailyRank: Int,
    totalCoins: Int,
    leaderboardError: (Int, String, String) -> Unit
) {
    // remember without keys builds the view model once while this composable stays in composition;
    // later headers or baseUrl arguments are not picked up here, and headers only reach it through
    // updateHeaders.
    val viewModel = remember {
        LeaderBoardViewModel(LeaderBoardRepository(createHttpClient(OkHttp.create())), headers, baseUrl, leaderboardError)
    }
    // Assigned on every recomposition, so updateHeaders reaches the view model of the latest
    // composed leaderboard.
    currentViewModel = viewModel
    // Keyed on the view model, which does not change, so the first load runs once when the
    // leaderboard enters composition rather than on each recomposition.
    LaunchedEffect(viewModel) { viewModel.loadLeaderBoard() }
    // Each new uiState value recomposes the screen.
    val state by viewModel.uiState.collectAsState()

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF17222A)), contentAlignment = Alignment.Center) {
        // A 401 keeps isLoading with an error set while the host refreshes the token, so loading wins.
        if (state.isLoading) {
            CircularProgressIndicator(color = Color.White)
        } else if (state.error != null) {
            Column(modifier = Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                Text(state.error ?: "", color = Color.White, textAlign = TextAlign.Center)
                Spacer(modifier = Modifier.height(16.dp))
                // Retry is handed to the view model, and the screen follows whatever state it then
                // emits.
                CustomButton("Retry", Color.White, Color.Black, false) { viewModel.retry() }
            }
        } else {
            // Bottom padding grows from 24dp to 240dp while a blocker is present; filter,
            // additional filter and board choices each go back through loadLeaderBoard with one
            // named argument.
            LeaderBoardContent(
                paddingTop = 0.dp,
                paddingBottom = if (state.blocker != null) 240.dp else 24.dp,
                teamMembers = state.teamMembers,
                filterSections = state.filterSections,
                additionalFilters = state.additionalFilters,
                filterList = state.filterList,
                boardList = state.boardList,
                updateFilter = { viewModel.loadLeaderBoard(selectedFilter = it) },
                updateAdditionalFilter = { checked ->
                    // Saved first, so the load's failure path can flip it back.
                    FilterPreferences().saveGenderFilter(checked)
                    viewModel.loadLeaderBoard(genderFilter = checked, isSourceGenderFilter = true)
                },
                updateLeaderboard = { viewModel.loadLeaderBoard(selectedBoard = it) },
                selectedFilterId = state.selectedFilterId,
                selectedFilterName = state.selectedFilterDisplay,
                selectedTeamName = state.selectedBoardDisplay,
                selectedTeamId = state.selectedBoardId,
                hasMoreLeaderBoard = state.hasMoreLeaderBoard,
                blocker = state.blocker,
                subText = state.subText
            )
        }
    }
}

/** Hands refreshed headers (e.g. a new token) to the leaderboard on screen, which then reloads. */
fun updateHeaders(headers: Map<String, String>) {
    // Does nothing when no leaderboard has been composed yet, since currentViewModel is still
    // null.
    currentViewModel?.updateHeaders(headers)
}
