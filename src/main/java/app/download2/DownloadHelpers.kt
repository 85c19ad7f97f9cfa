/*
 * Builds screens for a downloads feature and maps a stored download record to a UI state.
 * drawDownloadsHeader reads three values from a DownloadsViewModel and emits a header, a usage
 * line, a toggle row, one row per storage limit option and a final row that calls onOpenDownloads.
 * drawSelectableList, rememberScrollState and collectInteractionAsState share one pattern:
 * per-parameter change bits decide whether work is skipped, and objects read back through
 * composer.P() are rebuilt only when their keys change or the read returns the empty value l_2.a.
 * The two node searches walk a modifier node chain for a node with kind bit 8, and
 * computeVisibleIndices merges pinned items with a range built from intervals.
 */
package app.download2

import app.data.DownloadEntity
import app.data.StoredDownloadStatus
import app.downloads.DownloadsViewModel
import app.format.Formats
import app.status.DownloadStatus
import app.status.DownloadUiState
import app.download.ErrorCode

import H1.Q_2
import I.s_2
import J.H
import J.J_2
import J.Y1_2
import J.Z1_2
import J.a2_2
import L.D0_2
import L.E_2
import L.V_2
import L.Y0_2
import L.b0_2
import L.l_2
import L.m_2
import L.q_2
import L.r_2
import L.z_2
import L4.v_2
import X.n_2
import X.p_2
import androidx.lifecycle.j_2
import app.subtitle.B_2
import app.subtitle.m0_2
import kotlin.jvm.internal.k_2
import kotlin.jvm.internal.x_2
import q0.W_2
import s.C0_2
import s.D_2
import s.H0_2
import s.J0_2
import app.compose.i0_2
import t.j0_2
import t0.f0_2
import w.O_2
import z.u

import java.util.Collections

/**
 * Subclasses supply lookup by an r0.g_2 key and the begin and end hooks; isEnabled answers false
 * and clear does nothing unless overridden, and every helper below lives in the companion, so none
 * needs an instance.
 */
abstract class DownloadHelpers {

    open fun isEnabled(): Boolean = false

    open fun clear() {}

    abstract fun contains(key: r0.g_2): Boolean

    abstract fun get(key: r0.g_2): Any?

    abstract fun begin()

    abstract fun end()

