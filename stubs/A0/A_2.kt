// Stands in for Compose's TextStyle under its lost name: its span and paragraph styles `a`, `b` (the span style's font
// size `b` and weight `c`, the paragraph style's line height `c`), and `a`, the copy as the compiled call passes it
// (colour, font size, weight, font style, letter spacing, line height, two more and the mask of kept values): the font
// size, weight and line height given, the rest kept.
package A0

import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit

typealias A_2 = TextStyle

val TextStyle.a: SpanStyle get() = toSpanStyle()
val TextStyle.b: ParagraphStyle get() = toParagraphStyle()
val SpanStyle.b: TextUnit get() = fontSize
val SpanStyle.c: FontWeight? get() = fontWeight
val ParagraphStyle.c: TextUnit get() = lineHeight

@Suppress("UNUSED_PARAMETER")
fun TextStyle.Companion.a(
    style: TextStyle,
    color: Long,
    fontSize: TextUnit,
    fontWeight: FontWeight?,
    fontStyle: Any?,
    letterSpacing: Long,
    lineHeight: TextUnit,
    shadow: Any?,
    textAlign: Any?,
    kept: Int
): TextStyle = style.copy(fontSize = fontSize, fontWeight = fontWeight, lineHeight = lineHeight)
