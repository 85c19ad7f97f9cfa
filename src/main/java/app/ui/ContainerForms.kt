package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

/*
 * The containers that ComposableDispatchLambda restarts (its types 0 to 3), written from that call: each lays out its
 * content (a composable lambda in its compiled form) under the modifier it is given.
 */

/** A row of chips, side by side. */
fun ChipSelection(modifier: Modifier, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) = composeWith(composer) {
    Row(modifier, Arrangement.spacedBy(8.dp), Alignment.CenterVertically) { content(currentComposer, 0) }
}

/** A section's column, its items one under another. */
fun SectionContainer(modifier: Modifier, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) = composeWith(composer) {
    Column(modifier.padding(vertical = 8.dp), Arrangement.spacedBy(8.dp)) { content(currentComposer, 0) }
}

/** A menu's column on the card background. */
fun MenuContainer(modifier: Modifier, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) = composeWith(composer) {
    Column(modifier.background(AppColors.cardBackground, RoundedCornerShape(AppColors.cornerRadius)).padding(8.dp)) { content(currentComposer, 0) }
}

object ScreenPanels {
    /** A screen's panel: its content in one box. */
    fun Block(modifier: Modifier, content: (Composer, Int) -> Unit, composer: Composer, changed: Int) = composeWith(composer) {
        Box(modifier) { content(currentComposer, 0) }
    }
}
