package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.AppColors

/**
 * ComposableDispatcher's kind 0, in the compiled form it restarts: an item of [icon] over [label] that [onClick] runs,
 * marked while [selected], which [focus] can focus (as the side navigation's rows, DrawerToolRow); a defaulted
 * modifier (mask 8) is the plain one.
 */
fun SelectableIconItem(
    icon: ImageVector, label: String, onClick: kotlin.jvm.functions.Function0<Unit>, modifier: Modifier, focus: FocusRequester, selected: Boolean,
    composer: Composer, changed: Int, defaults: Int,
) = composeWith(composer) {
    val tint = if (selected) AppColors.primary else AppColors.textPrimary
    Column(
        (if (defaults and 8 != 0) Modifier else modifier).focusRequester(focus)
            .background(if (selected) AppColors.primaryContainer else Color.Transparent, RoundedCornerShape(8.dp))
            .clickable { onClick.invoke() }.padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, contentDescription = label, tint = tint)
        Text(label, color = tint, fontSize = 10.sp)
    }
}
