package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import api.CatalogItem
import app.auth2.WidMovieDetail
import app.closer.formatDuration

/** The app's focusable button (app.subtitle's FocusButton) with plain content. */
@Composable
fun FocusButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    minHeight: Dp = 48.dp,
    contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
    content: @Composable RowScope.() -> Unit,
) {
    app.subtitle.FocusButton(selected, onClick, modifier, minHeight, contentPadding) { _, _, _ -> content() }
}

/** A running time given in seconds, as h:mm:ss or m:ss; null when unknown. */
fun formatRuntime(seconds: Int?): String? = seconds?.takeIf { it > 0 }?.let { formatDuration(it * 1000L) }

/** A title as shown: without surrounding blanks. */
fun formatTitle(title: String): String = title.trim()

/** The poster to show: the details' one, else the catalogue entry's. */
fun posterModel(item: CatalogItem, metadata: WidMovieDetail?): Any? = metadata?.posterUrl ?: item.posterUrl
