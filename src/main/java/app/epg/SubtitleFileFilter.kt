package app.epg

import java.io.File
import java.io.FileFilter

/**
 * Kind 0 accepts every file not named [refKey]; any other kind accepts the non-empty `.vtt` files whose
 * names start with [refKey] followed by `__`.
 */
class SubtitleFileFilter(private val refKey: String, private val kind: Int) : FileFilter {
    /**
     * length() comes last, so the disk is queried only for name-matching .vtt files.
     */
    override fun accept(file: File) = when (kind) {
        0 -> file.name != refKey
        else -> file.name.startsWith("${refKey}__") && file.extension == "vtt" &&
            file.length() > 0
    }
}
