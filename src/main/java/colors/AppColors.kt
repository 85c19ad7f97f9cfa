package colors

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.talmevio.iptv.R

/** ContentLambda4's kind 2: a text button's content (the compiled form's singleton), close. */
object AppColors {
    val buttonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.close)) }
}
