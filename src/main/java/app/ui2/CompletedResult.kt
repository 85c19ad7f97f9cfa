package app.ui2

import androidx.compose.ui.unit.dp

/** The look of the image placeholders (AvatarImage, BookCoverImage): corners, background and initials colour. */
object CompletedResult {
    val avatarCorner = 8.dp
    val coverCorner = 6.dp
    val placeholderBackground = AppColors.surfaceVariant
    val placeholderContent = AppColors.secondaryText
}
