package app.util

import okio.BufferedSource

/** The lines of [source] as UTF-8, read as the sequence is walked. */
class SourceLineSequence(private val source: BufferedSource) : Sequence<String> {
    override fun iterator(): Iterator<String> = generateSequence { source.readUtf8Line() }.iterator()
}
