/*
 * Draws the inner content of a button slot in one of five layouts, picked by an index fixed at
 * construction. The companion exposes five composable lambdas with a four-parameter slot
 * signature. Each lambda ignores every argument except the second, the content color, creates a
 * new instance with index 0 to 4, and calls Content. Cases 0 and 2 place a 22 dp icon before the
 * label, and the other cases show text alone. Case 2 builds its vector only when a shared field is
 * empty, then stores the result so later compositions reuse it.
 */
package app.actions2

import L.X0_2
import L.h
import L.l
import L.m
import L.p
import L.s
import L.t
import L.u
import F0.x
import F0.y
import androidx.compose.ui.graphics.b
import androidx.compose.foundation.layout.n
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Button contents: a label, in some variants preceded by an icon, both drawn in the
 * content color passed in as the second argument.
 */
class ComposableItemLambda(
    private val caseIndex: Int,
) {

    @Composable
    fun Content(contentColor: Color) {
        // Any index above 3 takes the else branch, so variantFive's index 4 and every larger value
        // show the same label.
        when (caseIndex) {
            // Icon and label, both described by 2131559011
            0 -> {
                // The icon's content description uses the same string resource as the label that
                // follows, so the icon is announced with the label's text.
                Icon(
                    imageVector = h3.t_2.D(),
                    contentDescription = stringResource(2131559011),
                    modifier = Modifier.n(22.dp),
                    tint = contentColor,
                )
                Text(
                    text = stringResource(2131559011),
                    color = contentColor,
                    fontWeight = FontWeight.y,
                    style = MaterialTheme.typography.h,
                )
            }
            // Label only
            1 -> {
                Text(
                    text = stringResource(2131558861),
                    color = contentColor,
                    fontWeight = FontWeight.x,
                    style = MaterialTheme.typography.h,
                )
            }
            // "Filled.Add" icon, built once and cached, followed by the label
            2 -> {
                // If the shared field already holds a vector, the builder is skipped. Otherwise a
                // 24 by 24 dp vector with a matching viewport is built, and also() writes it into
                // the field.
                val addIcon = p3.e_2.b ?: ImageVector.Builder(
                    name = "Filled.Add",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                    autoMirror = false,
                ).addPath(
                    pathData = X0_2(2).apply {
                        // These calls run in the order listed on the object created with argument
                        // 2. Its u value is what addPath receives as pathData.
                        p(19.0f, 13.0f)
                        m(-6.0f)
                        t(6.0f)
                        m(-2.0f)
                        t(-6.0f)
                        l(5.0f)
                        t(-2.0f)
                        m(6.0f)
                        s(5.0f)
                        m(2.0f)
                        t(6.0f)
                        m(6.0f)
                        t(2.0f)
                        h()
                    }.u,
                    fill = SolidColor(Color.b),
                ).build().also { p3.e_2.b = it }

                // The content description is null here, so the icon is treated as decorative and
                // only the label text describes the button.
                Icon(
                    imageVector = addIcon,
                    contentDescription = null,
                    modifier = Modifier.n(22.dp),
                    tint = contentColor,
                )
                Text(
                    text = stringResource(2131558857),
                    color = contentColor,
                    fontWeight = FontWeight.y,
                    style = MaterialTheme.typography.h,
                )
            }
            // Label only
            3 -> {
                Text(
                    text = stringResource(2131558881),
                    color = contentColor,
                    fontWeight = FontWeight.y,
                    style = MaterialTheme.typography.h,
                )
            }
            // Label only
            else -> {
                // This branch handles index 4 and any other value not matched above.
                Text(
                    text = stringResource(2131558858),
                    color = contentColor,
                    fontWeight = FontWeight.x,
                    style = MaterialTheme.typography.h,
                )
            }
        }
    }

    /**
     * All five slots share one lambda shape and differ only in the index they pass, which chooses
     * the branch in Content.
     */
    companion object {
        /**
         * The first, third and fourth parameters exist only to fit the slot signature and are
         * never read.
         */
        val variantOne: @Composable (Any?, Color, Color, Boolean) -> Unit =
            { _, contentColor, _, _ -> ComposableItemLambda(0).Content(contentColor) }
        val variantTwo: @Composable (Any?, Color, Color, Boolean) -> Unit =
            { _, contentColor, _, _ -> ComposableItemLambda(1).Content(contentColor) }
        val variantThree: @Composable (Any?, Color, Color, Boolean) -> Unit =
            { _, contentColor, _, _ -> ComposableItemLambda(2).Content(contentColor) }
        val variantFour: @Composable (Any?, Color, Color, Boolean) -> Unit =
            { _, contentColor, _, _ -> ComposableItemLambda(3).Content(contentColor) }
        val variantFive: @Composable (Any?, Color, Color, Boolean) -> Unit =
            { _, contentColor, _, _ -> ComposableItemLambda(4).Content(contentColor) }
    }
}
