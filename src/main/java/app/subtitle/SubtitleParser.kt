/*
 * Turns raw subtitle bytes into normalized text, a detected format, the charset name used and a
 * language guessed from the file name. parse rejects empty or oversized input and takes a language
 * hint from the file name before the caller's value. It decodes the bytes and normalizes line
 * endings. It then picks the format from header markers or the extension and checks the whole text
 * for cue markers. decode relies on byte-order marks, then strict UTF-8, then a Windows code page
 * chosen from that language hint.
 */
package app.subtitle

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/**
 * Decodes raw subtitle bytes into text and detects the subtitle format.
 * Input that does not look like a supported subtitle is rejected.
 */
object SubtitleParser {

    fun parse(fileName: String, language: String?, bytes: ByteArray): ParseResult {
        if (bytes.isEmpty()) return ParseFailure(ParseReason.EMPTY)
        // Size is checked on the raw bytes: more than 2,097,152 bytes fails, while exactly that
        // many passes.
        if (bytes.size > MAX_BYTES) return ParseFailure(ParseReason.TOO_LARGE)

        // Language fallback order: filename hint first, then the caller's hint.
        val guessedLanguage = guessLanguage(fileName)
        // The hint only steers the choice of code page; the result reports just the filename
        // guess, never the caller's value.
        val languageHint = guessedLanguage ?: language

        val (rawText, encoding) = decode(bytes, languageHint)
        // CRLF and lone CR both become LF, and any leading U+FEFF is removed.
        val text = rawText
            .replace("\r\n", "\n")
            .replace('\r', '\n')
            .trimStart('\uFEFF')

        // Only the first 2048 characters are searched for format markers, so a header further down
        // is not seen.
        val head = text.take(2048)
        // Order matters: a WEBVTT start wins, then ASS/SSA section headers, then any '-->' arrow.
        // The extension is used only when no marker is found, and an unknown extension fails.
        val format = when {
            head.trimStart().startsWith("WEBVTT") -> SubtitleFormat.WEBVTT
            head.contains("[Script Info]", ignoreCase = true) ||
                head.contains("[V4+ Styles]", ignoreCase = true) -> when {
                // A V4+ Styles section or a v4.00+ script type means ASS; a Script Info header
                // alone means SSA.
                head.contains("[V4+ Styles]", ignoreCase = true) ||
                    head.contains("ScriptType: v4.00+", ignoreCase = true) -> SubtitleFormat.ASS
                else -> SubtitleFormat.SSA
            }
            head.contains("-->") -> SubtitleFormat.SUBRIP
            else -> SubtitleFormat.formatFromExtension(fileName.substringAfterLast('.', ""))
        } ?: return ParseFailure(ParseReason.NOT_A_SUBTITLE)

        // This check scans the whole text. ASS/SSA need a Dialogue line and the others need a
        // timing arrow, so a file matched only by its extension but holding no cues fails.
        val looksValid = when (format) {
            SubtitleFormat.ASS, SubtitleFormat.SSA -> text.contains("Dialogue:", ignoreCase = true)
            SubtitleFormat.SUBRIP -> text.contains("-->")
            SubtitleFormat.WEBVTT -> text.contains("-->")
        }
        if (!looksValid) return ParseFailure(ParseReason.NOT_A_SUBTITLE)

        return ParseSuccess(DecodedSubtitle(text, format, encoding, guessedLanguage))
    }

    /**
     * Table names go in first, then extra spellings that overwrite any entry with the same name.
     */
    val LANGUAGE_CODES: Map<String, String> = buildMap {
        LanguageTable.LANGUAGES.forEach { (code, name) -> put(name.lowercase(), code) }
        listOf(
            "portuguese" to "pt", "portugues" to "pt", "portugûes" to "pt", "brazilian" to "pt",
            "english" to "en", "spanish" to "es", "espanol" to "es",
            "french" to "fr", "francais" to "fr", "german" to "de",
            "deutsch" to "de", "italian" to "it", "dutch" to "nl",
            "polish" to "pl", "russian" to "ru", "turkish" to "tr",
            "arabic" to "ar", "romanian" to "ro",
        ).forEach { (name, code) -> put(name, code) }
    }

