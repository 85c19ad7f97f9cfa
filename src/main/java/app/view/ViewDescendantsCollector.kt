package app.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import kotlin.sequences.SequenceScope

/**
 * Yields [view], then, for a [ViewGroup], the views reached by a [ViewTreeIterator] over its children.
 */
suspend fun SequenceScope<View>.collectViewDescendants(view: View) {
    // The root is yielded first, even when it is not a ViewGroup.
    yield(view)
    if (view is ViewGroup) {
        yieldAll(ViewTreeIterator(view.iterator()))
    }
}
