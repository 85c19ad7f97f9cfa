package app.player

import app.stream.TextTrack
import app.subtitle.CoreSubtitleTrack
import app.subtitle.DefaultOrder
import app.math.SearchingStatus
import app.subtitle.LanguageTable
import app.subtitle.NoSelection
import app.subtitle.SubtitleTab

/**
 * Subtitle state the playback screen reads: the stream's tracks, the online search outcome
 * and the language preferences used to order the track list and resolve the source diagnostic.
 */
data class SubtitleUiState(
    /** The subtitle tracks reported for the current stream. */
    val available: List<TextTrack>,
    /** The currently selected track, or null when subtitles are off. */
    val selected: TextTrack?,
    /** The per-stream online-search outcome ([Searching] while a search runs). */
    val discovery: LoadingState,
    /** Whether subtitles may be searched online. */
    val canSearchOnline: Boolean,
    /** The preferred subtitle language, or null when none is set. */
    val preferredLanguage: String?,
    val isVod: Boolean,
    /** Auto-subtitle search state, or null when none applies. */
    val auto: AutoSubtitleActive?,
    /**
     * Language the displayed track list is ordered by; null, blank or "und" falls back to the
     * default order.
     */
    val orderLanguage: String?,
    /** External subtitle files for the active stream. */
    val sidecars: List<String>,
    /** Label of an extra subtitle entry that [available] does not carry, or null. */
    val fileOverlay: String?,
    /** Engine-unsupported subtitle format count for the active stream. */
    val unsupportedCount: Int,
    val subtitleOffsetMs: Long,
    /** The note on a subtitle file the viewer loaded. */
    val notice: UnavailableStatus = NoNotice,
) {
    // The names the full-screen player's options (ShowControls) read this state by.
    val onlineAvailable: Boolean get() = canSearchOnline
    val tracks: List<TextTrack> get() = available
    fun textTracks(): List<DisplayTrack> = buildDisplayItems()
    val files: List<java.io.File> get() = sidecars.map { java.io.File(it) }
    val selectedTrack: TextTrack? get() = selected
    fun currentTrack(): TextTrack? = selected
    val onlineSubtitle: Found? get() = discovery as? Found
    val selectedFileName: String? get() = fileOverlay
    /** The delay that is set, or null while there is none. */
    val offset: Long? get() = subtitleOffsetMs.takeIf { it != 0L }
    fun effectiveOffset(): Long = subtitleOffsetMs

    /** What the subtitle menu notes of the online lookup. */
    val subtitleSource: SearchingStatus get() = discovery

    /** Whether a subtitle is on: a track of the stream, or a file shown with it. */
    val isEnabled: Boolean get() = selected != null || fileOverlay != null

    /** The subtitle button's tracks. */
    val subtitles: List<SubtitleTrack> get() = available

    /** Whether the online lookup runs. */
    val isLoading: Boolean get() = discovery is Preparing

    /** The tracks that wait for a format the player can't show, which the menu notes. */
    val pendingCount: Int get() = unsupportedCount

    /**
     * Builds the display list of the available tracks, ordered by [orderLanguage] when it is set
     * (otherwise the default order). Repeated labels are numbered: "label", "label (2)", ...
     */
    fun buildDisplayItems(): List<SubtitleTab> =
        run {
            // Each track keeps its position in [available] as index, so the sorted copy can be
            // mapped back to the original TextTrack.
            val tracks =
                available.mapIndexed { index, track ->
                    CoreSubtitleTrack(
                        index = index,
                        language = track.language,
                        label = track.label,
                        forced = track.forced,
                        sdh = track.sdh,
                    )
                }
            // Surrounding whitespace is ignored; an empty value or "und" in any letter case counts
            // as no order language.
            val normalized =
                orderLanguage?.trim()?.takeIf { it.isNotEmpty() && !it.equals("und", ignoreCase = true) }
            val ordered =
                if (normalized != null) {
                    tracks.sortedWith(DefaultOrder.orderByLanguage(LanguageTable.normalizeLanguage(normalized)))
                } else {
                    tracks.sortedWith(DefaultOrder.defaultOrder())
                }
            // Sorting only reorders, so every index still points into [available].
            val orderedTracks = ordered.map { available[it.index] }
            val baseLabels = orderedTracks.map { it.label }
            val dupeCounts = HashMap<String, Int>()
            // Numbering follows the sorted order, so labels ["English", "English", "French",
            // "English"] become "English", "English (2)", "French", "English (3)", and a changed
            // order language can move the suffixes.
            val displayLabels =
                baseLabels.map { label ->
                    val n = (dupeCounts[label] ?: 0) + 1
                    dupeCounts[label] = n
                    if (n == 1) label else "$label ($n)"
                }
            // The tab index is the track's position in [available], not its place in this list.
            orderedTracks.mapIndexed { i, track ->
                SubtitleTab(
                    index = ordered[i].index,
                    track = track,
                    displayLabel = displayLabels[i],
                )
            }
        }

    /**
     * Resolves the subtitle-source diagnostic from this snapshot: [NoSelection] on non-VOD
     * streams, otherwise derived from the track list, the search discovery and the preferred
     * language.
     */
    fun resolveSubtitleSource(): Diagnostic =
        if (!isVod) {
            NoSelection
        } else {
            val searching = discovery is Searching
            // These discovery outcomes count as subtitles found, so no source diagnostic is shown.
            val discovered = discovery is Found || discovery is AutoFound || discovery is LocalFile
            val pref =
                preferredLanguage?.let { LanguageTable.normalizeLanguage(it) }?.takeUnless { it.isBlank() }
            // A non-forced track already carries the preferred language.
            val selected =
                pref != null &&
                    available.any { track ->
                        !track.forced &&
                            track.language?.let { LanguageTable.normalizeLanguage(it) } == pref
                    }
            // Falls back to the normalized code when the table has no name for it; null when no
            // preferred language is set.
            val name = pref?.let { LanguageTable.languageName(it) ?: it }
            when {
                // A matching track, a running search or a found result means there is nothing to
                // report.
                selected ||
                    searching ||
                    discovered -> NoSelection
                // No playable tracks, but some in engine-unsupported formats.
                available.isEmpty() && unsupportedCount > 0 -> NoSelection
                // Nothing at all is offered; name may be null when no language is preferred.
                available.isEmpty() -> NoneAvailable(name)
                name != null -> {
                    // Lists each track by language name, else its raw language code, else its
                    // label; duplicates are removed.
                    val offered =
                        available
                            .map {
                                it.language?.let { language ->
                                    LanguageTable.languageName(
                                        LanguageTable.normalizeLanguage(language),
                                    ) ?: language
                                } ?: it.label
                            }.distinct()
                    PreferredMissing(name, offered)
                }
                else -> NoSelection
            }
        }

    companion object {
        /**
         * Non-VOD, so resolveSubtitleSource on this state always returns NoSelection.
         */
        val EMPTY =
            SubtitleUiState(
                available = emptyList(),
                selected = null,
                discovery = LoadingState.IDLE,
                canSearchOnline = false,
                preferredLanguage = null,
                isVod = false,
                auto = null,
                orderLanguage = null,
                sidecars = emptyList(),
                fileOverlay = null,
                unsupportedCount = 0,
                subtitleOffsetMs = 0L,
            )
    }
}
