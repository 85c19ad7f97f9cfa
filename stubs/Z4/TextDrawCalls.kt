@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

// What Z4.a_2's statics `w`, `b` and `e` (DispatchLambda2 kinds 2 and 11) hand on to: MultiParagraph's internal
// findParagraphsByRange, a Rect of a packed offset and a packed int size, and whether a node's bounds in the root
// hold a packed position (DragAndDropNode's contains).
package Z4

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.findParagraphsByRange
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize

object TextDrawCalls {
    @JvmStatic
    fun findParagraphs(list: List<ParagraphInfo>, range: Long, action: (ParagraphInfo) -> Unit) =
        findParagraphsByRange(list, TextRange(range), action)

    @JvmStatic
    fun rect(offset: Long, size: Long): Rect = Rect(Offset(offset), IntSize(size).toSize())

    @JvmStatic
    fun contains(node: Modifier.Node, position: Long): Boolean =
        node.node.isAttached && node.requireLayoutCoordinates().boundsInRoot().contains(Offset(position))
}
