/*
 * A single function object whose invoke behaviour is picked by the mode fixed at construction. The
 * five untyped fields hold different values in each mode, and invoke casts them back. Modes 2, 5
 * and 7 come from dedicated constructors; the other modes come from the three constructors that
 * take an explicit mode. Some branches consume the argument (a list, grid, draw or transition
 * scope, a checkbox flag, or a navigation entry) and return Unit or a transform. Mode 6 and the
 * default branch ignore the argument and return a DisposableResult. A mode paired with the wrong
 * argument or field types fails with ClassCastException.
 */
package app.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.auth2.ContentRow
import app.auth2.SeasonInfo
import app.library.LibraryViewModel
import app.settings.DisplayOptions
import app.watch.WatchTarget
import kotlin.jvm.internal.Ref

class DispatchLambda : (Any?) -> Any {
    /**
     * Chooses the branch in invoke; any value outside 0 to 7 runs the else branch.
     */
    private val mode: Int
    private val target: Any?
    private val label: Any?
    private val source: Any?
    private val handler: Any?
    private val extra: Any?

    constructor(target: Any?, label: Any?, source: Any?, handler: Any?, extra: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.label = label
        this.source = source
        this.handler = handler
        this.extra = extra
    }

    /**
     * Stores the same fields as the first constructor, but the parameters come in a different
     * order and label must be a String.
     */
    constructor(target: Any?, source: Any?, handler: Any?, label: String, extra: Any?, mode: Int) {
        this.mode = mode
        this.target = target
        this.source = source
        this.handler = handler
        this.label = label
        this.extra = extra
    }

    /**
     * A third parameter order, in which extra must be a State.
     */
    constructor(target: Any?, source: Any?, label: String, handler: Any?, extra: State<*>, mode: Int) {
        this.mode = mode
        this.target = target
        this.source = source
        this.label = label
        this.handler = handler
        this.extra = extra
    }

    constructor(
        items: ArrayList<*>,
        displayOptions: DisplayOptions,
        mapper: Function1<*, *>,
        content: X4.f,
        callback: Function1<*, *>
    ) {
        // The parameter names and field names differ: label gets displayOptions, handler gets
        // mapper and source gets content, which matches the casts in mode 2.
        mode = 2
        target = items
        label = displayOptions
        handler = mapper
        source = content
        extra = callback
    }

    constructor(
        zIndices: MutableMap<*, *>,
        navigator: Q2.i_2,
        enterTransition: Function1<*, *>,
        exitTransition: Function1<*, *>,
        visibleEntries: State<*>
    ) {
        // The zIndices map persists across mode 7 calls, while visibleEntries is read fresh on
        // every call.
        mode = 7
        target = zIndices
        label = navigator
        handler = enterTransition
        extra = exitTransition
        source = visibleEntries
    }

    constructor(
        navigated: Ref.BooleanRef,
        entries: ArrayList<*>,
        lastNavigatedIndex: Ref.IntRef,
        controller: P2.D_2,
        args: Bundle?
    ) {
        // The navigated flag and lastNavigatedIndex are shared Ref holders, so mode 5 writes its
        // progress back to whoever created them.
        mode = 5
        label = navigated
        target = entries
        source = lastNavigatedIndex
        handler = controller
        extra = args
    }

