/*
 * Renders a programme guide with a day bar, a category column and a grid in which each channel row
 * places its programme blocks horizontally at 2.6 dp per minute, under a shared hour ruler.
 * GuideScreen collects flows from a GuideRepository view model: window start, rows keyed by
 * channel URL, channels and a loading flag. It reloads the selected category whenever the
 * category, favourites, recents, section count or PIN state version change, and it scrolls to and
 * focuses the requested channel once. Tapping a cell stores the channel and block, which opens
 * ProgramDetailsSheet to watch, record or cancel a recording through the recording scheduler.
 * Category clicks pass through the PIN gate first, and the ruler and every row share one
 * ScrollState so they scroll sideways together.
 */
package app.guide

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import eu.talmevio.iptv.TalmevioApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.Channel
import app.epg.EpgGridBlock
import app.epg.EpgGridRow
import parental.PinGuard
import app.pin.gate.PinGate
import app.pin.prompt.PinPromptHost
import app.guide.ChannelRepository
import app.screens.RecordingSchedulerHost
import app.screens.TalmevioGuideScreen
import app.screens.rememberRecordingScheduler
import app.ui.categories.CategoryColumn
import app.ui.components.CategoryItem
import app.ui.components.ChannelLogo
import app.ui.components.buildCategoryItems
import app.util.ViewModelFactory

/**
 * Width of the name column in each row and of the spacer that starts the time ruler; the two must
 * stay equal or the hour labels drift away from the cells.
 */
val ChannelColumnWidth = 176.dp

/**
 * Fixed height of every channel row in the grid.
 */
val RowHeight = 72.dp

/**
 * Used as the height of the time ruler.
 */
val EdgePadding = 32.dp

/** ProgramCell in the form ScreenContent calls it: [isSelected] is its current flag, [isCurrent] its past flag, [playable] its live flag. */
@Composable
fun ProgramCell(block: EpgGridBlock, isSelected: Boolean, isCurrent: Boolean, onClick: () -> Unit, modifier: Modifier, playable: Boolean) =
    ProgramCell(block, isSelected, onClick, modifier, isCurrent, playable)

/**
 * Draws one programme block as a focusable, clickable cell. Background priority is focus first,
 * then an empty slot with no programme, then the current airing, then the default. Borders are
 * added only while the cell is unfocused. isLive puts a dot before the label and adds an
 * error-coloured border. isPast only chooses which placeholder string an empty slot shows. The
 * click has no indication, so the focus colour is the only visual feedback.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProgramCell(
    block: EpgGridBlock,
    isCurrent: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    isPast: Boolean,
    isLive: Boolean,
) {
    // Each cell keeps its own focus flag, set by onFocusChanged; colours switch on the
    // recomposition after focus moves.
    val isFocused = remember { mutableStateOf(false) }
    // Null for gaps in the schedule; the cell is still drawn, with a placeholder label.
    val programme = block.programme

    // Example: an unfocused current programme gets primary at 0.28 alpha, and once it is focused
    // it turns solid primary whatever the other flags are.
    val background = when {
        isFocused.value -> MaterialTheme.colorScheme.primary
        programme == null -> MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.25f)
        isCurrent -> MaterialTheme.colorScheme.primary.copy(alpha = 0.28f)
        else -> MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
    }

    // Padding comes before background, so neighbouring cells show a small gap between their
    // coloured shapes.
    var rowModifier = modifier
        .padding(horizontal = 1.dp, vertical = 2.dp)
        .onFocusChanged { isFocused.value = it.isFocused }
        .background(background, shape = RoundedCornerShape(4.dp))
    // The current and live checks are independent, so a cell that is both gets both borders added.
    if (isCurrent && !isFocused.value) {
        rowModifier = rowModifier.border(1.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
    }
    if (isLive && !isFocused.value) {
        rowModifier = rowModifier.border(1.dp, MaterialTheme.colorScheme.error, RoundedCornerShape(4.dp))
    }
    // The remembered source goes with indication = null, so the clickable draws no ripple of its
    // own.
    val interactionSource = remember { MutableInteractionSource() }

    // The inner padding follows the click modifier, so the whole padded area is clickable while
    // the text sits inset.
    Box(
        modifier = rowModifier
            .combinedClickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .padding(horizontal = 6.dp, vertical = 4.dp),
    ) {
        // Example: a live block cut at both window edges and titled "News" reads "● … News …".
        val label = buildString {
            if (isLive) append("● ")
            if (block.isTruncatedStart) append("… ")
            // With no programme, isPast picks which of the two placeholder string resources is
            // shown.
            append(programme?.title ?: if (isPast) stringResource(2131558590) else stringResource(2131558592))
            if (block.isTruncatedEnd) append(" …")
        }

        // Text colour follows the same focus flag as the background, so it stays readable on solid
        // primary.
        val textColor = if (isFocused.value) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            MaterialTheme.colorScheme.onSurface
        }

        // Long titles are cut after two lines with an ellipsis.
        Text(
            text = label,
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Lays out one channel row: a fixed-width logo and name column, then a horizontally scrolling box
 * in which each block is placed by an offset and a width taken from its timestamps.
 * pixelsPerMinute is used as the total width of the inner box, while the positions use a fixed 2.6
 * dp per minute. A given focusRequester is attached only to the block airing at nowEpochMs.
 * onBlockFocus is called for every block to decide its live marker.
 */