    companion object {

        const val PAGE_SIZE = 10
        const val RETRY_LIMIT = 6
        const val MAX_DOWNLOAD_FILTERS = 5
        const val DEFAULT_TIMEOUT_SECONDS = 15
        const val QUEUE_SLOT_COUNT = 9

        @JvmStatic
        fun drawDownloadsHeader(
            onOpenDownloads: () -> Unit,
            downloadsViewModel: DownloadsViewModel,
            parentComposer: m_2,
            changed: Int,
        ) {
            val composer = parentComposer as q_2
            composer.a0(-218143332)
            // Bits 1 to 3 of changed belong to onOpenDownloads; when they are all zero they are
            // filled with 4 or 2 from composer.i(onOpenDownloads), and 0x10 is always set in the
            // viewModel group.
            val dirty = (if ((changed and 0xe) == 0) (if (composer.i(onOpenDownloads)) 4 else 2) or changed else changed) or 0x10
            val viewModel: DownloadsViewModel
            // With changed = 0 and composer.i returning false, dirty is 2 or 0x10 = 18, which
            // passes the mask; a result of 4 gives 0x14, which masks to 16 and forces the full
            // branch.
            if ((dirty and 0x5b) == 18 && composer.G()) {
                composer.U()
                viewModel = downloadsViewModel
            } else {
                composer.W()
                val dirtyAfterDefaults: Int
                // The caller's view model is kept only when bit 1 of changed is set and
                // composer.E() is false; otherwise it is resolved from the owner below and the
                // argument is not used.
                if ((changed and 1) != 0 && !composer.E()) {
                    composer.U()
                    // Clearing the 0x70 group drops the viewModel bits, so only the
                    // onOpenDownloads bits reach the flags of the last row.
                    dirtyAfterDefaults = dirty and 0x70.inv()
                    viewModel = downloadsViewModel
                } else {
                    // The view model always comes from the nearest ViewModelStoreOwner
                    composer.Z(1729797275)
                    // Resolution fails with IllegalStateException when u1.b_2.a returns null.
                    val owner = u1.b_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    // Extras come from owner.d() only when the owner is a j_2; any other owner
                    // gets t1.a_2.u.
                    val extras: s_2 = if (owner is j_2) owner.d() else t1.a_2.u
                    val created = m0_2.o(x_2.a(DownloadsViewModel::class.java), owner, null, extras, composer)
                    composer.t(false)
                    viewModel = created as DownloadsViewModel
                    dirtyAfterDefaults = dirty and 0x70.inv()
                }
                composer.u()
                // The value fields of these three states are cast below: used and limit must hold
                // numbers and enabled a Boolean, or a ClassCastException is thrown.
                val enabledState = r_2.y(viewModel.optionEnabled, composer)
                val limitState = r_2.y(viewModel.storageLimit, composer)
                val usedState = r_2.y(viewModel.usedBytes, composer)

                val header = k4.x_2.N(composer, 2131559024)
                val typography = a2_2.a
                val headerStyle = (composer.m(typography) as Z1_2).l
                val headerColor = (composer.m(J_2.a) as H).s
                val modifier = n_2.b
                val bottomPadding = 12f
                Y1_2.b(header, androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7),
                    headerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headerStyle,
                    composer, 48, 0, 65528)

                val speedSummary: String
                // A positive limit picks the string with both used and limit bytes; zero or a
                // negative limit picks the one with used bytes only, and each branch opens its own
                // group key before the shared composer.t(false).
                if ((limitState.value as Number).toLong() > 0L) {
                    composer.Z(678461889)
                    speedSummary = k4.x_2.M(2131558502,
                        arrayOf<Any>(Formats.formatBytes((usedState.value as Number).toLong()),
                            Formats.formatBytes((limitState.value as Number).toLong())), composer)
                } else {
                    composer.Z(678464651)
                    speedSummary = k4.x_2.M(2131558501,
                        arrayOf<Any>(Formats.formatBytes((usedState.value as Number).toLong())), composer)
                }
                composer.t(false)
                val activeColor = (composer.m(typography) as Z1_2).h
                Y1_2.b(speedSummary, androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, activeColor,
                    composer, 48, 0, 65532)

                // The 8f spacing separates the column's children and is reused as top padding on
                // the limits label and the last row.
                val spacing = 8f
                val arrangement = w.e_2(spacing)
                composer.Z(-483455358)
                val measurePolicy = w.r_2.a(arrangement, X.c_2.F, composer)
                composer.Z(-1323940314)
                val compoundKeyHash = composer.P
                val locals = composer.p()
                val constructor = s0.i_2.b
                val skippableUpdate = W_2.i(modifier)
                // Layout continues only when composer.a is an L.d_2; otherwise r_2.J() runs and a
                // NullPointerException is thrown.
                if (composer.a !is L.d_2) {
                    r_2.J()
                    throw NullPointerException()
                }
                composer.c0()
                if (composer.O) {
                    composer.o(constructor)
                } else {
                    composer.n0()
                }
                r_2.X(composer, s0.i_2.e, measurePolicy)
                r_2.X(composer, s0.i_2.d, locals)
                val setCompositeKeyHash = s0.i_2.f
                // The key hash is written when composer.O is true or composer.P() differs from the
                // hash read before.
                if (composer.O || composer.P() != compoundKeyHash) {
                    k_2.y(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
                }
                k_2.z(0, skippableUpdate, D0_2(composer), composer, 2058660585)

                // The toggle row is selected when enabledState holds true, and its click handler
                // is n1.b_2 built from the view model, the constant 20 and enabledState.
                val enabled = enabledState.value as Boolean
                val toggleClick = n1.b_2(viewModel, 20, enabledState)
                val optionHeight = 52f
                k4.x_2.i(enabled, toggleClick, null, null, null, optionHeight, null, null, null, false,
                    T.f.b(composer, -321605116, C4.d0_2(5, enabledState)), composer, 196608, 6, 988)

                val limitsLabel = k4.x_2.N(composer, 2131559023)
                val limitsStyle = (composer.m(typography) as Z1_2).h
                Y1_2.b(limitsLabel, androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, spacing, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, limitsStyle,
                    composer, 48, 0, 65532)
                composer.Z(775034084)
                // One 48f row per storage limit option, selected when it equals the current limit:
                // options [0, 1000, 5000] with limit 5000 select only the third; the options must
                // be an ArrayList or the cast throws.
                for (option in DownloadsViewModel.storageLimitOptions as ArrayList<Number>) {
                    val limit = option.toLong()
                    k4.x_2.i(limit == (limitState.value as Number).toLong(), app.compose.I_2(viewModel, limit, 1), null, null,
                        null, 48f, null, null, null, false, T.f.b(composer, -1096507045, z4.i_2(limit)), composer,
                        196608, 6, 988)
                }
                composer.t(false)
                // The last row is always selected and calls onOpenDownloads; its flags shift the
                // first parameter group left by 3 into the 0x70 group, so a group value of 4
                // becomes 32, before OR-ing in 0x30186.
                k4.x_2.i(true, onOpenDownloads,
                    androidx.compose.foundation.layout.a_2.m(modifier, 0.0f, spacing, 0.0f, 0.0f, 13), null, null,
                    optionHeight, null, null, null, false, z4.c_2.a, composer,
                    ((dirtyAfterDefaults shl 3) and 0x70) or 0x30186, 6, 984)
                k_2.B(composer, false, true, false, false)
            }
            // When composer.x() is non-null its d field gets a C4.m_2 holding the original
            // arguments and the resolved view model.
            val scope = composer.x()
            if (scope != null) {
                scope.d = C4.m_2(onOpenDownloads, viewModel, changed, 21)
            }
        }

        @JvmStatic
        fun drawSelectableList(
            modifier: X.q_2,
            listState: x.x_2,
            contentPadding: O_2,
            reverseLayout: Boolean,
            isVertical: Boolean,
            flingBehavior: t.s_2,
            userScrollEnabled: Boolean,
            beyondBoundsItemCount: Int,
            horizontalAlignment: X.d_2?,
            verticalArrangement: w.f?,
            verticalAlignment: X.h_2?,
            horizontalArrangement: w.d_2?,
            content: X4.c_2,
            parentComposer: m_2,
            changed: Int,
            changed1: Int,
            defaults: Int,
        ) {
            // itemCount starts as beyondBoundsItemCount and is set to 0 after a full pass, so the
            // value handed to x.k_2 at the end depends on which branch ran.
            var itemCount = beyondBoundsItemCount
            val composer = parentComposer as q_2
            composer.a0(620764179)
            // Each parameter owns a 3-bit group of changed (modifier 0xe, listState 0x70,
            // contentPadding 0x380, on up to userScrollEnabled 0x380000); a group left at zero
            // gets the higher or lower of two values from a composer comparison, here 4 or 2.
            var dirty = if ((changed and 0xe) == 0) (if (composer.g(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.g(listState)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.g(contentPadding)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.h(reverseLayout)) 2048 else 1024)
            }
            if ((changed and 0xe000) == 0) {
                dirty = dirty or (if (composer.h(isVertical)) 16384 else 8192)
            }
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (composer.g(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (composer.h(userScrollEnabled)) 1048576 else 524288)
            }
            // beyondBoundsItemCount is never compared; its group is always given the fixed bits
            // 0xc00000.
            var dirtyFull = dirty or 0xc00000
            // defaults bits 0x100, 0x200, 0x400 and 0x800 mark the four optional layout arguments;
            // a defaulted one gets fixed group bits in place of a comparison and becomes null on a
            // full pass.
            val horizontalAlignmentDefault = defaults and 0x100
            if (horizontalAlignmentDefault != 0) {
                dirtyFull = dirty or 0x6c00000
            } else if ((changed and 0xe000000) == 0) {
                dirtyFull = dirtyFull or (if (composer.g(horizontalAlignment)) 67108864 else 33554432)
            }
            val verticalArrangementDefault = defaults and 0x200
            if (verticalArrangementDefault != 0) {
                dirtyFull = dirtyFull or 0x30000000
            } else if ((changed and 0x70000000) == 0) {
                dirtyFull = dirtyFull or (if (composer.g(verticalArrangement)) 536870912 else 268435456)
            }
            val verticalAlignmentDefault = defaults and 0x400
            // The last three parameters are tracked in changed1, in groups 0xe, 0x70 and 0x380.
            var dirty1 = if (verticalAlignmentDefault != 0) {
                changed1 or 6
            } else if ((changed1 and 0xe) == 0) {
                changed1 or (if (composer.g(verticalAlignment)) 4 else 2)
            } else {
                changed1
            }
            val horizontalArrangementDefault = defaults and 0x800
            if (horizontalArrangementDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x70) == 0) {
                dirty1 = dirty1 or (if (composer.g(horizontalArrangement)) 32 else 16)
            }
            val dirty2 = if ((changed1 and 0x380) == 0) dirty1 or (if (composer.i(content)) 256 else 128) else dirty1
            // Skipping requires dirtyFull and 0x5b6db6db to equal 0x12492492 (306783378), dirty2
            // and 0x2db to equal 0x92 (146), and composer.G() to be true; with changed and
            // changed1 at zero, a call where every comparison gave its lower value meets both
            // masks.
            val resolvedHorizontalAlignment: X.d_2?
            val resolvedVerticalArrangement: w.f?
            val resolvedVerticalAlignment: X.h_2?
            val resolvedHorizontalArrangement: w.d_2?
            if ((dirtyFull and 0x5b6db6db) == 306783378 && (dirty2 and 0x2db) == 146 && composer.G()) {
                composer.U()
                resolvedHorizontalAlignment = horizontalAlignment
                resolvedVerticalArrangement = verticalArrangement
                resolvedVerticalAlignment = verticalAlignment
                resolvedHorizontalArrangement = horizontalArrangement
            } else {
                // Defaulted arguments become null whatever the caller passed.
                resolvedHorizontalAlignment = if (horizontalAlignmentDefault != 0) null else horizontalAlignment
                resolvedVerticalArrangement = if (verticalArrangementDefault != 0) null else verticalArrangement
                resolvedVerticalAlignment = if (verticalAlignmentDefault != 0) null else verticalAlignment
                resolvedHorizontalArrangement = if (horizontalArrangementDefault != 0) null else horizontalArrangement

                // Item provider, recreated when the list state changes
                composer.Z(-343736148)
                val latestContent = r_2.T(content, composer)
                composer.Z(1157296644)
                val stateChanged = composer.g(listState)
                var providerSlot = composer.P()
                val empty = l_2.a
                // The item provider is rebuilt only when listState compares as changed or the slot
                // holds the empty value; nearestRange's a and b both start from
                // r_2.N(Int.MAX_VALUE).
                if (stateChanged || providerSlot == empty) {
                    val nearestRange = x.b_2()
                    nearestRange.a = r_2.N(Int.MAX_VALUE)
                    nearestRange.b = r_2.N(Int.MAX_VALUE)
                    val intervalContent = D.l_2(latestContent, 6)
                    val policy = V_2.w
                    val stateClass = Y0_2::class.java
                    val contentState = E_2(policy, intervalContent)
                    val providerFactory = A.m_2(contentState, listState, nearestRange, 28)
                    val providerState = E_2(policy, providerFactory)
                    // The cached object is an m5.j_2 over providerState with the name value and
                    // its getter signature, and is cast to d5.g_2 below.
                    providerSlot = m5.j_2(0, 1, stateClass, providerState, "value", "getValue()Ljava/lang/Object;")
                    composer.k0(providerSlot)
                }
                composer.t(false)
                val itemProvider = providerSlot as d5.g_2
                composer.t(false)

                composer.Z(596174919)
                composer.Z(511388516)
                val stateChangedForSemantics = composer.g(listState)
                val semanticsChanged = composer.g(isVertical) or stateChangedForSemantics
                var semanticsSlot = composer.P()
                // The semantics object is rebuilt when either listState or isVertical compares as
                // changed.
                if (semanticsChanged || semanticsSlot == empty) {
                    semanticsSlot = x.c_2(listState, isVertical)
                    composer.k0(semanticsSlot)
                }
                composer.t(false)
                val semanticsState = semanticsSlot as z.E_2
                composer.t(false)

                composer.Z(773894976)
                composer.Z(-492369756)
                var scopeSlot = composer.P()
                // The holder is created once from r_2.C(composer) and never rebuilt; its t field
                // is written into listState.y on every full pass.
                if (scopeSlot == empty) {
                    val context = r_2.C(composer)
                    val holder = z_2(context)
                    composer.k0(holder)
                    scopeSlot = holder
                }
                composer.t(false)
                val coroutineScope = (scopeSlot as z_2).t
                composer.t(false)
                listState.y = coroutineScope

                composer.Z(183156450)
                val keys = arrayOf<Any?>(listState, contentPadding, reverseLayout, isVertical,
                    resolvedHorizontalAlignment, resolvedVerticalAlignment, resolvedHorizontalArrangement,
                    resolvedVerticalArrangement)
                composer.Z(-568225417)
                var keysChanged = false
                // All eight keys are compared without stopping early, so each composer.g call runs
                // every pass; any change rebuilds the measure policy with the resolved layout
                // arguments.
                for (index in 0 until 8) {
                    keysChanged = keysChanged or composer.g(keys[index])
                }
                var measureSlot = composer.P()
                if (keysChanged || measureSlot == empty) {
                    measureSlot = w4.g_2(listState, isVertical, contentPadding, reverseLayout, itemProvider,
                        resolvedVerticalArrangement, resolvedHorizontalArrangement, 0, resolvedHorizontalAlignment,
                        resolvedVerticalAlignment)
                    composer.k0(measureSlot)
                }
                composer.t(false)
                val measurePolicy = measureSlot as X4.e_2
                composer.t(false)

                val overscroll = t.W_2.i(composer)
                val vertical = j0_2.Vertical
                val orientation = if (isVertical) vertical else j0_2.Horizontal
                // listState.o and listState.p are chained after the caller's modifier, and D_2.c
                // or D_2.b is appended by orientation.
                val layoutModifier = k4.r0_2.q(modifier.then(listState.o).then(listState.p), itemProvider,
                    semanticsState, orientation, userScrollEnabled, reverseLayout, composer)
                    .then(if (orientation == vertical) D_2.c else D_2.b)

                composer.Z(-1877443446)
                composer.Z(511388516)
                val stateChangedForBounds = composer.g(listState)
                // Keyed on listState and the constant 0, matching the 0 passed to x.d_2.
                val boundsChanged = composer.g(0) or stateChangedForBounds
                var boundsSlot = composer.P()
                if (boundsChanged || boundsSlot == empty) {
                    boundsSlot = x.d_2(listState, 0)
                    composer.k0(boundsSlot)
                }
                composer.t(false)
                val beyondBoundsState = boundsSlot as x.d_2
                composer.t(false)

                val layoutDirectionLocal = f0_2.k
                // A vertical list with reverseLayout false gets reverseDirection true; a
                // right-to-left horizontal list with the same flag gets false.
                val layoutDirection = composer.m(layoutDirectionLocal) as M0.l_2
                // In right-to-left horizontal lists the scroll direction follows reverseLayout as is
                val reverseDirection = if ((composer.m(layoutDirectionLocal) as M0.l_2) == M0.l_2.Rtl &&
                    orientation != vertical) reverseLayout else !reverseLayout
                B_2.c(itemProvider,
                    androidx.compose.foundation.gestures.a_2.b(
                        l0.g_2.m(layoutModifier, beyondBoundsState, listState.r_3, reverseLayout, layoutDirection,
                            orientation, userScrollEnabled, composer).then(overscroll.c()),
                        listState, orientation, overscroll, userScrollEnabled, reverseDirection, flingBehavior,
                        listState.f),
                    listState.x_3, measurePolicy, composer, 0)
                itemCount = 0
            }
            // The captured arguments are the resolved ones, so defaulted layout arguments are
            // passed on as null after a full pass.
            val scope = composer.x()
            if (scope != null) {
                scope.d = x.k_2(modifier, listState, contentPadding, reverseLayout, isVertical, flingBehavior,
                    userScrollEnabled, itemCount, resolvedHorizontalAlignment, resolvedVerticalArrangement,
                    resolvedVerticalAlignment, resolvedHorizontalArrangement, content, changed, changed1, defaults)
            }
        }

