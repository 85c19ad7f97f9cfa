package app.epg.ui

import app.log.describeError

/** The text shown for a failed catalogue request. */
fun errorMessageFor(error: Throwable): String = error.describeError()

@JvmName("messageOf")
fun Throwable.errorMessageFor(): String = describeError()
