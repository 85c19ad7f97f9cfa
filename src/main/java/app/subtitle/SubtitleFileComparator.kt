package app.subtitle

import java.io.File

/** Orders stored subtitle files oldest first, so that DataHolder's store (kind 4 of its call) evicts from the front. */
class SubtitleFileComparator(private val kind: Int) : Comparator<File> {
    override fun compare(a: File, b: File): Int = a.lastModified().compareTo(b.lastModified())
}