    override fun invoke(arg: Any?): Any {
        when (mode) {
            0 -> {
                val listScope = arg as x.g_2
                val list = target as List<*>
                // The list is passed both to the content lambda and to the two ListIndexLambda
                // instances (16 and 17), so all three see the same items.
                val content = ItemListLambda(
                    list, label as String, source as Set<*>,
                    handler as ItemCallbackLambda, extra as ItemStateLambda
                )
                listScope.t(list.size, ListIndexLambda(16, list), ListIndexLambda(17, list), T.a_2(-632812321, content, true))
                return Unit
            }
            1 -> {
                val checked = arg as Boolean
                val info = source as SeasonInfo
                // The first WatchTarget value is read from the extra State at click time, not at
                // construction.
                val watchTarget = WatchTarget(
                    (extra as State<*>).value as String?, info.id, label as String, handler as String, info.name
                )
                (target as LibraryViewModel).setFavorite(watchTarget, checked)
                return Unit
            }
            2 -> {
                val gridScope = arg as y.i_2
                val list = target as ArrayList<*>
                val content = GridItemLambda(
                    list, label as DisplayOptions, handler as Function1<*, *>, source as X4.f,
                    extra as Function1<*, *>, 0
                )
                // Unlike modes 0 and 3, this call passes null in its third position.
                gridScope.t(list.size, ItemIndexLambda(3, list), null, ItemIndexLambda(4, list), T.a_2(1229287273, content, true))
                return Unit
            }
            3 -> {
                val listScope = arg as x.g_2
                val list = target as ArrayList<*>
                val content = ItemListLambda(
                    list, source as ContentRow, handler as MutableState<*>, label as String, extra as String
                )
                listScope.t(list.size, ItemIndexLambda(12, list), ItemIndexLambda(13, list), T.a_2(-632812321, content, true))
                return Unit
            }
            4 -> {
                val drawScope = arg as app.compose.E_2
                drawScope.c()
                // When the value returned by F is exactly 0, no stroke is drawn, but c() has
                // already run.
                val alpha = l0.d_2.F(((target as r.c_2).d() as Number).toFloat(), 0.0f, 1.0f)
                if (alpha != 0.0f) {
                    val selection = (source as G0.v_2).b
                    // Only the high 32 bits of the selection Long are used. For example,
                    // 0x0000000500000009 gives 5 before the mapping through h.
                    val offset = (label as G0.p_2).h((selection shr 32).toInt())
                    val layoutResult = (handler as D.D0_2).d()?.a
                    val cursorRect = if (layoutResult != null) {
                        layoutResult.c(offset)
                    } else {
                        // With no layout result, the stroke uses an all-zero rectangle.
                        c0.d_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    val strokeWidth = drawScope.r(D.m0_2.b)
                    val halfWidth = strokeWidth / 2
                    // The x value is computed from the rectangle's a plus half the stroke and from
                    // the scope size minus half the stroke, passed through C and then z.
                    val cursorX = l0.d_2.z(
                        l0.d_2.C(cursorRect.a + halfWidth, c0.f.d(drawScope.t.b()) - halfWidth),
                        halfWidth
                    )
                    val start = y5.l_2.d(cursorX, cursorRect.b)
                    val end = y5.l_2.d(cursorX, cursorRect.d)
                    // The start and end points share cursorX and take their other coordinate from
                    // the rectangle's b and d.
                    drawScope.f(extra as d0.n_2, start, end, strokeWidth, 0, alpha, null, 3)
                }
                return Unit
            }
            5 -> {
                val entry = arg as P2.k_2
                (label as Ref.BooleanRef).element = true
                val entries = target as List<Any?>
                val index = entries.indexOf(entry)
                val restoredEntries: List<Any?>
                if (index != -1) {
                    val lastNavigatedIndex = source as Ref.IntRef
                    val next = index + 1
                    // The sublist runs from the last recorded index up to and including this
                    // entry. For example, with entries [a,b,c,d], a stored index of 1 and entry c,
                    // it yields [b,c] and stores 3. An entry before the stored index makes subList
                    // throw.
                    restoredEntries = entries.subList(lastNavigatedIndex.element, next)
                    lastNavigatedIndex.element = next
                } else {
                    restoredEntries = emptyList()
                }
                (handler as P2.D_2).a(entry.u, extra as Bundle?, entry, restoredEntries)
                return Unit
            }
            6 -> {
                val popup = target as Q0.s_2
                val params = popup.H
                // The popup view is attached before j is called on it.
                popup.G.addView(popup, params)
                popup.j(source as (() -> Unit)?, handler as Q0.w_2, label as String, extra as M0.l_2)
                return DisposableResult(3, popup)
            }
            7 -> {
                val transitionScope = arg as q.j_2
                val transform: q.q_2
                if (((source as State<*>).value as List<Any?>).contains(transitionScope.a())) {
                    val zIndices = target as MutableMap<Any?, Any?>
                    var zIndex = 0.0f
                    // The first time a key is seen, 0 is stored for it.
                    val stored = zIndices[(transitionScope.a() as P2.k_2).y] as Float?
                    if (stored != null) {
                        zIndex = stored
                    } else {
                        zIndices[(transitionScope.a() as P2.k_2).y] = 0.0f
                    }
                    // The value only changes when the two entries' y keys differ. For example, a
                    // stored 2 becomes 3 when the navigator flag is false, or 1 when it is true.
                    if ((transitionScope.c() as P2.k_2).y != (transitionScope.a() as P2.k_2).y) {
                        if ((label as Q2.i_2).c.value as Boolean) {
                            zIndex -= 1.0f
                        } else {
                            zIndex += 1.0f
                        }
                    }
                    // The result is saved under the c() entry's key, so the next transition
                    // starting from it reads this value.
                    zIndices[(transitionScope.c() as P2.k_2).y] = zIndex
                    val enter = (handler as (Any?) -> Any?).invoke(transitionScope) as q.y_2
                    val exit = (extra as (Any?) -> Any?).invoke(transitionScope) as q.z_2
                    transform = q.q_2(enter, exit, zIndex)
                } else {
                    // Entries that are not in the visible list get a transform with no z value.
                    transform = q.q_2(q.y_2.b, q.z_2.b)
                }
                return transform
            }
            else -> {
                // The callback is reached through a state, so each delivery below calls whatever
                // function that state holds at that moment.
                val callbackHolder = A2.i_2(26, extra as MutableState<*>)
                val registry = source as d.j_2
                val registryKey = label as String
                val contract = handler as android.support.v4.media.session.b_2
                val keyToRc = registry.b
                if (keyToRc[registryKey] == null) {
                    val rcToKey = registry.a
                    // Candidates are drawn from the generator until one is not yet a key of the
                    // reverse map. If the generator returns null first, first() throws
                    // NoSuchElementException.
                    val requestCode = generateSequence(g.c_2.t as () -> Int?).first { !rcToKey.containsKey(it) }
                    rcToKey[requestCode] = registryKey
                    keyToRc[registryKey] = requestCode
                }
                // The entry is registered under the key before any stored result is replayed.
                registry.e[registryKey] = g.b_2(callbackHolder, contract)
                val parsedPendingResults = registry.f
                val resultCallback = callbackHolder.u as State<*>
                // A result already parsed for this key is delivered once and then removed.
                if (parsedPendingResults.containsKey(registryKey)) {
                    val parsed = parsedPendingResults[registryKey]
                    parsedPendingResults.remove(registryKey)
                    (resultCallback.value as (Any?) -> Any?).invoke(parsed)
                }
                val pendingResults = registry.g
                val pending: Any?
                if (Build.VERSION.SDK_INT >= 34) {
                    pending = Y0.b_2.a(pendingResults, registryKey, g.a_2::class.java)
                } else {
                    val parcelable = pendingResults.getParcelable<Parcelable>(registryKey)
                    pending = if (g.a_2::class.java.isInstance(parcelable)) parcelable else null
                }
                val activityResult = pending as g.a_2?
                if (activityResult != null) {
                    pendingResults.remove(registryKey)
                    val output = contract.a0(activityResult.u, activityResult.t)
                    (resultCallback.value as (Any?) -> Any?).invoke(output)
                }
                val holder = target as e.a_2
                // The holder receives an object tied to the registry, key and contract before the
                // result is returned.
                holder.a = g.d_2(registry, registryKey, contract)
                return DisposableResult(4, holder)
            }
        }
    }
}
