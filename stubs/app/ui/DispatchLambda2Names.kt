@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

// The lost member names that DispatchLambda2 (first commit) calls library and tree classes by, pointed at the real
// API: a lazy list's items (kind 0), the text field's draw and edit session (kinds 2, 3), a graphics layer (6, 20),
// an Android view's draw (7), the back handler (13), DataStore's actor queue (14), the subtitle search's URL (15),
// the keyboard (17), an enter/exit transform origin (21), the bring-into-view scroll (22), the player's listeners
// (25) and the offset nodes' placement (27 to 29). Private library members are read through reflection.
package app.ui

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.Scale
import androidx.compose.animation.TransitionData
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.OffsetNode
import androidx.compose.foundation.layout.OffsetPxNode
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.DrawTransform
import androidx.compose.ui.platform.DelegatingSoftwareKeyboardController
import androidx.compose.ui.platform.DragAndDropModifierOnDragListener
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.MultiParagraphIntrinsics
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.PlatformTextInputService
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputService
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.datastore.core.SimpleActor
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.upstream.Loader
import app.auth2.StreamApiClient
import app.media2.DataHolder2
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import okhttp3.HttpUrl
import org.json.JSONObject

/** LazyListScope.items(count, key, contentType, itemContent) of the compiled item content (kinds 0, 23, 24). */
@Suppress("UNCHECKED_CAST")
fun LazyListIntervalContent.t(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, itemContent: T.a_2) =
    items(count, key, contentType, itemContent as @Composable LazyItemScope.(Int) -> Unit)

/** A load of [key] on the loader (kinds 1 and 18): the loadable has nothing to fetch; the callback hears its end. */
fun Loader.load(key: String, callback: Loader.Callback<Loader.Loadable>): Long =
    startLoading(object : Loader.Loadable {
        override fun cancelLoad() {}
        override fun load() {}
    }, callback, 0)

// Kind 2, a copy of the text field's draw.
/** The field's layout (its proxy, internal, seen as a state of the layout it holds). */
fun LegacyTextFieldState.d(): State<TextLayoutResult>? = layoutResult?.let { proxy ->
    object : State<TextLayoutResult> {
        override val value: TextLayoutResult get() = proxy.value
    }
}
val State<TextLayoutResult>.a: TextLayoutResult get() = value
val LegacyTextFieldState.v: Paint get() = privateField(LegacyTextFieldState::class.java, "highlightPaint").get(this) as Paint
fun DrawScope.w(): DrawContext = drawContext
fun DrawContext.r(): Canvas = canvas
val TextFieldValue.b: Long get() = selection.packedValue
fun OffsetMapping.h(offset: Int): Int = originalToTransformed(offset)
val TextLayoutResult.a: TextLayoutInput get() = layoutInput
val TextLayoutResult.b: MultiParagraph get() = multiParagraph
val TextLayoutResult.c: Long get() = size.packedValue
val MultiParagraph.a: MultiParagraphIntrinsics get() = intrinsics
val MultiParagraph.h: List<ParagraphInfo> get() = paragraphInfoList
val MultiParagraph.d: Float get() = width
val MultiParagraph.c: Boolean get() = didExceedMaxLines
val MultiParagraph.e: Float get() = height
val MultiParagraphIntrinsics.b: AnnotatedString get() = annotatedString
val AnnotatedString.a: String get() = text
fun Canvas.b(path: Path, paint: Paint) = drawPath(path, paint)
fun Canvas.o() = save()
fun Canvas.l(rect: Rect, op: Int) = clipRect(rect, if (op == 0) ClipOp.Difference else ClipOp.Intersect)
fun Canvas.m() = restore()
/** The overflow as its value (Clip 1, Ellipsis 2, Visible 3). */
val TextLayoutInput.f: Int get() = when (overflow) {
    TextOverflow.Clip -> 1
    TextOverflow.Ellipsis -> 2
    TextOverflow.Visible -> 3
    else -> 0
}
val TextLayoutInput.b: TextStyle get() = style
val TextStyle.a: SpanStyle get() = toSpanStyle()
val SpanStyle.m: TextDecoration? get() = textDecoration
val SpanStyle.a: TextForegroundStyle get() = textForegroundStyle
val SpanStyle.n: Shadow? get() = shadow
val SpanStyle.p: DrawStyle? get() = drawStyle
val TextDecoration.Companion.b: TextDecoration get() = None
val Shadow.Companion.d: Shadow get() = None
fun TextForegroundStyle.c(): Brush? = brush
fun TextForegroundStyle.getAlpha(): Float = alpha
fun TextForegroundStyle.a(): Long = color.value.toLong()
val Color.Companion.b: Color get() = Black
val Offset.Companion.b: Long get() = Zero.packedValue

// Kind 3, the text field's edit commands.
fun DataHolder2.e(commands: List<*>) = applyCommands(commands)
fun TextInputSession.a(old: TextFieldValue?, new: TextFieldValue) = updateState(old, new)

// Kinds 4, 5 and 12: the playback authorization of a session and a channel.
fun StreamApiClient.request(baseUrl: String, accessToken: String, sessionId: String, channelRef: String) =
    authorizePlayback(baseUrl, accessToken, sessionId, channelRef)

