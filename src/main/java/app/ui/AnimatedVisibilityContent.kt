/*
 * Chooses between two composable layouts for an AnimatedVisibility block, based on the flag fixed
 * when the instance is built. Before handing the caller's change callbacks and shared MutableState
 * holders to a layout, it wraps them in remembered objects. The expanded branch passes playback
 * position, five wrapped change callbacks, a completion action and both configs to
 * ExpandedContent. The compact branch passes subtitle state, three wrapped callbacks and only
 * config to CompactContent. Every StateCallback in both branches gets the same sizeState and
 * offsetState holders.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.auth.StateValueSetter
import app.player.PlaybackPosition
import app.player.SubtitleUiState
import app.timer.ConfigResult
import app.timer.OptionsNavigation
import app.ui.PlayerLayout as CompactContent
import app.ui.drawWatchProgress as ExpandedContent

/**
 * AnimatedVisibility content: shows the expanded layout when [visible] is set, the compact one otherwise.
 */
class AnimatedVisibilityContent(
    private val visible: Boolean,
    private val playbackPosition: PlaybackPosition,
    private val onPrimaryChange: (Any?) -> Unit,
    private val subtitleUiState: SubtitleUiState,
    private val onValueChange: (Any?) -> Unit,
    private val onOptionChange: (Any?) -> Unit,
    private val onSecondaryChange: (Any?) -> Unit,
    private val onSelectionChange: (Any?) -> Unit,
    private val onCompleted: () -> Unit,
    private val expandedConfig: b0.l_2,
    private val config: b0.l_2,
    private val enterEnabled: Boolean,
    private val exitEnabled: Boolean,
    private val sizeState: MutableState<Boolean>,
    private val offsetState: MutableState<Int>,
    private val alphaState: MutableState<Boolean>,
    private val scaleState: MutableState<Boolean>,
    private val rotationState: MutableState<Boolean>,
    private val clipState: MutableState<Boolean>,
    private val enterState: MutableState<Boolean>,
    private val exitState: MutableState<ConfigResult>,
    private val extraState: MutableState<OptionsNavigation>,
) {
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // Because visible is a constructor value, switching layouts needs a new instance. The
        // remember calls in each branch are separate slots, so neither branch reuses objects built
        // by the other.
        if (visible) {
            // Keyed on the callback: a new lambda from the caller rebuilds the wrapper, while the
            // same reference keeps the remembered one across recompositions.
            val primaryCallback = remember(onPrimaryChange) { StateCallback(onPrimaryChange, sizeState, offsetState, 0) }
            val valueCallback = remember(onValueChange) { StateCallback(onValueChange, sizeState, offsetState, 4) }
            val optionCallback = remember(onOptionChange) { StateCallback(onOptionChange, sizeState, offsetState, 5) }
            val secondaryCallback = remember(onSecondaryChange) { StateCallback(onSecondaryChange, sizeState, offsetState, 6) }
            val selectionCallback = remember(onSelectionChange) { StateCallback(onSelectionChange, sizeState, offsetState, 7) }
            val completedAction = remember(onCompleted) { Finalizer(onCompleted, sizeState, offsetState, 4) }
            // This remember has no key, so the setter keeps the first alphaState it was built with
            // for as long as this slot stays in the composition.
            val alphaSetter = remember { StateValueSetter(alphaState, 29) }
            val scaleUpdater = remember { StateUpdater(scaleState, 0) }
            // Rebuilt only when enterEnabled or exitEnabled changes; the state holders it also
            // receives are not keys.
            val screenSetupLambda = remember(enterEnabled, exitEnabled) { ScreenSetupLambda(enterEnabled, exitEnabled, rotationState, clipState, alphaState, enterState, scaleState, exitState, extraState, sizeState, offsetState, 1) }
            ExpandedContent(playbackPosition, primaryCallback, subtitleUiState, valueCallback, optionCallback, secondaryCallback, selectionCallback, completedAction, expandedConfig, config, alphaSetter, scaleUpdater, screenSetupLambda)
        } else {
            // Same callbacks as above but built with different integer arguments; onPrimaryChange,
            // onSecondaryChange and onCompleted are not used in this branch.
            val valueCallback = remember(onValueChange) { StateCallback(onValueChange, sizeState, offsetState, 1) }
            val optionCallback = remember(onOptionChange) { StateCallback(onOptionChange, sizeState, offsetState, 2) }
            val selectionCallback = remember(onSelectionChange) { StateCallback(onSelectionChange, sizeState, offsetState, 3) }
            // Here scaleState goes to a StateValueSetter, whereas the expanded branch hands it to
            // StateUpdater and gives alphaState to the setter.
            val scaleSetter = remember { StateValueSetter(scaleState, 28) }
            val screenSetupLambda2 = remember(enterEnabled, exitEnabled) { ScreenSetupLambda(enterEnabled, exitEnabled, rotationState, clipState, alphaState, enterState, scaleState, exitState, extraState, sizeState, offsetState, 0) }
            CompactContent(subtitleUiState, valueCallback, optionCallback, selectionCallback, config, scaleSetter, screenSetupLambda2)
        }
    }
}
