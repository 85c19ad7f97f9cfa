/*
 * Stores one nullable string per key in private shared preferences under a truncated SHA-256 hex
 * key, and wipes every entry at the size limit.
 */
package app.subtitle

import android.content.Context
import android.content.SharedPreferences
import java.security.MessageDigest

/** Remembered subtitle choices, stored under SHA-256-hashed keys. */
class SubtitleChoiceStore(context: Context) {

    private val prefs = context.getSharedPreferences("subtitle_choices", Context.MODE_PRIVATE)
    private val maxEntries = 500

    fun put(key: String, value: String?) {
        val editor = prefs.edit().putString(hashKey(key), value)
        // Clear everything once the store reaches its size limit.
        if (prefs.all.size >= maxEntries) {
            editor.clear().putString(hashKey(key), value)
        }
        editor.apply()
    }

    companion object {
        /**
         * Keeps the first 12 digest bytes as 24 lowercase hex characters.
         */
        fun hashKey(key: String): String =
            MessageDigest.getInstance("SHA-256")
                .digest(key.toByteArray(Charsets.UTF_8))
                .take(12)
                .joinToString("") { "%02x".format(it) }
    }
}
