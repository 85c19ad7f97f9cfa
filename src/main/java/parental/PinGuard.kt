package parental

import crypto.RequestBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.security.MessageDigest
import java.security.SecureRandom

class PinGuard(private val store: PinStorage) {

    private val clock: () -> Long = CurrentTimeMillisFunction

    private val hasher = RequestBuilder(4)

    private val enabled by lazy {
        MutableStateFlow(store.loadCredentials() != null)
    }

    /** [store], [clock] and [enabled], which the settings and the radio read under those names (their extensions). */
    val pinStore: PinStorage get() = store
    internal val currentTime: () -> Long get() = clock
    val enabledState: MutableStateFlow<Boolean> get() = enabled

    /** The enabled flag's changes as the radio's refresh collector (RefreshCollector) takes them. */
    val events: kotlinx.coroutines.flow.Flow<Boolean> get() = enabled

    /**
     * The set is read from storage once, on first use.
     */
    private val blockedNames by lazy {
        // One category name per line; blank lines are ignored.
        val stored = store.prefs.getString("locked_categories", null)
        MutableStateFlow(
            if (!stored.isNullOrBlank()) {
                stored.split('\n').map { it.trim() }.filter { it.isNotEmpty() }.toSet()
            } else {
                emptySet()
            }
        )
    }

    @Volatile
    private var blockedNamesCache: HashSet<String>? = null

    /** The locked names, their lookup cache and the change signal as saveLockedCategories writes them. */
    internal val lockedCategories get() = blockedNames
    internal var cachedCategories: HashSet<String>?
        get() = blockedNamesCache
        set(value) { blockedNamesCache = value }
    internal fun notifyChanged() = incrementFailureCount()

    private val lockedUntil = MutableStateFlow(0L)

    /** The end of the grace window after a right PIN, as [isCategoryLocked] reads it. */
    internal val unlockedUntil: Long get() = lockedUntil.value

    private val failureCount = MutableStateFlow(0L)

    /** Goes up on each change of the PIN's state (on, off, changed, unlocked), so that screens read again what it hides. */
    val stateVersion: StateFlow<Long> get() = failureCount

    private fun isInBlockedNames(category: String?): Boolean {
        if (category.isNullOrBlank()) return false
        // The set is built once, on first lookup. Lookups compare trimmed, lowercased names.
        val cached = blockedNamesCache ?: blockedNames.value.mapTo(HashSet()) {
            it.trim().lowercase()
        }.also { blockedNamesCache = it }
        return cached.contains(category.trim().lowercase())
    }

    /**
     * Returns true if parental control is enabled, the category is considered adult
     * (by name pattern or by the configured blocked-names list), and we are not currently
     * inside an unlocked grace window.
     */
    fun isCategoryLocked(category: String?): Boolean =
        enabled.value &&
                (AdultContentFilter.isAdult(category) || isInBlockedNames(category)) &&
                clock() >= lockedUntil.value

    /** Creates a fresh [PinCredentials] for the given plaintext [pin]. */
    fun hashPin(pin: String): PinCredentials {
        // A new 16-byte random salt is used for every PIN, so equal PINs give different hashes.
        val salt = ByteArray(16).also {
            SecureRandom().nextBytes(it)
        }
        val algo = hasher.algorithm
        // SHA256 variants use 120,000 iterations and every other algorithm uses 300,000.
        val iter = if (algo.endsWith("SHA256")) 120_000 else 300_000
        val hash = hasher.derive(iter, algo, pin, salt)
        return PinCredentials(algo, iter, salt, hash, 0, 0L, clock())
    }

    /**
     * Validates [pin] against stored credentials.
     *
     * Rate-limiting: from [FAIL_THRESHOLD] consecutive failures on, each failure locks
     * verification for an exponentially growing time, capped at one hour.
     */
    fun verifyPin(pin: String): LoadResult {
        val stored = store.loadCredentials() ?: return LoadDone
        // Time never goes behind the last recorded attempt, so moving the clock back cannot end a
        // lock early.
        val now = maxOf(clock(), stored.seen)
        if (now < stored.lock) return LoadWaiting(stored.lock)

        // A malformed PIN fails without running the derivation. MessageDigest.isEqual compares the
        // whole array rather than stopping at the first difference.
        val valid = isValidPinFormat(pin) && MessageDigest.isEqual(
            hasher.derive(stored.iter, stored.algo, pin, stored.salt),
            stored.hash,
        )
        if (valid) {
            store.saveCredentials(stored.copy(fails = 0, lock = 0, seen = now))
            // A correct PIN opens a five-minute window in which isCategoryLocked returns false.
            setLockedUntil(now + UNLOCK_DURATION_MS)
            return LoadIdle
        }
        val fails = stored.fails + 1
        val lockUntil = if (fails >= FAIL_THRESHOLD) {
            // Five failures lock for 30 s and six for 60 s. From twelve failures on, 30,000 << 7
            // is more than an hour, so the cap applies.
            now + minOf(30_000L shl minOf(fails - FAIL_THRESHOLD, 20), 3_600_000L)
        } else {
            0L
        }
        store.saveCredentials(stored.copy(fails = fails, lock = lockUntil, seen = now))
        // The first value is the number of attempts left before locking starts. For example, after
        // 3 failures it is 2.
        return LoadRetry(maxOf(0, FAIL_THRESHOLD - fails), lockUntil)
    }

    /** Turns the PIN on with [pin] (the settings' create step, after its confirmation). */
    fun enable(pin: String) {
        store.saveCredentials(hashPin(pin))
        enabled.value = true
        incrementFailureCount()
    }

    /** Turns the PIN off: the stored credentials go, and no category is locked any more. */
    fun disable() {
        store.saveCredentials(null)
        enabled.value = false
        incrementFailureCount()
    }

    /** Replaces the PIN when [currentPin] is right; false (and nothing stored) otherwise. */
    fun changePin(currentPin: String, newPin: String): Boolean {
        if (verifyPin(currentPin) != LoadIdle) return false
        store.saveCredentials(hashPin(newPin))
        incrementFailureCount()
        return true
    }

    fun incrementFailureCount() {
        failureCount.value = failureCount.value + 1
    }

    fun setLockedUntil(until: Long) {
        lockedUntil.value = until
        incrementFailureCount()
    }

    companion object {
        private const val FAIL_THRESHOLD = 5
        private const val UNLOCK_DURATION_MS = 300_000L

        fun isValidPinFormat(pin: String): Boolean {
            // A valid PIN is 4 to 8 ASCII digits.
            if (pin.length !in 4..8) return false
            return !pin.any { it !in '0'..'9' }
        }
    }
}
