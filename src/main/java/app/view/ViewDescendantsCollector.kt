package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope

/**
 * Yields [view], then, for a [ViewGroup], all views below it (core's `descendants`).
 */
suspend fun SequenceScope<View>.collectViewDescendants(view: View) {
    // The root is yielded first, even when it is not a ViewGroup.
    yield(view)
    if (view is ViewGroup) {
        yieldAll(view.descendants)
    }
}
