/*
 * Re-runs b_2.m with the stored owner, state and flags whenever it is invoked with a Composer as
 * its first argument. The second argument is ignored, and both kind branches do exactly the same
 * thing.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ContentRecomposer(
    val owner: ChannelUiState,
    val state: Modifier,
    val flags: Int,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Composer
            // Setting the lowest bit before updateChangedFlags marks the re-run as forced, so the
            // call is not skipped based on the stored flags.
            val i = updateChangedFlags(flags or 1)
            android.support.v4.media.session.b_2.m(owner, state, composer, i)
            Unit
        }
        else -> {
            val composer = p1 as Composer
            val i = updateChangedFlags(flags or 1)
            android.support.v4.media.session.b_2.m(owner, state, composer, i)
            Unit
        }
    }
}
