// The lost name of Compose's ContentDrawScope (LambdaDispatcher selector 17).
package app.draw

typealias NodeDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
