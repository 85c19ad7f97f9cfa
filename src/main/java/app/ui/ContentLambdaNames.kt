package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.composed
import app.layout.Toggleable
import material.ButtonSlot
import material.SlotOptions

/** ContentLambda kind 2's call, `slot.render(...)`: material3's SliderDefaults.Track in its compiled form. */
@Suppress("DEPRECATION")
fun ButtonSlot.render(positions: Toggleable, modifier: Modifier, colors: SlotOptions, enabled: Boolean, composer: Composer, changed: Int) =
    composed(composer) { Track(positions, modifier, colors, enabled) }

/**
 * The third argument of the episode list that ContentLambda kind 1 restarts (b_2.e), written from that cast; no line
 * of the tree reads it or tells what it holds.
 */
class ChannelSelector
