/*
 * Draws square avatars and 2:3 book covers that load a remote image with Coil over a placeholder
 * of initials or an icon. Both composables pass the URL through sanitizeUrl and the name or title
 * through initials, remembering each result by its input, then stack the placeholder and the image
 * in one clipped Box. The image layer draws only after loading succeeds, so the placeholder stays
 * visible while loading and after a failure.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import java.util.Locale
import java.util.regex.Pattern

/**
 * size is in dp and drives both the box and the placeholder; with size 40 the initials are 14.4 sp
 * and the icon 22 dp.
 */
@Composable
fun AvatarImage(
    url: String?,
    name: String,
    size: Float,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(CompletedResult.avatarCorner),
    placeholder: ImageVector? = null,
) {
    val resolvedUrl = remember(url) { sanitizeUrl(url) }
    val fallbackInitials = remember(name) { initials(name) }

    Box(
        modifier = modifier.size(size.dp).clip(shape).background(CompletedResult.placeholderBackground, shape),
        contentAlignment = Alignment.Center,
    ) {
        // Initials take priority over the icon, which shows only when the name has no letters or
        // digits; with neither, the box is just the background.
        if (fallbackInitials.isNotEmpty()) {
            Text(
                text = fallbackInitials,
                color = CompletedResult.placeholderContent,
                fontSize = (size * 0.36f).sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        } else if (placeholder != null) {
            Icon(
                imageVector = placeholder,
                contentDescription = null,
                modifier = Modifier.size((size * 0.55f).dp),
                tint = CompletedResult.placeholderContent,
            )
        }

        // Drawn after the placeholder so the loaded image covers it; nothing is requested when
        // sanitizeUrl returned null.
        resolvedUrl?.let {
            val context = LocalContext.current
            // Converts the dp size to device pixels, e.g. 40 dp at density 2 gives 80 px; a result
            // of zero or less becomes 1 so the request size stays positive.
            val pixels = with(LocalDensity.current) { size.dp.roundToPx() }.takeIf { it > 0 } ?: 1
            // Keyed on URL and pixel count, so a recomposition with the same inputs reuses the
            // request.
            val request =
                remember(it, pixels) {
                    ImageRequest
                        .Builder(context)
                        .data(it)
                        .size(Size(pixels, pixels))
                        .crossfade(true)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                }
            SubcomposeAsyncImage(
                model = request,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            ) {
                // Loading and error states render nothing, leaving the placeholder underneath
                // visible.
                if (painter.state is AsyncImagePainter.State.Success) {
                    SubcomposeAsyncImageContent()
                }
            }
        }
    }
}

// ── BookCoverImage ──────────────────────────────────────────────

@Composable
fun BookCoverImage(
    url: String?,
    title: String,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(CompletedResult.coverCorner),
) {
    val resolvedUrl = remember(url) { sanitizeUrl(url) }
    val fallbackInitials = remember(title) { initials(title) }

    // fillMaxWidth with a 2:3 aspect ratio makes the height 1.5 times the width, e.g. 120 dp wide
    // gives 180 dp tall.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .aspectRatio(2f / 3f)
                .clip(shape)
                .background(CompletedResult.placeholderBackground, shape),
        contentAlignment = Alignment.Center,
    ) {
        if (fallbackInitials.isNotEmpty()) {
            Text(
                text = fallbackInitials,
                color = CompletedResult.placeholderContent,
                fontSize = 34.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
            )
        }

        resolvedUrl?.let {
            val context = LocalContext.current
            val request =
                remember(it) {
                    // The fixed 300 by 450 pixel request matches the 2:3 box, and Crop fills the
                    // box even when the source ratio differs.
                    ImageRequest
                        .Builder(context)
                        .data(it)
                        .size(Size(300, 450))
                        .crossfade(true)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .build()
                }
            SubcomposeAsyncImage(
                model = request,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            ) {
                if (painter.state is AsyncImagePainter.State.Success) {
                    SubcomposeAsyncImageContent()
                }
            }
        }
    }
}

// ── Helper Functions ───────────────────────────────────────────

// Up to two uppercase characters taken from the first letter/digit runs of the name.
fun initials(name: String?): String {
    val text = name.orEmpty()

    // Splits on runs of anything that is not a letter or digit and drops empty pieces such as the
    // one before a leading separator; "war and peace" gives [war, and, peace].
    val characters = text.split(Pattern.compile("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }

    return if (characters.isEmpty()) {
        ""
    } else {
        // One word yields its first two characters ("x" yields "X"), more words yield the first
        // character of the first two, so "war and peace" becomes "WA".
        if (characters.size == 1) {
            characters[0].take(2)
        } else {
            StringBuilder()
                .append(characters[0].first())
                .append(characters[1].first())
                .toString()
        }.uppercase()
    }
}

// Accepts http(s) and protocol-relative URLs with a plausible host; returns null otherwise.
fun sanitizeUrl(url: String?): String? {
    // Null and whitespace-only input both end up empty and are rejected, as is anything longer
    // than 2048 characters.
    val trimmed = url?.trim()?.toString().orEmpty()
    if (trimmed.isEmpty() || trimmed.length > 2048) {
        return null
    }
    // The scheme test ignores case, but the returned string keeps the original case.
    val normalized = trimmed.lowercase(Locale.ROOT)
    if (
        !normalized.startsWith("https://") &&
        !normalized.startsWith("http://") &&
        !trimmed.startsWith("//")
    ) {
        return null
    }
    val scheme = if (trimmed.startsWith("//")) "https:$trimmed" else trimmed
    val afterScheme = scheme.substringAfter("://", scheme)
    // The authority is the text between :// and the first slash, cut before any ? and after the
    // last @, so user@host:80 yields host:80.
    val beforePath = afterScheme.substringBefore('/', afterScheme)
    val beforeQuery = beforePath.substringBefore('?', beforePath)
    val authority = beforeQuery.substringAfterLast('@', beforeQuery)
    if (authority.isBlank() || authority.startsWith(".") || authority.startsWith(":")) {
        return null
    }
    return scheme.replace(" ", "%20")
}
