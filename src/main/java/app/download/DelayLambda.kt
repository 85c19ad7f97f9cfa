package app.download

/** Suspends for the given number of milliseconds. */
val delay: suspend (Long) -> Unit = { ms -> kotlinx.coroutines.delay(ms) }
