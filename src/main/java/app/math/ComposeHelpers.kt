/*
 * Provides Compose wrappers and helpers for a subtitle picker, plus a WorkManager enqueue check.
 * SearchScreen renders nothing when there is nothing to show. Otherwise it draws an icon button
 * that opens a dropdown, toggling the menu's open state through setFlag, and hands the panel both
 * that state and a file-picker launcher. discoveryText and noticeText turn the player's status
 * objects into localized strings. checkContentUriTriggerLimit walks a work continuation and its
 * parents, counts new requests with content URI triggers, adds the unfinished ones already stored,
 * and throws when the sum exceeds the configured limit.
 */
package app.math

import agent.task.AgentTaskDao
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.modifier.ProvidableModifierLocal
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.room.RoomSQLiteQuery
import storage.DbUtil as DBUtil
import androidx.work.Configuration
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkDatabase
import app.account.Account
import app.account.AccountSurface
import app.lazylayout.BoundsModifier
import app.lazylayout.BoundsState
import app.layoutinfo.BoundsInfo
import app.player.AutoSubtitleActive
import app.player.Blocked
import app.player.Failed
import app.player.Found
import app.player.Idle
import app.player.LocalFailure
import app.player.LocalFile
import app.player.Message
import app.player.NoNotice
import app.player.NoneAvailable
import app.player.NotFound
import app.player.RecoveryMenuContent as OptionsPanelContent
import app.player.PreferredMissing
import app.player.Preparing
import app.player.Selected
import app.player.SubtitleButtonIcon
import app.player.SubtitleTrack
import app.player.SubtitleUiState
import app.player.UnavailableStatus
import app.subtitle.LanguageTable
import app.subtitle.LanguageTags
import app.ui.StateUpdater
import java.util.Locale

/**
 * Takes no children and sizes itself to the incoming minimum constraints, so its size comes only
 * from the modifier or parent. Clipping comes before painting, so a scaled painter cannot draw
 * outside those bounds.
 */
@Composable
internal fun BorderedBox(
    painter: Painter,
    modifier: Modifier,
    alignment: Alignment,
    contentScale: ContentScale,
    alpha: Float,
    colorFilter: ColorFilter?
) {
    // The given alignment, scale, alpha and filter are applied when painting.
    Layout(
        modifier = modifier
            .then(Modifier)
            .clipToBounds()
            .paint(
                painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = colorFilter
            ),
        measurePolicy = MeasurePolicy { _, constraints ->
            layout(constraints.minWidth, constraints.minHeight) {}
        }
    )
}

/**
 * Puts high in the upper 32 bits and leaves the lower 32 bits zero. For example, 1 gives
 * 4294967296, and -1 gives 0xFFFFFFFF00000000 because the sign bits shift out.
 */
fun packToLong(high: Int): Long =
    (high.toLong() shl 32) or (0L and 0xFFFFFFFFL)

@Composable
internal fun SearchField(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    // Forwards every argument unchanged to LazyColumn, so defaults and behaviour are those of
    // LazyColumn itself.
    LazyColumn(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = content
    )
}

@Composable
internal fun PlainBox(
    modifier: Modifier
) {
    // A Spacer has no content, so the modifier alone decides size and appearance.
    Spacer(modifier = modifier)
}

@Composable
internal fun ActionButton(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    content: LazyListScope.() -> Unit
) {
    // Forwards every argument to LazyRow. Unlike the column wrapper, horizontalArrangement has no
    // default and must be passed.
    LazyRow(
        modifier = modifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        content = content
    )
}

/**
 * Returns true while at least one press from the source is still outstanding.
 */
@Composable
fun rememberFlagState(interactionSource: InteractionSource): MutableState<Boolean> {
    val flag = remember {
        mutableStateOf(false)
    }
    LaunchedEffect(interactionSource) {
        // Tracks each press object, so overlapping presses are handled: two presses and one
        // release leave the flag true until the second is released or cancelled. The list is
        // rebuilt whenever the effect restarts for a new source.
        val pressInteractions = mutableListOf<PressInteraction.Press>()
        interactionSource.interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> pressInteractions.add(interaction)
                is PressInteraction.Release -> pressInteractions.remove(interaction.press)
                is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
            }
            // Recomputed after every interaction, including ones that are not presses, which leave
            // the list unchanged.
            flag.value = pressInteractions.isNotEmpty()
        }
    }
    return flag
}

