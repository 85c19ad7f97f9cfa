package design

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.layout.ContentScale
import app.ui2.AppColors
import coil.compose.AsyncImage

/** The detail panel's and drawer's colours and corner, the app's own (AppColors). */
object AppTheme {
    val Background = AppColors.background
    /** The backdrop's gradient ends here, dark enough for the text on it. */
    val GradientEnd = AppColors.background.copy(alpha = 0.7f)
    val CornerRadius = AppColors.cornerRadius
    val TextPrimary = AppColors.textPrimary
    val TextSecondary = AppColors.secondaryText
    val TextMuted = AppColors.muted
    val Accent = AppColors.accent
    val SelectedItemBackground = AppColors.primaryContainer
}

/** A poster in portrait proportion, named by [title]. */
@Composable
fun PosterImage(model: Any?, title: String, modifier: Modifier) {
    AsyncImage(
        model = model,
        contentDescription = title,
        modifier = modifier.aspectRatio(2f / 3f).clip(RoundedCornerShape(AppTheme.CornerRadius)),
        contentScale = ContentScale.Crop,
    )
}

/** The address of an image the catalogue names, or null when it names none. */
fun resolveImageUrl(path: String?): String? = path?.takeIf { it.isNotBlank() }
