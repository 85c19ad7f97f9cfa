/*
 * Collects Compose screens and widgets for device activation, item details and a side drawer, plus
 * a back-press hook and a dialog host, alongside non-UI helpers for guide status, JSON values,
 * text spans, media items, byte streams, permissions and work scheduling. Guide status moves from
 * a server response or an API exception into a SourceStatus through statusFromResponse and
 * statusFromError, and statusKey turns any status back into a string key. The only shared mutable
 * state is the set of nullable top-level cache fields that the icon getters fill on first use.
 * ActivationRoute starts its view model once, passes state into ActivationScreen, and leaves the
 * route when activation succeeds. ComposeDialog builds its window once per view and density, then
 * shows it and later dismisses it together with the calling composition.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.closer

import actions.ActionState
import activation.ActivationDenied
import activation.ActivationExpired
import activation.ActivationFailed
import activation.ActivationIdle
import activation.ActivationRequesting
import activation.ActivationState
import activation.ActivationSucceeded
import activation.ActivationViewModel
import activation.ActivationWaiting
import android.app.AppOpsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.JsonReader
import android.util.JsonToken
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.AndroidLocale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWrapper
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.navigation.NavController
import androidx.work.impl.WorkDatabase
import api.ApiClient
import api.ApiForbiddenException
import api.ApiHttpException
import api.ApiInvalidResponseException
import api.ApiNotAllowedException
import api.ApiTimeoutException
import api.ApiUnreachableException
import api.CatalogItem
import api.GuideStatusResponse
import brand.BrandColors
import coil.compose.AsyncImage
import components.FocusButton
import components.formatRuntime
import components.formatTitle
import components.posterModel
import data.AppRepository
import design.AppTheme
import design.PosterImage
import design.resolveImageUrl
import detail.DetailEmpty
import detail.DetailError
import detail.DetailLoaded
import detail.DetailLoading
import detail.DetailState
import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.net.Socket
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.roundToInt
import status.SourceStatus
import app.epg.LoadingState as StatusChecking
import status.StatusDownloadFailed
import app.epg.EmptyState as StatusNoMatch
import app.epg.HiddenState as StatusNotConfigured
import status.StatusPending
import status.StatusReady
import status.StatusStale
import app.epg.ErrorState as StatusUnavailable
import app.epg.StatusUnreachable
import app.epg.IdleState as StatusUnsupported
import ui.DetailActions
import ui.DrawerMenuContent
import ui.MenuSection
import ui.PlayerUiState
import viewmodel.LambdaViewModelFactory

/**
 * Top-level holders shared across the process; each starts as null and stays null until something
 * assigns it.
 */
var cachedImageBitmap: d0.e_2? = null
var cachedCanvas: d0.p_2? = null
var cachedDrawScope: f0.b_2? = null
/**
 * The icon getters below each write one of these after building their vector, so later reads
 * return the same ImageVector instance. The assignment takes no lock, so two threads reading at
 * the same moment may each build an icon, and the last write wins.
 */
var cachedArrowBackIcon: ImageVector? = null
var cachedExtraIcon: ImageVector? = null
var cachedSecondaryIcon: ImageVector? = null
var cachedTertiaryIcon: ImageVector? = null
var cachedRadioIcon: ImageVector? = null
var cachedSubtitlesIcon: ImageVector? = null

/**
 * Reads only the first four bytes and ignores the rest. Example: [0x01, 0x02, 0x03, 0x04] gives
 * 0x01020304 = 16909060. [0xFF, 0, 0, 0] gives -16777216 because the top byte carries the sign.
 * bytes[0] needs no 0xff mask, since shifting it left by 24 drops its sign-extension bits.
 */
fun intFromBytes(bytes: ByteArray): Int {
    // Arrays shorter than four bytes are rejected here, so the indexed reads below can't go out of
    // bounds.
    if (bytes.size < 4) {
        throw IllegalArgumentException("array too small: ${bytes.size} < 4")
    }
    // big-endian: the first byte is the most significant
    return (bytes[3].toInt() and 0xff) or
        ((bytes[2].toInt() and 0xff) shl 8) or
        (bytes[0].toInt() shl 24) or
        ((bytes[1].toInt() and 0xff) shl 16)
}

/**
 * Maps an API failure to a SourceStatus. The second argument of StatusUnreachable is true for
 * server errors, 429, timeouts, unreachable hosts, invalid responses and any unknown throwable. It
 * is false for forbidden or not-allowed errors and for every other 4xx except 404.
 */
fun statusFromError(error: Throwable): SourceStatus {
    return when (error) {
        is ApiHttpException -> {
            val code = error.code
            // Only 404 maps to StatusUnsupported, and every other code keeps its number in the
            // reason. Examples: 503 gives ("http_503", true), 429 gives ("http_429", true), 401
            // gives ("http_401", false).
            if (code == 404) StatusUnsupported else StatusUnreachable("http_$code", code >= 500 || code == 429)
        }
        is ApiUnreachableException -> StatusUnreachable("unreachable", true)
        is ApiTimeoutException -> StatusUnreachable("timeout", true)
        is ApiForbiddenException, is ApiNotAllowedException -> StatusUnreachable("not_allowed", false)
        is ApiInvalidResponseException -> StatusUnreachable("invalid_response", true)
        else -> StatusUnreachable("error", true)
    }
}

/**
 * Single-element lookup shaped like CoroutineContext.get: returns the element itself when its key
 * equals the requested key, otherwise null.
 */
fun elementGet(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    return if (element.key != key) null else element
}

/**
 * Built on first access and then served from cachedArrowBackIcon. autoMirror = true makes the
 * arrow flip in right-to-left layouts.
 */
