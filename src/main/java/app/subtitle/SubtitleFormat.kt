package app.subtitle

import androidx.media3.common.MimeTypes

/** A subtitle file format: its file extension and the MIME type the player reads it as. */
enum class SubtitleFormat(val extension: String, val mimeType: String) {
    SUBRIP("srt", MimeTypes.APPLICATION_SUBRIP),
    WEBVTT("vtt", MimeTypes.TEXT_VTT),
    ASS("ass", MimeTypes.TEXT_SSA),
    SSA("ssa", MimeTypes.TEXT_SSA);

    companion object {
        /** The format for a file extension, in any letter case; null for an unknown one. */
        fun formatFromExtension(extension: String): SubtitleFormat? =
            entries.firstOrNull { it.extension.equals(extension, ignoreCase = true) }
    }
}
