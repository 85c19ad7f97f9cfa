/*
 * Holds the bodies of several small composable lambdas and one bounds callback, chosen by kind,
 * all working on the single MutableState an instance holds. Most kinds draw one button whose click
 * callback is built once for its slot from state and a numeric tag, then passed to
 * ButtonComposable.button together with fixed content. Kinds 6 and 11 draw a text field bound to
 * state as a String, and kind 1 lays out a column of two language rows. Kind 3 is not composable:
 * it takes parent and menu bounds and writes a TransformOrigin into state. For every other kind,
 * first is the Composer and second the change bits, so invoke must run inside composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // the compiled bodies call Compose's internals, as compiled code does
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.IntRect
import app.account.AccountDefaults
import app.ui.StateSetter
import app.actions.StateSetterLambda
import app.actions2.ThemeDefaults
import app.functions2.ColorTokens
import app.layout.ButtonComposable
import app.layout.MenuDimens
import app.layout.TextField
import app.math.AppUiKt
import app.recording.ui.Palette
import app.recording.ui.StatePullAction
import app.settings.SettingsRow
import app.subtitle.StringResources
import kotlin.math.max
import kotlin.math.min

/**
 * The type of state's value depends on kind: kinds 1, 6 and 11 cast it to String, and kind 3
 * writes a TransformOrigin. The other kinds only hand state to a callback constructor.
 */
