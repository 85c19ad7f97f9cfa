// Points the lost f0.b_2 (a vector's draw cache scope) at Compose's CanvasDrawScope.
package f0

typealias b_2 = androidx.compose.ui.graphics.drawscope.CanvasDrawScope