        @JvmStatic
        fun rememberScrollState(parentComposer: m_2): J0_2 {
            val composer = parentComposer as q_2
            composer.Z(-1464256199)
            val inputs = arrayOfNulls<Any>(0)
            val saver = J0_2.i
            composer.Z(-699453458)
            val initialChanged = composer.e(0)
            var factorySlot = composer.P()
            // The factory C0_2(0) is kept across calls and rebuilt only when composer.e(0) reports
            // a change; f3.a_2.X then gets an empty inputs array, saver J0_2.i and this factory,
            // and its result must be a J0_2.
            if (initialChanged || factorySlot == l_2.a) {
                factorySlot = C0_2(0)
                composer.k0(factorySlot)
            }
            val factory = factorySlot as X4.a_2
            composer.t(false)
            val state = f3.a_2.X(inputs, saver, null, factory, composer, 4) as J0_2
            composer.t(false)
            return state
        }

        // Reads the platform set reflectively; a missing class, a failure or any element
        // that is not an int array yields an empty set.
        @JvmStatic
        fun emojiConsistencySet(): Set<*> {
            return try {
                // invoke(null) calls the method with no receiver; a null result returns an empty
                // set at once.
                val result = Class.forName("android.text.EmojiConsistency")
                    .getMethod("getEmojiConsistencySet")
                    .invoke(null)
                    ?: return Collections.emptySet<Any>()
                // A result that is not a Set fails the cast and lands in the catch.
                val set = result as Set<*>
                // Each element is checked: one element that is not an IntArray discards the whole
                // set, while an empty platform set is returned as it is.
                for (value in set) {
                    if (value !is IntArray) {
                        return Collections.emptySet<Any>()
                    }
                }
                set
            } catch (ignored: Throwable) {
                Collections.emptySet<Any>()
            }
        }

