package ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import app.diagnostics.SecretScrubber
import app.nav.NavRouteAction
import app.support.UrlRedactor
import support.RedactMode

// What ComposeSlotLambda names and the tree doesn't hold, written from its calls.

/** The redactor of a task's raw text (kind 4) is the diagnostic log's SecretScrubber. */
internal val UrlRedactor.redactor get() = SecretScrubber

@Suppress("UNUSED_PARAMETER")
internal fun SecretScrubber.redact(text: String, mode: RedactMode): String = redact(text)

/** Kind 12, the only one built: the dialog's state closes it, then the route action runs (ScreensKt's ActivationSection, Details). */
class ComposeLambda(private val action: NavRouteAction, private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
        action()
    }
}

/**
 * Kind 3's container draw: the content drawn with the label's area ([labelSize], packed) cut out of it, from the
 * content's start padding ([padding]) on.
 */
class ContainerDrawer(private val labelSize: Long, private val padding: PaddingValues) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val width = Float.fromBits((labelSize ushr 32).toInt())
        val height = Float.fromBits(labelSize.toInt())
        if (width <= 0f) return scope.drawContent()
        with(scope) {
            val start = padding.calculateStartPadding(layoutDirection).toPx()
            val left = if (layoutDirection == LayoutDirection.Ltr) start else size.width - start - width
            clipRect(left, -height / 2, left + width, height / 2, ClipOp.Difference) { this@with.drawContent() }
        }
    }
}

/** The language dialog's apply button (kind 0). */
object ButtonContents {
    val actionLabel: @Composable RowScope.() -> Unit = { Text(stringResource(android.R.string.ok)) }
}
