// The lost names of Compose's Placeable and its placement scope (LambdaDispatcher selectors 0, 1 and 9).
package app.layout

import androidx.compose.ui.layout.Placeable

typealias PlacingScope = Placeable.PlacementScope
typealias MeasuredPlaceable = Placeable