class ScreenLambda(
    val state: MutableState<Any?>,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * first and second are untyped so that all kinds share one signature. Pairing a kind with the
     * wrong arguments throws ClassCastException at the first cast.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val composer = first as Composer
                // The body is skipped when the bits under mask 0xb equal 2, meaning the force bit
                // is clear and the slot reads as unchanged, and the composer currently allows
                // skipping.
                if ((0xb and (second as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(-1598858760)
                // The remembered value has no key, so the StateSetter is created once for this
                // slot and keeps the state it was built with for as long as the slot lives.
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StateSetter(state, 10)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                // Only the click callback and the content carry values here; the other positions
                // pass null or false.
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    BufferKeys.retryKey, composer, 805306374, 510,
                )
            }

            1 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // Column layout node holding the two language rows.
                composer.startReplaceableGroup(-483455358)
                val modifier = Modifier
                // This measure policy is built from top arrangement and start alignment.
                val measurePolicy = w.r_2.a(Arrangement.Top, Alignment.Start, composer)
                composer.startReplaceableGroup(-1323940314)
                // The key hash and composition locals are read before the node is emitted so they
                // can be set on it below.
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val factory = ComposeUiNode.Constructor
                val materialized = q0.W_2.i(modifier)
                if (composer.applier !is Applier<*>) {
                    L.r_2.J()
                }
                // On recomposition the existing layout node is reused; a new one is created only
                // while inserting new content.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                L.r_2.X(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
                L.r_2.X(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // The key-hash branch runs only while inserting, or when the value stored in this
                // slot differs from the current hash.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    kotlin.jvm.internal.k_2.y(keyHash, composer, keyHash, setKeyHash)
                }
                kotlin.jvm.internal.k_2.z(0, materialized, L.D0_2(composer), composer, 2058660585)
                // The row labels come from string resources, while the codes "en" and "pt" are
                // fixed.
                val enLabel = StringResources.stringResource(composer, 2131558616)
                // state must hold a String here, and both rows receive the same current value as
                // their third argument.
                val current = state.value as String
                composer.startReplaceableGroup(-1160079607)
                // Each row's selection callback is remembered once without a key, with tag 10 for
                // the first row and 11 for the second.
                var rememberedEn = composer.rememberedValue()
                if (rememberedEn === Composer.Empty) {
                    rememberedEn = StateSetterLambda(state, 10)
                    composer.updateRememberedValue(rememberedEn)
                }
                val onSelectEn = rememberedEn as (String) -> Unit
                composer.endReplaceableGroup()
                SettingsRow("en", enLabel, current, onSelectEn, composer, 3078)
                val ptLabel = StringResources.stringResource(composer, 2131558617)
                val current2 = state.value as String
                composer.startReplaceableGroup(-1160075895)
                var rememberedPt = composer.rememberedValue()
                if (rememberedPt === Composer.Empty) {
                    rememberedPt = StateSetterLambda(state, 11)
                    composer.updateRememberedValue(rememberedPt)
                }
                val onSelectPt = rememberedPt as (String) -> Unit
                composer.endReplaceableGroup()
                SettingsRow("pt", ptLabel, current2, onSelectPt, composer, 3078)
                kotlin.jvm.internal.k_2.B(composer, false, true, false, false)
            }

            // This is the same single-button shape as kind 0, with tag 15 and
            // PreferenceKeys.languageKey as content.
            2 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(-520917159)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StateSetter(state, 15)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    PreferenceKeys.languageKey, composer, 805306374, 510,
                )
            }

            // Computes a pivot as fractions of the menu's width and height, then stores it in
            // state as a TransformOrigin.
            3 -> {
                val parentBounds = first as IntRect
                val menuBounds = second as IntRect
                val menuMargin = MenuDimens.margin
                // Pivot at the centre of the overlap between the menu and the parent bounds.
                val menuLeft = menuBounds.left
                val parentRight = parentBounds.right
                // pivotY starts at 1 and stays there when the menu lies entirely above the parent,
                // that is, when its bottom is at or before the parent's top.
                var pivotY = 1.0f
                val pivotX: Float
                // A menu that starts at or past the parent's right edge gets 0, one that ends at
                // or before the parent's left edge gets 1, and any overlap gets the overlap's
                // midpoint.
                if (menuLeft < parentRight) {
                    val menuRight = menuBounds.right
                    val parentLeft = parentBounds.left
                    if (menuRight <= parentLeft) {
                        pivotX = 1.0f
                    } else if (menuRight - menuLeft != 0) {
                        val overlapStart = max(parentLeft, menuLeft)
                        // Example: parent 0..100 and menu 50..150 overlap on 50..100. The midpoint
                        // is (100 + 50) / 2 = 75, minus 50 gives 25, and 25 over the width of 100
                        // gives 0.25. The midpoint uses integer division, so 101 + 50 yields 75 as
                        // well.
                        pivotX = ((min(parentBounds.right, menuRight) + overlapStart) / 2 - menuLeft).toFloat() /
                            (menuRight - menuBounds.left)
                    } else {
                        pivotX = 0.0f
                    }
                } else {
                    pivotX = 0.0f
                }
                val menuTop = menuBounds.top
                val parentBottom = parentBounds.bottom
                // The vertical case mirrors the horizontal one: a menu below the parent gets 0,
                // one above keeps 1, and an overlap gets the midpoint. For example, parent 0..200
                // and menu 150..250 give (200 + 150) / 2 - 150 = 25, and 25 / 100 = 0.25.
                if (menuTop < parentBottom) {
                    val menuBottom = menuBounds.bottom
                    val parentTop = parentBounds.top
                    if (menuBottom > parentTop) {
                        if (menuBottom - menuTop != 0) {
                            val overlapStart = max(parentTop, menuTop)
                            pivotY = ((min(parentBottom, menuBottom) + overlapStart) / 2 - menuTop).toFloat() /
                                (menuBottom - menuTop)
                        } else {
                            pivotY = 0.0f
                        }
                    }
                } else {
                    pivotY = 0.0f
                }
                // The new origin replaces whatever state held before, whatever its type was.
                state.value = TransformOrigin(pivotX, pivotY)
            }

            // A single button whose StateUpdater is tagged 16, with AppUiKt.buttonContent as
            // content.
            4 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(1147048477)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StateUpdater(state, 16)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    AppUiKt.buttonContent, composer, 805306374, 510,
                )
            }

            // A single button whose StateUpdater is tagged 24, with
            // ThemeDefaults.firstButtonContent as content.
            5 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(985317727)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StateUpdater(state, 24)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    ThemeDefaults.firstButtonContent, composer, 805306374, 510,
                )
            }

            6 -> {
                val composer = first as Composer
                if ((0xb and (second as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // state must hold a String; it is read on each recomposition, so the field shows
                // the current text.
                val current3 = state.value as String
                composer.startReplaceableGroup(985306905)
                // Unlike the button kinds, this setter is keyed on state, so a different state
                // object gets a fresh TextStateSetter tagged 26.
                val stateChanged = composer.changed(state)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered === Composer.Empty) {
                    remembered = TextStateSetter(state, 26)
                    composer.updateRememberedValue(remembered)
                }
                val onValueChange = remembered as (String) -> Unit
                composer.endReplaceableGroup()
                // This call differs from kind 11 only in passing ThemeDefaults.fieldLabel in the
                // seventh position and in the mask values that go with it.
                TextField(
                    current3, onValueChange, null, false, false, null, ThemeDefaults.fieldLabel,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                    composer, 1572864, 12582912, 0, 8257468,
                )
            }

            // A single button whose StateUpdater is tagged 26, the same tag that kind 6 gives its
            // TextStateSetter, with ThemeDefaults.secondButtonContent as content.
            7 -> {
                val composer = first as Composer
                if ((0xb and (second as Number).toInt()) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(985337055)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StateUpdater(state, 26)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    ThemeDefaults.secondButtonContent, composer, 805306374, 510,
                )
            }

            // A single button whose StateUpdater is tagged 28, with Palette.firstButtonContent as
            // content.
            8 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(310402904)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StateUpdater(state, 28)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    Palette.firstButtonContent, composer, 805306374, 510,
                )
            }

            // From this kind on, the buttons use StatePullAction; here it is tagged 0, with
            // Palette.secondButtonContent as content.
            9 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(310421780)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StatePullAction(state, 0)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    Palette.secondButtonContent, composer, 805306374, 510,
                )
            }

            // A single button whose StatePullAction is tagged 2, with Palette.thirdButtonContent
            // as content.
            10 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(310443503)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StatePullAction(state, 2)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    Palette.thirdButtonContent, composer, 805306374, 510,
                )
            }

            11 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                // This is the same text-field pattern as kind 6, with tag 27 and no label
                // argument; the setter is again rebuilt whenever state changes identity.
                val current5 = state.value as String
                composer.startReplaceableGroup(310435379)
                val stateChanged = composer.changed(state)
                var remembered = composer.rememberedValue()
                if (stateChanged || remembered === Composer.Empty) {
                    remembered = TextStateSetter(state, 27)
                    composer.updateRememberedValue(remembered)
                }
                val onValueChange = remembered as (String) -> Unit
                composer.endReplaceableGroup()
                TextField(
                    current5, onValueChange, null, false, false, null, null,
                    null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null,
                    composer, 0, 12582912, 0, 8257532,
                )
            }

            // A single button whose StatePullAction is tagged 4, with ColorTokens.buttonContent as
            // content.
            12 -> {
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(-2094775685)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StatePullAction(state, 4)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    ColorTokens.buttonContent, composer, 805306374, 510,
                )
            }

            else -> {
                // Every kind not matched above, including negative values and anything above 12,
                // lands here: a button whose StatePullAction is tagged 19, with
                // AccountDefaults.buttonContent as content.
                val composer = first as Composer
                if (((second as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceableGroup(-610054587)
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = StatePullAction(state, 19)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceableGroup()
                ButtonComposable.button(
                    onClick, null, false, null, null, null, null, null, null,
                    AccountDefaults.buttonContent, composer, 805306374, 510,
                )
            }
        }
    }
}
