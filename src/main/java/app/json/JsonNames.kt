// The names that LambdaDispatcher (selectors 5, 16 and the series detail) gives the tree's JSON readers (app/auth2/JsonFields.kt): forwarders only.
package app.json

import app.auth2.encodePath
import app.auth2.optNullableInt
import app.auth2.optNullableLong
import app.auth2.optNullableString
import app.auth2.optRating
import org.json.JSONObject

fun JSONObject.stringOrNull(name: String): String? = optNullableString(name)

fun JSONObject.intOrNull(name: String): Int? = optNullableInt(name)

fun JSONObject.longOrNull(name: String): Long? = optNullableLong(name)

/** The rating, as optRating reads it. */
fun JSONObject.doubleOrNull(): Double? = optRating()

fun encodePathSegment(segment: String): String = encodePath(segment)