// Kinds 6, 20 and 21: an enter/exit graphics layer and its transform origin.
fun GraphicsLayerScope.f(value: Float) { scaleX = value }
fun GraphicsLayerScope.g(value: Float) { scaleY = value }
fun GraphicsLayerScope.c(value: Float) { alpha = value }
fun GraphicsLayerScope.m(origin: Long) { transformOrigin = TransformOrigin(origin) }
val TransformOrigin.a: Long get() = packedValue
val TransformOrigin.Companion.b: Long get() = Center.packedValue
val EnterTransition.a: TransitionData get() = this.data
val ExitTransition.a: TransitionData get() = this.data
val TransitionData.c: Scale? get() = scale
val Scale.b: Long get() = transformOrigin.packedValue

// Kind 7: an Android view's draw flag.
var AndroidViewHolder.N: Boolean
    get() = privateField(AndroidViewHolder::class.java, "isDrawing").getBoolean(this)
    set(value) = privateField(AndroidViewHolder::class.java, "isDrawing").setBoolean(this, value)

// Kinds 10 and 11: the drag and drop manager's nodes of interest, and the one field of R8's merge of the
// DragAndDropEvent (its DragEvent) with the draw transform (its DrawContext), the tree's T2.v_2.
val DragAndDropModifierOnDragListener.b: MutableSet<Any?>
    @Suppress("UNCHECKED_CAST")
    get() = privateField(DragAndDropModifierOnDragListener::class.java, "interestedNodes").get(this) as MutableSet<Any?>
val DrawTransform.u: Any? get() = javaClass.declaredFields.first { !java.lang.reflect.Modifier.isStatic(it.modifiers) }.apply { isAccessible = true }.get(this)

// Kind 13.
fun OnBackPressedDispatcher.a(owner: androidx.lifecycle.LifecycleOwner, callback: OnBackPressedCallback) = addCallback(owner, callback)

// Kind 14: SimpleActor's queue, closed, and its next element or ChannelResult's failure.
@Suppress("UNCHECKED_CAST")
val SimpleActor<*>.c: Channel<Any?> get() = privateField(SimpleActor::class.java, "messageQueue").get(this) as Channel<Any?>
fun Channel<Any?>.j(cause: Throwable?, cancel: Boolean): Boolean =
    if (cancel) { cancel(cause as? java.util.concurrent.CancellationException); true } else close(cause)
fun Channel<Any?>.m(): Any? = tryReceive().let { if (it.isSuccess) it.getOrNull() else ChannelResult.Failed() }

// Kind 15: the subtitle search's JSON and URL.
fun StreamApiClient.getJson(url: String, accessToken: String): JSONObject = jsonObjectAt(url, accessToken)
fun HttpUrl.Builder.f(base: HttpUrl?, input: String): HttpUrl.Builder = parse(base, input)
fun HttpUrl.Builder.b(): HttpUrl = build()
fun HttpUrl.f(): HttpUrl.Builder = newBuilder()
fun HttpUrl.Builder.a(name: String, value: String?): HttpUrl.Builder = addQueryParameter(name, value)
val HttpUrl.h: String get() = toString()
val IntIterator.v: Boolean get() = hasNext()
fun IntIterator.a(): Int = nextInt()

// Kind 17: the keyboard hidden through the Android text input service.
val DelegatingSoftwareKeyboardController.a: TextInputService
    get() = privateField(DelegatingSoftwareKeyboardController::class.java, "textInputService").get(this) as TextInputService
val TextInputService.a: PlatformTextInputService
    get() = privateField(TextInputService::class.java, "platformTextInputService").get(this) as PlatformTextInputService
fun PlatformTextInputService.a(command: G0.y_2) {
    javaClass.getDeclaredMethod("sendInputCommand", G0.y_2::class.java).apply { isAccessible = true }.invoke(this, command)
}

// Kind 22: the bring-into-view scroll.
val ContentInViewNode.v: Boolean get() = privateField(ContentInViewNode::class.java, "reverseDirection").getBoolean(this)
fun ScrollScope.a(delta: Float): Float = scrollBy(delta)
fun Job?.b(cause: java.util.concurrent.CancellationException) { this?.cancel(cause) }

// Kind 25: the player's listeners.
@Suppress("UNCHECKED_CAST")
val ExoPlayer.E: ListenerSet<Player.Listener> get() = privateField(javaClass, "listeners").get(this) as ListenerSet<Player.Listener>
fun ListenerSet<Player.Listener>.a(listener: Player.Listener) = add(listener)

// Kinds 27 to 29: the offset nodes' placement.
val OffsetNode.t: Float get() = this.x.value
val OffsetNode.u: Float get() = this.y.value
val OffsetNode.v: Boolean get() = rtlAware
val OffsetPxNode.t: (Density) -> IntOffset get() = offset
val OffsetPxNode.u: Boolean get() = rtlAware
fun Density.D(dp: Float): Int = Dp(dp).roundToPx()
val IntOffset.a: Long get() = packedValue

/**
 * WidLoginJob's end of the session it started once a newer sign-in won (its form's merged lambda, kind 16): the
 * session stop, FavoriteLambda's kind 2.
 */
@Suppress("UNUSED_PARAMETER")
internal fun DispatchLambda2(owner: app.auth2.WatchSession, kind: Int, session: app.auth2.WidSession) =
    app.auth2.FavoriteLambda(owner, session.id, 2)

/** Kind 12's backend client: the download session context's first slot (app.core.EnvironmentContext). */
val app.data.ElementWrapper.client: Any get() = primary!!
