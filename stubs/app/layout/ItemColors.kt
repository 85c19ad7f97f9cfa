// Material3's NavigationBarItemColors and LocalContentColor under the names that the navigation item's icon lambda
// (ClearAndSetContentLambda) reads: its icon colours, and the local content colour.
package app.layout

import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.ui.graphics.Color

typealias ItemColors = NavigationBarItemColors

val NavigationBarItemColors.selectedColor: Color get() = selectedIconColor
val NavigationBarItemColors.unselectedColor: Color get() = unselectedIconColor
val NavigationBarItemColors.disabledColor: Color get() = disabledIconColor

object ContentColors {
    val localContentColor = LocalContentColor
}
