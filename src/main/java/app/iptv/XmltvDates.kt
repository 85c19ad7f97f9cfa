package app.iptv

import java.text.SimpleDateFormat

/** Parses `yyyyMMddHHmmss Zone` timestamps (or a bare 14-digit `yyyyMMddHHmmss` string) into
 *  epoch milliseconds, or null if the input doesn't look like an XMLTV timestamp. */
object XmltvDates {
    // SimpleDateFormat is not thread-safe, so one instance per thread.
    private val dateFormats = ThreadLocal.withInitial { SimpleDateFormat("yyyyMMddHHmmss Z") }

    fun parseXmltvTime(s: String?): Long? {
        if (s == null) return null
        val trimmed = s.trim()
        // Shorter input cannot hold the yyyyMMddHHmmss part.
        if (trimmed.length < 14) return null
        val yyyymmddhhmmss = trimmed.substring(0, 14)
        if (!yyyymmddhhmmss.all(Char::isDigit)) return null
        // A bare 14-digit stamp gets "+0000", so it is read as UTC.
        val zone = trimmed.substring(14).trim().ifEmpty { "+0000" }
        // Bad zones or other parse failures yield null rather than throwing.
        return try {
            dateFormats.get()!!.parse("$yyyymmddhhmmss $zone")?.time
        } catch (e: Exception) {
            null
        }
    }
}
