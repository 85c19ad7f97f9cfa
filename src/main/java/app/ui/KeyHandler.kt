/*
 * Turns raw remote-control key events into player actions and reports whether each event was
 * consumed. The class is itself the key callback: it maps the raw code to a RemoteKey, ignores
 * event types other than the two it checks, works out which panel owns input, and then either
 * hands the key to a panel-specific routine or builds an EffectPlan. It runs that plan's effects
 * in list order against the callbacks and state holders it was given. A shared pressedKeys set
 * links the two event types, so a key-up is swallowed only when the matching earlier event was
 * consumed.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.actions.ActionCallbacks
import androidx.activity.result.ActivityResultLauncher
import app.diagnostics.DiagLog
import app.diagnostics.LogLevel
import app.navigation.Navigator
import app.player.SubtitleUiState
import app.player.PlayerController
import app.scope.JobWrapper
import app.player.OptionRow
import app.timer.CommitAction
import app.timer.Effect
import app.timer.EffectPlan
import app.timer.HomeAction
import app.timer.MenuAction
import app.timer.MenuCallbackAction
import app.timer.NextAction
import app.timer.PrepareAction
import app.timer.PreviousAction
import app.timer.RefreshAction
import app.timer.RemoteKey
import app.timer.SeekByAction
import app.timer.SelectMode
import app.timer.SelectOption
import app.timer.SelectTab
import app.timer.SetPlayingAction
import kotlinx.collections.immutable.ImmutableList
import app.recording.ui.RecordControl
import app.timer.ConfigResult
import app.timer.OptionsNavigation
import l0.*
import androidx.compose.ui.input.key.Key
import app.ui.bumpVersion as syncFocus

/**
 * The Boolean parameters are fixed when the handler is built, while the MutableState holders are
 * read at each event, so a new instance is needed for isVod, isPlaying, isLive or isSeekable to
 * change.
 */
