// The names that DispatchLambda (first commit) gives library and tree members: forwarders to the real API and the
// tree's members, and stand-ins for LazyListState's private scroll members (kind 23, app.pager.ChannelPager).
package app.datastore

import android.support.v4.media.session.b_2
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import app.geometry.RoundRect
import app.res.MediaUtils
import app.subtitle.SubtitleUtils
import java.util.WeakHashMap
import kotlin.math.max

/** Compose's key event's native event. */
val androidx.compose.ui.input.key.KeyEvent.nativeEvent: android.view.KeyEvent get() = nativeKeyEvent

/** A colour converted into [colorSpace], as its packed value. */
fun Color.Companion.pack(color: Color, colorSpace: ColorSpace): ULong = color.convert(colorSpace).value

/** IntSize's toSize, packed: the int width and height as Size's float bits. */
fun MediaUtils.Companion.normalizeLongPair(packed: Long): Long =
    util.ListUtil.packFloats((packed shr 32).toInt().toFloat(), packed.toInt().toFloat())

/** Size(width, height) packed, R8's merged helper. */
fun b_2.k(width: Float, height: Float): Long = util.ListUtil.packFloats(width, height)

fun RoundRect.width(): Float = width

fun RoundRect.height(): Float = height

/** CornerRadius shrunk by [value] on both axes, never below zero (the border's inner corners). */
fun SubtitleUtils.Companion.inset(radius: Long, value: Float): Long = util.ListUtil.packFloats(
    max(0f, Float.fromBits((radius shr 32).toInt()) - value),
    max(0f, Float.fromBits(radius.toInt()) - value),
)

/** Remeasurement's forceRemeasure. */
fun Remeasurement.j() = forceRemeasure()

/** The global snapshot manager's send. */
fun kotlinx.coroutines.channels.SendChannel<Unit>.emit(value: Unit) {
    trySend(value)
}

/** InspectorInfo's properties, and a property set under its name. */
val InspectorInfo.recorder: ValueElementSequence get() = properties

fun ValueElementSequence.check(value: Any?, name: String) = set(name, value)

/** A measured page of the list as its scroll copy asks it whether a delta applies without a new measure. */
class ListPage(@JvmField val state: LazyListState) {
    fun canScroll(delta: Int, forward: Boolean): Boolean = false
}

/** LazyListState's private scroll members (scrollToBeConsumed, the measure results, the invalidation). */
class ListScrollInternals(state: LazyListState) {
    var pendingScroll = 0f
    val pages: MutableState<ListPage> = mutableStateOf(ListPage(state))
    var pendingPage: ListPage? = null
    val invalidations: MutableState<Unit> = mutableStateOf(Unit, neverEqualPolicy())
    var scrolled = 0f
}

private val internals = WeakHashMap<LazyListState, ListScrollInternals>()

private val LazyListState.internal: ListScrollInternals
    get() = synchronized(internals) { internals.getOrPut(this) { ListScrollInternals(this) } }

fun LazyListState.canScrollUp(): Boolean = canScrollForward

fun LazyListState.canScrollDown(): Boolean = canScrollBackward

var LazyListState.pendingScroll: Float
    get() = internal.pendingScroll
    set(value) {
        internal.pendingScroll = value
    }

val LazyListState.pages: State<ListPage> get() = internal.pages

val LazyListState.pendingPage: ListPage? get() = internal.pendingPage

/** Whether a lookahead measure ran (the list's own state: none here). */
val LazyListState.reversed: Boolean get() = false

fun LazyListState.scrollTo(page: ListPage, lookingAhead: Boolean, visibleItemsStayedTheSame: Boolean) {
    internal.pages.value = page
}

val LazyListState.invalidations: MutableState<Unit> get() = internal.invalidations

fun LazyListState.applyDelta(delta: Float, page: ListPage) {
    internal.scrolled += delta
}

/** The list's remeasurement is private to it. */
val LazyListState.layoutNode: Remeasurement? get() = null

fun LazyListState.currentPage(): ListPage = internal.pages.value

/** PlaylistViewModel's private scope, as the add form's save reads it. */
internal val app.actions2.PlaylistViewModel.scope: kotlinx.coroutines.CoroutineScope? get() = launchScope

/** The node's owner, required (ComposeUtil's name for it in kind 16). */
fun app.compose.ComposeUtil.requireOwner(owner: app.compose.OwnerRef): app.platform.ComposeHostView =
    checkNotNull(owner.owner) { "no owner" }