@Composable
fun ChannelTimeline(
    channel: Channel,
    row: EpgGridRow,
    visibleStartEpochMs: Long,
    visibleStopEpochMs: Long,
    nowEpochMs: Long,
    pixelsPerMinute: Dp,
    scrollState: ScrollState,
    focusRequester: FocusRequester?,
    onSelectBlock: (EpgGridBlock) -> Unit,
    onBlockFocus: (EpgGridBlock) -> Boolean,
) {
    // True only when every block is a gap, which includes an empty block list; it becomes the
    // cell's isPast flag and so picks the placeholder text.
    val rowHasNoProgrammes = row.blocks.all { it.programme == null }

    Row(modifier = Modifier.fillMaxWidth().height(RowHeight)) {
        Row(
            modifier = Modifier
                .width(ChannelColumnWidth)
                .fillMaxHeight()
                .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.25f))
                .padding(horizontal = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ChannelLogo(channel.logoUrl, 28.dp, channel.name)
            Text(
                text = channel.name,
                modifier = Modifier.padding(start = 8.dp),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Weight 1f gives the timeline whatever width is left after the name column; the shared
        // scroll state keeps this row in line with the ruler and the other rows.
        Box(modifier = Modifier.weight(1f).fillMaxHeight().horizontalScroll(scrollState)) {
            // This box's width sets how far the row can scroll; GuideScreen passes the full window
            // width here.
            Box(modifier = Modifier.width(pixelsPerMinute).fillMaxHeight()) {
                // Cells are placed by offset inside a Box, so blocks with overlapping times are
                // drawn over one another in list order.
                for (block in row.blocks) {
                    val start = block.startMs
                    val end = block.endMs
                    // A block is current when now lies in [start, end); a block ending exactly at
                    // now is no longer current.
                    val isCurrent = nowEpochMs >= start && nowEpochMs < end
                    // 2.6 dp per minute of airtime
                    val offset = (start - visibleStartEpochMs) / 60000f * 2.6f
                    // Example: a block starting 90 minutes after the window start and lasting 30
                    // minutes gets an offset of 90 × 2.6 = 234 dp and a width of 30 × 2.6 = 78 dp.
                    val durationMs = end - start
                    // A block whose end is not after its start throws IllegalArgumentException
                    // here and aborts composing the row.
                    require(durationMs > 0L) { "durationMs must be positive" }
                    // Runs during composition, once per block on every recomposition of the row.
                    val live = onBlockFocus(block)
                    var cellModifier = Modifier
                        .offset(x = offset.dp)
                        .width((durationMs / 60000f * 2.6f).dp)
                        .fillMaxHeight()
                    // Only the current block of the row that was given a requester receives it; if
                    // no block is current, the requester stays unattached and a focus request on
                    // it fails.
                    if (focusRequester != null && isCurrent) {
                        cellModifier = cellModifier.focusRequester(focusRequester)
                    }
                    // rowHasNoProgrammes is passed as isPast and the onBlockFocus result as
                    // isLive.
                    ProgramCell(block, isCurrent, { onSelectBlock(block) }, cellModifier, rowHasNoProgrammes, live)
                }
                // The now-line is composed after the cells so it sits on top of them, and it is
                // drawn only when now falls in [start, stop).
                if (visibleStartEpochMs <= nowEpochMs && nowEpochMs < visibleStopEpochMs) {
                    Box(
                        modifier = Modifier
                            .offset(x = ((nowEpochMs - visibleStartEpochMs) / 60000f * 2.6f).dp)
                            .width(2.dp)
                            .fillMaxHeight()
                            .background(MaterialTheme.colorScheme.error),
                    )
                }
            }
        }
    }
}

/** ChannelTimeline in the form DetailScreenContent calls it: the callbacks take the channel, and no block shows a recording. */
@Composable
fun ChannelTimeline(channel: Channel, colorXyu: EpgGridRow, back: Long, content: Long, borderColor: Long, f: Float, padding: ScrollState, token: FocusRequester?, token1: (Channel) -> Unit, token2: (Channel) -> Unit) =
    ChannelTimeline(channel, colorXyu, back, content, borderColor, Dp(f), padding, token, { token1(channel) }, { token2(channel); false })

/** GuideScreen in the form SectionContent calls it. */
@JvmName("GuideScreenOfSection")
@Composable
fun GuideScreen(entry: ChannelRepository, title: String, onAction: () -> Unit, filter: PinGuard) = GuideScreen(repository = entry, channelName = title, onBack = onAction, pm = filter)

/**
 * Collects the view model's flows and holds the selected category, the scroll and focus state and
 * the selected programme; everything after the provider branch is skipped for that provider.
 */
@Composable
fun GuideScreen(
    repository: ChannelRepository,
    channelName: String?,
    onBack: () -> Unit,
    pm: PinGuard?,
) {
    // The factory lambda runs only when this owner has no GuideRepository yet, so a later change
    // of repository or pm does not rebuild the view model.
    val vmInstance: GuideRepository = viewModel(factory = ViewModelFactory { GuideRepository(repository, pm) })
    // Rebuilt when pm changes; the same gate goes to PinPromptHost and guards category clicks
    // below.
    val pinGate = remember(pm) { PinGate(pm) }
    PinPromptHost(pinGate)

    val state = vmInstance.state.collectAsState()
    // This provider gets its own guide screen, and nothing below is composed. If the application
    // is not a TalmevioApplication or has no guide, the screen stays empty.
    if (state.value.app.provider == "TALMEVIO") {
        val application = LocalContext.current.applicationContext as? TalmevioApplication
        val guide = application?.talmevioGuide
        if (guide != null) {
            TalmevioGuideScreen(guide, channelName, onBack, pm)
        }
        // Returning here means none of the grid's remembered state is created for this provider.
        return
    }

    // windowStart is the left edge of both the ruler and the rows.
    val windowStart by vmInstance.windowStart.collectAsState()
    val rows = vmInstance.rows.collectAsState()
    val isLoading = vmInstance.isLoading.collectAsState()
    // The guide always spans one day
    val windowEnd = windowStart + 86_400_000L

    // The leading-space key matches the first category item built below, so All Channels starts
    // selected.
    val selectedCategory = remember { mutableStateOf(" grid_all") }
    // Keyed on the four state fields it reads, so the list is rebuilt only when one of them
    // changes.
    val sectionsState = remember(
        state.value.groupCounts,
        state.value.totalChannels,
        state.value.favorites,
        state.value.recentlyWatched,
    ) {
        // All Channels is always first, followed by whatever buildCategoryItems returns.
        listOf(CategoryItem(state.value.totalChannels, " grid_all", "All Channels")) +
            buildCategoryItems(state.value.groupCounts, state.value.favorites, state.value.recentlyWatched)
    }

    val channels = vmInstance.channels.collectAsState()
    // With no PinGuard a new flow holding 0 is used, so stateVersion never changes and never
    // triggers a reload.
    val stateVersionFlow = remember(pm) { pm?.stateVersion ?: MutableStateFlow(0L) }
    val stateVersion = stateVersionFlow.collectAsState()

    // A change in any of these keys restarts the effect and reloads the selected category,
    // including a change in the PIN state version.
    LaunchedEffect(
        selectedCategory.value,
        state.value.favorites,
        state.value.recentlyWatched,
        sectionsState.size,
        stateVersion.value,
    ) {
        vmInstance.loadCategory(selectedCategory.value)
    }
    // When channelName maps to a category, selecting it also restarts the reload effect above; a
    // null result keeps the current selection.
    LaunchedEffect(channelName) {
        if (channelName != null) {
            vmInstance.categoryOf(channelName)?.let { selectedCategory.value = it }
        }
    }

    val categoryFocus = remember { FocusRequester() }
    // Keyed on the Boolean, so focus is requested once each time the section list goes from empty
    // to non-empty.
    LaunchedEffect(sectionsState.isNotEmpty()) {
        if (sectionsState.isNotEmpty()) {
            categoryFocus.requestFocus()
        }
    }

    val listState = rememberLazyListState()
    // One ScrollState shared by the ruler and every row.
    val horizontalScroll = rememberScrollState()
    // Attached only to the current block of the initial row.
    val gridFocus = remember { FocusRequester() }
    // Lets the first scroll happen once, so later channel lists, such as after a category switch,
    // do not jump back to the initial row.
    val initialScrollDone = remember { mutableStateOf(false) }

    // Matches the channel URL against channelName (the route's channelUrl) and falls back to the first row when it is
    // absent.
    val initialIndex = remember(channels.value, channelName) {
        if (channelName != null) {
            // Example: with channels [a, b, c] and channelName equal to c's url the index is 2;
            // with an unknown url it is 0.
            channels.value.indexOfFirst { it.url == channelName }.takeIf { it >= 0 } ?: 0
        } else {
            0
        }
    }

    // Also keyed on channels, so it runs again and scrolls once the list first becomes non-empty.
    LaunchedEffect(channels.value, channelName) {
        if (!initialScrollDone.value && channels.value.isNotEmpty()) {
            // The scroll comes before the focus request, so the target row can be composed first.
            listState.scrollToItem(initialIndex)
            initialScrollDone.value = true
            if (channelName != null) {
                // The named row's cells may not be laid out yet (their rows come after the
                // channels): the request then fails and focus stays where it is.
                runCatching { gridFocus.requestFocus() }
            }
        }
    }

    // The channel and block whose details dialog is open; null means no dialog.
    val selectedProgramme = remember { mutableStateOf<Pair<Channel, EpgGridBlock>?>(null) }
    // Used both for the live markers in the grid and for the record actions in the dialog.
    val scheduler = rememberRecordingScheduler()

    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        DayNavigationBar(
            startEpochMs = windowStart,
            isRefreshing = isLoading.value,
            onBack = onBack,
            onPrevious = { vmInstance.previousDay() },
            onToday = { vmInstance.today() },
            onNext = { vmInstance.nextDay() },
            onRefresh = { vmInstance.refresh() },
        )
        Row(modifier = Modifier.fillMaxSize()) {
            // A click changes the selection only after pinGate allows that key.
            CategoryColumn(
                sectionsState,
                selectedCategory.value,
                { key -> pinGate.runIfUnlocked(key) { selectedCategory.value = key } },
                categoryFocus,
                Modifier.weight(1f).fillMaxHeight(),
            )
            Column(modifier = Modifier.weight(3.2f).fillMaxHeight()) {
                // An empty channel list shows a message in place of the ruler and grid.
                if (channels.value.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = "No channels in this category.",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                } else {
                    // For the one-day window, 86,400,000 ms is 1440 minutes, giving 1440 × 2.6 =
                    // 3744 dp; the ruler and the rows both use this width, so their scroll ranges
                    // match.
                    val durationMs = windowEnd - windowStart
                    require(durationMs > 0L) { "durationMs must be positive" }
                    // Read once per composition and shared by the ruler and all rows, so the
                    // now-lines and current blocks agree; they move only when the screen
                    // recomposes.
                    val now = System.currentTimeMillis()
                    val timelineWidth = (durationMs / 60000f * 2.6f).dp
                    TimeRuler(windowStart, windowEnd, now, timelineWidth, horizontalScroll)
                    Box(modifier = Modifier.fillMaxSize()) {
                        LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                            itemsIndexed(channels.value) { index, channel ->
                                val row = rows.value[channel.url]
                                // Channels with no row in the map compose nothing, so their list
                                // item has no height.
                                if (row != null) {
                                    // onBlockFocus asks the scheduler whether the block's
                                    // programme is already scheduled, so scheduled programmes get
                                    // the live marker; onSelectBlock opens the details dialog.
                                    ChannelTimeline(
                                        channel = channel,
                                        row = row,
                                        visibleStartEpochMs = windowStart,
                                        visibleStopEpochMs = windowEnd,
                                        nowEpochMs = now,
                                        pixelsPerMinute = timelineWidth,
                                        scrollState = horizontalScroll,
                                        focusRequester = if (index == initialIndex) gridFocus else null,
                                        onSelectBlock = { block -> selectedProgramme.value = channel to block },
                                        onBlockFocus = { block -> scheduler.findScheduled(channel, block.programme) != null },
                                    )
                                }
                            }
                        }
                        // The overlay dims the grid while loading, and the list stays composed
                        // underneath.
                        if (isLoading.value) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(MaterialTheme.colorScheme.background.copy(alpha = 0.5f)),
                                contentAlignment = Alignment.Center,
                            ) {
                                CircularProgressIndicator()
                            }
                        }
                    }
                }
            }
        }
    }

    val selection = selectedProgramme.value
    if (selection != null) {
        val channel = selection.first
        val block = selection.second
        // Looked up on each recomposition; Cancel recording uses this captured value.
        val scheduled = scheduler.findScheduled(channel, block.programme)
        // Watch now clears the selection and then calls onBack; Record and Cancel recording also
        // close the dialog after acting.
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
    // Composed on every pass, whether or not a dialog is open.
    RecordingSchedulerHost(scheduler)
}

