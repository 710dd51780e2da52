/*
 * Shows a modal sheet of radio sections followed by checkbox sections, each row built by
 * SheetOption with its mark in a slot and each group headed by SheetSectionTitle. The sheet holds
 * no selection of its own: selectedId and additionalFilterStates are read as given, taps only call
 * the callbacks, and marks change once the caller recomposes with new values.
 */
package leaderboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.GeneralFontFamily

/**
 * Sheet of option sections (id -> label): a tap on an option reports its id, and with
 * isSingleSelection also closes the sheet. additionalFilters are shown as checkboxes whose state
 * comes from additionalFilterStates; a tap reports the id and the new checked state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsBottomSheet(
    showSheet: Boolean,
    onDismiss: () -> Unit,
    selectedId: String,
    onSelection: (String) -> Unit,
    sections: List<Pair<String, Map<String, String>>>,
    additionalFilters: List<Pair<String, Map<String, String>>> = emptyList(),
    onAdditionalSelection: (String, Boolean) -> Unit = { _, _ -> },
    additionalFilterStates: Map<String, Boolean> = emptyMap(),
    isSingleSelection: Boolean = false
) {
    // The sheet exists only while showSheet is true; closing it means the caller setting that to
    // false, for instance in onDismiss.
    if (!showSheet) return
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = Color(0xFF17222A)) {
        // Scrolls inside the sheet so long option lists stay reachable.
        Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 32.dp).verticalScroll(rememberScrollState())) {
            sections.forEach { (title, options) ->
                SheetSectionTitle(title)
                options.forEach { (id, label) ->
                    SheetOption(label, { onSelection(id); if (isSingleSelection) onDismiss() }) {
                        // Marked when its id equals selectedId; onClick is null so the row's click
                        // is the only handler. An id repeated in two sections is marked in both.
                        RadioButton(selected = id == selectedId, onClick = null)
                    }
                }
            }
            additionalFilters.forEach { (title, options) ->
                SheetSectionTitle(title)
                options.forEach { (id, label) ->
                    val checked = additionalFilterStates[id] ?: false
                    // Reports the opposite of what is shown, e.g. an unchecked row reports (id,
                    // true); the sheet stays open whatever isSingleSelection says.
                    SheetOption(label, { onAdditionalSelection(id, !checked) }) {
                        Checkbox(checked = checked, onCheckedChange = null)
                    }
                }
            }
        }
    }
}

@Composable
private fun SheetSectionTitle(title: String) = Text(
    title, modifier = Modifier.padding(top = 16.dp, bottom = 4.dp), color = Color.LightGray,
    fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = GeneralFontFamily()
)

@Composable
private fun SheetOption(label: String, onClick: () -> Unit, mark: @Composable () -> Unit) {
    // The row is clickable across its full width, so a tap on the label or beside it counts; the
    // mark comes first, then the label.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        mark()
        Text(label, modifier = Modifier.padding(start = 12.dp), color = Color.White, fontSize = 16.sp, fontFamily = GeneralFontFamily())
    }
}
