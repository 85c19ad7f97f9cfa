// Stands in for Compose's internal GroupComponent (the vector's root group), which PathStep draws.
package graphics.path

import androidx.compose.ui.graphics.drawscope.DrawScope

open class DragConstants {
    open fun draw(scope: DrawScope) {}
}