        @JvmStatic
        fun X.q_2.applyReverseScrollModifier(state: J0_2): X.q_2 {
            // Differs from applyScrollModifier only in the first H0_2 argument, true here and
            // false there; the others are false, state, true and null in both.
            return X.a_2.b(this, H0_2(true, false, state, true, null))
        }

        @JvmStatic
        fun X.q_2.applyScrollModifier(state: J0_2): X.q_2 {
            return X.a_2.b(this, H0_2(false, false, state, true, null))
        }

        // Like findPointerNode's search, but only accepts a node whose R() check passes.
        @JvmStatic
        fun findFocusTargetNode(itemName: androidx.compose.ui.node.a_2): i0_2? {
            val nodes = itemName.P
            val hasKind = nodes.e.`getAggregateChildKindSet$ui_release`() and 8
            var found: p_2? = null
            // Nothing is searched unless the head's aggregate child kind set has bit 8; the result
            // is then null.
            if (hasKind != 0) {
                var head: p_2? = nodes.e
                outer@ while (head != null) {
                    if ((head.`getKindSet$ui_release`() and 8) != 0) {
                        var current: p_2? = head
                        var stack: N.g_2? = null
                        while (current != null) {
                            // An i0_2 whose R() is false is neither returned nor descended into,
                            // because the delegate branch is an else.
                            if (current is i0_2) {
                                if (current.R()) {
                                    found = current
                                    break@outer
                                }
                            } else if ((current.`getKindSet$ui_release`() and 8) != 0 && current is s0.m_2) {
                                // The first delegate with bit 8 becomes current directly; from the
                                // second on, current and each further child are pushed onto a
                                // stack of initial capacity 16, so a single match needs no stack.
                                var child: p_2? = current.u
                                var count = 0
                                while (child != null) {
                                    if ((child.`getKindSet$ui_release`() and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = child
                                        } else {
                                            if (stack == null) {
                                                stack = N.g_2(arrayOfNulls<p_2>(16))
                                            }
                                            if (current != null) {
                                                stack.c(current)
                                                current = null
                                            }
                                            stack.c(child)
                                        }
                                    }
                                    child = child.`getChild$ui_release`()
                                }
                                if (count == 1) {
                                    // With exactly one matching child the loop continues on it
                                    // without consulting the stack.
                                    continue
                                }
                            }
                            // Otherwise the next node comes from s0.f.f(stack), and the inner loop
                            // ends once current is null.
                            current = s0.f.f(stack)
                        }
                    }
                    // Later heads are skipped once a head's aggregate child kind set lacks bit 8.
                    if ((head.`getAggregateChildKindSet$ui_release`() and 8) == 0) {
                        break
                    }
                    head = head.`getChild$ui_release`()
                }
            }
            return found as i0_2?
        }

