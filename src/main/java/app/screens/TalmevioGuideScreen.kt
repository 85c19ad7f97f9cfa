/*
 * Lays out a one-day programme guide driven by a LibraryViewModel. A category picked in the left
 * column passes through the PIN gate, is stored as the selection and is searched on the view
 * model. The matching channels come back through searchResults and are drawn as timelines built
 * from the per-channel summaries. Clicking a programme opens a details sheet, whose record and
 * cancel actions go through the guide recording scheduler that this screen remembers.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.LocalContext
import app.R
import app.functions2.LambdaDispatcher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.data.Channel
import app.epg.EpgGridBlock
import app.epg.EpgGridFactory
import app.epg.GuideRepository
import app.guide.ChannelTimeline
import app.guide.DayNavigationBar
import app.actions.ActionRunner
import app.guide.LibraryViewModel
import app.guide.ProgramDetailsSheet
import app.guide.SelectGroupJob
import app.guide.TimeRuler
import app.guide.ViewModelCallback
import app.pin.gate.PinGate
import app.pin.prompt.PinPromptHost
import app.ui.categories.CategoryColumn
import app.ui.components.CategoryItem
import app.viewmodel.ViewModelFactory
import parental.PinGuard

/**
 * The account's own programme guide (GuideScreen's screen for the TALMEVIO account mode): the
 * categories of the account's live catalogue (a locked one opens after its PIN), the chosen
 * category's channels with a day of programmes from the backend ([LibraryViewModel] over [guide]),
 * day steps and recording from a programme's details, with the grid's own parts. The tree's
 * hand-compiled form of this screen, `ScreenComposables.guideScreen`, is not in the build.
 */
