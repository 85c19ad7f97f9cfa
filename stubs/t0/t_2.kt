@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stands in for Compose's internal AndroidComposeView, as MediaUtils' copy reads its focus owner, and n1.b_2's copies
// its placement scope and its Android views' handler (made on first use, in [context]; its maps as extensions, as
// b_2 can't reach the members of the internal class), and DispatchLambda2's kinds 10 and 11 its drag and drop manager
// (a drag listener that starts no drag: the stand-in shows no view).
package t0

import android.content.Context
import android.view.ViewGroup
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidViewsHandler
import androidx.compose.ui.platform.DragAndDropModifierOnDragListener
import androidx.compose.ui.viewinterop.AndroidViewHolder

class t_2(private val context: Context? = null) {
    val focusOwner: Any = b0.e_2()

    val placementScope: Any = Any()

    val dragAndDropManager: Any by lazy { DragAndDropModifierOnDragListener { _, _, _ -> false } }

    private val viewsHandler by lazy { AndroidViewsHandler(context!!) }

    fun `getAndroidViewsHandler$ui_release`(): ViewGroup = viewsHandler
}

val ViewGroup.holderToLayoutNode: HashMap<AndroidViewHolder, LayoutNode> get() = (this as AndroidViewsHandler).holderToLayoutNode

val ViewGroup.layoutNodeToHolder: HashMap<LayoutNode, AndroidViewHolder> get() = (this as AndroidViewsHandler).layoutNodeToHolder
