package parental

/** The outcome of a PIN check. */
sealed class LoadResult

/** No PIN is set, so there is nothing to check. */
object LoadDone : LoadResult()

/** The PIN is right. */
object LoadIdle : LoadResult()

object LoadEmpty : LoadResult()

object LoadError : LoadResult()

/** The PIN is wrong: the attempts left before locking starts, and the lock's end (0 for none). */
data class LoadRetry(val attempts: Int, val lockedUntil: Long) : LoadResult()

/** Checks are locked until [waitUntil]. */
data class LoadWaiting(val waitUntil: Long) : LoadResult()