    /** Guesses a language code from the tokens of a file name, last token first. */
    fun guessLanguage(fileName: String): String? {
        val base = fileName.substringBeforeLast('.', fileName)
        // Splits on runs of anything but letters and digits, so 'Movie.pt-BR.srt' gives the tokens
        // Movie, pt and BR.
        val tokens = base.split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        // Scanning from the end lets the token nearest the extension win; for example,
        // 'Movie.english.srt' returns 'en' through LANGUAGE_CODES.
        for (token in tokens.asReversed()) {
            val lower = token.lowercase()
            LANGUAGE_CODES[lower]?.let { return it }
            // A three-letter token counts only if normalizeLanguage turns it into a two-letter
            // code that languageName knows.
            if (lower.length == 3) {
                val iso1 = LanguageTable.normalizeLanguage(lower)
                if (iso1.length == 2 && LanguageTable.languageName(iso1) != null) return iso1
            }
            // A two-letter code must not be the same String instance as the last token, so in
            // 'Movie.pt.srt' (tokens Movie, pt) the final 'pt' is refused.
            if (lower.length == 2 && LanguageTable.languageName(lower) != null &&
                tokens.size > 1 && token !== tokens.last()
            ) return lower
        }
        return null
    }

    /**
     * Decode bytes to text, preferring UTF-8 but never giving up on messy files.
     * Returns the text and the charset name that was used.
     */
    private fun decode(bytes: ByteArray, language: String?): Pair<String, String> {
        // BOM sniffing first — unambiguous when present.
        if (bytes.size >= 3 && bytes[0] == 0xEF.toByte() && bytes[1] == 0xBB.toByte() && bytes[2] == 0xBF.toByte()) {
            return String(bytes, 3, bytes.size - 3, Charsets.UTF_8) to "UTF-8"
        }
        if (bytes.size >= 2 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xFE.toByte()) {
            return String(bytes, 2, bytes.size - 2, Charsets.UTF_16LE) to "UTF-16LE"
        }
        if (bytes.size >= 2 && bytes[0] == 0xFE.toByte() && bytes[1] == 0xFF.toByte()) {
            return String(bytes, 2, bytes.size - 2, Charsets.UTF_16BE) to "UTF-16BE"
        }

        // Strict UTF-8 first.
        try {
            // REPORT makes invalid sequences throw instead of becoming replacement characters, so
            // any text that is not UTF-8 falls through to a code page.
            val dec = Charsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
            return dec.decode(ByteBuffer.wrap(bytes)).toString() to "UTF-8"
        } catch (_: CharacterCodingException) {
            // fall through to a legacy single-byte code page
        }

        // For example, a hint of 'tr' selects windows-1254, while a null or unlisted hint selects
        // windows-1252.
        val charsetName = when (closeLanguage(language)) {
            "tr"              -> "windows-1254"
            "cs", "sk", "pl",
            "hu", "ro", "hr",
            "sl"              -> "windows-1250"
            "ru", "uk", "bg",
            "sr"              -> "windows-1251"
            "el"              -> "windows-1253"
            "ar"              -> "windows-1256"
            "he"              -> "windows-1255"
            else              -> "windows-1252"
        }
        // If the charset is unavailable, ISO-8859-1 is used instead, and the returned name is that
        // of the charset actually used.
        val charset = runCatching { Charset.forName(charsetName) }.getOrElse { Charsets.ISO_8859_1 }
        return String(bytes, charset) to charset.name()
    }

    private fun closeLanguage(language: String?): String? =
        language?.let { app.subtitle.LanguageTable.normalizeLanguage(it) }

    // Upper size limit for subtitle input (2 MiB).
    private const val MAX_BYTES = 2 * 1024 * 1024
}
