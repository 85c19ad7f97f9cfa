package app.guide

/**
 * A string resource id with an optional argument and retry flag.
 */
data class GuideMessage(
    val resId: Int,
    val arg: String? = null,
    val retryable: Boolean = false,
)
