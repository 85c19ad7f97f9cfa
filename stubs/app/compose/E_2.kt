// Compose's ContentDrawScope under its lost name (app.compose.E_2).
package app.compose

typealias E_2 = androidx.compose.ui.graphics.drawscope.ContentDrawScope
