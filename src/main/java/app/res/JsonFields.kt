package app.res

import android.util.JsonReader
import android.util.JsonToken

fun readNullableString(reader: JsonReader): String? {
    return when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        JsonToken.STRING, JsonToken.NUMBER, JsonToken.BOOLEAN -> reader.nextString()
        else -> {
            // Objects and arrays are skipped whole so the reader stays at the next value.
            reader.skipValue()
            null
        }
    }
}

fun readNullableInt(reader: JsonReader): Int? {
    return when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        // A string that isn't an integer gives null.
        JsonToken.STRING -> reader.nextString().toIntOrNull()
        // A fractional or out-of-range number throws NumberFormatException.
        JsonToken.NUMBER -> reader.nextInt()
        else -> {
            reader.skipValue()
            null
        }
    }
}
