/*
 * Gives two three-argument composable bodies tied to an update message and its action. Kind 0,
 * built by the (message, action) constructor, renders StateContent with both unless the change
 * bits allow a skip. Kind 1, built by the (ToastClickAction, message) constructor, draws a toast
 * card inside the system-bar insets. The card has a translucent surface background, a rounded
 * border, a focus handler and the test tag update-toast. It holds a title that embeds the message
 * and a hint built from two other string resources.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class) // the compiled body reads the composer as compiled code does

package app.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import java.util.WeakHashMap

/**
 * The private constructor lets the two public ones fix kind. Which one runs depends only on the
 * argument order and the action's type.
 */
class UpdateToast private constructor(
    val kind: Int,
    val action: ContentAction,
    val message: String,
) : Function3<Any?, Any?, Any?, Any> {

    constructor(action: ToastClickAction, message: String) : this(1, action, message)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                // Because and binds tighter than !=, this tests the 0x51 bits of p3. Only the
                // value 16 together with a skipping composer skips; for example, p3 = 17 gives 17
                // and 0x51 = 17, so the content is rendered.
                if ((p3 as Number).toInt() and 0x51 != 16 || !composer.skipping) {
                    StateContent.render(
                        message,
                        action,
                        null,
                        composer,
                        0,
                        4,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // p3 is only cast here and its change bits are never read, so this branch has no
                // skip path.
                val composer = p2 as Composer
                (p3 as Number).toInt()
                composer.startReplaceableGroup(-49441252)
                val insetViews: WeakHashMap<*, *> = InsetsHolder.views
                // The insets holder is read inside its own replaceable group, which is closed
                // before the modifier chain is built.
                val insetsHolder = InsetsAccess.current(composer)
                composer.endReplaceableGroup()
                // Only the system-bar insets are used. They are limited by the flags 0x10 or 6 and
                // wrapped by InsetsModifierFactory into the modifier that starts the chain.
                val limitedInsets = LimitedInsets(insetsHolder.systemBars, 0x10 or 6)
                val inspectorInfo = InsetsModifiers.inspectorInfo
                val insetsPadding = InsetsModifierFactory(9, limitedInsets)
                val sized = androidx.compose.foundation.layout.d_2.r(
                    androidx.compose.foundation.layout.a_2.i(FactoryModifier(insetsPadding), 12),
                    Float.NaN,
                    320,
                )
                // The surface color is drawn at 96% opacity. The same rounded shape from
                // cornerRadius serves both the background and the 1-wide border, so their outlines
                // match.
                val background = ColorConstants.withAlpha(UiPalette.surfaceColor, 0.96f)
                val cornerRadius = UiPalette.cornerRadius
                // The test tag wraps the whole chain, so tests find the entire card, action and
                // focus handling included, under update-toast.
                val toastModifier = SemanticsTags.testTag(
                    androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.ui.focus.a_2.a(
                                BorderModifiers.border(
                                    androidx.compose.foundation.a_2.b(
                                        sized,
                                        background,
                                        CornerShapes.rounded(cornerRadius),
                                    ),
                                    1,
                                    UiPalette.borderColor,
                                    CornerShapes.rounded(cornerRadius),
                                ),
                                ToastLambdas.focusHandler,
                            ),
                            false,
                            action,
                            7,
                        ),
                        14,
                        10,
                    ),
                    "update-toast",
                )
                // Column layout of the toast, expanded inline.
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, Alignments.start, composer)
                composer.startReplaceableGroup(-1323940314)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val nodeFactory = UiNodeCallbacks.nodeConstructor
                val materializer = LayoutMaterializer.materializerOf(toastModifier)
                if (composer.applier !is Applier<*>) {
                    ComposeRuntime.invalidApplier()
                }
                composer.startReusableNode()
                // As in kind 0 of the row content, a node is created only while inserting;
                // otherwise the existing one is reused and updated.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.updateNode(composer, UiNodeCallbacks.setMeasurePolicy, measurePolicy)
                ComposeRuntime.updateNode(composer, UiNodeCallbacks.setLocalMap, localMap)
                val setCompositeKeyHash = UiNodeCallbacks.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    kotlin.jvm.internal.k_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                kotlin.jvm.internal.k_2.z(0, materializer, SkippableUpdater<Any>(composer), composer, 2058660585)
                // The title is a formatted resource with message as its only argument, drawn in
                // the header style and the primary text color.
                val title = StringResources.format(2131559190, arrayOf<Any?>(message), composer)
                val textStyleKey = LocalTextStyle.key
                val headerStyle = (composer.consume(textStyleKey) as TextStyles).headerStyle
                ComposeTextKt.text(
                    title, null, UiPalette.primaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2,
                    0, null, headerStyle, composer, 384, 3120, 55290,
                )
                // The hint fills its format resource with two other resource strings, each looked
                // up through the composer. It is drawn in the caption style and the secondary
                // color.
                val hint = StringResources.format(
                    2131559191,
                    arrayOf<Any?>(
                        StringResources.getString(composer, 2131559108),
                        StringResources.getString(composer, 2131559109),
                    ),
                    composer,
                )
                val captionStyle = (composer.consume(textStyleKey) as TextStyles).captionStyle
                ComposeTextKt.text(
                    hint, null, UiPalette.secondaryTextColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 2,
                    0, null, captionStyle, composer, 384, 3120, 55290,
                )
                kotlin.jvm.internal.k_2.B(composer, false, true, false, false)
            }
        }
        return unit
    }

    constructor(message: String, action: ContentAction) : this(0, action, message)
}
