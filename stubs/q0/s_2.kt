// Compose's LayoutCoordinates under its lost name.
package q0

typealias s_2 = androidx.compose.ui.layout.LayoutCoordinates
