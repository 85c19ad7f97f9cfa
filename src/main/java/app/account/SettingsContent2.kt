/*
 * Builds Compose settings UI: a parental-control section that steps the user through PIN dialogs,
 * a category picker dialog, a responsive settings container, a guide status section, and
 * focus-aware row widgets. SettingsScreen keeps one nullable `dialog` state and swaps it from step
 * to step. A PIN that passes verification is carried forward inside the next state, and the last
 * step hands it to CategoryListSection, which saves the blocked set through the same PinGuard.
 * ResponsiveContent collects the view model's flows and forwards them, with its callbacks, to
 * SettingsPanes. The row composables share one rule: the selected background beats the focused
 * one, and the border depends only on focus.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.actions.ActionHandler
import app.subtitle.LanguageTable
import app.common.SettingsButton
import app.common.guideErrorText
import app.pin.PinEntryDialog
import app.ui2.AppColors
import eu.talmevio.iptv.TalmevioApplication
import eu.talmevio.iptv.epg.TalmevioGuideState
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import parental.AdultContentFilter
import parental.CategoryChoice
import parental.LoadIdle
import parental.PinGuard

/**
 * ResponsiveContent provides this as the default content color, so any Text inside the settings
 * panes without an explicit color uses it.
 */
val accentColor = AppColors.textPrimary
val defaultItems = LanguageTable.LANGUAGES

/**
 * Shows a dialog where the user toggles blocked categories. Edits stay in the local `chosen` set
 * until Save, which passes the caller's PIN and the set to saveBlockedCategories. The dialog
 * closes only on success and otherwise shows the failure message.
 */
@Composable
fun CategoryListSection(
    viewModel: HomeViewModel,
    pinGuard: PinGuard,
    pin: String,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Stays null until categoryNames returns, so at first the list holds only the names already in
    // `chosen`.
    var categories by remember { mutableStateOf<List<String>?>(null) }
    // Seeded once from the guard's current blocked set; remember has no key, so later changes to
    // that flow do not reset the user's edits.
    var chosen by remember { mutableStateOf(pinGuard.blockedCategories.value) }
    var saving by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        categories = viewModel.categoryNames()
    }

    // Rebuilt whenever the loaded list or the local selection changes.
    val rows = remember(categories, chosen) {
        val source = categories ?: emptyList()
        val isAdult = AdultContentFilter::isAdultCategory
        // Holds normalized keys (trimmed, lowercased), so a row counts as selected regardless of
        // case or surrounding spaces.
        val selected = HashSet<String>()
        for (name in chosen) {
            selected.add(name.trim().lowercase())
        }
        // Loaded and chosen names, de-duplicated case-insensitively; the first spelling wins.
        val unique = LinkedHashMap<String, String>()
        // Example: source ["News", " news ", "Kids", " "] and chosen {"KIDS"} give news→"News" and
        // kids→"Kids". The blank name is dropped, and the "Kids" row is selected because "kids" is
        // in `selected`.
        for (name in source + chosen) {
            val trimmed = name.trim()
            if (trimmed.length > 0) {
                unique.putIfAbsent(trimmed.trim().lowercase(), trimmed)
            }
        }

        // Sorting by the lowercased key gives case-insensitive alphabetical order. Each row
        // records whether the adult filter flags its display name and whether its key is selected.
        unique.entries
            .sortedBy { it.key }
            .map { entry ->
                val key = entry.key
                val name = entry.value
                CategoryChoice(name, isAdult(name), selected.contains(key))
            }
    }
    val focusRequester = remember { FocusRequester() }
    // Tries once to focus the category list on first composition, so key or remote navigation
    // starts inside the dialog.
    LaunchedEffect(Unit) {
        // runCatching absorbs the exception requestFocus throws when the requester is not attached
        // to a focusable node.
        runCatching { focusRequester.requestFocus() }
    }
    val title = stringResource(2131558800)

    // Default properties let back or an outside tap call onDismiss, which drops any unsaved
    // toggles.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties()) {
        Column(
            modifier = Modifier
                .background(AppColors.cardBackground, RoundedCornerShape(AppColors.cornerRadius))
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            // Weight with fill = false lets the scrolling list shrink to its content but never
            // push the error text and Save button out of the dialog.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
                    .focusRequester(focusRequester),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Rows are disabled while a save runs, so the set cannot change under the pending
                // call.
                rows.forEach { choice ->
                    ToggleRow(choice.name, choice.selected, !saving) {
                        // Deselecting removes every entry whose normalized form matches. For
                        // example, chosen {"kids ", "KIDS"} loses both when "Kids" is toggled off.
                        // Selecting adds the display name as shown.
                        val key = choice.name.trim().lowercase()
                        chosen = if (choice.selected) {
                            chosen.filterTo(HashSet()) { it.trim().lowercase() != key }
                        } else {
                            chosen + choice.name
                        }
                    }
                }
            }
            error?.let { Text(it, color = AppColors.statusOff) }
            SettingsButton(false, {
                scope.launch {
                    // Clearing the error first hides an earlier failure message while the new
                    // attempt runs.
                    saving = true
                    error = null
                    runCatching { pinGuard.saveBlockedCategories(pin, chosen) }
                        .onSuccess { onDismiss() }
                        .onFailure { error = it.message }
                    // Reset after either outcome; after success onDismiss has already run, so the
                    // dialog is leaving composition.
                    saving = false
                }
            }, height = 52.dp) {
                Text("Save")
            }
        }
    }
}

