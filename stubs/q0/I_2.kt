// Compose's MeasurePolicy under its lost name.
package q0

typealias I_2 = androidx.compose.ui.layout.MeasurePolicy
