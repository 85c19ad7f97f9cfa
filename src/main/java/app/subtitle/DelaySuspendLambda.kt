package app.subtitle

import kotlinx.coroutines.delay

/** Suspends for the given number of milliseconds. */
val delaySuspend: suspend (Long) -> Unit = { ms -> delay(ms) }
