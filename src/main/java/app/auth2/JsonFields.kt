package app.auth2

import java.net.URLEncoder
import org.json.JSONObject

/** The field as a string, or null when it is missing or JSON null. */
fun JSONObject.optNullableString(name: String): String? = if (isNull(name)) null else optString(name)

/** The field as a string; a missing or null field is an invalid response. */
fun JSONObject.requireString(name: String): String =
    optNullableString(name) ?: throw InvalidResponseException("missing $name")

/** A number, or a string holding one; anything else is null. */
fun JSONObject.optNullableInt(name: String): Int? = when (val v = opt(name)) {
    is Number -> v.toInt()
    is String -> v.trim().toIntOrNull()
    else -> null
}

fun JSONObject.optNullableLong(name: String): Long? = when (val v = opt(name)) {
    is Number -> v.toLong()
    is String -> v.trim().toLongOrNull()
    else -> null
}

/** The "rating" field as a number, or null. */
fun JSONObject.optRating(): Double? = when (val v = opt("rating")) {
    is Number -> v.toDouble()
    is String -> v.trim().toDoubleOrNull()
    else -> null
}

/** Encodes one path segment: spaces become %20, slashes are escaped. */
fun encodePath(segment: String): String = URLEncoder.encode(segment, "UTF-8").replace("+", "%20")

/** An ISO-8601 time with offset, such as "2024-05-01T20:00:00Z", as epoch milliseconds; else null. */
fun parseTimestamp(text: String?): Long? =
    text?.let { runCatching { java.time.OffsetDateTime.parse(it.trim()).toInstant().toEpochMilli() }.getOrNull() }

/** Epoch milliseconds as an ISO-8601 UTC time, such as "2024-05-01T20:00:00Z". */
fun toTimestampString(ms: Long): String = java.time.Instant.ofEpochMilli(ms).toString()
