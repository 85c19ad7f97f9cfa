package app.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.data.Channel
import app.playlist2.NowNextPair
import app.playlist2.NowNextProgramme
import app.actions.ActionRunner
import app.ui.ChannelPager
import app.ui.ContentSection
import app.ui.SourceUpsertAction
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import app.ui.LabeledRowContent
import app.subtitle.FocusButton
import androidx.compose.runtime.currentComposer
import app.ui.DetectedCountry
import app.ui.ListLoaderCoroutine
import app.ui.components.CategoryItem
import app.ui2.AppColors
import java.text.DateFormat
import java.util.Date

/*
 * The live section's panels of the home content: the section column with its filter chips, the
 * channel list, the section tabs of the compact layout, and the programme information.
 */

/** The sections, the chosen one marked, each in the tree's row (LabeledRowContent: its label, its channel count); [chips] above them. */
@Composable
fun GroupColumn(
    groups: List<Any?>,
    selectedGroup: String?,
    onGroupSelect: (String) -> Unit,
    focus: FocusRequester,
    modifier: Modifier,
    chips: @Composable () -> Unit,
) {
    Column(modifier.background(AppColors.surface)) {
        chips()
        LazyColumn(Modifier.focusRequester(focus)) {
            items(groups) { item ->
                val group = item as CategoryItem
                FocusButton(group.key == selectedGroup, { onGroupSelect(group.key) }) { contentColor, secondaryColor, focused ->
                    LabeledRowContent(group, 1).invoke(this, contentColor, secondaryColor, focused, currentComposer, 0)
                }
            }
        }
    }
}

/**
 * The countries that the sections name (CountryGroups) as chips, the chosen one's code in [selected]; a chip's pick
 * is the tree's ActionRunner kind 8: choosing the chosen one again clears the filter (none).
 */
@Composable
fun FilterChips(options: List<Any?>, selected: String?, onChange: (String) -> Unit, modifier: Modifier = Modifier) {
    if (options.isEmpty()) return
    Row(modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        for (item in options) {
            val country = item as DetectedCountry
            val pick = ActionRunner(onChange, selected, country.isoCode, 8)
            FilterChip(country.isoCode == selected, { pick() }, { Text(country.name) })
        }
    }
}

/** The sections as tabs (the compact layout). */
@Composable
fun GroupTabs(groups: List<Any?>, selectedGroup: String?, onGroupSelect: (String) -> Unit, modifier: Modifier?) {
    Row((modifier ?: Modifier).horizontalScroll(rememberScrollState())) {
        for (item in groups) {
            val group = item as CategoryItem
            TextButton({ onGroupSelect(group.key) }) {
                Text("${group.label} (${group.count})", color = if (group.key == selectedGroup) AppColors.accent else AppColors.textPrimary)
            }
        }
    }
}

/**
 * The section's channels with their position, the focused one marked and the favourites starred; a
 * channel plays when chosen, and the list's end loads the next page while there is one.
 */
@Composable
fun ChannelList(
    channels: List<Channel>,
    focusedId: Long?,
    favoriteIds: Set<String>,
    onPlay: (Any?) -> Any?,
    listFocus: FocusRequester,
    modifier: Modifier,
    group: String?,
    counts: Map<String, Any?>,
    contentFocus: FocusRequester,
    pager: ChannelPager,
) {
    // The tree's scroll of the list (ListLoaderCoroutine): a chosen channel comes to the top, one row above it.
    val listState = rememberLazyListState()
    val focusedIndex = channels.indexOfFirst { it.id == focusedId }
    LaunchedEffect(group, focusedIndex, channels.isEmpty()) { ListLoaderCoroutine(channels, listState, focusedIndex).run(this) }
    LazyColumn(modifier.focusRequester(listFocus), listState) {
        itemsIndexed(channels, key = { _, channel -> channel.url }) { index, channel ->
            val star = if (channel.url in favoriteIds) "★ " else ""
            Text(
                "${index + 1}  $star${channel.name}",
                Modifier.fillMaxWidth()
                    .background(if (channel.id == focusedId) AppColors.surfaceVariant else Color.Transparent)
                    .clickable { onPlay(channel) }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = AppColors.textPrimary,
            )
        }
        if (pager.canLoadMore) {
            item {
                TextButton(pager.loadMore, Modifier.focusRequester(contentFocus)) { Text(stringResource(R.string.live_more), color = AppColors.secondaryText) }
            }
        }
    }
}

/** The channel's programme now and next, with the upcoming ones after them. */
@Composable
fun ProgramDetails(
    channel: Channel?,
    nowNext: NowNextPair?,
    onProgramClick: () -> Unit,
    modifier: Modifier,
    infoLabel: String?,
    upcoming: List<Any?>,
    header: String?,
    compact: Boolean,
) {
    Column(modifier.clickable(onClick = onProgramClick).padding(top = 8.dp)) {
        channel?.let { Text(header ?: it.name, color = AppColors.textPrimary) }
        ProgramLine(nowNext, onProgramClick, Modifier.fillMaxWidth(), infoLabel)
        if (!compact) UpcomingList(upcoming.filter { it != nowNext?.current && it != nowNext?.next }, Modifier.fillMaxWidth())
    }
}

/**
 * Now (with its progress) and next in one row, or [infoLabel] (the guide's message) where nothing is on now: the tree's
 * row content, ContentSection, on a clock that SourceUpsertAction sets again every 20 s.
 */
@Composable
fun ProgramLine(nowNext: NowNextPair?, onClick: () -> Unit, modifier: Modifier, infoLabel: String?) {
    val clock = remember { mutableLongStateOf(System.currentTimeMillis()) }
    LaunchedEffect(clock) { SourceUpsertAction(clock).invoke(this) }
    FocusButton(false, onClick, modifier) { nowColor, nextColor, focused ->
        with(ContentSection(nowNext?.current, infoLabel, nowNext?.next, clock)) { invoke(nowColor, nextColor, focused) }
    }
}

/** The programmes after next, each with its start time. */
@Composable
fun UpcomingList(programs: List<Any?>, modifier: Modifier) {
    val time = DateFormat.getTimeInstance(DateFormat.SHORT)
    LazyColumn(modifier) {
        items(programs) { item ->
            val programme = item as NowNextProgramme
            Text(time.format(Date(programme.startAtEpochMs)) + "  " + programme.title, color = AppColors.secondaryText)
        }
    }
}
