// Compose's DrawScope under its lost name.
package f0

typealias f = androidx.compose.ui.graphics.drawscope.DrawScope
