/*
 * Draws a StatusLabel from a stored label and enabled flag as a composable lambda that takes a
 * Composer and change flags.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.components.StatusLabel

class CloudSyncIconContent(
    val changedFlags: Int,
    val defaultFlags: Int,
    val label: String,
    val enabled: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The flags handed on come from the stored changedFlags with its lowest bit set, not from
        // the changed argument.
        val combined = changedFlags or 1
        StatusLabel(
            label,
            enabled,
            composer,
            updateChangedFlags(combined),
            defaultFlags,
        )
    }
}
