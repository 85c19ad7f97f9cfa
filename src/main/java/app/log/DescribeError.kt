package app.log

/** A failure as the download log tells it: its class and message. */
fun Throwable.describeError(): String = javaClass.simpleName + (message?.let { ": $it" } ?: "")
