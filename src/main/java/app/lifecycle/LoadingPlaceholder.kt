package app.lifecycle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui2.AppColors

/** What the root content shows while the start route is not known yet: the bare background. */
@Composable
fun LoadingPlaceholder() {
    Box(Modifier.fillMaxSize().background(AppColors.background))
}
