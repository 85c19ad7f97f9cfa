@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

// Stands in for the lambda of MultiParagraph.getPathForRange under its lost name, as DispatchLambda2 kind 2 (the text
// field's selection highlight) hands it to the paragraphs of the range: each adds its part of the range to [path].
package J

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.ParagraphInfo

class j0_2(private val path: Path, private val start: Int, private val end: Int, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(info: Any?) {
        with(info as ParagraphInfo) {
            val part = paragraph.getPathForRange(start.toLocalIndex(), end.toLocalIndex())
            part.translate(Offset(0f, top))
            path.addPath(part, Offset.Zero)
        }
    }
}
