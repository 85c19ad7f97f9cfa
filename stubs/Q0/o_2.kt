// Compose's DialogProperties under its lost name.
package Q0

typealias o_2 = androidx.compose.ui.window.DialogProperties
