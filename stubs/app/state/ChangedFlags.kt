@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // updateChangedFlags is the runtime's @PublishedApi internal

// Compose runtime's composer and its updateChangedFlags under the lost names that ScreenContentInvoker (app.ui), the
// settings rows' restart, gives them.
package app.state

typealias UiComposer = androidx.compose.runtime.Composer

object ChangedFlags {
    fun update(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
