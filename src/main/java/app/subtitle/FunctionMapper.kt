/*
 * Packs several one-argument conversions into one function type, picking the conversion by the
 * fixed kind number, so shared instances can be passed where lambdas are expected.
 */
package app.subtitle

import java.io.File

/** Funções agrupadas numa única classe, escolhidas por [kind]. */
class FunctionMapper(private val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts its input unchecked, so a mismatched argument throws ClassCastException;
     * any kind outside 0–7 takes the text-cleaning branch.
     */
    override fun invoke(it: Any?): Any? = when (kind) {
        0 -> (it as Triple<*, *, *>).third as Comparable<*>
        1 -> ((it as Triple<*, *, *>).first as File).name
        // toByte keeps the low eight bits and %x prints a byte unsigned, so 255 and -1 both give
        // "ff", and 300 gives "2c".
        2 -> "%02x".format((it as Number).toByte())
        3 -> "%02x".format((it as Number).toByte())
        4 -> "%02x".format((it as Number).toByte())
        5 -> SubtitleMarkup.tagPattern.replace(it as String, "").cleanText()
        6 -> "%02x".format((it as Number).toByte())
        7 -> WebVttParser.styleTagPattern.matchEntire((it as MatchResult).value)?.let { m -> "<${m.groupValues[1]}${m.groupValues[2].lowercase()}>" }.orEmpty()
        else -> (it as String).cleanText()
    }

    companion object {
        val SORT_BY_VALUE = FunctionMapper(0)
        val FILE_NAME = FunctionMapper(1)
        val HEX_BYTE_2 = FunctionMapper(2)
        val HEX_BYTE_3 = FunctionMapper(3)
        val HEX_BYTE_4 = FunctionMapper(4)
        val TAG_DECODE = FunctionMapper(5)
        val HEX_BYTE_5 = FunctionMapper(6)
        val TAG_SPAN = FunctionMapper(7)
        val DEFAULT_DECODE = FunctionMapper(8)
    }
}
