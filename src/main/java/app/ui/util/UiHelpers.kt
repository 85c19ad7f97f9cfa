/*
 * Collects shared Compose screens and dialogs for managing playlist sources and subtitle styling,
 * plus standalone helpers for ASCII case handling, HTTP cache header parsing, task logging,
 * duration formatting and channel closing. showContentScreen drives the playlist flow. It keeps
 * the selected, edited, renamed or deleted source in local state, opens showConfirmDialog for a
 * tapped showItemCard row, and sends each chosen action either to a PlaylistViewModel call or to a
 * follow-up dialog such as showDetailsPanel. showResetSection builds showSubPreview and four
 * showLabeledSection groups over one SubtitleSettingsViewModel. Every helper is a static member of
 * the companion object, and the abstract members leave future-state operations to subclasses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.util

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.autofill.AutofillIdCompat
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.WorkSpec
import app.actions2.AddSourceButtonContent
import app.actions2.BackButtonContent
import app.actions2.DeleteDialogText
import app.actions2.PlaylistRow
import app.actions2.PlaylistRowItem
import app.ui.InfoRowContent
import app.actions2.PlaylistViewModel
import app.actions2.RenameDialogTitle
import app.actions2.SaveDone
import app.actions2.SaveFailed
import app.actions2.SourceActionsContent
import app.actions2.SourceEditScreen
import app.actions2.SourceFieldText
import app.actions2.ToolbarButton
import app.compose.applyPickedFile
import app.playlist2.ContentType
import app.data.PlaylistSourceEntity
import app.playlist2.SourceDraft
import app.db.SourceType
import app.futures.AbstractFutureState
import app.futures.FutureListener
import app.futures.FutureWaiter
import app.pin.gate.PinGate
import app.settings.BackgroundOptions
import app.settings.EdgeStyleOptions
import app.settings.ResetButtonContent
import app.settings.SubtitlePreviewView
import app.settings.SubtitleSettingsViewModel
import app.settings.TextColorOptions
import app.settings.TextSizeOptions
import app.subtitle.FocusButton
import app.subtitle.SubtitleStyleSettings
import app.theme.AppTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.toNonNegativeInt
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Subclasses supply five low-level operations. Three take an expected and an update value for an
 * AbstractFutureState and report the outcome as a Boolean, and two set a field on a FutureWaiter.
 */
abstract class UiHelpers {
    abstract fun casListeners(future: AbstractFutureState, expect: FutureListener?, update: FutureListener?): Boolean

    abstract fun casValue(future: AbstractFutureState, expect: Any?, update: Any?): Boolean

    abstract fun casWaiters(future: AbstractFutureState, expect: FutureWaiter?, update: FutureWaiter?): Boolean

    abstract fun putNext(waiter: FutureWaiter, newValue: FutureWaiter?)

    abstract fun putThread(waiter: FutureWaiter, newValue: Thread?)

