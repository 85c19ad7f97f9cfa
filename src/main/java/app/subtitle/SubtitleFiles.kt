package app.subtitle

import java.io.File
import java.util.Locale

/**
 * Finds subtitle files next to a media file, or in its Subs/Subtitles folders,
 * whose names start with the media file's name followed by a separator or nothing.
 */
object SubtitleFiles {

    val SUBTITLE_EXTENSIONS = setOf("srt", "vtt", "ass", "ssa")
    /** [SUBTITLE_EXTENSIONS], as the Java callers read it. */
    @JvmField
    val extensions = SUBTITLE_EXTENSIONS
    val SUBTITLE_DIRS = listOf("Subs", "Subtitles", "subs", "subtitles")

    /**
     * This limit applies across all scanned folders, and the natural sort order decides which
     * files are kept.
     */
    private const val MAX_SIDECARS = 24

    /**
     * Any exception yields an empty list, discarding sidecars already found.
     */
    @JvmStatic
    fun findSidecars(file: File): List<Sidecar> {
        return runCatching {
            val stem = file.nameWithoutExtension
            val directories = buildList {
                // The media file's own folder is scanned before the subtitle subfolders.
                file.parentFile?.let { add(it) }
                file.parentFile?.let { parent ->
                    SUBTITLE_DIRS.forEach { dir ->
                        File(parent, dir).takeIf { it.isDirectory }?.let { add(it) }
                    }
                }
            }
            val sidecars = mutableListOf<Sidecar>()
            outer@ for (dir in directories) {
                // listFiles returns null on an I/O error, and that folder then contributes
                // nothing.
                val candidates = dir.listFiles(SubtitleFileFilter())
                    ?.sortedWith(NaturalFileComparator())
                    .orEmpty()
                for (candidate in candidates) {
                    val candidateStem = candidate.nameWithoutExtension
                    // Boundary-aware prefix: the stem must be followed by a separator or nothing.
                    val accepted = candidateStem.equals(stem, ignoreCase = true) ||
                        candidateStem.startsWith("$stem.", ignoreCase = true) ||
                        candidateStem.startsWith("$stem-", ignoreCase = true) ||
                        candidateStem.startsWith("$stem ", ignoreCase = true) ||
                        candidateStem.startsWith("${stem}_", ignoreCase = true)
                    // For example, stem "Movie" accepts "Movie.en" and "Movie_forced" but not
                    // "Movie2".
                    if (!accepted) continue
                    val format = SubtitleFormat.formatFromExtension(candidate.extension) ?: continue
                    // Keeps the leading separator, so "Movie.pt-BR.forced" gives ".pt-BR.forced".
                    val middle = candidateStem.substring(stem.length)
                    val language = parseLanguage(middle)
                    // Only a tag containing '-' or '_' becomes the variant. A bare code leaves the
                    // variant null.
                    val languageTag = language.takeIf { it?.any { char -> char == '-' || char == '_' } == true }
                    val flags = middle
                    // Flags must be whole tokens, so "unforced" does not set forced.
                    val forced = flags.contains(Regex("(?i)(^|[._\\- ])forced($|[._\\- ])"))
                    val sdh = flags.contains(Regex("(?i)(^|[._\\- ])(sdh|cc|hi)($|[._\\- ])"))
                    sidecars += Sidecar(
                        file = candidate,
                        format = format,
                        language = language?.let { LanguageTable.normalizeLanguage(it) },
                        variant = languageTag?.let { LanguageTags.normalizeTag(it) },
                        forced = forced,
                        sdh = sdh,
                    )
                    if (sidecars.size >= MAX_SIDECARS) break@outer
                }
            }
            sidecars
        }.getOrDefault(emptyList())
    }

    /**
     * Extracts a language tag (pt-BR, en-US) or language code from the part of a
     * candidate's name that follows the media file's name.
     */
    private fun parseLanguage(middle: String): String? {
        // Hyphen is not a separator, so "pt-BR" stays one part.
        val parts = middle.split(Regex("[._ ]+")).filter { it.isNotEmpty() }
        for (part in parts) {
            // Accept locale tags (pt-BR, en-US) whose primary language is known.
            val tag = Regex("^([a-zA-Z]{2,3})[-]([a-zA-Z]{2,4})$")
                .matchEntire(part)?.let { m ->
                    "${m.groupValues[1].lowercase(Locale.ROOT)}-${m.groupValues[2].uppercase(Locale.ROOT)}"
                }
            if (tag != null) {
                val primary = tag.substringBefore('-')
                if (app.subtitle.LanguageTable.languageName(app.subtitle.LanguageTable.normalizeLanguage(primary)) != null) return tag
            }
        }
        // The "x" prefix and suffix add a leading and a trailing token so a code is never the only
        // or the final token, and ".srt" is the only part stripped as an extension. For example,
        // ".en.forced" becomes "x.en.forced.x.srt".
        return app.subtitle.SubtitleParser.guessLanguage("x$middle.x.srt")
    }
}