/**
 * Top bar with back, title, previous and next day, a date label that jumps to today, and refresh,
 * which is swapped for a spinner while refreshing so it cannot be pressed again.
 */
@Composable
fun DayNavigationBar(
    startEpochMs: Long,
    isRefreshing: Boolean,
    onBack: () -> Unit,
    onPrevious: () -> Unit,
    onToday: () -> Unit,
    onNext: () -> Unit,
    onRefresh: () -> Unit,
) {
    // Reformatted only when startEpochMs changes, as abbreviated weekday, day and month in the
    // default locale.
    val displayDate = remember(startEpochMs) {
        SimpleDateFormat("EEE, d MMM", Locale.getDefault()).format(Date(startEpochMs))
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.6f))
            .padding(horizontal = 8.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ActionIcon(Icons.Filled.ArrowBack, "Back", onBack)
        Text(
            text = "Programme Guide",
            modifier = Modifier.padding(start = 12.dp).weight(1f),
            style = MaterialTheme.typography.titleMedium,
        )
        ActionIcon(Icons.Filled.ChevronLeft, "Previous day", onPrevious)
        // Tapping the date calls onToday.
        ClickableLabel(displayDate, onToday)
        ActionIcon(Icons.Filled.ChevronRight, "Next day", onNext)
        if (isRefreshing) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp).padding(horizontal = 8.dp),
            )
        } else {
            ActionIcon(Icons.Filled.Refresh, "Refresh guide", onRefresh)
        }
    }
}