    companion object {
        @JvmStatic
        fun String.toLowerAscii(): String {
            // Scans for the first uppercase letter and returns the receiver itself when there is
            // none, so all-lowercase input allocates nothing.
            for (i in indices) {
                val c = this[i]
                if (c in 'A'..'Z') {
                    val chars = toCharArray()
                    // Only characters from i onward can still be uppercase, so conversion starts
                    // there. OR-ing 0x20 sets the bit that lowercase ASCII letters have, so 'C'
                    // (0x43) becomes 'c' (0x63), and "abC" becomes "abc".
                    for (j in i until chars.size) {
                        val cj = chars[j]
                        if (cj in 'A'..'Z') chars[j] = (cj.code or 0x20).toChar()
                    }
                    return String(chars)
                }
            }
            return this
        }

        @JvmStatic
        fun String.toUpperAscii(): String {
            for (i in indices) {
                val c = this[i]
                // Mirrors toLowerAscii: it returns the same instance unless a lowercase ASCII
                // letter is found, and non-ASCII letters are never changed.
                if (c in 'a'..'z') {
                    val chars = toCharArray()
                    for (j in i until chars.size) {
                        val cj = chars[j]
                        // XOR with 0x20 runs only on 'a'..'z', where that bit is always set, so it
                        // clears the bit: 'a' (0x61) becomes 'A' (0x41).
                        if (cj in 'a'..'z') chars[j] = (cj.code xor 0x20).toChar()
                    }
                    return String(chars)
                }
            }
            return this
        }

        @JvmStatic
        fun SourceType.getLabel(context: Context, count: Int?): String {
            // The when is exhaustive over SourceType, so adding a constant breaks compilation here
            // until a label is chosen.
            return when (this) {
                SourceType.AUTO -> context.getString(2131558536)
                // Only KEYWORD uses a format argument, and a null count is shown as 0.
                SourceType.KEYWORD -> context.getString(2131558533, count ?: 0)
                SourceType.M3U -> context.getString(2131558535)
                SourceType.M3U_LOCAL -> context.getString(2131559114)
                SourceType.XTREAM -> context.getString(2131558532)
                SourceType.XTREAM_LOCAL -> context.getString(2131558534)
            }
        }

        @JvmStatic
        @Composable
        fun showConfirmDialog(
            source: PlaylistSourceEntity, isRefreshing: Boolean, onDismiss: () -> Unit,
            onRefresh: () -> Unit, onToggleEnabled: () -> Unit, onMoveToTop: () -> Unit,
            onEdit: () -> Unit, onRename: () -> Unit, onDelete: () -> Unit,
        ) {
            // The Dialog closes only through onDismiss. Arguments to SourceActionsContent are
            // positional, so their order here (onRefresh before isRefreshing, onMoveToTop before
            // onToggleEnabled) must match that function's parameter order.
            Dialog(onDismissRequest = onDismiss) {
                SourceActionsContent(
                    source, onRefresh, isRefreshing, onMoveToTop, onToggleEnabled, onEdit, onRename, onDelete,
                )
            }
        }

        @OptIn(ExperimentalLayoutApi::class)
        @JvmStatic
        @Composable
        fun showLabeledSection(@StringRes title: Int, content: @Composable FlowRowScope.() -> Unit) {
            Text(
                stringResource(title),
                Modifier.padding(top = 8.dp),
                color = AppTheme.textMuted,
                style = MaterialTheme.typography.titleSmall,
            )
            // FlowRow wraps the option chips onto new lines and keeps 8dp gaps in both directions.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                content()
            }
        }

        /** Shows the PIN dialog while the gate holds a pending action. */
        @JvmStatic
        @Composable
        fun showGateDialog(gate: PinGate) {
            // With no store, the gate is neither watched nor able to show the dialog.
            val store = gate.store
            if (store != null) {
                // Keyed on gate and store, so watching restarts whenever either one is replaced
                // and stops when this leaves composition.
                LaunchedEffect(gate, store) { gate.watch(store) }
            }
            if (gate.pendingAction.value != null && store != null) {
                // The callbacks, in order, submit the entered PIN, cancel the pending action and
                // forward each edit of the input to the gate.
                PinDialog(
                    stringResource(2131558811),
                    { gate.submit(it) },
                    { gate.cancel() },
                    { gate.updateInput(it) },
                    stringResource(2131558810),
                )
            }
        }

