// Points the lost name of Compose's CanvasDrawScope at Compose.
package drawing

typealias DrawScopeImpl = androidx.compose.ui.graphics.drawscope.CanvasDrawScope
