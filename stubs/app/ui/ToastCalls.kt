// The library calls of UpdateToast's compiled body under the names it gives them: the window insets (foundation's
// WindowInsetsHolder and LimitedWindowInsets, kept internal or private there), the toast's shapes, border, colour,
// test tag and focus, the column's measure policy and node setters, the materializer, the runtime's node helpers,
// the string resources and the text, each the real API.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(ExperimentalComposeUiApi::class)

package app.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Typography
import androidx.compose.material3.LocalTypography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.composed
import java.util.WeakHashMap

typealias ContentAction = () -> Unit

typealias ToastClickAction = () -> Unit

typealias UiPalette = app.ui2.AppColors

/** The window insets holder's view map (foundation keeps it private): here a map of its own, which the toast only reads. */
object InsetsHolder {
    val views: WeakHashMap<Any, Any> = WeakHashMap()
}

class CurrentInsets(val systemBars: WindowInsets)

object InsetsAccess {
    fun current(composer: Composer): CurrentInsets = CurrentInsets(composed(composer) { WindowInsets.systemBars })
}

/** LimitedWindowInsets: [insets] on the sides that the WindowInsetsSides bits name (0x10 or 6: Top and End). */
fun LimitedInsets(insets: WindowInsets, sides: Int): WindowInsets {
    val named = listOf(9 to WindowInsetsSides.Start, 6 to WindowInsetsSides.End, 12 to WindowInsetsSides.Left,
        3 to WindowInsetsSides.Right, 16 to WindowInsetsSides.Top, 32 to WindowInsetsSides.Bottom)
    var rest = sides
    var limited: WindowInsetsSides? = null
    for ((bits, side) in named) {
        if (rest and bits == bits) {
            limited = limited?.plus(side) ?: side
            rest = rest and bits.inv()
        }
    }
    return insets.only(limited ?: return WindowInsets(0, 0, 0, 0))
}

object InsetsModifiers {
    val inspectorInfo: InspectorInfo.() -> Unit = NoInspectorInfo
}

/** The windowInsetsPadding modifier's factory (R8's merged lambda, its kind) over [insets]. */
class InsetsModifierFactory(val kind: Int, val insets: WindowInsets)

fun FactoryModifier(factory: InsetsModifierFactory): Modifier = Modifier.windowInsetsPadding(factory.insets)

/** A Color under the name the compiled bodies give it (boxed, its `value` the packed colour); `withAlpha` its copy. */
typealias ColorConstants = Color

fun Color.Companion.withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)

object SemanticsTags {
    fun testTag(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}

object BorderModifiers {
    fun border(modifier: Modifier, width: Int, color: Color, shape: Shape): Modifier = modifier.border(width.dp, color, shape)
}

object CornerShapes {
    fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)
}

/** The toast's focus properties: it takes no D-pad focus from the screen under it (it is clicked by touch). */
object ToastLambdas {
    val focusHandler: (FocusProperties) -> Unit = { it.canFocus = false }
}

object ColumnLayout {
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) =
        columnMeasurePolicy(arrangement, alignment, composer)
}

object Arrangements {
    val top: Arrangement.Vertical = Arrangement.Top
}

object Alignments {
    val start: Alignment.Horizontal = Alignment.Start
}

object UiNodeCallbacks {
    val nodeConstructor = ComposeUiNode.Constructor
    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
}

object LayoutMaterializer {
    fun materializerOf(modifier: Modifier) = modifierMaterializerOf(modifier)
}

object ComposeRuntime {
    fun invalidApplier() = androidx.compose.runtime.invalidApplier()

    fun <T> updateNode(composer: Composer, setter: ComposeUiNode.(T) -> Unit, value: T) = Updater<ComposeUiNode>(composer).set(value, setter)
}

object StringResources {
    @Suppress("UNCHECKED_CAST")
    fun format(id: Int, args: Array<Any?>, composer: Composer): String = composed(composer) { stringResource(id, *(args as Array<Any>)) }

    fun getString(composer: Composer, id: Int): String = composed(composer) { stringResource(id) }
}

/** The theme's typography as the toast reads it: its header and caption styles. */
typealias TextStyles = Typography

val Typography.headerStyle get() = titleMedium

val Typography.captionStyle get() = bodySmall

object LocalTextStyle {
    val key = LocalTypography
}

/** material3's Text in its compiled form, the colour as a Color. */
object ComposeTextKt {
    fun text(
        text: String, modifier: Modifier?, color: Color, fontSize: Long, fontStyle: Any?, fontWeight: androidx.compose.ui.text.font.FontWeight?,
        fontFamily: Any?, letterSpacing: Long, decoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: androidx.compose.ui.text.TextStyle, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = J.Y1_2.b(
        text, modifier, color.value.toLong(), fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, decoration, textAlign,
        lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, changed, changed1, defaults,
    )

    /** The same with the colour's packed value and the app's FontWeight (app.font), as LabeledRowContent hands them. */
    fun text(
        text: String, modifier: Modifier?, color: ULong, fontSize: Long, fontStyle: Any?, fontWeight: app.font.FontWeight?,
        fontFamily: Any?, letterSpacing: Long, decoration: Any?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, onTextLayout: Any?, style: androidx.compose.ui.text.TextStyle, composer: Composer,
        changed: Int, changed1: Int, defaults: Int,
    ) = J.Y1_2.b(
        text, modifier, color.toLong(), fontSize, fontStyle, fontWeight?.let { androidx.compose.ui.text.font.FontWeight(it.weight) },
        fontFamily, letterSpacing, decoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
        composer, changed, changed1, defaults,
    )
}
