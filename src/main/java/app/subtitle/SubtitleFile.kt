package app.subtitle

import java.io.File

/** A subtitle stored by DataHolder's subtitle store (kind 14): the file, its language and the release and match it was found by. */
data class SubtitleFile(val file: File, val language: String, val release: String?, val match: String?)