@Composable
fun TalmevioGuideScreen(guide: GuideRepository, channelName: String?, onBack: () -> Unit, pm: PinGuard?) {
    val uncategorised = stringResource(2131558675)
    // The factory runs only when no LibraryViewModel exists yet for this owner. It builds one
    // through ActionRunner kind 17 from the guide, the PIN guard and the uncategorised label.
    val vm: LibraryViewModel = viewModel(factory = ViewModelFactory { ActionRunner(guide, pm, uncategorised, 17).invoke() as LibraryViewModel })
    // Keyed on pm, so a different guard gets a fresh gate. PinPromptHost below draws that gate's
    // prompt.
    val pinGate = remember(pm) { PinGate(pm) }
    PinPromptHost(pinGate)
    // Kept as a State object rather than delegated, because SelectGroupJob receives the State
    // itself.
    val groups = vm.items.collectAsState()
    val channels by vm.searchResults.collectAsState()
    val summaries by vm.summaries.collectAsState()
    val windowStart by vm.windowStartState.collectAsState()
    val loading by vm.loading.collectAsState()
    val isEmpty by vm.isEmpty.collectAsState()
    // A day's window: 86,400,000 ms is 24 hours after windowStart.
    val windowEnd = windowStart + 86_400_000L
    // Saveable, so the chosen category survives configuration changes; the selected programme
    // below does not.
    val selectedGroup = rememberSaveable { mutableStateOf<String?>(null) }
    // Runs again whenever the loaded groups or the requested channel name change.
    LaunchedEffect(groups.value, channelName) { SelectGroupJob(channelName, vm, groups, selectedGroup).run() }
    val selectedProgramme = remember { mutableStateOf<Pair<Channel, EpgGridBlock>?>(null) }
    val scheduler = rememberRecordingScheduler()
    // One scroll state shared by the ruler and every row, so they scroll horizontally together.
    val horizontalScroll = rememberScrollState()
    val categoryFocus = remember { FocusRequester() }

    // The category asked for by name, typed or spoken (the tree's ActionRunner kinds 16 and 15, the spoken result
    // LambdaDispatcher kind 8): the view model shows that category's channels.
    val context = LocalContext.current
    val query = rememberSaveable { mutableStateOf("") }
    // Typed text goes through ActionRunner kind 16 with the query state and the view model.
    val onQuery: (String) -> Unit = { text -> ActionRunner(text, vm, query, 16)() }
    // Activity results from voice input are handed by LambdaDispatcher kind 8 to onQuery, so they
    // take the same path as typing.
    val voice = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> LambdaDispatcher(onQuery, 8, {})(result) }

    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The four ViewModelCallback kinds 0 to 3 all act on the same view model.
        DayNavigationBar(windowStart, loading, onBack, ViewModelCallback(0, vm), ViewModelCallback(1, vm), ViewModelCallback(2, vm), ViewModelCallback(3, vm))
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(query.value, onQuery, Modifier.weight(1f), label = { Text(stringResource(R.string.epg_search)) }, singleLine = true)
            TextButton({ ActionRunner(context, voice, null, 15)() }) { Text(stringResource(R.string.voice_search)) }
        }
        // No guide for the account, or a loaded catalogue without channels: only the message.
        if (isEmpty == true || (isEmpty == false && groups.value.isEmpty())) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // Which message appears depends on isEmpty: true picks one, false (with no groups)
                // picks the other.
                Text(stringResource(if (isEmpty == true) 2131558605 else 2131558591))
            }
            // Leaves only the Column, so the details sheet and the recording host after it are
            // still composed.
            return@Column
        }
        Row(modifier = Modifier.fillMaxSize()) {
            // Each category's name serves as both label and key; a click changes selection and
            // searches only once the gate reports the key unlocked.
            CategoryColumn(
                groups.value.map { CategoryItem(it.count, it.name, it.name) },
                selectedGroup.value.orEmpty(),
                { key -> pinGate.runIfUnlocked(key) { selectedGroup.value = key; vm.search(key) } },
                categoryFocus,
                Modifier.weight(1f).fillMaxHeight(),
            )
            // Channels take 3.2 parts of the width against the category column's one.
            Column(modifier = Modifier.weight(3.2f).fillMaxHeight()) {
                if (channels.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        // With no channels, a spinner shows while loading, otherwise the
                        // no-channels message.
                        if (loading) CircularProgressIndicator() else Text(stringResource(2131558591))
                    }
                } else {
                    // Read once per composition, so the ruler and all rows mark the same moment.
                    val now = System.currentTimeMillis()
                    // 2.6 dp per minute: a 1,440-minute day gives 3,744 dp.
                    val timelineWidth = ((windowEnd - windowStart) / 60000f * 2.6f).dp
                    TimeRuler(windowStart, windowEnd, now, timelineWidth, horizontalScroll)
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(channels) { channel ->
                            val row = EpgGridFactory.buildRow(channel.tvgId.orEmpty(), summaries[channel.tvgId].orEmpty(), windowStart, windowEnd)
                            // A click on a block selects it together with its channel; a block is
                            // marked when the scheduler finds a schedule for its programme.
                            ChannelTimeline(
                                channel, row, windowStart, windowEnd, now, timelineWidth, horizontalScroll, null,
                                { block -> selectedProgramme.value = channel to block },
                                { block -> scheduler.findScheduled(channel, block.programme) != null },
                            )
                        }
                    }
                }
            }
        }
    }

    val selection = selectedProgramme.value
    if (selection != null) {
        val (channel, block) = selection
        // Looked up again on each composition, so the sheet reflects changes to the planned list.
        val scheduled = scheduler.findScheduled(channel, block.programme)
        // Each action clears the selection, which closes the sheet; watch now then calls onBack.
        ProgramDetailsSheet(
            channelName = channel.name,
            block = block,
            onWatchNow = {
                selectedProgramme.value = null
                onBack()
            },
            onDismiss = { selectedProgramme.value = null },
            canRecord = scheduler.canRecord(block.programme),
            isRecordingScheduled = scheduled != null,
            onRecord = {
                scheduler.schedule(channel, block.programme)
                selectedProgramme.value = null
            },
            onCancelRecording = {
                scheduled?.let { scheduler.cancel(it) }
                selectedProgramme.value = null
            },
        )
    }
    // Always composed, so the notice raised by schedule() can appear while the sheet is closed.
    RecordingSchedulerHost(scheduler)
}
