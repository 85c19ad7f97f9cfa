package app.subtitle

/** Reads the cues of a WebVTT text (the online lookup refuses a file without any). */
object WebVttParser {
    /** One cue: its times in milliseconds and its text. */
    data class Cue(val startMs: Long, val endMs: Long, val text: String)

    /** A bold, italic or underline tag, opening (group 1 empty) or closing (group 1 `/`), with any classes after the name (`<B.loud>`). */
    val styleTagPattern = Regex("<(/?)([biuBIU])(?:\\.[^>]*)?>")

    /** A cue's timing line (`00:01.000 --> 00:02.500`). */
    @JvmField
    val pattern = f5.g_2("""^\s*((?:\d+:)?\d{1,2}:\d{2}\.\d{3})\s+-->\s+((?:\d+:)?\d{1,2}:\d{2}\.\d{3})""")

    /** The cues in order; a block whose timing line doesn't read is skipped. */
    @JvmStatic
    fun parseCues(text: String): List<Cue> {
        val lines = text.replace("\r\n", "\n").replace('\r', '\n').lines()
        val cues = ArrayList<Cue>()
        var i = 0
        while (i < lines.size) {
            val match = pattern.regex.find(lines[i])
            i++
            if (match == null) continue
            val body = StringBuilder()
            while (i < lines.size && lines[i].isNotBlank()) {
                if (body.isNotEmpty()) body.append('\n')
                body.append(lines[i++])
            }
            // Bold, italic and underline tags as the cue's markup reads them (the tree's FunctionMapper.TAG_SPAN: `<B.loud>` is `<b>`).
            val text = styleTagPattern.replace(body) { FunctionMapper.TAG_SPAN(it) as CharSequence }
            cues += Cue(millis(match.groupValues[1]), millis(match.groupValues[2]), text)
        }
        return cues
    }

    private fun millis(time: String): Long {
        val parts = time.split(':')
        val seconds = parts.last().replace('.', ' ').split(' ')
        val hours = if (parts.size == 3) parts[0].toLong() else 0L
        val minutes = parts[parts.size - 2].toLong()
        return ((hours * 60 + minutes) * 60 + seconds[0].toLong()) * 1000 + seconds[1].toLong()
    }
}
