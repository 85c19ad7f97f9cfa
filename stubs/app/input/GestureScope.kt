// Compose's PointerInputScope (the receiver of a pointerInput block) under its lost name.
package app.input

typealias GestureScope = androidx.compose.ui.input.pointer.PointerInputScope
