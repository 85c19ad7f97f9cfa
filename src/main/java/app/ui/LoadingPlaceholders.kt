package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.AppColors

/** The cells a grid shows while its content loads (`MultiCaseLambda2` case 7): a plain poster-shaped block each. */
object LoadingPlaceholders {
    val gridItem: @Composable LazyGridItemScope.(Int) -> Unit = {
        Box(Modifier.padding(6.dp).aspectRatio(2f / 3f).background(AppColors.surfaceVariant, RoundedCornerShape(AppColors.cornerRadius)))
    }
}
