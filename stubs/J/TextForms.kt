// Draws material3's Text for the compiled calls of J.Y1_2.b: each argument whose bit in the defaults mask is set keeps
// Text's default (modifier bit 1, colour 2, weight 5, overflow 11, soft wrap 12, max lines 13); a TextAlign given aligns.
package J

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

object TextForms {
    /** A boxed Color's packed value, as the compiled calls pass colours. */
    @JvmStatic
    fun packed(color: Any): Long = (color as Color).value.toLong()

    @JvmStatic
    @JvmOverloads
    @Suppress("UNCHECKED_CAST")
    fun text(
        text: String, modifier: Modifier?, color: Long, fontWeight: FontWeight?, overflow: Int, softWrap: Boolean,
        maxLines: Int, style: TextStyle?, composer: Composer, defaults: Int, textAlign: Any? = null,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        val content: @Composable () -> Unit = {
            Text(
                text,
                modifier = if (given(1) && modifier != null) modifier else Modifier,
                color = if (given(2)) Color(color.toULong()) else Color.Unspecified,
                fontWeight = if (given(5)) fontWeight else null,
                overflow = if (!given(11)) TextOverflow.Clip else when (overflow) {
                    2 -> TextOverflow.Ellipsis
                    3 -> TextOverflow.Visible
                    else -> TextOverflow.Clip
                },
                softWrap = !given(12) || softWrap,
                maxLines = if (given(13) && maxLines > 0) maxLines else Int.MAX_VALUE,
                textAlign = textAlign as? androidx.compose.ui.text.style.TextAlign,
                style = style ?: TextStyle.Default,
            )
        }
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}
