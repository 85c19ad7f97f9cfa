@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // updateChangedFlags is the runtime's @PublishedApi internal

// Compose runtime's updateChangedFlags, which compiled restart lambdas call on the changed flags they captured, under
// the lost holder's name (app.ui's ContentLambda, CardContentLambda).
package runtime

object RuntimeHelpers {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