        // Depth-first search of the node chain for the first node with kind bit 8.
        @JvmStatic
        fun findPointerNode(track: androidx.compose.ui.node.a_2, error: Boolean): y0.m_2 {
            val nodes = track.P
            val hasKind = nodes.e.`getAggregateChildKindSet$ui_release`() and 8
            var found: p_2? = null
            if (hasKind != 0) {
                var head: p_2? = nodes.e
                outer@ while (head != null) {
                    if ((head.`getKindSet$ui_release`() and 8) != 0) {
                        var current: p_2? = head
                        var stack: N.g_2? = null
                        while (current != null) {
                            if (current is i0_2) {
                                // Unlike findFocusTargetNode, any i0_2 ends the search, with no
                                // R() check.
                                found = current
                                break@outer
                            }
                            if ((current.`getKindSet$ui_release`() and 8) != 0 && current is s0.m_2) {
                                var child: p_2? = current.u
                                var count = 0
                                while (child != null) {
                                    if ((child.`getKindSet$ui_release`() and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = child
                                        } else {
                                            if (stack == null) {
                                                stack = N.g_2(arrayOfNulls<p_2>(16))
                                            }
                                            if (current != null) {
                                                stack.c(current)
                                                current = null
                                            }
                                            stack.c(child)
                                        }
                                    }
                                    child = child.`getChild$ui_release`()
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Same stack traversal as in findFocusTargetNode.
                            current = s0.f.f(stack)
                        }
                    }
                    if ((head.`getAggregateChildKindSet$ui_release`() and 8) == 0) {
                        break
                    }
                    head = head.`getChild$ui_release`()
                }
            }
            // found!! throws NullPointerException when no i0_2 was found, and config!! does the
            // same when track.n() returns null.
            val semanticsNode = found!! as i0_2
            val node = (semanticsNode as p_2).node
            val config = track.n()
            return y0.m_2(node, error, track, config!!)
        }

        @JvmStatic
        fun computeVisibleIndices(
            layoutInfo: u,
            offset: z.A_2,
            maxSize: n0.i_2
        ): List<Int> {
            // Returns v_2.t at once when maxSize.a.l() is false and offset.t is empty.
            if (!maxSize.a.l() && offset.t.isEmpty()) {
                return v_2.t
            }
            val selectionList = ArrayList<Int>()
            val intervals = maxSize.a
            val hasIntervals = intervals.l()
            var index = 0
            val range: c5.b_2
            if (hasIntervals) {
                // This k() check guards the read of starts[0]; the same check repeats before the
                // ends pass.
                if (intervals.k()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val starts = intervals.t
                // minStart is the smallest a and maxEnd the largest b over the first intervals.v
                // entries: intervals (3,7) and (5,12) give 3 and 12.
                var minStart = (starts[0] as z.m_2).a
                val startCount = intervals.v
                if (startCount > 0) {
                    var position = 0
                    do {
                        val start = (starts[position] as z.m_2).a
                        if (start < minStart) {
                            minStart = start
                        }
                        position++
                    } while (position < startCount)
                }
                // A negative smallest start throws IllegalArgumentException.
                if (minStart < 0) {
                    throw IllegalArgumentException("negative minIndex")
                }
                if (intervals.k()) {
                    throw NoSuchElementException("MutableVector is empty.")
                }
                val ends = intervals.t
                var maxEnd = (ends[0] as z.m_2).b
                val endCount = intervals.v
                if (endCount > 0) {
                    var position = 0
                    do {
                        val end = (ends[position] as z.m_2).b
                        if (end > maxEnd) {
                            maxEnd = end
                        }
                        position++
                    } while (position < endCount)
                }
                // The end is clamped to layoutInfo.c() - 1: with c() = 10 the example range
                // becomes 3..9.
                val last = Math.min(maxEnd, layoutInfo.c() - 1)
                range = c5.d_2(minStart, last, 1)
            } else {
                // Without intervals the range is c5.d_2.w.
                range = c5.d_2.w
            }
            val size = offset.t.size
            // Pinned entries come first, in offset order, but only when their resolved index is
            // outside the range and within 0 until c(): with range 3..9 a pinned index 1 gives [1,
            // 3, 4, ..., 9], a pinned 5 is left to the range, and -1 is dropped.
            while (index < size) {
                val pinned = offset.get(index) as z.z_2
                val key = pinned.a
                val found = k4.x_2.v(pinned.c.i(), key, layoutInfo)
                val first = range.t
                if ((found > range.u || first > found) && found >= 0 && found < layoutInfo.c()) {
                    selectionList.add(found)
                }
                index++
            }
            // Range indices are appended in ascending order, and a range whose start is above its
            // end adds nothing.
            var current = range.t
            val last = range.u
            if (current <= last) {
                while (true) {
                    selectionList.add(current)
                    // Testing equality before the increment ends the loop without computing last +
                    // 1, which would overflow if last were Int.MAX_VALUE.
                    if (current == last) {
                        return selectionList
                    }
                    current++
                }
            }
            return selectionList
        }

        @JvmStatic
        fun collectInteractionAsState(source: v.l_2, parentComposer: m_2, changed: Int): b0_2 {
            val composer = parentComposer as q_2
            composer.Z(-1692965168)
            composer.Z(-492369756)
            var stateSlot = composer.P()
            val empty = l_2.a
            // The state is created once, from r_2.P(false, V_2.x), and the same object is returned
            // on every call.
            if (stateSlot == empty) {
                stateSlot = r_2.P(false, V_2.x)
                composer.k0(stateSlot)
            }
            composer.t(false)
            val interactionState = stateSlot as b0_2
            composer.Z(727844388)
            // The effect object is rebuilt when source or the state compares as changed, then
            // handed to r_2.e keyed by source.
            val effectChanged = composer.g(source) or composer.g(interactionState)
            var effectSlot = composer.P()
            if (effectChanged || effectSlot == empty) {
                effectSlot = v.q_2(source, interactionState, null)
                composer.k0(effectSlot)
            }
            val effect = effectSlot as X4.e_2
            composer.t(false)
            r_2.e(composer, effect, source)
            composer.t(false)
            return interactionState
        }

        @JvmStatic
        fun appendWithPlus(builder: StringBuilder, part: String) {
            // An empty builder plus "a" gives "a", then "b" gives "a+b"; an empty part still adds
            // the separator when the builder is non-empty.
            if (builder.length > 0) {
                builder.append('+')
            }
            builder.append(part)
        }

        @JvmStatic
        fun toDownloadState(download: DownloadEntity?): DownloadUiState {
            // A null record maps to NONE with the default percent.
            if (download == null) {
                return DownloadUiState(DownloadStatus.NONE)
            }

            // 50 of 200 bytes gives 25; bytesDone above totalBytes is capped at 100, a negative
            // result is raised to 0, and a total of zero or less yields 0 without dividing.
            val percent = if (download.totalBytes > 0L) {
                (download.bytesDone * 100 / download.totalBytes).toInt().coerceIn(0, 100)
            } else 0

            // An unknown stored status is treated as queued
            val status = runCatching { StoredDownloadStatus.valueOf(download.status) }
                .getOrDefault(StoredDownloadStatus.QUEUED)
            // The mapping follows the declaration order of StoredDownloadStatus, so reordering its
            // constants changes which UI status each stored value gets.
            return when (status.ordinal) {
                0 -> DownloadUiState(DownloadStatus.QUEUED, percent)
                1 -> DownloadUiState(DownloadStatus.DOWNLOADING, percent)
                2 -> DownloadUiState(DownloadStatus.WAITING_PLAYBACK, percent)
                3 -> DownloadUiState(DownloadStatus.PAUSED, percent)
                // Done always reports 100, whatever the byte counts.
                4 -> DownloadUiState(DownloadStatus.DONE, 100)
                5 -> {
                    // A missing or unrecognised failure name gives a null error code rather than
                    // an exception.
                    val failure = download.failure?.let {
                        runCatching { ErrorCode.valueOf(it) }.getOrNull()
                    }
                    DownloadUiState(DownloadStatus.FAILED, percent, failure)
                }
                // Ordinal 6 maps to NONE and drops the computed percent; the else branch is
                // reached only if StoredDownloadStatus has more than seven constants.
                6 -> DownloadUiState(DownloadStatus.NONE)
                else -> throw Q_2()
            }
        }
    }
}
