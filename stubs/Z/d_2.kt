// Stands in for Compose's internal DragAndDropNode, which MediaUtils' copy of its contains check takes, and whose
// acceptDragAndDropTransfer (`b0`) DispatchLambda2 kind 10 asks: the stand-in has no target, so it takes none.
package Z

import androidx.compose.ui.Modifier

open class d_2 : Modifier.Node() {
    open fun b0(event: Any?): Boolean = false
}
