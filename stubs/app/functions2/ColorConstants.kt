// A Color under the name the compiled sections give it (boxed, its `value` the packed colour); the home screen's
// player panel reads its background colour under that name too (`ColorConstants.playerBackground`, app.ui2.AppColors').
package app.functions2

import androidx.compose.ui.graphics.Color

typealias ColorConstants = Color

val Color.Companion.playerBackground: Color get() = app.ui2.AppColors.playerBackground
