package app.diagnostics

import app.log.describeError

/** Failure texts for the download rows. */
object ErrorMessages {
    fun describe(e: Throwable): String = e.describeError()
}