@Composable
fun Separator() {
    HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp), color = AppColors.outline)
}

/**
 * Collects account, source and storage state and passes it, with the action handlers and
 * callbacks, to SettingsPanes. Only the open section key and the confirmation flag are held here.
 */
@Composable
fun ResponsiveContent(
    viewModel: HomeViewModel,
    accountActions: ActionHandler,
    playlistActions: ActionHandler,
    onBack: () -> Unit,
    onReload: () -> Unit,
    onSignOut: () -> Unit,
    initialSection: String,
) {
    val accountState by viewModel.accountState.collectAsState()
    val sourceState by viewModel.sourceState.collectAsState()
    val storageState by viewModel.storageState.collectAsState()
    val settingsViewModel: SettingsViewModel = androidx.lifecycle.viewmodel.compose.viewModel()
    var confirmVisible by remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    // Width decides the layout, not orientation: 600dp gives the wide panes, 599dp does not.
    val landscape = configuration.screenWidthDp >= 600
    // Saveable, so the open section survives configuration changes; initialSection is read only
    // when the state is first created.
    var selectedKey by rememberSaveable { mutableStateOf(initialSection) }
    val section = SettingsSection.fromKey(selectedKey)
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Everything inside SettingsPanes inherits accentColor as LocalContentColor.
    CompositionLocalProvider(LocalContentColor provides accentColor) {
        SettingsPanes(
            wide = landscape,
            section = section,
            onSelectSection = { selectedKey = it },
            accountActions = accountActions,
            viewModel = viewModel,
            onBack = onBack,
            settingsViewModel = settingsViewModel,
            onReload = onReload,
            onSignOut = onSignOut,
            accountState = accountState,
            storageState = storageState,
            confirmVisible = confirmVisible,
            onConfirmVisibleChange = { confirmVisible = it },
            playlistActions = playlistActions,
            sourceState = sourceState,
            focusRequester = focusRequester,
        )
    }
}

/**
 * Row keyed by a Long id that reports its id on click; it uses labelMedium and smaller padding
 * than the String-keyed rows.
 */
@Composable
fun SelectableRow(id: Long, label: String, selectedId: Long, onSelect: (Long) -> Unit) {
    var focused by remember { mutableStateOf(false) }
    val selected = id == selectedId
    val style = MaterialTheme.typography.labelMedium
    val color = if (selected) AppColors.textSelected else AppColors.textPrimary
    // onFocusChanged sits before clickable so it observes the focus target that clickable adds
    // further down the chain; placed after it, the row would never see focus.
    val decorated = Modifier
        .onFocusChanged { focused = it.isFocused }
        .background(
            if (selected) AppColors.selectedBackground else if (focused) AppColors.focusedBackground else AppColors.cardBackground,
            RoundedCornerShape(AppColors.cornerRadius),
        )
        .border(
            if (focused) AppColors.focusBorderWidth else 1.dp,
            if (focused) AppColors.focusOutline else AppColors.outline,
            RoundedCornerShape(AppColors.cornerRadius),
        )
    Text(
        text = label,
        modifier = decorated
            .clickable { onSelect(id) }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        color = color,
        style = style,
    )
}

@Composable
fun TextRow(key: String, label: String, selectedKey: String, onSelect: (String) -> Unit) {
    var focused by remember { mutableStateOf(false) }
    val selected = key == selectedKey
    val color = if (selected) AppColors.textSelected else AppColors.textPrimary
    val decorated = Modifier
        .onFocusChanged { focused = it.isFocused }
        .background(
            if (selected) AppColors.selectedBackground else if (focused) AppColors.focusedBackground else AppColors.cardBackground,
            RoundedCornerShape(AppColors.cornerRadius),
        )
        .border(
            if (focused) AppColors.focusBorderWidth else 1.dp,
            if (focused) AppColors.focusOutline else AppColors.outline,
            RoundedCornerShape(AppColors.cornerRadius),
        )
    Text(
        text = label,
        modifier = decorated
            .clickable { onSelect(key) }
            .padding(horizontal = 18.dp, vertical = 12.dp),
        color = color,
    )
}