class KeyHandler(
    val pressedKeys: MutableSet<Key>,
    val isVod: Boolean,
    val onKeyAction: (RemoteKey) -> Boolean,
    val isPlaying: Boolean,
    val isSeekable: Boolean,
    val onMenu: (() -> Unit)?,
    val isLive: Boolean,
    val playbackState: MutableState<Boolean>,
    val controlsVisible: MutableState<Boolean>,
    val seekPosition: MutableState<Boolean>,
    val volume: MutableState<Boolean>,
    val captionsEnabled: MutableState<Boolean>,
    val pendingItems: List<OptionRow>,
    val chromeVisible: MutableState<OptionsNavigation>,
    val seekBarState: MutableState<ConfigResult>,
    val selectedOption: MutableState<Effect?>,
    val scope: JobWrapper,
    val onSkip: PlayerActions,
    val navigator: SubtitleUiState,
    val onPanel: PlayerActions,
    val onSelect: (Any?) -> Unit,
    val items: List<AspectRatio>,
    val onOption: (Any?) -> Unit,
    val onBack: (Any?) -> Unit,
    val onCommit: (Any?) -> Unit,
    val callbacks: ActivityResultLauncher<Array<String>>,
    val errorState: MutableState<ResizeMode>,
    val queue: List<OptionRow>,
    val currentState: MutableState<OptionsNavigation>,
    val menuCallback: ControllerToggle,
    val controller: RecordControl?,
    val onFullscreen: FavoriteAction,
    val onHome: () -> Unit,
    val focusState: MutableState<Boolean>,
    val lastKey: MutableState<Int>,
    val progressState: MutableState<PlayerSettings>,
    val onSeekDelta: PlayerActions,
    val onToggle: PlayerActions,
    val onRepeatCount: (Int) -> Unit,
    val onNumberKey: (Int) -> Unit,
) : (l0.b_2) -> Boolean {
    // Returns true to consume the event; every path that returns true also records the key in
    // pressedKeys.
    override fun invoke(event: l0.b_2): Boolean {
        val raw = event.a
        // The converted code is matched against constants in order. Three constants map to CENTER
        // and pairs map to FAST_FORWARD, REWIND, CHANNEL_UP and CHANNEL_DOWN. Any other code
        // returns false before the event type is checked.
        val keyCode = l0.g_2.b(raw.keyCode)
        val key = when {
            l0.a_2.a(keyCode, l0.a_2.e) -> RemoteKey.LEFT
            l0.a_2.a(keyCode, l0.a_2.f) -> RemoteKey.RIGHT
            l0.a_2.a(keyCode, l0.a_2.c) -> RemoteKey.UP
            l0.a_2.a(keyCode, l0.a_2.d) -> RemoteKey.DOWN
            l0.a_2.a(keyCode, l0.a_2.g) || l0.a_2.a(keyCode, l0.a_2.s) || l0.a_2.a(keyCode, l0.a_2.J) -> RemoteKey.CENTER
            l0.a_2.a(keyCode, l0.a_2.b) -> RemoteKey.BACK
            l0.a_2.a(keyCode, l0.a_2.w) -> RemoteKey.MENU
            l0.a_2.a(keyCode, l0.a_2.M) -> RemoteKey.PLAY_PAUSE
            l0.a_2.a(keyCode, l0.a_2.K) -> RemoteKey.PLAY
            l0.a_2.a(keyCode, l0.a_2.L) -> RemoteKey.PAUSE
            l0.a_2.a(keyCode, l0.a_2.Q) || l0.a_2.a(keyCode, l0.a_2.R) -> RemoteKey.FAST_FORWARD
            l0.a_2.a(keyCode, l0.a_2.P) || l0.a_2.a(keyCode, l0.a_2.S) -> RemoteKey.REWIND
            l0.a_2.a(keyCode, l0.a_2.T) || l0.a_2.a(keyCode, l0.a_2.N) -> RemoteKey.CHANNEL_UP
            l0.a_2.a(keyCode, l0.a_2.U) || l0.a_2.a(keyCode, l0.a_2.O) -> RemoteKey.CHANNEL_DOWN
            else -> null
        } ?: return false
        // A key-up is consumed only when its key-down was.
        if (l0.c_2.k(l0.d_2.U(raw), 1)) {
            // Returns true only if the key was still in pressedKeys, and removing it means a
            // second such event for the same key is not consumed.
            return pressedKeys.remove(l0.a_2(l0.g_2.b(raw.keyCode)))
        }
        // Any event type other than the two compared here is left unconsumed.
        if (!l0.c_2.k(l0.d_2.U(raw), 2)) return false
        val repeat = raw.repeatCount
        val vod = isVod
        val playing = isPlaying
        val live = isLive
        val state = playbackState
        val controls = controlsVisible
        val seek = seekPosition
        val volumeVal = volume
        val captions = captionsEnabled
        // Logging only when repeatCount is zero writes one line per press rather than one per
        // auto-repeat of a held key.
        if (repeat == 0) {
            DiagLog.log(LogLevel.KEY, "player key $key owner=${resolveActivePanel(playing, live, state, controls, seek, volumeVal, captions)} vod=$vod")
        }
        // The panel is resolved again here and is not reused from the log line. Its ordinal picks
        // the branch below.
        val activePanel = resolveActivePanel(playing, live, state, controls, seek, volumeVal, captions)
        val pending = pendingItems
        val chrome = chromeVisible
        val seekBar = seekBarState
        val selected = selectedOption
        val scopeJob = scope
        val skipHandler = onSkip
        val navigatorAction = navigator
        val panelHandler = onPanel
        val selectHandler = onSelect
        val itemsList = items
        val optionHandler = onOption
        val backHandler = onBack
        val commitHandler = onCommit
        val leanbackCallbacks = callbacks
        val errorMessage = errorState
        return when (activePanel.ordinal) {
            4 -> {
                // handleOptionAction's result is not used, so every mapped key is consumed while
                // this panel is active.
                handleOptionAction(pending, chrome, state, seekBar, selected, scopeJob, skipHandler, navigatorAction, panelHandler, selectHandler, itemsList, optionHandler, backHandler, commitHandler, leanbackCallbacks, errorMessage, key)
                true
            }

            // Only this panel lets its own callback decide, so a false from onKeyAction passes the
            // key on and leaves pressedKeys unchanged.
            5 -> onKeyAction(key)

            6 -> {
                val queueProgrammes = queue
                val current = currentState
                val controlsVis = controlsVisible
                val sch = scope
                val menuAction = menuCallback
                val onMenuCb = onMenu
                val ctrl = controller
                val fullscreen = onFullscreen
                val close = onHome
                val fState = focusState
                val lKey = lastKey
                val progress = progressState
                // processPlayerAction receives the player, queue and focus state plus every
                // option-panel handler. Its result is ignored and the key is always consumed.
                processPlayerAction(queueProgrammes, current, controlsVis, sch, menuAction, onMenuCb, ctrl, fullscreen, close, fState, lKey, progress, playing, live, state, seekBar, chrome, pending, skipHandler, navigatorAction, panelHandler, selectHandler, itemsList, optionHandler, backHandler, commitHandler, leanbackCallbacks, errorMessage, key)
                true
            }

            else -> {
                // Read once so the MenuAction branch below is planned only when a menu callback
                // exists. Because onMenu is a val, the later safe call still finds it set.
                val hasMenu = onMenu != null
                // Keys from ordinal 5 on are planned the same way whatever panel is active.
                val plan = when (key.ordinal) {
                    // Key ordinal 5 is never planned, so it goes unconsumed on every remaining
                    // panel.
                    5 -> EffectPlan.UNHANDLED
                    6 -> EffectPlan(listOf(PrepareAction), true)
                    7 -> EffectPlan(listOf(MenuCallbackAction), true)
                    8 -> EffectPlan(listOf(SetPlayingAction(true)), true)
                    9 -> EffectPlan(listOf(SetPlayingAction(false)), true)
                    // Ordinals 10 and 11 act only for VOD, and 12 and 13 only while playing. In
                    // other cases they fall to UNHANDLED and are not passed to the per-panel
                    // table.
                    10 -> if (vod) EffectPlan(listOf(SeekByAction(true), RefreshAction), true) else EffectPlan.UNHANDLED
                    11 -> if (vod) EffectPlan(listOf(SeekByAction(false), RefreshAction), true) else EffectPlan.UNHANDLED
                    12 -> if (playing) EffectPlan(listOf(NextAction), true) else EffectPlan.UNHANDLED
                    13 -> if (playing) EffectPlan(listOf(PreviousAction), true) else EffectPlan.UNHANDLED
                    else -> when (activePanel.ordinal) {
                        // Example: on panel 0 with isVod false and onMenu set, key ordinal 0 plans
                        // MenuAction, which runs onMenu. With isVod true, the same key seeks back
                        // 10000 and then syncs focus.
                        0 -> when (key.ordinal) {
                            0 -> when {
                                vod -> EffectPlan(listOf(SeekByAction(false), RefreshAction), true)
                                hasMenu -> EffectPlan(listOf(MenuAction), true)
                                else -> EffectPlan.UNHANDLED
                            }

                            1 -> when {
                                vod -> EffectPlan(listOf(SeekByAction(true), RefreshAction), true)
                                playing -> EffectPlan(listOf(HomeAction), true)
                                else -> EffectPlan.UNHANDLED
                            }

                            // When seekable, ordinals 2 and 3 plan Next and Previous, which pass
                            // the event's repeatCount to onRepeatCount and onNumberKey. Otherwise
                            // they sync focus and set a selection marker.
                            2 -> if (isSeekable) {
                                EffectPlan(listOf(NextAction), true)
                            } else {
                                EffectPlan(listOf(RefreshAction, SelectTab), true)
                            }

                            3 -> if (isSeekable) {
                                EffectPlan(listOf(PreviousAction), true)
                            } else {
                                EffectPlan(listOf(RefreshAction, if (vod) SelectMode else SelectOption), true)
                            }

                            4 -> EffectPlan(listOf(CommitAction), true)
                            else -> EffectPlan.UNHANDLED
                        }

                        1 -> when (key.ordinal) {
                            0 -> EffectPlan(listOf(SeekByAction(false), RefreshAction), true)
                            1 -> EffectPlan(listOf(SeekByAction(true), RefreshAction), true)
                            2 -> EffectPlan(listOf(RefreshAction, SelectTab), true)
                            3 -> EffectPlan(listOf(RefreshAction, SelectOption), true)
                            4 -> EffectPlan(listOf(MenuCallbackAction, RefreshAction), true)
                            else -> EffectPlan.UNHANDLED
                        }

                        // On panels 2 and 3, key ordinals 0, 1 and 4 still sync focus but plan
                        // consumed as false, so the event also travels on to other handlers.
                        2 -> when (key.ordinal) {
                            0, 1 -> EffectPlan(listOf(RefreshAction), false)
                            2 -> EffectPlan(listOf(RefreshAction), true)
                            3 -> EffectPlan(listOf(RefreshAction, if (vod) SelectMode else SelectOption), true)
                            4 -> EffectPlan(listOf(RefreshAction), false)
                            else -> EffectPlan.UNHANDLED
                        }

                        3 -> when (key.ordinal) {
                            0, 1 -> EffectPlan(listOf(RefreshAction), false)
                            2 -> EffectPlan(listOf(RefreshAction, if (vod) SelectMode else SelectTab), true)
                            3 -> EffectPlan(listOf(RefreshAction), true)
                            4 -> EffectPlan(listOf(RefreshAction), false)
                            else -> EffectPlan.UNHANDLED
                        }

                        4, 5, 6 -> EffectPlan.DELEGATED
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Effects run in the order they are listed, so the plans that put RefreshAction
                // first sync focus before selectedOption changes. Effect types not matched below
                // do nothing.
                for (effect in plan.actions) {
                    val repeatCount = raw.repeatCount
                    when {
                        // Example: SeekByAction(true) calls onSeekDelta(10000) and
                        // SeekByAction(false) calls onSeekDelta(-10000), whatever the repeat
                        // count.
                        effect is SeekByAction -> onSeekDelta(if (effect.forward) 10_000L else -10_000L)
                        // syncFocus is bumpVersion imported under another name, and it is given
                        // the focus and last-key holders.
                        effect == RefreshAction -> syncFocus(focusState, lastKey)
                        // The marker effect itself is stored, so readers of selectedOption see
                        // SelectTab, SelectMode or SelectOption.
                        effect == SelectTab || effect == SelectMode || effect == SelectOption -> selectedOption.value = effect
                        effect == MenuCallbackAction -> menuCallback()
                        effect is SetPlayingAction -> onToggle(effect.play)
                        effect == HomeAction -> onHome()
                        // The panel is resolved again at the moment the effect runs, and the
                        // result is passed to openOptionsPanel along with the seek bar, chrome and
                        // focus holders.
                        effect == PrepareAction -> openOptionsPanel(state, seekBar, chrome, focusState, lastKey, resolveActivePanel(playing, live, state, controls, seek, volumeVal, captions))
                        // openActionMenu receives whether the content is VOD together with the
                        // current navigation and controls-visibility holders.
                        effect == CommitAction -> openActionMenu(vod, currentState, controls)
                        effect == MenuAction -> onMenu?.invoke()
                        effect == NextAction -> onRepeatCount(repeatCount)
                        effect == PreviousAction -> onNumberKey(repeatCount)
                    }
                }
                // The plan's consumed flag, not the effects that ran, decides the return value.
                plan.consumed
            }
        }.also {
            // Recording the key here is what lets its later key-up be consumed.
            if (it) pressedKeys.add(l0.a_2(l0.g_2.b(raw.keyCode)))
        }
    }
}
