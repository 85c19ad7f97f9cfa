package app.subtitle

import java.io.File
import java.io.FileFilter
import app.subtitle.SubtitleFiles.SUBTITLE_EXTENSIONS

class SubtitleFileFilter(private val kind: Int) : FileFilter {
    /** Kind 1, the sidecar lookup's filter (SubtitleFiles calls it without a kind). */
    constructor() : this(1)

    /**
     * Kind 0 accepts vtt and any other kind srt, both case-sensitive, unlike kind 1.
     */
    override fun accept(file: File): Boolean = when (kind) {
        0 -> file.extension == "vtt"
        // Arquivo com extensão de legenda conhecida e tamanho entre 1 byte e 2 MiB.
        1 -> file.isFile && SUBTITLE_EXTENSIONS.contains(file.extension.lowercase()) && file.length() in 1..2_097_152
        else -> file.extension == "srt"
    }
}
