// Stands in for material3's NavigationBarItemColors under its lost name, with its colours by their lost names (`a`
// selected icon to `g` disabled text, in constructor order).
package J

import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.ui.graphics.Color

typealias m0_2 = NavigationBarItemColors

val NavigationBarItemColors.a: Color get() = selectedIconColor
val NavigationBarItemColors.b: Color get() = selectedTextColor
val NavigationBarItemColors.c: Color get() = selectedIndicatorColor
val NavigationBarItemColors.d: Color get() = unselectedIconColor
val NavigationBarItemColors.e: Color get() = unselectedTextColor
val NavigationBarItemColors.f: Color get() = disabledIconColor
val NavigationBarItemColors.g: Color get() = disabledTextColor
