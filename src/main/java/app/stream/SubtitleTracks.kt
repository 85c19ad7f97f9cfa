/*
 * Turns the text-type groups of a Media3 Tracks snapshot into TextTrack entries with readable
 * labels, finds which entry the player has selected, and builds diagnostic lines about every
 * declared text track. Each entry keeps its group's position in Tracks.groups and its index within
 * that group, so findSelectedTrack must get a list built from the same Tracks. collectTrackInfo
 * feeds describeTextTracks as a separate path.
 */
package app.stream

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Tracks
import java.util.Locale

object SubtitleTracks {

    /**
     * Skips unsupported tracks, so an entry's list position need not match its group and track
     * indexes.
     */
    fun collectTextTracks(tracks: Tracks): List<TextTrack> {
        val out = mutableListOf<TextTrack>()
        // groupIndex counts every group, not just text ones, so it stays the position in
        // Tracks.groups that findSelectedTrack compares against.
        tracks.groups.forEachIndexed { groupIndex, group ->
            if (group.mediaTrackGroup.type != C.TRACK_TYPE_TEXT) return@forEachIndexed
            for (i in 0 until group.length) {
                if (!group.isTrackSupported(i)) continue
                val f = group.getTrackFormat(i)
                val forced = (f.selectionFlags and C.SELECTION_FLAG_FORCED) != 0
                // A track counts as SDH by role flag or by a whole-word sdh, cc or hearing in its
                // label, e.g. the label "English CC".
                val sdh = (f.roleFlags and SDH_ROLE_FLAGS) != 0 ||
                    CAPTION_FLAG_PATTERN.containsMatchIn(f.label ?: "")
                // A language of "und" (in any case) or a blank one is stored as null.
                out += TextTrack(
                    groupIndex = groupIndex,
                    trackIndexInGroup = i,
                    label = buildTrackLabel(f, forced, sdh),
                    language = f.language?.takeIf { it.isNotBlank() && !it.equals("und", true) },
                    forced = forced,
                    sdh = sdh,
                    isDefault = (f.selectionFlags and C.SELECTION_FLAG_DEFAULT) != 0,
                )
            }
        }
        return out
    }

    /**
     * Stops at the first selected text track and returns null when none is selected or when that
     * track was unsupported and so is absent from all.
     */
    fun findSelectedTrack(tracks: Tracks, all: List<TextTrack>): TextTrack? {
        tracks.groups.forEachIndexed { gi, group ->
            if (group.mediaTrackGroup.type != C.TRACK_TYPE_TEXT) return@forEachIndexed
            for (ti in 0 until group.length) {
                if (group.isTrackSelected(ti)) {
                    return all.firstOrNull { it.groupIndex == gi && it.trackIndexInGroup == ti }
                }
            }
        }
        return null
    }

    /**
     * Unlike collectTextTracks, this keeps unsupported tracks and records support as a field.
     */
    fun collectTrackInfo(tracks: Tracks): List<TextTrackInfo> = buildList {
        for (group in tracks.groups) {
            if (group.mediaTrackGroup.type != C.TRACK_TYPE_TEXT) continue
            for (i in 0 until group.length) {
                val f = group.getTrackFormat(i)
                add(
                    TextTrackInfo(
                        selectionFlags = f.selectionFlags,
                        roleFlags = f.roleFlags,
                        mimeType = f.sampleMimeType,
                        codecs = f.codecs,
                        language = f.language,
                        supported = group.isTrackSupported(i),
                    ),
                )
            }
        }
    }

