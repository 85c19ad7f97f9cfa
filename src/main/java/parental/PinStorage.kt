/*
 * Persists PIN credentials in SharedPreferences with one key per field, storing salt and hash as
 * unwrapped Base64. loadCredentials rebuilds the record, and saveCredentials writes or clears it
 * with a synchronous commit.
 */
package parental

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

class PinStorage(context: Context) : CredentialStore {
    /**
     * The application context is kept so that the store never holds a shorter-lived context.
     */
    private val context = context.applicationContext

    val prefs: SharedPreferences by lazy {
        this.context.createSharedPreferences()
    }

    fun loadCredentials(): PinCredentials? {
        // A missing hash or salt means no PIN is set. An absent algo or iter falls back to
        // PBKDF2WithHmacSHA1 and 300,000.
        val storedHash = prefs.getString(KEY_HASH, null) ?: return null
        val storedSalt = prefs.getString(KEY_SALT, null) ?: return null
        val algo = prefs.getString(KEY_ALGO, "PBKDF2WithHmacSHA1") ?: "PBKDF2WithHmacSHA1"
        val iter = prefs.getInt(KEY_ITER, 300_000)
        return PinCredentials(
            algo = algo,
            iter = iter,
            salt = Base64.decode(storedSalt, Base64.NO_WRAP),
            hash = Base64.decode(storedHash, Base64.NO_WRAP),
            fails = prefs.getInt(KEY_FAILS, 0),
            lock = prefs.getLong(KEY_LOCK, 0L),
            seen = prefs.getLong(KEY_SEEN, 0L),
        )
    }

    fun saveCredentials(c: PinCredentials?) {
        // commit writes synchronously, so a loadCredentials that follows sees the change at once.
        prefs.edit().apply {
            if (c == null) {
                // Removing all seven keys makes a later load return null.
                for (k in KEYS) remove(k)
            } else {
                putString(KEY_ALGO, c.algo)
                    .putInt(KEY_ITER, c.iter)
                    .putString(KEY_SALT, Base64.encodeToString(c.salt, Base64.NO_WRAP))
                    .putString(KEY_HASH, Base64.encodeToString(c.hash, Base64.NO_WRAP))
                    .putInt(KEY_FAILS, c.fails)
                    .putLong(KEY_LOCK, c.lock)
                    .putLong(KEY_SEEN, c.seen)
            }
        }.commit()
    }

    private companion object {
        val KEY_ALGO = "algo"
        val KEY_ITER = "iter"
        val KEY_SALT = "salt"
        val KEY_HASH = "hash"
        val KEY_FAILS = "fails"
        val KEY_LOCK = "lock"
        val KEY_SEEN = "seen"

        val KEYS = listOf(KEY_ALGO, KEY_ITER, KEY_SALT, KEY_HASH, KEY_FAILS, KEY_LOCK, KEY_SEEN)
    }
}