/**
 * Draws the hour labels above the grid: a spacer as wide as the name column, then a box scrolled
 * by the same ScrollState as the rows. Labels start at the window start and step one hour, so they
 * fall on whole hours only when the window start does.
 */
@Composable
fun TimeRuler(
    visibleStartEpochMs: Long,
    visibleStopEpochMs: Long,
    nowEpochMs: Long,
    pixelsPerMinute: Dp,
    sharedScrollState: ScrollState,
) {
    // Remembered once for this composable's lifetime, so the default locale is read only at first
    // composition.
    val formatter = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    Row(modifier = Modifier.fillMaxWidth().height(EdgePadding)) {
        Spacer(modifier = Modifier.width(ChannelColumnWidth))
        Box(modifier = Modifier.weight(1f).fillMaxHeight().horizontalScroll(sharedScrollState)) {
            Box(modifier = Modifier.width(pixelsPerMinute).fillMaxHeight()) {
                val oneHourMs = 3_600_000L
                var t = visibleStartEpochMs
                // A one-day window gives 24 labels at offsets 0, 156, 312 dp and so on, since 60 ×
                // 2.6 = 156 dp per hour.
                while (t < visibleStopEpochMs) {
                    val label = formatter.format(Date(t))
                    Text(
                        text = label,
                        modifier = Modifier
                            .offset(x = ((t - visibleStartEpochMs) / 60000f * 2.6f).dp)
                            .padding(start = 4.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                    t += oneHourMs
                }
                // Same condition and offset formula as the now-line in ChannelTimeline, so the
                // ruler marker lines up with the row markers.
                if (visibleStartEpochMs <= nowEpochMs && nowEpochMs < visibleStopEpochMs) {
                    Box(
                        modifier = Modifier
                            .offset(x = ((nowEpochMs - visibleStartEpochMs) / 60000f * 2.6f).dp)
                            .width(2.dp)
                            .fillMaxHeight()
                            .background(MaterialTheme.colorScheme.error),
                    )
                }
            }
        }
    }
}

/**
 * Dialog for one selected block showing the channel and time range. It offers Watch now plus at
 * most one of Record or Cancel recording. Cancel recording wins when a recording is scheduled, and
 * Record appears only when canRecord is true.
 */
@Composable
fun ProgramDetailsSheet(
    channelName: String,
    block: EpgGridBlock,
    onWatchNow: () -> Unit,
    onDismiss: () -> Unit,
    canRecord: Boolean,
    isRecordingScheduled: Boolean,
    onRecord: () -> Unit,
    onCancelRecording: () -> Unit,
) {
    val formatter = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    // Attached to Watch now so focus lands there when the dialog opens.
    val watchFocus = remember { FocusRequester() }
    // Tries once to focus Watch now, when the dialog opens.
    LaunchedEffect(Unit) {
        runCatching { watchFocus.requestFocus() }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row {
                // A scheduled recording hides Record even when canRecord is true.
                if (isRecordingScheduled) {
                    TextButton(onClick = onCancelRecording) { Text(text = "Cancel recording") }
                } else if (canRecord) {
                    TextButton(onClick = onRecord) { Text(text = "Record") }
                }
                Button(onClick = onWatchNow, modifier = Modifier.focusRequester(watchFocus)) {
                    Text(text = "Watch now")
                }
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(text = "Close") }
        },
        title = {
            Text(text = block.programme?.title ?: "")
        },
        text = {
            Column {
                Text(text = channelName)
                // Start and end are shown in HH:mm; a block crossing midnight shows an end earlier
                // than its start.
                Text(text = formatter.format(Date(block.startMs)) + " – " + formatter.format(Date(block.endMs)))
            }
        },
    )
}

/**
 * Icon button whose focus turns the background to primary and the tint to onPrimary; the 999 dp
 * corner radius makes the background fully rounded.
 */
@Composable
fun ActionIcon(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
) {
    val isFocused = remember { mutableStateOf(false) }
    val background = if (isFocused.value) MaterialTheme.colorScheme.primary else Color.Transparent
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .onFocusChanged { isFocused.value = it.isFocused }
            .background(background, RoundedCornerShape(999.dp)),
    ) {
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            tint = if (isFocused.value) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
        )
    }
}

/**
 * Clickable date text with the same focus-driven colours as ActionIcon but 6 dp corners.
 */
@Composable
fun ClickableLabel(text: String, onClick: () -> Unit) {
    val isFocused = remember { mutableStateOf(false) }
    val background = if (isFocused.value) MaterialTheme.colorScheme.primary else Color.Transparent
    // clickable sits after background and before padding, so the padded area responds to clicks
    // and shows the focus colour.
    Box(
        modifier = Modifier
            .onFocusChanged { isFocused.value = it.isFocused }
            .background(background, RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 6.dp),
    ) {
        val textColor = if (isFocused.value) {
            MaterialTheme.colorScheme.onPrimary
        } else {
            MaterialTheme.colorScheme.onSurface
        }
        Text(
            text = text,
            color = textColor,
            style = MaterialTheme.typography.labelLarge,
        )
    }
}
