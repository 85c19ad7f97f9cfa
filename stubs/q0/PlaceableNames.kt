// Compose's Placeable (`Q_2`) and MeasureScope (`K_2`) under their lost names (DispatchLambda2 kinds 27 to 29).
package q0

typealias Q_2 = androidx.compose.ui.layout.Placeable

typealias K_2 = androidx.compose.ui.layout.MeasureScope