        @JvmStatic
        @Composable
        fun showDetailsPanel(
            source: PlaylistSourceEntity?, viewModel: PlaylistViewModel, onDismiss: () -> Unit,
            onSave: (SourceDraft) -> Unit,
        ) {
            val context = LocalContext.current
            // saveState drives both the error shown in the form and the automatic close after a
            // successful save.
            val saveState = viewModel.saveState.collectAsState()
            // Each field restarts from the source whenever another source is edited.
            val type = rememberSaveable(source?.id) { mutableStateOf(source?.type?.name ?: ContentType.XTREAM.name) }
            val name = rememberSaveable(source?.id) { mutableStateOf(source?.name ?: "") }
            val url = rememberSaveable(source?.id) { mutableStateOf(source?.url ?: "") }
            // The number passed to SourceFieldText selects which field of the source seeds each
            // saveable text.
            val username = rememberSaveable(source?.id, init = SourceFieldText(source, 5))
            val password = rememberSaveable(source?.id, init = SourceFieldText(source, 3))
            val epgUrl = rememberSaveable(source?.id, init = SourceFieldText(source, 1))
            val userAgent = rememberSaveable(source?.id, init = SourceFieldText(source, 6))
            // A picked document is handed to applyPickedFile together with the url and name
            // states. A cancelled picker delivers a null uri.
            val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
                applyPickedFile(context, uri, url, name)
            }
            // The draft is rebuilt on every recomposition from the current field values, so onSave
            // always receives what the user currently sees.
            val draft = SourceDraft(
                name.value, ContentType.valueOf(type.value), url.value, username.value, password.value,
                epgUrl.value, userAgent.value,
            )
            val error = (saveState.value as? SaveFailed)?.error
            // Restarts whenever saveState changes and closes the panel once a save reports
            // SaveDone. Callers clear the save state in onDismiss, so a leftover SaveDone cannot
            // close the next panel as soon as it opens.
            LaunchedEffect(saveState.value) {
                if (saveState.value is SaveDone) onDismiss()
            }
            Dialog(onDismissRequest = onDismiss, properties = DialogProperties()) {
                SourceEditScreen(
                    source, error, name, url, username, password, epgUrl, userAgent, type, launcher, onSave, draft,
                    onDismiss,
                )
            }
        }

        @JvmStatic
        @Composable
        fun showContentScreen(viewModel: PlaylistViewModel, onBack: () -> Unit, modifier: Modifier) {
            val uiState by viewModel.uiState.collectAsState()
            // selected, editing, renaming and deleting use plain remember and are lost on
            // configuration change. Only the add panel flag survives through rememberSaveable.
            var editing by remember { mutableStateOf<PlaylistSourceEntity?>(null) }
            var showAdd by rememberSaveable { mutableStateOf(false) }
            var selected by remember { mutableStateOf<PlaylistSourceEntity?>(null) }
            var deleting by remember { mutableStateOf<PlaylistSourceEntity?>(null) }
            var renaming by remember { mutableStateOf<PlaylistSourceEntity?>(null) }
            Column(
                modifier
                    .fillMaxSize()
                    .background(AppTheme.background)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                Row(Modifier.padding(bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    FocusButton(
                        selected = false,
                        onClick = onBack,
                        modifier = Modifier.widthIn(max = 160.dp),
                        minHeight = 48.dp,
                        content = { BackButtonContent() },
                    )
                    Text(
                        stringResource(2131558883),
                        Modifier.padding(start = 16.dp).weight(1f),
                        color = AppTheme.textMuted,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                    FocusButton(
                        selected = true,
                        onClick = { showAdd = true },
                        modifier = Modifier.widthIn(max = 220.dp),
                        minHeight = 48.dp,
                        content = { AddSourceButtonContent() },
                    )
                }
                LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each card only records its source as selected, and the action dialog below
                    // reacts to that.
                    items(uiState.rows) { row ->
                        showItemCard(row, onClick = { selected = row.source })
                    }
                }
            }
            val current = selected
            if (current != null) {
                // Prefer the latest copy of the selected source from the list.
                val row = uiState.rows.firstOrNull { it.source.id == current.id }
                // The refreshing flag is true whenever the matching row has a non-null status.
                // Every action clears selected, so the action dialog closes before any follow-up
                // dialog opens. The callbacks act on the captured selection, not on the refreshed
                // row copy.
                showConfirmDialog(
                    row?.source ?: current,
                    row?.status != null,
                    onDismiss = { selected = null },
                    onRefresh = { viewModel.refreshSource(current); selected = null },
                    onToggleEnabled = { viewModel.toggleSource(current); selected = null },
                    onMoveToTop = { viewModel.moveSourceToTop(current); selected = null },
                    onEdit = { editing = current; selected = null },
                    onRename = { renaming = current; selected = null },
                    onDelete = { deleting = current; selected = null },
                )
            }
            if (showAdd) {
                // Adding passes a null source, so the panel opens with empty fields. addSource
                // receives the draft and updateSource also receives the edited entity.
                showDetailsPanel(
                    null, viewModel,
                    onDismiss = { viewModel.clearSaveState(); showAdd = false },
                    onSave = { viewModel.addSource(it) },
                )
            }
            val editingSource = editing
            if (editingSource != null) {
                showDetailsPanel(
                    editingSource, viewModel,
                    onDismiss = { viewModel.clearSaveState(); editing = null },
                    onSave = { viewModel.updateSource(editingSource, it) },
                )
            }
            val renamingSource = renaming
            if (renamingSource != null) {
                // Keyed on the source id, so renaming another source starts from that source's
                // current name, not from text left over from an earlier rename.
                var newName by remember(renamingSource.id) { mutableStateOf(renamingSource.name) }
                AlertDialog(
                    onDismissRequest = { renaming = null },
                    confirmButton = {
                        TextButton(onClick = { viewModel.renameSource(renamingSource, newName); renaming = null }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { renaming = null }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { RenameDialogTitle() },
                    text = { OutlinedTextField(value = newName, onValueChange = { newName = it }) },
                )
            }
            val deletingSource = deleting
            if (deletingSource != null) {
                // Deletion only happens on the OK button. Tapping outside or Cancel just clears
                // deleting.
                AlertDialog(
                    onDismissRequest = { deleting = null },
                    confirmButton = {
                        TextButton(onClick = { viewModel.deleteSource(deletingSource); deleting = null }) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = { deleting = null }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    title = { Text(deletingSource.name) },
                    text = { DeleteDialogText() },
                )
            }
        }

        @JvmStatic
        @Composable
        fun showSubPreview(settings: SubtitleStyleSettings?, modifier: Modifier = Modifier) {
            // The string is read here, in composition, because the AndroidView update block is not
            // a composable and cannot call stringResource.
            val description = stringResource(2131559095)
            Box(
                modifier
                    .fillMaxWidth()
                    .widthIn(max = 480.dp)
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(AppTheme.cornerRadius))
                    .background(Brush.verticalGradient(listOf(Color(0xFF4A6A8A), Color(0xFF203040))))
                    .testTag("sub-preview"),
                contentAlignment = Alignment.Center,
            ) {
                // factory creates the SubtitlePreviewView once. update runs again on
                // recomposition, so new settings restyle the same view instead of replacing it. A
                // null settings value is passed through unchanged.
                AndroidView(
                    factory = { context -> SubtitlePreviewView(context) },
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    update = { view -> view.applyStyle(settings, description) },
                )
            }
        }

        @OptIn(ExperimentalLayoutApi::class)
        @JvmStatic
        @Composable
        fun showResetSection(
            settings: SubtitleStyleSettings?, viewModel: SubtitleSettingsViewModel, modifier: Modifier = Modifier,
        ) {
            // The option groups fall back to DEFAULT when settings is null, while the preview
            // above receives the raw nullable value.
            val style = settings ?: SubtitleStyleSettings.DEFAULT
            Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    stringResource(2131559092),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(
                    stringResource(2131559093),
                    Modifier.padding(top = 8.dp),
                    style = MaterialTheme.typography.titleMedium,
                )
                showSubPreview(settings)
                // Each section passes the same style and viewModel, so every option group shows
                // and changes one shared settings object.
                showLabeledSection(2131559097) { TextSizeOptions(style, viewModel) }
                showLabeledSection(2131559083) { TextColorOptions(style, viewModel) }
                showLabeledSection(2131559079) { BackgroundOptions(style, viewModel) }
                showLabeledSection(2131559088) { EdgeStyleOptions(style, viewModel) }
                // reset() only asks the view model. The preview and options update when new
                // settings come back through the caller.
                FocusButton(
                    selected = false,
                    onClick = { viewModel.reset() },
                    modifier = Modifier.padding(top = 8.dp).testTag("sub-reset"),
                    minHeight = 44.dp,
                    scaleOnFocus = false,
                    content = { ResetButtonContent() },
                )
            }
        }

        @JvmStatic
        @Composable
        fun showActionButton(
            @StringRes label: Int, onClick: () -> Unit, selected: Boolean = false, checked: Boolean = false,
        ) {
            // The checked and selected flags only affect the toolbar content and, through
            // selected, the button's own look. Neither one changes what onClick does.
            FocusButton(
                selected = selected,
                onClick = onClick,
                minHeight = 48.dp,
                content = { ToolbarButton(label, checked, selected) },
            )
        }

        @JvmStatic
        @Composable
        fun showOptionButton(text: String, selected: Boolean, testTag: String, onClick: () -> Unit) {
            // scaleOnFocus is off and the padding is tighter than other buttons, so rows of small
            // options keep a steady layout while focus moves.
            FocusButton(
                selected = selected,
                onClick = onClick,
                modifier = Modifier.testTag(testTag),
                minHeight = 44.dp,
                contentPadding = PaddingValues(14.dp, 8.dp, 14.dp, 8.dp),
                scaleOnFocus = false,
                content = { Text(text) },
            )
        }

        @JvmStatic
        @Composable
        fun showItemCard(row: PlaylistRow, onClick: () -> Unit) {
            val source = row.source
            // The selected look mirrors source.enabled, so enabled sources stand out in the list
            // no matter which card has focus.
            FocusButton(
                selected = source.enabled,
                onClick = onClick,
                minHeight = 72.dp,
                content = { contentColor, secondaryColor, focused -> InfoRowContent(row, 1, source)(this, contentColor, secondaryColor, focused) },
            )
        }

        @OptIn(ExperimentalFoundationApi::class)
        @JvmStatic
        @Composable
        fun SkippableItem(itemProvider: LazyLayoutItemProvider, saveableStateHolder: Any, index: Int, key: Any) {
            (saveableStateHolder as SaveableStateHolder).SaveableStateProvider(key) {
                itemProvider.Item(index, key)
            }
        }

        @JvmStatic
        fun logFine(task: Task, queue: TaskQueue, message: String) {
            // The message is left-aligned in 22 columns so task names line up. A queue named q
            // with message "scheduled" logs as "q scheduled" plus 13 spaces, then ": " and the
            // task name.
            TaskRunner.logger.fine(queue.name + " " + String.format("%-22s", message) + ": " + task.name)
        }

        @JvmStatic
        @Composable
        fun getSourceTitle(type: String): String {
            // Any type other than the two matched strings, including unknown ones, gets the third
            // title.
            return when (type) {
                "XTREAM" -> stringResource(2131558886)
                "M3U_FILE" -> stringResource(2131558884)
                else -> stringResource(2131558885)
            }
        }

        /** Suspends until the channel is closed, then runs [block]. */
        @JvmStatic
        suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
            // The Job in the calling context must be this producer itself. A call from a child or
            // other coroutine fails this check with IllegalStateException before anything is
            // registered.
            check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
            try {
                // The coroutine resumes only when the channel's close handler fires. The channel
                // accepts a single invokeOnClose handler, so this cannot be combined with another
                // one on the same channel.
                suspendCancellableCoroutine<Unit> { cont ->
                    invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                // block also runs when the wait is cancelled, since finally covers the
                // CancellationException thrown out of the suspension.
                block()
            }
        }

        @JvmStatic
        fun WorkSpec.generationalId(): WorkGenerationalId = WorkGenerationalId(id, generation)

        // Compares [this] and [t] ignoring only the case of ASCII letters.
        @JvmStatic
        fun CharSequence.equalsIgnoreCaseAscii(t: CharSequence): Boolean =
            this === t || (length == t.length && indices.all { val a = this[it]; val b = t[it]; a == b || ((a.code or 0x20) - 'a'.code).toChar().let { c -> c < 26.toChar() && c == ((b.code or 0x20) - 'a'.code).toChar() } })

        // Formats a nanosecond duration rounded to µs, ms or s, right-aligned in six columns.
        @JvmStatic
        fun durationSummary(nanos: Long): String {
            // Each range rounds half away from zero: the negative branches subtract the half unit
            // and the positive ones add it, before division truncates.
            val s = when {
                // 1_500_000 ns takes the positive ms branch: (1_500_000 + 500_000) / 1_000_000 =
                // 2, giving "2 ms". Values at or above 999_500_000 round to at least 1 s.
                nanos > -999_500_000L -> when {
                    nanos > -999_500L -> when {
                        // Zero lands here, and (0 - 500) / 1_000 truncates toward zero, giving "0
                        // µs".
                        nanos <= 0L -> "${(nanos - 500) / 1_000} \u00b5s"
                        // The thresholds are half a unit below 1,000, so 999_499 ns still rounds
                        // to "999 µs" while 999_500 moves up to "1 ms" and never prints "1000 µs".
                        nanos >= 999_500L -> if (nanos < 999_500_000L) "${(nanos + 500_000) / 1_000_000} ms"
                        else "${(nanos + 500_000_000) / 1_000_000_000} s "
                        else -> "${(nanos + 500) / 1_000} \u00b5s"
                    }

                    else -> "${(nanos - 500_000) / 1_000_000} ms"
                }

                else -> "${(nanos - 500_000_000) / 1_000_000_000} s "
            }
            // The seconds forms end with a space so every unit takes two characters, and %6s
            // right-aligns the result, e.g. "  2 ms".
            return String.format("%6s", s)
        }

        /** Parses the Cache-Control and Pragma headers into a [CacheControl]. */
        @JvmStatic
        fun toSummary(headers: Headers): CacheControl {
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var sMaxAgeSeconds = -1
            var isPrivate = false
            var isPublic = false
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1
            var onlyIfCached = false
            var noTransform = false
            var immutable = false
            var headerValue: String? = null
            // The raw header value is only kept when a single Cache-Control header and no Pragma exist.
            var explicitField = true
            for (i in 0..<headers.size) {
                val name = headers.name(i)
                val value = headers.value(i)
                when {
                    name.equals("Cache-Control", ignoreCase = true) -> {
                        if (headerValue != null) {
                            explicitField = false
                        } else {
                            headerValue = value
                        }
                    }

                    name.equals("Pragma", ignoreCase = true) -> explicitField = false

                    else -> continue
                }
                // Each pass reads one directive name up to '=', ',' or ';' and then an optional
                // parameter. Later directives overwrite earlier ones, so the last max-age wins.
                var pos = 0
                while (pos < value.length) {
                    val directiveStart = pos
                    while (pos < value.length && value[pos] !in "=,;") pos++
                    val directive = value.substring(directiveStart, pos).trim()
                    val parameter: String?
                    if (pos == value.length || value[pos] == ',' || value[pos] == ';') {
                        pos++
                        parameter = null
                    } else {
                        // Skips the '=' and any spaces or tabs before the parameter.
                        pos++
                        while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) pos++
                        if (pos < value.length && value[pos] == '"') {
                            val parameterStart = pos + 1
                            // A quoted parameter ends at the next '"'. With no closing quote the
                            // rest of the value becomes the parameter, and pos ends one past the
                            // end.
                            pos = value.indexOf('"', parameterStart)
                            if (pos == -1) pos = value.length
                            parameter = value.substring(parameterStart, pos)
                            pos++
                        } else {
                            // An unquoted parameter stops at ',' or ';' without consuming it. The
                            // next pass reads an empty directive there, which matches nothing and
                            // just skips the separator. For "max-age=60, private" this yields
                            // max-age 60, an empty directive, then private.
                            val parameterStart = pos
                            while (pos < value.length && value[pos] !in ",;") pos++
                            parameter = value.substring(parameterStart, pos).trim()
                        }
                    }

                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                        "no-store".equals(directive, ignoreCase = true) -> noStore = true
                        "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = parameter.toNonNegativeInt(-1)
                        "s-maxage".equals(directive, ignoreCase = true) -> sMaxAgeSeconds = parameter.toNonNegativeInt(-1)
                        "private".equals(directive, ignoreCase = true) -> isPrivate = true
                        "public".equals(directive, ignoreCase = true) -> isPublic = true
                        "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                        "max-stale".equals(directive, ignoreCase = true) ->
                            maxStaleSeconds = parameter.toNonNegativeInt(Int.MAX_VALUE)
                        "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = parameter.toNonNegativeInt(-1)
                        "only-if-cached".equals(directive, ignoreCase = true) -> onlyIfCached = true
                        "no-transform".equals(directive, ignoreCase = true) -> noTransform = true
                        "immutable".equals(directive, ignoreCase = true) -> immutable = true
                    }
                }
            }
            // Numeric fields stay -1 when their directive is absent.
            return CacheControl(
                noCache = noCache,
                noStore = noStore,
                maxAgeSeconds = maxAgeSeconds,
                sMaxAgeSeconds = sMaxAgeSeconds,
                isPrivate = isPrivate,
                isPublic = isPublic,
                mustRevalidate = mustRevalidate,
                maxStaleSeconds = maxStaleSeconds,
                minFreshSeconds = minFreshSeconds,
                onlyIfCached = onlyIfCached,
                noTransform = noTransform,
                immutable = immutable,
                headerValue = headerValue.takeIf { explicitField },
            )
        }

        /** [Resources] of the current context; reading the configuration recomposes callers when it changes. */
        @JvmStatic
        @Composable
        @ReadOnlyComposable
        fun resources(): Resources {
            LocalConfiguration.current
            return LocalContext.current.resources
        }

        @JvmStatic
        fun getAutofillId(view: View): AutofillIdCompat? {
            if (Build.VERSION.SDK_INT >= 26) {
                return AutofillIdCompat.toAutofillIdCompat(view.autofillId)
            }
            return null
        }
    }
}
