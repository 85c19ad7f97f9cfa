/*
 * Gathers unrelated bodies behind one three-argument function: kinds 0 to 2 emit a clickable entry
 * or text under the composer's skip check, 3 returns a ChannelUiState, 4 and 7 are measure blocks,
 * 5 and 6 build modifiers from remembered state, 8 pushes a modifier and key hash onto a node
 * composer, and any other kind remembers a w.E_2. Kind 5 wraps its remembered D.B0_2 in a
 * SeasonItemLambda of kind 4, so a size computed during composition is read later during
 * measurement. The remember blocks start a group, read the slot, recompute on Composer.Empty or on
 * a reported change, store the value and end the group, in that order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // IntSize's constructor, InsetsPaddingModifier: the library copies call Compose's internals, as compiled code does

package app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import app.list.ListUtil
import app.res.ResourceLoader
import app.compose.composed
import L.a
import kotlin.jvm.internal.Lambda

// Several composable lambdas share this class; [kind] selects which body runs.
@OptIn(InternalComposeApi::class)
class SeasonItemLambda(
    val kind: Int,
    val captured: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * What each argument holds depends on kind: arg1 is a receiver, key or modifier, arg2 usually
     * the Composer but the Measurable in kinds 4 and 7, arg3 the changed bitmask or Constraints;
     * each branch casts for itself and a mismatched call throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? =
        when (kind) {
            0 -> {
                val composer = arg2 as Composer
                // With changed = 0x10 the mask gives 16 and the body may skip; with 0x11 it gives
                // 17 and with 0x50 it gives 80, so the body runs.
                val changed = (arg3 as Number).toInt()
                // Skip when the inputs are unchanged and the composer allows skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Captured must be a () -> Unit here; it is passed straight through as the
                    // entry's click action.
                    val onRight = captured as () -> Unit
                    ListUtil.ClickableEntry(
                        ResourceLoader.load(composer, 2131558896),
                        onRight,
                        null,
                        composer,
                        0,
                        4,
                    )
                }
                Unit
            }
            // Kind 1 ignores arg3 and the skip check and calls the captured composable with
            // changed 0, so that content gets no hints about stable inputs from this caller.
            1 -> {
                val composer = arg2 as Composer
                val skeletonCharacters = (captured as (Composer, Int) -> Unit)
                skeletonCharacters(composer, 0)
                Unit
            }
            2 -> {
                val composer = arg2 as Composer
                val changed = (arg3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Captured may be null; string interpolation then shows the word null after
                    // Season.
                    val seasonNumber = captured as Int?
                    composed(composer) {
                        Text(
                            text = "Season $seasonNumber",
                            modifier = Modifier.padding(top = 12.dp, bottom = 6.dp),
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }
                Unit
            }
            // Kind 3 returns a value rather than Unit: the first ChannelUiState argument is true
            // only when the key in arg1 is in the captured set, and the replaceable group gives
            // the call its own slot range.
            3 -> {
                val seasonKey = arg1 as String
                val composer = arg2 as Composer
                composer.startReplaceableGroup(-863448932)
                val recentlyWatchedIds = captured as Set<*>
                // contains compares with equals, so any element equal to the key string matches.
                val uiState = ChannelUiState(recentlyWatchedIds.contains(seasonKey), 14)
                composer.endReplaceableGroup()
                uiState
            }
            4 -> {
                // Kind 4 raises the incoming minimum width and height to the size stored in the
                // captured D.B0_2, clamping each into the incoming range so the copied constraints
                // never have a minimum above the maximum.
                val measureScope = arg1 as MeasureScope
                val measurable = arg2 as Measurable
                val constraints = arg3 as Constraints
                androidx.compose.foundation.layout.d_2.b(Modifier, 0.0f, 0.0f, 3)
                // Packed size: width in the high 32 bits, height in the low 32 bits.
                val minSize = (captured as D.B0_2).f
                // For minSize = (120L shl 32) or 40 with width 0..100 and height 0..200, minWidth
                // becomes 100 after clamping and minHeight 40.
                val placeable = measurable.measure(
                    constraints.copy(
                        minWidth = (minSize shr 32).toInt().coerceIn(constraints.minWidth, constraints.maxWidth),
                        minHeight = (minSize and 0xffffffffL).toInt()
                            .coerceIn(constraints.minHeight, constraints.maxHeight),
                    )
                )
                // The reported size is the placeable's own, so the node is at least the clamped
                // minimum; placement is handed to a D.C0_2 built from the placeable.
                measureScope.layout(
                    placeable.width,
                    placeable.height,
                    emptyMap(),
                    D.C0_2(placeable, 0) as Placeable.PlacementScope.() -> Unit,
                )
            }
            // Kind 5 chains three remembered values: the style resolved for the layout direction,
            // the typeface resolved from it, and a mutable D.B0_2 holding those inputs plus the
            // packed size D.n0_2.b computes from them.
            5 -> {
                val composer = arg2 as Composer
                composer.startReplaceableGroup(1582736677)
                val density = composer.consume(LocalDensity)
                val fontFamilyResolver = composer.consume(LocalFontFamilyResolver)
                val layoutDirection = composer.consume(LocalLayoutDirection)
                composer.startReplaceableGroup(511388516)
                val style = captured as TextStyle
                // A non-short-circuit or makes both changed calls run; each call reads and
                // advances a composer slot, so skipping one would misalign later comparisons.
                val styleChanged = composer.changed(style) or composer.changed(layoutDirection)
                var rememberedStyle = composer.rememberedValue()
                // Recompute when either input changed, or on first composition when the slot still
                // holds Composer.Empty.
                if (styleChanged || rememberedStyle === Composer.Empty) {
                    rememberedStyle = f3.a_2.Z(style, layoutDirection)
                    composer.updateRememberedValue(rememberedStyle)
                }
                composer.endReplaceableGroup()
                val resolvedStyle = rememberedStyle as TextStyle
                composer.startReplaceableGroup(511388516)
                val fontChanged = composer.changed(fontFamilyResolver) or composer.changed(resolvedStyle)
                var rememberedTypeface = composer.rememberedValue()
                if (fontChanged || rememberedTypeface === Composer.Empty) {
                    // Missing weight, style or synthesis fall back to Normal, Normal and All
                    // before resolving.
                    rememberedTypeface = fontFamilyResolver.resolve(
                        resolvedStyle.fontFamily,
                        resolvedStyle.fontWeight ?: FontWeight.Normal,
                        resolvedStyle.fontStyle ?: FontStyle.Normal,
                        resolvedStyle.fontSynthesis ?: FontSynthesis.All,
                    )
                    composer.updateRememberedValue(rememberedTypeface)
                }
                composer.endReplaceableGroup()
                // The resolver returns a State, so the typeface is read through value on each pass
                // rather than held directly.
                val typefaceState = rememberedTypeface as State<*>
                composer.startReplaceableGroup(-492369756)
                var rememberedSize = composer.rememberedValue()
                // This slot has no input keys: the holder is created once and afterwards mutated
                // in place, so the same object stays captured by the kind 4 lambda.
                if (rememberedSize === Composer.Empty) {
                    val typeface = typefaceState.value
                    val created = D.B0_2()
                    created.a = layoutDirection
                    created.b = density
                    created.c = fontFamilyResolver
                    created.d = style
                    created.e = typeface
                    // The first size uses the unresolved style and d holds it, so if resolving
                    // changed the style the check below recomputes on the same pass.
                    created.f = D.n0_2.b(style, density, fontFamilyResolver)
                    rememberedSize = created
                    composer.updateRememberedValue(created)
                }
                composer.endReplaceableGroup()
                val minSizeState = rememberedSize as D.B0_2
                val typeface = typefaceState.value
                // Recompute the minimum size whenever one of its inputs changed.
                if (layoutDirection != minSizeState.a || density != minSizeState.b ||
                    fontFamilyResolver != minSizeState.c || resolvedStyle != minSizeState.d ||
                    typeface != minSizeState.e
                ) {
                    // Fields are overwritten in place instead of replacing the holder, so the
                    // measure lambda reads the new f without a new remembered object.
                    minSizeState.a = layoutDirection
                    minSizeState.b = density
                    minSizeState.c = fontFamilyResolver
                    minSizeState.d = resolvedStyle
                    minSizeState.e = typeface
                    minSizeState.f = D.n0_2.b(resolvedStyle, density, fontFamilyResolver)
                }
                // A new kind 4 lambda is built on every pass; it reads minSizeState.f when
                // measuring, not when created.
                val layoutModifier = Modifier.layout(
                    SeasonItemLambda(4, minSizeState) as MeasureScope.(Measurable, Constraints) -> MeasureResult
                )
                composer.endReplaceableGroup()
                layoutModifier
            }
            // Kind 6 remembers a size state once, builds a callback keyed on that state and
            // density, and combines the incoming modifier with a ModifierFactoryLambda over the
            // source lambda and that callback.
            6 -> {
                val modifier = arg1 as Modifier
                val composer = arg2 as Composer
                composer.startReplaceableGroup(1980580247)
                val density = composer.consume(LocalDensity)
                composer.startReplaceableGroup(-492369756)
                var rememberedSize = composer.rememberedValue()
                if (rememberedSize === Composer.Empty) {
                    // Created with no keys, so it survives density changes; only the callback
                    // below is rebuilt when density or the state changes.
                    rememberedSize = L.r_2.P(M0.k_2(0L), L.V_2.x)
                    composer.updateRememberedValue(rememberedSize)
                }
                composer.endReplaceableGroup()
                val sizeState = rememberedSize as L.b0_2<*>
                val source = captured as F.H
                val sourceLambda = A.g_2(source, 20, sizeState)
                composer.startReplaceableGroup(-753410549)
                // Both changed calls must run to keep slot reads aligned, hence or rather than ||.
                val sizeChanged = composer.changed(sizeState) or composer.changed(density)
                var rememberedCallback = composer.rememberedValue()
                if (sizeChanged || rememberedCallback === Composer.Empty) {
                    rememberedCallback = F.M_2(density, sizeState, 1)
                    composer.updateRememberedValue(rememberedCallback)
                }
                val sizeCallback = rememberedCallback as Function1<*, *>
                composer.endReplaceableGroup()
                F.z_2.a
                val result = X.a_2.b(modifier, ModifierFactoryLambda(sourceLambda, 4, sizeCallback))
                // Closes the outer group opened at the start of this branch; every start call
                // needs its matching end or the composer's group structure breaks.
                composer.endReplaceableGroup()
                result
            }
            // Kind 7 measures with the incoming constraints unchanged and reports the placeable's
            // own size; only placement, through d0.l_2 with the captured q.q_2, adds behaviour.
            7 -> {
                val measureScope = arg1 as MeasureScope
                val placeable = (arg2 as Measurable).measure(arg3 as Constraints)
                val width = placeable.width
                val height = placeable.height
                val layoutState = captured as q.q_2
                measureScope.layout(
                    width,
                    height,
                    emptyMap(),
                    d0.l_2(placeable, 9, layoutState) as Placeable.PlacementScope.() -> Unit,
                )
            }
            8 -> {
                // The key hash is read from the calling composer in arg2, while the modifier and
                // hash are written through the node composer wrapped in arg1.
                val nodeComposer = (arg1 as L.D0_2).a
                val composer = arg2 as Composer
                val compositeKeyHash = composer.compoundKeyHash
                // Captured must be a Modifier; it goes through X.a_2.c with the calling composer
                // before being set on the node.
                val materialized = X.a_2.c(composer, captured as Modifier)
                nodeComposer.startReplaceableGroup(509942095)
                L.r_2.X(nodeComposer, s0.i_2.c, materialized)
                val setCompositeKeyHash = s0.i_2.f
                // Only push the key hash when the node is new or the hash changed.
                if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.y(compositeKeyHash, nodeComposer, compositeKeyHash, setCompositeKeyHash)
                }
                nodeComposer.endReplaceableGroup()
                Unit
            }
            else -> {
                // Any kind above 8 or below 0 lands here: captured must be a w.c0_2, and the
                // returned w.E_2 is rebuilt only when that key changes or the slot is empty.
                val composer = arg2 as Composer
                composer.startReplaceableGroup(-1415685722)
                composer.startReplaceableGroup(1157296644)
                val extensionKey = captured as w.c0_2
                val keyChanged = composer.changed(extensionKey)
                var remembered = composer.rememberedValue()
                if (keyChanged || remembered === Composer.Empty) {
                    remembered = w.E_2(extensionKey)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val result = remembered as w.E_2
                composer.endReplaceableGroup()
                result
            }
        }
}
