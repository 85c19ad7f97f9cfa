package app.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * A radio row's favourite toggle (StreamInfoContent's kind 0 calls it so): the tree's ListUtil.ToggleIconButton, whose
 * four arguments it takes in the same order (on, the row selected, the toggle, the modifier).
 */
@Composable
fun StationActionButton(active: Boolean, selected: Boolean, onClick: () -> Unit, modifier: Modifier?) =
    util.ListUtil.ToggleIconButton(active, selected, onClick, modifier, currentComposer, 0)