/**
 * Used by SearchScreen to open the dropdown on click and close it on dismiss.
 */
fun setFlag(flag: MutableState<Boolean>, v: Boolean) {
    flag.value = v
}

@Composable
fun SearchScreen(
    state: SubtitleUiState,
    onSelect: (SubtitleTrack) -> Unit,
    onSearchOnline: (String?) -> Unit,
    modifier: Modifier = Modifier,
    onPickFile: ((Uri) -> Unit)? = null,
    onRetry: (Long) -> Unit,
    color: Color = Color.Unspecified,
    notice: UnavailableStatus = state.notice
) {
    // A Preparing discovery counts as activity, so the button stays visible while a search is
    // starting even with no tracks yet.
    val searching = state.discovery is Preparing
    // Nothing to show: no tracks, no activity and no notice.
    if (!state.isEnabled && state.subtitles.isEmpty() && !state.isLoading && !searching &&
        notice == NoNotice && state.pendingCount == 0
    ) {
        // Returning here skips every remember below, so the menu's open state and the launcher
        // exist only while the button is shown.
        return
    }
    // Drives DropdownMenu.expanded. The panel also receives it, so it can close the menu itself.
    val currentFeatures = remember {
        mutableStateOf(false)
    }
    // GetContent yields null when the user leaves the picker without choosing. That case is
    // ignored, as is any result when no onPickFile handler was given.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) onPickFile?.invoke(uri)
    }
    Box(modifier = modifier) {
        IconButton(onClick = { setFlag(currentFeatures, true) }) {
            SubtitleButtonIcon(state, color)
        }
        DropdownMenu(
            expanded = currentFeatures.value,
            onDismissRequest = { setFlag(currentFeatures, false) }
        ) {
            OptionsPanelContent(
                notice, state, onSelect, searching, onPickFile, onSearchOnline, currentFeatures, onRetry, launcher
            )
        }
    }
}

@Composable
internal fun discoveryText(discovery: SearchingStatus): String? = when (discovery) {
    // Idle maps to no text. Callers get null and can omit the line.
    Idle -> null
    is AutoSubtitleActive -> stringResource(
        2131559159, LanguageTable.displayName(discovery.language) ?: discovery.language
    )
    is PreferredMissing -> stringResource(
        2131559139, LanguageTable.displayName(discovery.language) ?: discovery.language
    )
    is NotFound -> stringResource(
        2131559151, LanguageTable.displayName(discovery.language) ?: discovery.language
    )
    Preparing -> stringResource(2131559148)
    is Failed -> if (discovery.reason == "not_configured") {
        stringResource(2131559154)
    } else {
        stringResource(2131559162)
    }
    is Found -> stringResource(2131559143, discovery.value)
    is Blocked -> stringResource(
        when (discovery.reason.ordinal) {
            // The string is picked by the reason's ordinal, so reordering that enum's constants
            // changes which message each reason shows. Ordinals past 3 throw.
            0 -> 2131559142
            1 -> 2131559145
            2 -> 2131559144
            3 -> 2131559146
            else -> throw NoWhenBranchMatchedException()
        }
    )
    is Message -> discovery.text
    is Selected -> {
        val track = discovery.track
        // When a tag is needed, the short language code is appended in upper case. Locale.ROOT
        // keeps the upper-casing independent of the device locale.
        if (LanguageTags.needsTag(track.language, track.label)) {
            stringResource(
                2131559136, track.title(), LanguageTags.shortCode(track.language).uppercase(Locale.ROOT)
            )
        } else {
            stringResource(2131559135, track.title())
        }
    }
    NoneAvailable -> stringResource(2131559134)
    else -> throw NoWhenBranchMatchedException()
}

@Composable
internal fun noticeText(notice: UnavailableStatus): String? = when (notice) {
    NoNotice -> null
    is LocalFailure -> stringResource(
        2131559156, notice.errors, notice.names.joinToString(", ")
    )
    is LocalFile -> {
        val fileName = notice.fileName
        // Without a known file name a generic message is shown instead.
        if (fileName != null) stringResource(2131559150, fileName) else stringResource(2131559149)
    }
    else -> throw NoWhenBranchMatchedException()
}

