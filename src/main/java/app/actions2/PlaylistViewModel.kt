package app.actions2

import androidx.lifecycle.ViewModel
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.data.PlaylistSourceEntity
import app.datastore.DispatchLambda
import app.functions2.LambdaDispatcher
import app.playlist2.ImportType
import app.playlist2.channelDao
import app.playlist2.PlaylistRepository
import app.playlist2.SourceDraft
import app.playlist2.ValidationError
import app.util.isPortalUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PlaylistViewModel(
    val repository: PlaylistRepository,
    private val scope: CoroutineScope? = null
) : ViewModel() {
    /**
     * Recomputed whenever sources, importer state or config emit. Stays active five seconds after
     * the last subscriber leaves and starts with an empty state.
     */
    val playlistState: StateFlow<PlaylistRowsState> = combine(
        repository.playlistSources,
        repository.importer.state,
        repository.config
    ) { rows, importState, settings ->
        ImportRowsMapper(rows, importState, settings).map()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), PlaylistRowsState(emptyList(), false))
    val importFlow = MutableStateFlow(ImportIdle)
    val importFlowView = importFlow
    /**
     * Keyed by row id, with at most one tracked job per row.
     */
    val jobs = HashMap<Long, Job>()

    fun validateDraft(draft: SourceDraft, excludeRowId: Long?): ValidationError? {
        // Duplicate checks see only the rows currently held in the state.
        val existing = playlistState.value.rows.map { it.source }
        if (draft.name.isBlank()) return ValidationError.NAME_EMPTY
        val url = draft.url
        when (draft.type) {
            ImportType.M3U_URL -> {
                if (!PlaylistRepository.isHttpUrl(url)) return ValidationError.URL_INVALID
            }
            ImportType.STALKER -> {
                if (url.isNullOrBlank() || !url.isPortalUrl()) return ValidationError.URL_INVALID
            }
            ImportType.XTREAM -> {
                if (!PlaylistRepository.isHttpUrl(draft.server)) return ValidationError.URL_INVALID
                if (draft.username.isNullOrBlank() || draft.password.isNullOrBlank()) return ValidationError.XTREAM_INCOMPLETE
            }
            // Kotlin counts no constant named through the companion (STALKER is M3U_FILE) towards an exhaustive when.
            else -> {}
        }
        // A null or blank EPG value is allowed and skips the EPG check.
        val epgValue = draft.epgUrl?.trim()?.toString().orEmpty()
        if (epgValue.isNotEmpty()) {
            val epgUrls = splitUrls(epgValue)
            // At least one EPG address has to be a valid http(s) URL
            if (epgUrls.isEmpty() || epgUrls.none { PlaylistRepository.isHttpUrl(it) }) return ValidationError.EPG_INVALID
        }
        // When editing, the excluded row is skipped so it cannot match itself.
        if (existing.any { source -> (excludeRowId == null || source.rowId != excludeRowId) && PlaylistRepository.matchesSource(source, draft) }) {
            return ValidationError.DUPLICATE
        }
        return null
    }

    /** The source form's last save (the first commit's `importFlow` too); the form clears it when it closes. */
    val saveState: MutableStateFlow<SaveState?> get() = importFlow

    fun clearSaveState() {
        saveState.value = null
    }

    /** The source form's save of a new source: DispatchLambda kind 20. */
    fun addSource(draft: SourceDraft) {
        DispatchLambda(20, this).invoke(draft)
    }

    /** The source form's save of an edited source: LambdaDispatcher selector 26. */
    fun updateSource(source: PlaylistSourceEntity, draft: SourceDraft) {
        LambdaDispatcher(this, 26, source).invoke(draft)
    }

    fun refreshSource(source: PlaylistSourceEntity) = launchJob(source.id) { RowRefreshJob(this, source.id).run() }

    fun renameSource(source: PlaylistSourceEntity, name: String) = launchJob(source.id) { repository.renameSource(source.id, name) }

    fun deleteSource(source: PlaylistSourceEntity) = launchJob(source.id) { repository.deleteSource(source.id) }

    /** Makes the source the one in use (its last import reused); the one in use stays so. */
    fun toggleSource(source: PlaylistSourceEntity) {
        jobs.remove(source.id)?.cancel()
        (scope ?: viewModelScope).launch { repository.reloadSource(source.id) }
    }

    fun moveSourceToTop(source: PlaylistSourceEntity) = launchJob(source.id) { repository.moveSourceToTop(source.id) }

    /** Shares the source's channels as an M3U playlist (the row's export action). */
    fun exportSource(context: Context, source: PlaylistSourceEntity) {
        (scope ?: viewModelScope).launch {
            val channels = repository.channelDao.observeBySource(source.id, source.activeGeneration).first()
            val m3u = buildString {
                append("#EXTM3U\n")
                for (channel in channels) {
                    append("#EXTINF:-1")
                    channel.tvgId?.let { append(" tvg-id=\"").append(it).append('"') }
                    channel.tvgLogo?.let { append(" tvg-logo=\"").append(it).append('"') }
                    channel.groupTitle?.let { append(" group-title=\"").append(it).append('"') }
                    append(',').append(channel.name).append('\n').append(channel.url).append('\n')
                }
            }
            val send = Intent(Intent.ACTION_SEND).setType("audio/x-mpegurl")
                .putExtra(Intent.EXTRA_SUBJECT, source.name).putExtra(Intent.EXTRA_TEXT, m3u)
            context.startActivity(Intent.createChooser(send, source.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** [scope], for the row actions that launch outside [jobs] (RemoveItemAction reads it as `scope`). */
    internal val launchScope: CoroutineScope? get() = scope

    fun launchJob(rowId: Long, block: suspend () -> Unit) {
        // Cancels any earlier job for the same row before starting the new one.
        jobs.remove(rowId)?.cancel()
        // Uses the injected scope when one is given, otherwise viewModelScope.
        jobs[rowId] = (scope ?: viewModelScope).launch {
            RowJobRunner(block, this@PlaylistViewModel, rowId).run()
        }
    }
}

/** The addresses in an EPG field: separated by commas, semicolons or blanks. */
internal fun splitUrls(text: String): List<String> =
    text.split(',', ';', ' ', '\n', '\t').map { it.trim() }.filter { it.isNotEmpty() }

/** The source form's state before any save. */
val ImportIdle: SaveState? = null
