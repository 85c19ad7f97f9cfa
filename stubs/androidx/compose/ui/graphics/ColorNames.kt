// Compose's Color.Black under its lost name `b`.
package androidx.compose.ui.graphics

val Color.Companion.b: Color get() = Black
