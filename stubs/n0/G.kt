// Compose's PointerInputScope under its lost name (its size `z`: see stubs/app/ui/PointerInputCalls.kt).
package n0

typealias G = androidx.compose.ui.input.pointer.PointerInputScope