val IconArrowBack: ImageVector
    get() {
        val cached = cachedArrowBackIcon
        if (cached != null) return cached
        return ImageVector.Builder(
            name = "AutoMirrored.Filled.ArrowBack",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        ).apply {
            // Draws on a 24x24 viewport. A bar runs from x=20 to x=7.83 between y=11 and y=13, the
            // head's point sits at (4,12), and the relative segments trace the two sides of the
            // arrowhead.
            path(fill = SolidColor(Color.Black)) {
                moveTo(20.0f, 11.0f)
                horizontalLineTo(7.83f)
                lineToRelative(5.59f, -5.59f)
                lineTo(12.0f, 4.0f)
                lineToRelative(-8.0f, 8.0f)
                lineToRelative(8.0f, 8.0f)
                lineToRelative(1.41f, -1.41f)
                lineTo(7.83f, 13.0f)
                horizontalLineTo(20.0f)
                verticalLineToRelative(-2.0f)
                close()
            }
        }.build().also { cachedArrowBackIcon = it }
    }

/**
 * Cached in cachedRadioIcon, a field named differently from this property, and built under the
 * vector name "Filled.Radio". Without autoMirror, it keeps the same orientation in right-to-left
 * layouts.
 */
val IconOnDemand: ImageVector
    get() {
        val cached = cachedRadioIcon
        if (cached != null) return cached
        return ImageVector.Builder(
            name = "Filled.Radio",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // One path made of three closed subpaths: the outer body, a circle of radius 3 centred
            // at (7,17) drawn with reflective curves, and a band between y=8 and y=12.
            path(fill = SolidColor(Color.Black)) {
                moveTo(3.24f, 6.15f)
                curveTo(2.51f, 6.43f, 2.0f, 7.17f, 2.0f, 8.0f)
                verticalLineToRelative(12.0f)
                curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.11f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lineTo(22.0f, 8.0f)
                curveToRelative(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
                lineTo(8.3f, 6.0f)
                lineToRelative(8.26f, -3.34f)
                lineTo(15.88f, 1.0f)
                lineTo(3.24f, 6.15f)
                close()
                moveTo(7.0f, 20.0f)
                curveToRelative(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                reflectiveCurveToRelative(1.34f, -3.0f, 3.0f, -3.0f)
                reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f)
                reflectiveCurveToRelative(-1.34f, 3.0f, -3.0f, 3.0f)
                close()
                moveTo(20.0f, 12.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(-2.0f)
                verticalLineToRelative(2.0f)
                lineTo(4.0f, 12.0f)
                lineTo(4.0f, 8.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(4.0f)
                close()
            }
        }.build().also { cachedRadioIcon = it }
    }

/**
 * Same lazy pattern as the other icons, stored in cachedSubtitlesIcon.
 */
val IconSubtitles: ImageVector
    get() {
        val cached = cachedSubtitlesIcon
        if (cached != null) return cached
        return ImageVector.Builder(
            name = "Filled.Subtitles",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The outer rectangle spans (2,4) to (22,20) with radius-2 corners, followed by four
            // closed bars 2 units high, placed at y 12 to 14 and y 16 to 18.
            path(fill = SolidColor(Color.Black)) {
                moveTo(20.0f, 4.0f)
                lineTo(4.0f, 4.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                verticalLineToRelative(12.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lineTo(22.0f, 6.0f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                close()
                moveTo(4.0f, 12.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(2.0f)
                lineTo(4.0f, 14.0f)
                verticalLineToRelative(-2.0f)
                close()
                moveTo(14.0f, 18.0f)
                lineTo(4.0f, 18.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(10.0f)
                verticalLineToRelative(2.0f)
                close()
                moveTo(20.0f, 18.0f)
                horizontalLineToRelative(-4.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(2.0f)
                close()
                moveTo(20.0f, 14.0f)
                lineTo(10.0f, 14.0f)
                verticalLineToRelative(-2.0f)
                horizontalLineToRelative(10.0f)
                verticalLineToRelative(2.0f)
                close()
            }
        }.build().also { cachedSubtitlesIcon = it }
    }

/**
 * Linear scan of the half-open range [start, end) that returns the first matching index or -1.
 * When start >= end the loop body never runs, so the result is -1. Indices outside the array throw
 * ArrayIndexOutOfBoundsException once reached.
 */
fun indexOfInRange(array: IntArray, target: Int, start: Int, end: Int): Int {
    for (index in start until end) {
        if (array[index] == target) {
            return index
        }
    }
    return -1
}

/**
 * Keeps the commands of first that second also contains, in first's order. If either argument is
 * null the result is Player.Commands.EMPTY, not the other argument.
 */
fun intersectCommands(first: Player.Commands?, second: Player.Commands?): Player.Commands {
    if (first != null && second != null) {
        val builder = Player.Commands.Builder()
        // Iterates first by index through size() and get(), because Player.Commands exposes its
        // members only that way.
        for (index in 0 until first.size()) {
            if (second.contains(first.get(index))) {
                builder.add(first.get(index))
            }
        }
        return builder.build()
    }
    return Player.Commands.EMPTY
}

/**
 * True only when the error has a cause and its message contains "getsockname failed". A null
 * message or an error without a cause gives false.
 */
fun isAndroidGetsocknameError(error: AssertionError): Boolean {
    var result = false
    if (error.cause != null) {
        val message = error.message
        if (message?.contains("getsockname failed") ?: false) {
            result = true
        }
    }
    return result
}

/**
 * minusKey for a lone element: removing its own key leaves EmptyCoroutineContext, and any other
 * key leaves the element as it is.
 */
fun elementMinusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
    return if (element.key == key) EmptyCoroutineContext else element
}

/**
 * Adding EmptyCoroutineContext (checked by identity) returns the element unchanged. Otherwise
 * context is folded with the element as the starting accumulator, using the operation O4.b_2.v.
 */
fun elementPlus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext {
    return if (context !== EmptyCoroutineContext) context.fold<CoroutineContext>(element, O4.b_2.v) else element
}

/**
 * Converts a line height to pixels for a font size given in pixels. Example: 30.sp with a 40 px
 * font at density 1 and font scale 2: 40 px is 20 sp, the ratio is 1.5, and the result is 60 px.
 * With 1.2.em and a 40 px font the result is 48 px.
 */
fun resolveLineHeight(lineHeight: TextUnit, fontSize: Float, density: Density): Float {
    val type = lineHeight.type
    val scale: Float
    if (type == TextUnitType.Sp) {
        // Font scales up to 1.05 are converted directly. Above that, the line height keeps its
        // ratio to the font size rather than being scaled separately.
        if (!(density.fontScale > 1.05)) {
            return with(density) { lineHeight.toPx() }
        }
        val fontSizeSp = with(density) { fontSize.toSp() }
        scale = lineHeight.value / fontSizeSp.value
    } else {
        if (type != TextUnitType.Em) {
            // Any type other than Sp or Em, such as an unspecified TextUnit, yields NaN rather
            // than a pixel value.
            return Float.NaN
        }
        scale = lineHeight.value
    }
    return scale * fontSize
}

/**
 * Saturates instead of wrapping: 3_000_000_000L gives Int.MAX_VALUE (2147483647), where a plain
 * toInt() would give -1294967296.
 */
fun clampToInt(value: Long): Int {
    if (value > Int.MAX_VALUE) {
        return Int.MAX_VALUE
    }
    if (value < Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    return value.toInt()
}

/**
 * Color.Unspecified leaves the range untouched, and any other colour is converted to ARGB.
 * Exclusive-exclusive spans don't grow when text is inserted at either edge.
 */
fun setColorSpan(spannable: Spannable, color: Color, start: Int, end: Int) {
    if (color != Color.Unspecified) {
        spannable.setSpan(ForegroundColorSpan(color.toArgb()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Sp sizes become an absolute pixel size, rounded to the nearest integer, with dip = false so the
 * span reads them as pixels. Em sizes become a multiplier of the surrounding size, and other types
 * set nothing. Example: 14.sp at density 2 and font scale 1 gives a 28 px span.
 */
fun setFontSizeSpan(spannable: Spannable, fontSize: TextUnit, density: Density, start: Int, end: Int) {
    val type = fontSize.type
    if (type == TextUnitType.Sp) {
        spannable.setSpan(
            AbsoluteSizeSpan(with(density) { fontSize.toPx() }.roundToInt(), false),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else if (type == TextUnitType.Em) {
        spannable.setSpan(RelativeSizeSpan(fontSize.value), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Records one int argument of the current operation, with one bit per parameter index: parameter 0
 * uses bit 1, and parameter 3 uses bit 8. Int shl only uses the low five bits of the shift, so
 * indices of 32 or more reuse lower bits. The value lands in operations.c at operations.d minus
 * operations.f().a plus parameter.
 */
fun pushIntArgument(operations: M.F_2, parameter: Int, value: Int) {
    val mask = 1 shl parameter
    val pushedIntMask = operations.g
    // A set bit means this parameter was already pushed, so a second push throws. The message
    // includes operations.f().b(parameter).
    if ((pushedIntMask and mask) != 0) {
        throw IllegalStateException("Already pushed argument " + operations.f().b(parameter))
    }
    // The bit is set before the value is stored, so any later push to the same parameter hits the
    // check above.
    operations.g = mask or pushedIntMask
    operations.c[operations.d - operations.f().a + parameter] = value
}

/**
 * A null locale list leaves the text unchanged.
 */
fun setLocaleListSpan(spannable: Spannable, localeList: LocaleList?, start: Int, end: Int) {
    if (localeList != null) {
        val span: Any
        // From API 24 the whole list goes into one span built by J0.a_2.a. Below that LocaleSpan
        // takes a single locale, so the first entry is used, or the first entry of
        // LocaleList.current when the list is empty.
        if (Build.VERSION.SDK_INT >= 24) {
            span = J0.a_2.a(localeList)
        } else {
            val locale = if (localeList.localeList.isEmpty()) LocaleList.current[0] else localeList[0]
            span = LocaleSpan((locale.platformLocale as AndroidLocale).javaLocale)
        }
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Loads the session's items into the player. Without command 20 only the first item is set, and an
 * empty list sets nothing.
 */
fun setMediaItemsWithStartPosition(
    player: Player,
    mediaItemsWithStartPosition: MediaSession.MediaItemsWithStartPosition
) {
    val mediaItems = mediaItemsWithStartPosition.mediaItems
    // A startIndex of -1 means no start item was given, so the items are set with the reset flag
    // true. Otherwise the index and position are passed through. In the single-item fallback the
    // index is dropped and the position is applied to the first item.
    if (mediaItemsWithStartPosition.startIndex == -1) {
        if (player.isCommandAvailable(20)) {
            player.setMediaItems(mediaItems, true)
        } else if (!mediaItems.isEmpty()) {
            player.setMediaItem(mediaItems[0], true)
        }
    } else {
        val startPositionMs = mediaItemsWithStartPosition.startPositionMs
        if (player.isCommandAvailable(20)) {
            player.setMediaItems(mediaItems, mediaItemsWithStartPosition.startIndex, startPositionMs)
        } else if (!mediaItems.isEmpty()) {
            player.setMediaItem(mediaItems[0], startPositionMs)
        }
    }
}

/**
 * Object counterpart of pushIntArgument: the same one-bit-per-parameter guard, tracked in
 * operations.h, with the value stored in operations.e at operations.f minus operations.f().b plus
 * parameter. A duplicate push throws and includes operations.f().c(parameter) in the message.
 */
fun pushObjectArgument(operations: M.F_2, parameter: Int, value: Any?) {
    val mask = 1 shl parameter
    val pushedObjectMask = operations.h
    if ((pushedObjectMask and mask) != 0) {
        throw IllegalStateException("Already pushed argument " + operations.f().c(parameter))
    }
    operations.h = mask or pushedObjectMask
    operations.e[operations.f - operations.f().b + parameter] = value
}

/**
 * Writes the text and selection under the EditorInfoCompat extras keys. The extras Bundle is
 * created when absent, so the puts below never see null. The text is copied into a
 * SpannableStringBuilder, and a null text is stored as a null value under its key instead of being
 * left out.
 */
fun setInitialSurroundingText(editorInfo: EditorInfo, text: CharSequence?, selectionHead: Int, selectionEnd: Int) {
    if (editorInfo.extras == null) {
        editorInfo.extras = Bundle()
    }
    val surroundingText = if (text != null) SpannableStringBuilder(text) else null
    editorInfo.extras.putCharSequence(
        "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
        surroundingText
    )
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionHead)
    editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

/**
 * Delegates to X0.a_2.g. The two setters below follow the same pattern with X0.a_2.h and X0.a_2.i.
 */
fun setDrawableTint(drawable: Drawable, tint: Int) {
    X0.a_2.g(drawable, tint)
}

fun setDrawableTintList(drawable: Drawable, tint: ColorStateList?) {
    X0.a_2.h(drawable, tint)
}

fun setDrawableTintMode(drawable: Drawable, mode: PorterDuff.Mode?) {
    X0.a_2.i(drawable, mode)
}

/**
 * Zero or negative elevation returns the modifier unchanged with no extra layer. Otherwise a
 * graphics layer draws a shadow in the given shape, using the default shadow colour for both
 * ambient and spot. clip = false leaves content outside the shape visible.
 */
fun shadowModifier(modifier: Modifier, elevation: Dp, shape: Shape): Modifier {
    return if (elevation > 0.dp) {
        modifier.then(
            Modifier.graphicsLayer {
                shadowElevation = elevation.toPx()
                this.shape = shape
                clip = false
                ambientShadowColor = DefaultShadowColor
                spotShadowColor = DefaultShadowColor
            }
        )
    } else {
        modifier
    }
}

/**
 * Wraps the stream in D5.c_2 with the integer argument 1 and a new D5.P_2.
 */
fun outputStreamSink(stream: OutputStream): D5.c_2 {
    return D5.c_2(stream, 1, D5.P_2())
}

/**
 * Builds one D5.M_2 from the socket and wraps the socket's output stream with it. The resulting
 * sink is then wrapped again with the same D5.M_2 and the argument 0, so both layers share that
 * object. getOutputStream throws when the socket is closed or not connected.
 */
fun socketSink(socket: Socket): D5.c_2 {
    val timeout = D5.M_2(socket)
    val outputStream = socket.getOutputStream()
    val sink = D5.c_2(outputStream, 1, timeout)
    return D5.c_2(timeout, 0, sink)
}

@Composable
fun BackPressHandler(enabled: Boolean, onBack: () -> Unit) {
    // Holds the latest onBack, so the callback created once below always calls the current lambda
    // without being registered again.
    val currentOnBack by rememberUpdatedState(onBack)
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    // Applies the enabled flag after each successful recomposition. The callback object itself is
    // never recreated when the flag changes.
    SideEffect {
        backCallback.isEnabled = enabled
    }
    // the provided owner first, then the view tree, then the context chain
    var dispatcherOwner: OnBackPressedDispatcherOwner? = e.f.a.current
    if (dispatcherOwner == null) {
        val view = LocalView.current
        // Walks up the parent chain from the composition's view, and the first view tagged with a
        // dispatcher owner wins.
        dispatcherOwner = generateSequence(view) { it.parent as? View }
            .mapNotNull {
                it.getTag(androidx.activity.R.id.view_tree_on_back_pressed_dispatcher_owner)
                    as? OnBackPressedDispatcherOwner
            }
            .firstOrNull()
    }
    if (dispatcherOwner == null) {
        // Unwraps ContextWrapper layers until one implements the owner interface. Reaching a
        // context that isn't a ContextWrapper ends this search with null.
        var context: Context? = LocalContext.current
        while (true) {
            if (context is ContextWrapper) {
                if (context !is OnBackPressedDispatcherOwner) {
                    context = context.baseContext
                    continue
                }
            } else {
                context = null
            }
            dispatcherOwner = context as OnBackPressedDispatcherOwner?
            break
        }
    }
    // Throws when none of the three lookups found an owner.
    val owner = dispatcherOwner
        ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
    val backDispatcher = owner.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on both the lifecycle owner and the dispatcher, so the callback is removed and added
    // again if either changes. Because addCallback binds it to the lifecycle, it only receives
    // back presses while that lifecycle is started.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}

/**
 * Input counterpart of outputStreamSink: the stream plus a new D5.P_2.
 */
fun inputStreamSource(stream: InputStream): D5.d_2 {
    return D5.d_2(stream, D5.P_2())
}

/**
 * The icon is optional, and null shows only the label. The button has a 48 dp minimum height with
 * 14 dp horizontal and 6 dp vertical padding.
 */
@Composable
fun MenuActionButton(label: String, icon: ImageVector?, selected: Boolean = false, onClick: () -> Unit) {
    FocusButton(
        selected = selected,
        onClick = onClick,
        modifier = androidx.compose.foundation.layout.a_2.n(Modifier),
        minHeight = 48.dp,
        contentPadding = PaddingValues(14.dp, 6.dp, 14.dp, 6.dp),
        content = {
            if (icon != null) {
                Icon(imageVector = icon, contentDescription = null)
            }
            Text(text = label)
        }
    )
}

/**
 * Mirrors socketSink. One D5.M_2 built from the socket goes both into the inner source over the
 * input stream and into the outer wrapper.
 */
fun socketSource(socket: Socket): D5.d_2 {
    val timeout = D5.M_2(socket)
    val inputStream = socket.getInputStream()
    val source = D5.d_2(inputStream, timeout)
    return D5.d_2(timeout, source)
}

/**
 * Renders the activation flow from state alone. Its only output is onRequest, and deviceId is
 * shown as given.
 */
@Composable
fun ActivationScreen(state: ActivationState, deviceId: String, onRequest: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    // states that show the request button take focus
    val showsRequestButton = state is ActivationIdle || state is ActivationExpired ||
        state is ActivationDenied || state is ActivationFailed
    // Keyed on the boolean, so focus is requested only when the screen enters a button-showing
    // state. Recomposing, or moving from one such state to another (for example expired to
    // denied), requests nothing.
    LaunchedEffect(showsRequestButton) {
        if (showsRequestButton) {
            focusRequester.requestFocus()
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(2131558458),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(2131558453),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        // A blank id shows an em dash instead of empty text.
        Text(
            text = if (deviceId.isBlank()) "\u2014" else deviceId,
            modifier = Modifier.testTag("activation-device-id"),
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 4.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Every state that shows a button passes the same focusRequester, so the focus request
        // above always targets the visible button. Any other state renders nothing in this slot.
        when (state) {
            ActivationIdle -> ActivationRequestButton(stringResource(2131558455), focusRequester, onRequest)
            ActivationRequesting -> ActivationProgress(stringResource(2131558457))
            is ActivationWaiting -> ActivationProgress(stringResource(2131558460))
            ActivationSucceeded -> Text(
                text = stringResource(2131558454),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold
            )
            ActivationExpired -> ActivationStatusWithAction(
                stringResource(2131558446),
                stringResource(2131558456),
                focusRequester,
                onRequest
            )
            ActivationDenied -> ActivationStatusWithAction(
                stringResource(2131558452),
                stringResource(2131558456),
                focusRequester,
                onRequest
            )
            is ActivationFailed -> {
                // Chooses the message by the ordinal of the failure reason, so reordering that
                // enum changes which text appears. Ordinal 2 formats state.count into its string
                // and shows a null count as 0.
                val message = when (state.reason.ordinal) {
                    0 -> stringResource(2131558451)
                    1 -> stringResource(2131558448)
                    2 -> stringResource(2131558447, state.count ?: 0)
                    3 -> stringResource(2131558450)
                    4 -> stringResource(2131558449)
                    else -> throw NoWhenBranchMatchedException()
                }
                // Failures use a different button label resource from the expired and denied
                // states.
                ActivationStatusWithAction(message, stringResource(2131558459), focusRequester, onRequest)
            }
            else -> {}
        }
    }
}

fun collectionToIntArray(collection: Collection<*>): IntArray {
    if (collection is C3.b_2) {
        return Arrays.copyOfRange(collection.t, collection.u, collection.v)
    }
    val boxed = collection.toTypedArray()
    val result = IntArray(boxed.size)
    for (index in boxed.indices) {
        result[index] = (boxed[index] as Number).toInt()
    }
    return result
}

@Composable
fun ActivationRoute(
    repository: AppRepository,
    apiClient: ApiClient,
    clientName: String,
    navController: NavController,
    activationViewModel: ActivationViewModel
) {
    // the view model is always taken from the current store owner
    val model = viewModel<ActivationViewModel>(
        factory = LambdaViewModelFactory { ActivationViewModel(repository, apiClient) }
    )
    // Both flows are collected as Compose state, so a change in either recomposes the screen.
    val state by model.state.collectAsState()
    val deviceId by model.deviceId.collectAsState()
    // Keyed on Unit, so start runs once each time this route enters composition, never on
    // recomposition.
    LaunchedEffect(Unit) {
        model.start(clientName)
    }
    // Reruns on every state change, but only ActivationSucceeded pops the back stack. It pops once
    // per transition into that state.
    LaunchedEffect(state) {
        if (state == ActivationSucceeded) {
            navController.popBackStack()
        }
    }
    ActivationScreen(state, deviceId, onRequest = { model.requestActivation(clientName) })
}

@Composable
fun ComposeDialog(
    onDismissRequest: () -> Unit,
    properties: DialogProperties = DialogProperties(),
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    // The parent composition context gives the dialog content the caller's CompositionLocals and
    // keeps its recomposition linked to the caller's.
    val composition = rememberCompositionContext()
    // The dialog content reads currentContent, so a new content lambda reaches the open dialog
    // without rebuilding it.
    val currentContent by rememberUpdatedState(content)
    // rememberSaveable keeps the same id across configuration changes and saved-state restore.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    // Rebuilt only when the view or density changes. The onDismissRequest, properties and
    // layoutDirection captured here go stale, and the SideEffect below refreshes them.
    val dialog = remember(view, density) {
        val wrapper = DialogWrapper(onDismissRequest, properties, view, layoutDirection, density, dialogId)
        val dialogLayout = wrapper.dialogLayout
        dialogLayout.setParentCompositionContext(composition)
        dialogLayout.content = { currentContent() }
        dialogLayout.shouldCreateCompositionOnAttachedToWindow = true
        if (dialogLayout.parentContext == null && !dialogLayout.isAttachedToWindow) {
            throw IllegalStateException(
                "createComposition requires either a parent reference or the View to be attachedto a window. Attach the View or call setParentCompositionReference."
            )
        }
        // Creates the composition eagerly, before show(), so the content exists when the window
        // first appears.
        dialogLayout.ensureCompositionCreated()
        wrapper
    }
    // Shows the dialog on entry. On leaving composition, or when the dialog is rebuilt, the old
    // one is dismissed first and its composition disposed afterwards.
    DisposableEffect(dialog) {
        dialog.show()
        onDispose {
            dialog.dismiss()
            dialog.disposeComposition()
        }
    }
    // Pushes the latest dismiss callback, properties and layout direction after every
    // recomposition.
    SideEffect {
        dialog.updateParameters(onDismissRequest, properties, layoutDirection)
    }
}

@Composable
fun DrawerOverlay(
    section: MenuSection,
    favoritesActive: Boolean,
    recordingsAvailable: Boolean,
    onSelectSection: (MenuSection) -> Unit,
    onSelectFavorites: () -> Unit,
    onHome: () -> Unit,
    onOpenDownloads: () -> Unit,
    onOpenRecordings: () -> Unit,
    onSettings: () -> Unit,
    onExit: () -> Unit,
    onDismiss: () -> Unit
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // dimmed scrim; a click outside the menu dismisses it
        Box(
            modifier = Modifier.fillMaxSize()
                .background(AppTheme.Background.copy(alpha = 0.55f), RectangleShape)
                .clickable(onClick = onDismiss)
        )
        // Both slides use an offset of -it, the content's full width to the left, with spring
        // stiffness 400 and a one-pixel visibility threshold.
        AnimatedVisibility(
            visible = true,
            modifier = Modifier.align(Alignment.CenterStart),
            enter = slideInHorizontally(
                animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))
            ) { -it },
            exit = slideOutHorizontally(
                animationSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1))
            ) { -it }
        ) {
            // Arguments are positional and interleaved (onHome first, then section,
            // favoritesActive and onSelectSection), so their order must match DrawerMenuContent's
            // parameter list exactly.
            DrawerMenuContent(
                onHome,
                section,
                favoritesActive,
                onSelectSection,
                recordingsAvailable,
                onSelectFavorites,
                onOpenDownloads,
                onOpenRecordings,
                onSettings,
                onExit
            )
        }
    }
}

@Composable
fun ActivationStatusWithAction(
    message: String,
    actionLabel: String,
    focusRequester: FocusRequester,
    onAction: () -> Unit
) {
    // Uses the same "activation-status" tag as ActivationProgress, so exactly one node carries
    // that tag whichever state is shown.
    Text(
        text = message,
        modifier = Modifier.testTag("activation-status"),
        color = MaterialTheme.colorScheme.error,
        textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(12.dp))
    ActivationRequestButton(actionLabel, focusRequester, onAction)
}

@Composable
fun ActivationRequestButton(label: String, focusRequester: FocusRequester, onClick: () -> Unit) {
    // Attaches the requester that ActivationScreen focuses when a button-showing state is entered.
    Button(
        onClick = onClick,
        modifier = Modifier.focusRequester(focusRequester).testTag("activation-request")
    ) {
        Text(text = label)
    }
}

@Composable
fun ActivationProgress(message: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 16 dp spinner with a 2 dp stroke sits 8 dp from the message, as set by the row's
        // spacing.
        CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
        Text(
            text = message,
            modifier = Modifier.testTag("activation-status"),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun DetailPanel(
    state: DetailState,
    compact: Boolean,
    onBack: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
    playerState: PlayerUiState,
    actionState: ActionState,
    onPlay: (CatalogItem, Long?) -> Unit
) {
    // DetailEmpty renders nothing: the early return skips every composable below, the focus effect
    // included.
    val item = when (state) {
        is DetailLoading -> state.item
        is DetailLoaded -> state.item
        is DetailError -> state.item
        DetailEmpty -> return
    }
    // Only loaded states carry metadata. Loading and error states fall back to the catalog item's
    // own title and rating.
    val metadata = (state as? DetailLoaded)?.metadata
    val title = formatTitle(metadata?.title ?: item.title)
    val focusRequester = remember { FocusRequester() }
    // Keyed on the item id, so focus moves to the actions when a different item is shown. Moving
    // from loading to loaded for the same item doesn't request focus again.
    LaunchedEffect(item.id) {
        focusRequester.requestFocus()
    }
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 12.dp)
    ) {
        FocusButton(
            selected = false,
            onClick = onBack,
            modifier = Modifier.padding(vertical = 8.dp),
            minHeight = 48.dp,
            content = { Icon(imageVector = IconArrowBack, contentDescription = null) }
        )
        // Stacks the backdrop, the gradient and the content in one clipped box. matchParentSize
        // lets the image and gradient fill the box without affecting its size, which comes from
        // the row.
        Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(AppTheme.CornerRadius))) {
            val imageUrl = resolveImageUrl(metadata?.backdropPath)
            // Without a resolvable backdrop URL only the gradient is drawn.
            if (imageUrl != null) {
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )
            }
            Box(
                modifier = Modifier.matchParentSize()
                    .background(Brush.verticalGradient(listOf(AppTheme.Background, AppTheme.GradientEnd)))
            )
            Row(
                modifier = Modifier.padding(14.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The poster is 110 dp wide in compact mode and 170 dp otherwise.
                PosterImage(posterModel(item, metadata), title, Modifier.width(if (compact) 110.dp else 170.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title,
                        color = AppTheme.TextPrimary,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.headlineSmall
                    )
                    val year = metadata?.year
                    val genres = metadata?.genres
                    // The metadata rating wins over the item's rating.
                    val rating: Number? = metadata?.rating ?: item.rating
                    val runtime = metadata?.runtime
                    val yearText = year?.toString()
                    // A null or blank genre string is dropped instead of leaving an empty segment.
                    val genreText = if (genres == null || genres.isBlank()) null else genres
                    val ratingText = if (rating != null) {
                        // Locale.ROOT keeps a dot as the decimal separator whatever the device
                        // locale. Example: 8.04 is shown as "8.0".
                        String.format(Locale.ROOT, "%.1f", rating.toDouble())
                    } else {
                        null
                    }
                    // Joins the parts that are present with a middle dot. Example: year 2019,
                    // genres "Drama" and rating 7.8 with no runtime give "2019 · Drama · 7.8".
                    // When nothing is present the text is null and the line is skipped.
                    val info = listOfNotNull(yearText, genreText, ratingText, formatRuntime(runtime))
                        .joinToString(" \u00b7 ")
                        .takeIf { it.isNotEmpty() }
                    if (info != null) {
                        Text(
                            text = info,
                            modifier = Modifier.padding(top = 4.dp),
                            color = AppTheme.TextSecondary,
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                    val overview = metadata?.overview
                    if (overview != null) {
                        Text(
                            text = overview,
                            modifier = Modifier.padding(top = 8.dp),
                            color = AppTheme.TextPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (compact) 6 else 9,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // resume only for non-live playback of at least 30 s that is not in the last 10 %
                    val progress = playerState.progress
                    // Examples: position 45 000 ms of 100 000 resumes at 45 000, while 95 000 of
                    // 100 000 is past 90 000 and gives null. With a duration of 0 or less, any
                    // non-live position of at least 30 000 resumes.
                    val resumePositionMs: Long? = progress
                        ?.takeIf {
                            !it.isLive && it.positionMs >= 30000L &&
                                !(it.durationMs > 0L && !(it.positionMs < it.durationMs * 0.9))
                        }
                        ?.positionMs
                    android.support.v4.media.session.b_2.a(Modifier.padding(top = 14.dp)) {
                        DetailActions(
                            onAction,
                            item,
                            metadata,
                            focusRequester,
                            resumePositionMs,
                            onPlay,
                            playerState,
                            actionState
                        )
                    }
                }
            }
        }
        // A fixed text is shown while loading, and the error message after a failure. A null error
        // message shows nothing.
        if (state is DetailLoading) {
            Text(
                text = stringResource(2131558752),
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.TextMuted,
                style = MaterialTheme.typography.bodySmall
            )
        } else if (state is DetailError) {
            val message = state.message
            if (message != null) {
                Text(
                    text = message,
                    modifier = Modifier.padding(top = 8.dp),
                    color = AppTheme.TextMuted,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        val director = metadata?.director
        // The director and cast lines each format their value into a string resource, and a
        // missing value drops its line.
        val directorLine = if (director == null) null else stringResource(2131558990, director)
        val cast = metadata?.cast
        val castLine = if (cast == null) null else stringResource(2131558988, cast)
        for (line in listOfNotNull(directorLine, castLine)) {
            Text(
                text = line,
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.TextMuted,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // An empty box padded by 24 dp adds that much space at the end of the scroll.
        Box(modifier = Modifier.padding(bottom = 24.dp))
    }
}

@Composable
fun StackLayout(modifier: Modifier, content: @Composable () -> Unit) {
    Layout(content = content, modifier = modifier, measurePolicy = Q0.e_2.b)
}

@Composable
fun DrawerMenuItem(
    icon: ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    highlighted: Boolean = false
) {
    // highlighted only changes the accent used while selected. An unselected item uses onSurface
    // either way.
    val accentColor = if (highlighted) BrandColors.Highlight else AppTheme.Accent
    // clickable comes before background and padding, so the whole padded row receives clicks.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable(onClick = onClick)
            .background(if (selected) AppTheme.SelectedItemBackground else Color.Transparent, RectangleShape)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val iconTint = if (selected) accentColor else MaterialTheme.colorScheme.onSurface
        Icon(imageVector = icon, contentDescription = null, tint = iconTint)
        val labelColor = if (selected) accentColor else MaterialTheme.colorScheme.onSurface
        Text(
            text = label,
            color = labelColor,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Consumes exactly one value in every branch, leaving the reader after it. Strings parse
 * leniently: "42" gives 42, while "4.2" or "" gives null. Numbers go through nextInt, which throws
 * NumberFormatException for 4.2 or values outside Int. Objects, arrays and booleans are skipped
 * and give null.
 */
fun readOptionalInt(reader: JsonReader): Int? {
    return when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        JsonToken.STRING -> reader.nextString().toIntOrNull()
        JsonToken.NUMBER -> reader.nextInt()
        else -> {
            reader.skipValue()
            null
        }
    }
}

/**
 * Numbers come back as their text through nextString, and booleans as "true" or "false". Objects
 * and arrays are skipped and give null, leaving the reader after the value.
 */
fun readOptionalString(reader: JsonReader): String? {
    return when (reader.peek()) {
        JsonToken.NULL -> {
            reader.nextNull()
            null
        }
        JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
        JsonToken.BOOLEAN -> reader.nextBoolean().toString()
        else -> {
            reader.skipValue()
            null
        }
    }
}

/**
 * Returns the shared empty list when there are no values. Otherwise it returns a C3.b_2 spanning 0
 * to size of the vararg array, a type that collectionToIntArray copies without unboxing.
 */
fun intListOf(vararg values: Int): List<Int> {
    if (values.isEmpty()) {
        return Collections.emptyList()
    }
    return C3.b_2(0, values.size, values)
}

/**
 * Wraps the sink in D5.G, and bufferSource below wraps a source in D5.H in the same way.
 */
fun bufferSink(sink: D5.L_2): D5.G {
    return D5.G(sink)
}

fun bufferSource(source: D5.N_2): D5.H {
    return D5.H(source)
}

/**
 * Throws NullPointerException with the given message, which may itself be null, when value is
 * null. Otherwise it does nothing.
 */
fun requireNotNullValue(value: Any?, message: String?) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * Returns 0 for granted and -1 for denied, the same values Context.checkPermission returns. A null
 * permission throws before anything is checked.
 */
fun checkSelfPermission(context: Context, permission: String?): Int {
    var granted = true
    if (permission == null) {
        throw NullPointerException("permission must be non-null")
    }
    val sdkInt = Build.VERSION.SDK_INT
    // Before API 33 POST_NOTIFICATIONS isn't a runtime permission, so it is answered from the
    // notification state instead of through checkPermission.
    if (sdkInt < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
        val notificationManager = T0.t_2(context)
        // From API 24 the answer comes from T0.o_2.a applied to notificationManager.b.
        if (sdkInt >= 24) {
            granted = T0.o_2.a(notificationManager.b)
        } else {
            // Below API 24, AppOpsManager.checkOpNoThrow and OP_POST_NOTIFICATION are reached by
            // reflection with the app's uid and package name. Any mode other than 0 counts as
            // denied.
            val appOps = context.getSystemService("appops") as AppOpsManager?
            val applicationInfo = context.applicationInfo
            val packageName = context.applicationContext.packageName
            val uid = applicationInfo.uid
            // any reflection failure leaves notifications treated as enabled
            try {
                val appOpsClass = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrow = appOpsClass.getMethod(
                    "checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java
                )
                // The field is static, so the object passed to get is ignored.
                val op = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Int::class.javaObjectType) as Int
                if (checkOpNoThrow.invoke(appOps, op, uid, packageName) as Int != 0) {
                    granted = false
                }
            } catch (ignored: ClassNotFoundException) {
            } catch (ignored: NoSuchMethodException) {
            } catch (ignored: NoSuchFieldException) {
            } catch (ignored: InvocationTargetException) {
            } catch (ignored: IllegalAccessException) {
            } catch (ignored: RuntimeException) {
            }
        }
        // Maps the boolean onto the permission result codes used elsewhere.
        return if (!granted) -1 else 0
    }
    return context.checkPermission(permission, Process.myPid(), Process.myUid())
}

/**
 * Checks the value by round-tripping it. Example: 2_147_483_648L truncates to -2147483648, which
 * differs from the input, so require throws IllegalArgumentException with "Out of range:
 * 2147483648".
 */
fun toIntChecked(value: Long): Int {
    val result = value.toInt()
    require(result.toLong() == value) { "Out of range: $value" }
    return result
}

/**
 * A null closeable is ignored. Without a pending cause, a close failure propagates. With a cause,
 * the close failure is attached as suppressed, so the original exception stays the one thrown.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    if (closeable != null) {
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                cause.addSuppressed(closeException)
            }
        }
    }
}

/**
 * Exhaustive over SourceStatus. Only StatusUnreachable embeds its reason, as in
 * "status_unreachable:timeout". The keys for pending, unavailable, ready, stale, download_failed,
 * no_match and not_configured equal the state strings that statusFromResponse matches.
 */
fun statusKey(status: SourceStatus): String {
    return when (status) {
        StatusChecking -> "checking"
        StatusNotConfigured -> "not_configured"
        is StatusPending -> "pending"
        is StatusDownloadFailed -> "download_failed"
        StatusUnavailable -> "unavailable"
        StatusNoMatch -> "no_match"
        is StatusStale -> "stale"
        is StatusReady -> "ready"
        is StatusUnreachable -> "status_unreachable:" + status.reason
        StatusUnsupported -> "status_unsupported"
    }
}

/**
 * Builds the WorkDatabase first, because the processor, the scheduler list and the returned r_2
 * all take it. The trackers and the task executor are shared by everything built afterwards.
 */
fun createWorkManager(context: Context, configuration: g3.a_2): r_2 {
    val workTaskExecutor = s3.b_2(configuration.b)
    val applicationContext = context.applicationContext
    // The executor's a member is stored in databaseBuilder.g further down.
    val serialTaskExecutor = workTaskExecutor.a
    // boolean resource selecting an in-memory database
    val useInMemoryDatabase = context.resources.getBoolean(2130903043)
    val clock = configuration.c
    val databaseBuilder: U2.q_2
    // In-memory mode passes a null name and sets j. Otherwise the database file is named
    // "androidx.work.workdb" and i is set from A2.i_2(27, applicationContext).
    if (useInMemoryDatabase) {
        databaseBuilder = U2.q_2(applicationContext, WorkDatabase::class.java, null)
        databaseBuilder.j = true
    } else {
        databaseBuilder = Z4.a_2.p(applicationContext, WorkDatabase::class.java, "androidx.work.workdb")
        databaseBuilder.i = A2.i_2(27, applicationContext)
    }
    databaseBuilder.g = serialTaskExecutor
    // A callback built from the configuration clock is added to the builder's d list before the
    // database is built.
    databaseBuilder.d.add(b_2(clock))
    // The a calls register objects from d_2 and h_2 in this fixed order. The h_2 instances are
    // created with (2, 3), (5, 6), no extra numbers, and (10, 11).
    databaseBuilder.a(d_2.h)
    databaseBuilder.a(h_2(applicationContext, 2, 3))
    databaseBuilder.a(d_2.i)
    databaseBuilder.a(d_2.j)
    databaseBuilder.a(h_2(applicationContext, 5, 6))
    databaseBuilder.a(d_2.k)
    databaseBuilder.a(d_2.l)
    databaseBuilder.a(d_2.m)
    databaseBuilder.a(h_2(applicationContext))
    databaseBuilder.a(h_2(applicationContext, 10, 11))
    databaseBuilder.a(d_2.d)
    databaseBuilder.a(d_2.e)
    databaseBuilder.a(d_2.f)
    databaseBuilder.a(d_2.g)
    databaseBuilder.l = false
    databaseBuilder.m_3 = true
    val database = databaseBuilder.b() as WorkDatabase
    val trackers = n3.m_2(context.applicationContext, workTaskExecutor)
    val processor = g_2(context.applicationContext, configuration, workTaskExecutor, database)
    val schedulers = s_2.t.b(context, configuration, workTaskExecutor, database, trackers, processor) as List<*>
    return r_2(context.applicationContext, configuration, workTaskExecutor, database, schedulers, processor, trackers)
}

fun intValuesEqual(first: Int, second: Int): Boolean {
    return first == second
}

/**
 * Negative input clamps to "0:00", and any remainder under a second is dropped. Examples: 3 725
 * 000 ms is 3725 s and gives "1:02:05", while 65 999 ms gives "1:05". Locale.US keeps ASCII digits
 * on every device.
 */
fun formatDuration(durationMs: Long): String {
    val totalSeconds = (durationMs / 1000).coerceAtLeast(0L)
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0L) {
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    } else {
        String.format(Locale.US, "%d:%02d", minutes, seconds)
    }
}

fun statusFromResponse(response: GuideStatusResponse, fromCache: Boolean): SourceStatus {
    // Matching is exact and case-sensitive, so "Ready" falls through to the fallback below.
    // fromCache reaches only StatusReady, while refreshing reaches both StatusPending and
    // StatusReady.
    when (response.state) {
        "pending" -> return StatusPending(response.refreshing)
        "unavailable" -> return StatusUnavailable
        "ready" -> return StatusReady(
            response.channelCount,
            response.programCount,
            response.updatedAt,
            fromCache,
            response.refreshing
        )
        "stale" -> return StatusStale(response.staleSince, response.channelCount)
        "download_failed" -> return StatusDownloadFailed(response.error, response.channelCount)
        "no_match" -> return StatusNoMatch
        "not_configured" -> return StatusNotConfigured
    }
    // unknown state: treat it as ready when channels are present
    return if (response.channelCount > 0) {
        // Example: an unrecognised state with 12 channels gives a ready status with refreshing set
        // to false. With 0 channels it gives StatusUnreachable("unknown_state", true).
        StatusReady(response.channelCount, response.programCount, response.updatedAt, fromCache, false)
    } else {
        StatusUnreachable("unknown_state", true)
    }
}