/**
 * Parental-control settings. Each PinEntryDialog step checks input in its second argument and
 * performs the guard's side effect there only when the check passes. Its third argument closes the
 * flow, and its fourth moves to the next state.
 */
@Composable
fun SettingsScreen(viewModel: HomeViewModel) {
    val context = LocalContext.current
    // Looked up from the application object once per context, so recompositions reuse the same
    // guard.
    val pinGuard = remember(context) {
        (context.applicationContext as TalmevioApplication).pinGuard()
    }
    val enabled = pinGuard.enabled.collectAsState()
    var dialog by remember { mutableStateOf<ParentalDialog?>(null) }

    Text(
        text = stringResource(2131558812),
        modifier = Modifier.padding(bottom = 12.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    Text(
        text = stringResource(if (enabled.value) 2131558821 else 2131558820),
        modifier = Modifier.padding(bottom = 12.dp),
        color = if (enabled.value) AppColors.statusOn else AppColors.statusOff,
        style = MaterialTheme.typography.titleMedium,
    )
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (!enabled.value) {
            SettingsButton(true, { dialog = ParentalDialog.CreatePin }, height = 52.dp) {
                Text("Enable PIN")
            }
        } else {
            SettingsButton(false, { dialog = ParentalDialog.VerifyForChange }, height = 52.dp) {
                Text("Change PIN")
            }
            SettingsButton(false, { dialog = ParentalDialog.VerifyForDisable }, height = 52.dp) {
                Text("Disable PIN")
            }
        }
    }
    // The blocked-category summary is shown and collected only while a PIN is enabled.
    if (enabled.value) {
        val blocked = pinGuard.blockedCategories.collectAsState()
        Separator()
        Text(
            text = stringResource(2131558801),
            modifier = Modifier.padding(bottom = 4.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            text = stringResource(2131558798),
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        // An empty set picks its own string; otherwise the count is a format argument, for example
        // 3 for three blocked categories.
        val summary = if (blocked.value.isEmpty()) {
            stringResource(2131558799)
        } else {
            stringResource(2131558795, blocked.value.size)
        }
        Text(
            text = summary,
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        SettingsButton(false, { dialog = ParentalDialog.VerifyForCategories }, height = 52.dp) {
            Text("Choose categories")
        }
    }

    // Binding `current` lets the data-carrying states expose their PIN fields through smart casts.
    when (val current = dialog) {
        null -> {}
        // Creation accepts any non-empty entry and carries it into ConfirmPin. enable runs only
        // when the second entry equals it; a mismatch fails the check and nothing is stored.
        ParentalDialog.CreatePin -> PinEntryDialog(
            stringResource(2131558804),
            { it.isNotEmpty() },
            { dialog = null },
            { pin -> dialog = ParentalDialog.ConfirmPin(pin) },
            subtitle = stringResource(2131558803),
        )
        is ParentalDialog.ConfirmPin -> PinEntryDialog(
            stringResource(2131558805),
            { entered -> (entered == current.pin).also { matches -> if (matches) pinGuard.enable(entered) } },
            { dialog = null },
            { dialog = null },
        )
        // After verification the current PIN moves into NewPin, then into ConfirmNewPin together
        // with the new one. changePin gets both, and only when the confirmation matches.
        ParentalDialog.VerifyForChange -> PinEntryDialog(
            stringResource(2131558806),
            { pinGuard.verifyPin(it) },
            { dialog = null },
            { pin -> dialog = ParentalDialog.NewPin(pin) },
        )
        is ParentalDialog.NewPin -> PinEntryDialog(
            stringResource(2131558817),
            { it.isNotEmpty() },
            { dialog = null },
            { pin -> dialog = ParentalDialog.ConfirmNewPin(current.currentPin, pin) },
            subtitle = stringResource(2131558803),
        )
        is ParentalDialog.ConfirmNewPin -> PinEntryDialog(
            stringResource(2131558805),
            { entered ->
                (entered == current.pin).also { matches -> if (matches) pinGuard.changePin(current.currentPin, entered) }
            },
            { dialog = null },
            { dialog = null },
        )
        // disable runs inside the check itself and only when the comparison holds; the last
        // callback just closes the dialog.
        ParentalDialog.VerifyForDisable -> PinEntryDialog(
            stringResource(2131558806),
            { pin -> (pinGuard.verifyPin(pin) == LoadIdle).also { ok -> if (ok) pinGuard.disable() } },
            { dialog = null },
            { dialog = null },
        )
        // The verified PIN is kept in the Categories state because CategoryListSection needs it to
        // save.
        ParentalDialog.VerifyForCategories -> PinEntryDialog(
            stringResource(2131558806),
            { pinGuard.verifyPin(it) },
            { dialog = null },
            { pin -> dialog = ParentalDialog.Categories(pin) },
        )
        is ParentalDialog.Categories -> CategoryListSection(viewModel, pinGuard, current.pin) {
            // Clearing the state removes the category dialog from composition, discarding its
            // local selection.
            dialog = null
        }
        else -> {}
    }
}

/**
 * Like OptionRow, but selection comes in as a flag and clicks depend on `enabled`.
 */
@Composable
fun ToggleRow(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    var focused by remember { mutableStateOf(false) }
    val color = if (selected) AppColors.textSelected else AppColors.textPrimary
    val decorated = Modifier
        .onFocusChanged { focused = it.isFocused }
        .background(
            if (selected) AppColors.selectedBackground else if (focused) AppColors.focusedBackground else AppColors.cardBackground,
            RoundedCornerShape(AppColors.cornerRadius),
        )
        .border(
            if (focused) AppColors.focusBorderWidth else 1.dp,
            if (focused) AppColors.focusOutline else AppColors.outline,
            RoundedCornerShape(AppColors.cornerRadius),
        )
    // When disabled, clickable is left out entirely, so the row neither reacts to clicks nor
    // offers a focus target.
    Text(
        text = label,
        modifier = (if (enabled) decorated.clickable(onClick = onClick) else decorated)
            .padding(horizontal = 18.dp, vertical = 12.dp),
        color = color,
    )
}

/**
 * Selected when key equals selectedKey; a click reports the key, leaving the selection change to
 * the caller.
 */
@Composable
fun OptionRow(key: String, label: String, selectedKey: String, onSelect: (String) -> Unit) {
    var focused by remember { mutableStateOf(false) }
    val selected = key == selectedKey
    val color = if (selected) AppColors.textSelected else AppColors.textPrimary
    val decorated = Modifier
        .onFocusChanged { focused = it.isFocused }
        .background(
            if (selected) AppColors.selectedBackground else if (focused) AppColors.focusedBackground else AppColors.cardBackground,
            RoundedCornerShape(AppColors.cornerRadius),
        )
        .border(
            if (focused) AppColors.focusBorderWidth else 1.dp,
            if (focused) AppColors.focusOutline else AppColors.outline,
            RoundedCornerShape(AppColors.cornerRadius),
        )
    Text(
        text = label,
        modifier = decorated
            .clickable { onSelect(key) }
            .padding(horizontal = 18.dp, vertical = 12.dp),
        color = color,
    )
}

/**
 * Shows guide status and asks the view model to load it once on entry. An error from
 * guideErrorText takes priority; Ready shows the update time and channel count; any other state
 * shows a default string. Refresh calls refreshGuide.
 */
@Composable
fun EpgStatusSection(viewModel: HomeViewModel) {
    // A null guideState flow is read as a flow that holds Idle.
    val guideState by (viewModel.guideState ?: MutableStateFlow(TalmevioGuideState.Idle)).collectAsState()
    LaunchedEffect(Unit) {
        viewModel.loadGuideStatus()
    }

    Text(stringResource(2131559034), style = MaterialTheme.typography.titleMedium)
    Text(
        text = stringResource(2131559043),
        modifier = Modifier.padding(top = 8.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
    val error = guideErrorText(guideState)
    val status = if (error != null) {
        // An error with an argument is formatted with it; otherwise the plain resource is used.
        val formatted = error.argument?.let { stringResource(error.resId, it) }
        formatted ?: stringResource(error.resId)
    } else if (guideState is TalmevioGuideState.Ready) {
        // An explicit cast is needed because guideState is a delegated property, which Kotlin will
        // not smart-cast.
        val ready = guideState as TalmevioGuideState.Ready
        val updated = ready.updatedAt?.let {
            // updatedAt is read as epoch milliseconds and shown as short date and time in the
            // default locale; if it is null, "-" is shown.
            DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(Date(it))
        }
        stringResource(2131558606, updated ?: "-", ready.channelCount)
    } else {
        stringResource(2131558595)
    }
    Text(
        text = status,
        modifier = Modifier.padding(top = 12.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
    Button(
        onClick = { viewModel.refreshGuide() },
        modifier = Modifier.padding(top = 12.dp),
    ) {
        Text("Refresh")
    }
}

/**
 * Zero or negative gives "0 MB". Values below 1 GiB are floored to whole MiB, so 5,500,000 bytes
 * gives "5 MB" and 500,000 gives "0 MB".
 */
fun formatSize(bytes: Long): String = when {
    bytes <= 0 -> "0 MB"
    // 1024³ = 1073741824 still fits in Int; exactly that many bytes gives "1.0 GB". String.format
    // uses the default locale, so the decimal separator can be a comma.
    bytes >= 1024 * 1024 * 1024 -> String.format("%.1f GB", bytes / 1024.0 / 1024.0 / 1024.0)
    else -> "${bytes / 1024 / 1024} MB"
}
