package app.util

import app.auth2.optNullableInt
import org.json.JSONObject

/** An int field of [obj], null when missing or not a number (CategoryActions' name for it). */
fun optIntOrNull(obj: JSONObject, name: String): Int? = obj.optNullableInt(name)