@Composable
internal fun conditionalModifier(
    base: Modifier,
    state: BoundsState,
    info: BoundsInfo,
    reverseLayout: Boolean,
    layoutDirection: LayoutDirection,
    orientation: Orientation,
    enabled: Boolean
): Modifier = if (!enabled) {
    // When disabled, the base modifier is returned unchanged and nothing is remembered.
    base
} else {
    base.then(
        remember(state, info, reverseLayout, layoutDirection, orientation) {
            BoundsModifier(state, info, reverseLayout, layoutDirection, orientation)
        }
    )
}

/**
 * The factory supplies the value read when no ancestor provides one.
 */
fun <T> createHolder(factory: () -> T): ProvidableModifierLocal<T> = ProvidableModifierLocal(factory)

/**
 * Returns null for an absent key instead of throwing as a plain lookup would.
 */
fun <T> SemanticsConfiguration.getValueOrNull(key: SemanticsPropertyKey<T>): T? =
    getOrElseNullable(key) { null }

fun AccountSurface.toUiModel(config: Account, isEditing: Boolean): StateUpdater {
    // The first media id is only used for the "TALMEVIO" account, and only that account can be
    // edited, and only while not already editing.
    val isComposite = config.id == "TALMEVIO"
    val first = if (isComposite) mediaIds.firstOrNull() else null
    // With media ids [a, b, c], first is a and second is c. With a single id, both hold the same
    // id. An empty list gives an empty second value, and a null first value.
    val second = mediaIds.lastOrNull() ?: ""
    val canEdit = isComposite && !isEditing
    return StateUpdater(title, first, second, name, canEdit)
}

fun checkContentUriTriggerLimit(
    workDatabase: WorkDatabase,
    configuration: Configuration,
    continuation: WorkContinuationImpl
) {
    // Below API 24 the check is skipped entirely and nothing is thrown.
    if (android.os.Build.VERSION.SDK_INT < 24) return
    // Uses a stack to visit this continuation and then all of its parents, so requests from
    // earlier chained stages are counted too.
    val allWork = mutableListOf(continuation)
    var totalNewContentUriWorkers = 0
    while (allWork.isNotEmpty()) {
        val current = allWork.removeLast()
        current.parents?.let { allWork.addAll(it) }
        val workSpecIdAndStates = current.work
        totalNewContentUriWorkers += workSpecIdAndStates.count { request ->
            request.workSpec.constraints.hasContentUriTriggers()
        }
    }
    // Skips the database query when this enqueue adds no triggered workers.
    if (totalNewContentUriWorkers == 0) return
    // Workers with content uri triggers that are not yet finished.
    val query = RoomSQLiteQuery.acquire(
        "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)",
        0
    )
    // Room's check that the blocking query below does not run inside a suspending transaction on
    // this thread.
    workDatabase.assertNotSuspendingTransaction()
    var count = 0
    val cursor = DBUtil.query(workDatabase, query, false, null)
    try {
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0)
        }
    } finally {
        // Closing the cursor and releasing the pooled query happen even if reading the count
        // throws.
        cursor.close()
        query.release()
    }
    val maxNumberOfContentUriWorkersEnqueued = configuration.contentUriTriggerWorkersLimit
    // Reaching the limit exactly is allowed. For example, with a limit of 8, 6 stored and 2 new
    // are accepted, but 6 stored and 3 new give 9 and throw.
    if (count + totalNewContentUriWorkers > maxNumberOfContentUriWorkersEnqueued) {
        throw IllegalArgumentException(
            "Too many workers with contentUriTriggers are enqueued:\n" +
                "contentUriTrigger workers limit: $maxNumberOfContentUriWorkersEnqueued;\n" +
                "already enqueued count: $count;\n" +
                "current enqueue operation count: $totalNewContentUriWorkers.\n" +
                "To address this issue you can: \n" +
                "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                "Please beware that workers with content uri triggers immediately" +
                " occupy slots in JobScheduler so no updates to content uris are missed."
        )
    }
}

/**
 * Subclasses supply the two callbacks: one receiving an AgentTaskDao on success, the other
 * receiving the error on failure.
 */
abstract class ComposeHelpers {
    abstract fun onFailure(error: Throwable)

    abstract fun onResult(dao: AgentTaskDao)
}