    /**
     * Returns one summary line, up to 8 per-track rows, then a count of the rest; e.g. two
     * text/vtt tracks and one unsupported application/x-subrip give "total=3 supported=2
     * unsupported=1; formats: text/vtt×2, application/x-subrip×1".
     */
    fun describeTextTracks(info: List<TextTrackInfo>): List<String> {
        if (info.isEmpty()) return listOf("text tracks: none declared")
        val unsupported = info.count { !it.supported }
        val byFormat = info.groupBy { it.mimeType ?: "unknown" }
        val formats = byFormat.entries.joinToString(", ") { "${it.key}×${it.value.size}" }
        val summary = "text tracks: total=${info.size} supported=${info.size - unsupported} " +
            "unsupported=$unsupported; formats: $formats"
        val rows = info.take(8).mapIndexed { i, t ->
            val flags = buildList {
                // Infix and binds tighter than !=, so each test reads (flags and mask) != 0.
                if (t.selectionFlags and C.SELECTION_FLAG_DEFAULT != 0) add("default")
                if (t.selectionFlags and C.SELECTION_FLAG_FORCED != 0) add("forced")
                if (t.roleFlags and SDH_ROLE_FLAGS != 0) add("sdh")
            }.joinToString("+").ifEmpty { "-" }
            "text track #$i mime=${t.mimeType ?: "?"} codecs=${t.codecs ?: "-"} " +
                "lang=${t.language ?: "und"} flags=$flags supported=${t.supported}"
        }
        return buildList {
            add(summary)
            addAll(rows)
            if (info.size > 8) add("text tracks: ${info.size - 8} more not listed")
        }
    }

    /**
     * Example: no label, language "de" and forced give "Deutsch - forced"; a label that already
     * contains "forced" or an SDH word gets no repeated suffix.
     */
    private fun buildTrackLabel(format: Format, forced: Boolean, sdh: Boolean): String {
        var base = format.label?.takeIf { it.isNotBlank() }
            ?: format.language?.takeIf { it.isNotBlank() && !it.equals("und", true) }?.let(::languageDisplayName)
            ?: "Subtitle"
        if (forced && !base.contains("forced", ignoreCase = true)) base += " - forced"
        if (sdh && !CAPTION_FLAG_PATTERN.containsMatchIn(base)) base += " - SDH"
        return base
    }

    /**
     * Tries the lowercased full tag in preferredLanguageNames, then the Locale display name unless
     * it just echoes the code, then the primary subtag before '-' or '_', else the trimmed code;
     * e.g. "PT-BR" gives "Português (Brasil)".
     */
    private fun languageDisplayName(code: String): String {
        val normalized = code.trim()
        if (normalized.isEmpty()) return code
        val lower = normalized.lowercase(Locale.ROOT)
        preferredLanguageNames[lower]?.let { return it }
        val systemName = runCatching { Locale.forLanguageTag(normalized).displayName }.getOrNull()
        if (systemName?.isNotBlank() == true && !systemName.equals(normalized, ignoreCase = true)) return systemName
        val primary = lower.substringBefore('-').substringBefore('_')
        return preferredLanguageNames[primary] ?: normalized
    }

    // Role flags that mark a text track as SDH.
    private const val SDH_ROLE_FLAGS = 0x1400

    /**
     * Word boundaries keep "cc" inside words such as "access" from matching.
     */
    private val CAPTION_FLAG_PATTERN = Regex("""\b(sdh|cc|hearing)\b""", RegexOption.IGNORE_CASE)

    /**
     * Keys must stay lowercase because lookups lowercase the code first.
     */
    private val preferredLanguageNames = mapOf(
        "pt-pt" to "Português (Portugal)",
        "pt" to "Português",
        "por" to "Português",
        "pt-br" to "Português (Brasil)",
        "en" to "English",
        "eng" to "English",
        "en-gb" to "English (United Kingdom)",
        "en-us" to "English (United States)",
        "es" to "Español",
        "spa" to "Español",
        "fr" to "Français",
        "fre" to "Français",
        "fra" to "Français",
        "de" to "Deutsch",
        "ger" to "Deutsch",
        "deu" to "Deutsch",
        "it" to "Italiano",
        "ita" to "Italiano",
        "nl" to "Nederlands",
        "dut" to "Nederlands",
        "nld" to "Nederlands",
        "pl" to "Polski",
        "pol" to "Polski",
        "ru" to "Русский",
        "rus" to "Русский",
        "uk" to "Українська",
        "ukr" to "Українська",
        "tr" to "Türkçe",
        "tur" to "Türkçe",
        "ar" to "العربية",
        "ara" to "العربية",
        "ja" to "日本語",
        "jpn" to "日本語",
        "ko" to "한국어",
        "kor" to "한국어",
        "zh" to "中文",
        "chi" to "中文",
        "zho" to "中文",
    )
}
