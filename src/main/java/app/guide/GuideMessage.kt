package app.guide

/**
 * A string resource id with an optional argument and retry flag.
 */
data class GuideMessage(
    val resId: Int,
    val arg: String? = null,
    val retryable: Boolean = false,
)

/** The same, with the flag under the name that SubtitleUtils' guide messages give it (the primary constructor wins a positional call). */
fun GuideMessage(resId: Int, arg: String? = null, canRetry: Boolean, @Suppress("UNUSED_PARAMETER") named: Unit = Unit): GuideMessage =
    GuideMessage(resId, arg, canRetry)
