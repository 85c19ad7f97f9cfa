/*
 * Draws the settings screen: a header with a back button and a title, then the section buttons and
 * the body of the selected section. The compact flag picks the layout. When it is true, the
 * sections sit in a fixed-width scrolling column beside the body. When it is false, they run in a
 * horizontal lazy row above it. selectedSection sets which button is highlighted and which body is
 * shown, and section buttons get actions built from onSectionSelected. Most other parameters go
 * straight through to SettingsContent1.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.data.PlaylistConfig
import app.subtitle.ActionButton
import app.subtitle.localizedString
import app.ui2.AppColors
import lambdas.SectionRowContent

@Composable
internal fun SettingsContent(
    selectedSection: SettingsSection,
    onSectionSelected: MutableState<SettingsSection>,
    onNavigateBack: () -> Unit,
    viewModel: HomeViewModel,
    compact: Boolean,
    onSaveAndClose: () -> Unit,
    updateViewModel: UpdateViewModel,
    onClearAllDownloads: () -> Unit,
    onDeleteAllSubscriptions: () -> Unit,
    playlistNameValue: MutableState<PlaylistConfig>,
    addressValue: MutableState<String?>,
    validationFailure: MutableState<Boolean>,
    onTestConnection: () -> Unit,
    onAutoDownloadsChanged: MutableState<Boolean>,
    appInfoWeight: FocusRequester,
) {
    // Compact mode gets the larger padding, 32 dp horizontally and 24 dp vertically, while the
    // other layout uses 12 dp on every side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.screenBackground)
            .padding(horizontal = if (compact) 32.dp else 12.dp, vertical = if (compact) 24.dp else 12.dp),
    ) {
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // onNavigateBack is used directly as the click handler, and no state is changed here
            // first.
            IconButton(onClick = onNavigateBack) {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            }
            Text(
                text = localizedString(2131559108),
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = AppColors.headerText,
            )
        }

        // Body of the selected section, placed beside the section column or below the section row.
        val sectionContent: @Composable (Modifier) -> Unit = { modifier ->
            SettingsContent1(
                modifier = modifier,
                compact = compact,
                section = selectedSection,
                viewModel = viewModel,
                onSaveAndClose = onSaveAndClose,
                updateViewModel = updateViewModel,
                onClearAllDownloads = onClearAllDownloads,
                onDeleteAllSubscriptions = onDeleteAllSubscriptions,
                playlistNameValue = playlistNameValue,
                addressValue = addressValue,
                validationFailure = validationFailure,
                onTestConnection = onTestConnection,
                onAutoDownloadsChanged = onAutoDownloadsChanged,
            )
        }

        // Side-by-side layout: a 300 dp column of sections, a 20 dp gap, and the body in whatever
        // width remains.
        if (compact) {
            Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // values() gives the sections in declaration order, so that order is the
                    // button order. Each button compares its section with selectedSection to get
                    // its selected flag.
                    SettingsSection.values().forEach { section ->
                        val selected = section == selectedSection
                        // Only the selected section's button receives appInfoWeight, so a focus
                        // request through it lands on the current section. All other buttons get
                        // null.
                        ActionButton(
                            selected = selected,
                            onClick =
                                remember(onSectionSelected, section) {
                                    // Keyed on the state and the section, so each button keeps the
                                    // same action object across recompositions until either key
                                    // changes.
                                    SelectFailure(section, onSectionSelected, 0)
                                },
                            focusRequester = if (section == selectedSection) appInfoWeight else null,
                            text = ThemeTokens(section, 0),
                        )
                    }
                }
                // weight(1f) lets the body fill the width left by the 300 dp column and the gap.
                // Its own scroll state makes it scroll separately from the section column.
                sectionContent(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .verticalScroll(rememberScrollState()),
                )
            }
        } else {
            // Stacked layout: the sections move into a horizontal lazy row above the body. Its
            // content is remembered per selected section and state, so it is rebuilt whenever the
            // selection changes.
            LazyRow(
                modifier = Modifier.padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = remember(selectedSection, onSectionSelected) {
                    SectionRowContent(selectedSection, 2, onSectionSelected)
                },
            )
            // Here the body spans the full width and takes the height left under the header and
            // the section row.
            sectionContent(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
            )
        }
    }
}
