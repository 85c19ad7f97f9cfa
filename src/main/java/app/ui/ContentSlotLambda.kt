/*
 * Captures the arguments of one of two row composables so that the Compose runtime can call that
 * composable again with the same arguments. The private primary constructor keeps both variants in
 * shared untyped fields tagged by `kind`, and each public constructor fixes the tag and maps its
 * own parameters onto those fields. `invoke` casts the fields back to their real types and calls
 * the chosen composable with the composer it is given.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.components.RadioStationRow

/// Recomposition entry for two row composables; `kind` selects
/// which one is called again with the captured arguments.
private class ContentSlotLambda private constructor(
    private val kind: Int,
    private val first: Any,
    private val enabled: Boolean,
    private val flagB: Boolean,
    private val slot: Any,
    private val contentB: Any,
    private val flags: Int,
) : Function2<Composer, Int, Unit> {
    /// Variant 0: radio station row.
    constructor(
        first: RadioRow,
        selected: Boolean,
        playing: Boolean,
        onFocus: () -> Unit,
        onClick: () -> Unit,
        flags: Int,
    ) : this(
        0,
        first,
        selected,
        playing,
        onFocus,
        onClick,
        flags,
    )

    /// Variant 1: the row chrome.
    constructor(
        first: F.I_2,
        enabled: Boolean,
        slot: L0.h_2,
        flagB: Boolean,
        contentB: Modifier,
        flags: Int,
    ) : this(
        1,
        first,
        enabled,
        flagB,
        slot,
        contentB,
        flags,
    )

    /**
     * The captured function types and slot arrive as `Any`, so casting them back is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, changed: Int) {
        // Only 0 selects the radio row; any other `kind` falls through to the row chrome.
        when (kind) {
            0 -> {
                // Fields return in capture order: `enabled` carries selected, `flagB` playing,
                // `slot` onFocus, `contentB` onClick. Bit 0 is set on the captured flags before
                // `updateChangedFlags`, and the `changed` argument is not used.
                RadioStationRow(
                    first as RadioRow,
                    enabled,
                    flagB,
                    slot as () -> Unit,
                    contentB as () -> Unit,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }

            else -> {
                val states = first as F.I_2
                val contentModifier = contentB as Modifier
                // Here `flagB` and `slot` go back in the order the variant 1 constructor received
                // them.
                app.compose.util.C_2.e(
                    states,
                    enabled,
                    slot as L0.h_2,
                    flagB,
                    contentModifier,
                    composer,
                    updateChangedFlags(flags or 1),
                )
            }
        }
    }
}
