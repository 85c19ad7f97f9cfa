// Compose's DrawStyle under its lost name.
package f0

typealias g_2 = androidx.compose.ui.graphics.drawscope.DrawStyle
