/*
 * Provides static helpers for an Android Compose UI along with a few small parsers. Each
 * composable helper (drawPane, bindToView, lazyGrid, optionsPanel, guideScreen) casts the composer
 * to L.q_2. When impl.x() returns a scope, each one stores in its d a lambda built from its
 * arguments. drawPane and lazyGrid also fold the caller's changed bits into a per-argument dirty
 * mask, which decides between emitting content and impl.U(). guideScreen obtains a GuideViewModel,
 * reads its state holders, shows an error view, an empty-guide view, or a channel column beside a
 * timeline grid, then adds a program dialog while a program is pending. The remaining helpers
 * format durations, parse pipe-separated subtitle styles and type/subtype strings with parameters,
 * and wrap y3.i_2 delegates.
 */
package app.subtitle

import J.P0_2
import J.Y1_2
import J.Z1_2
import J.a2_2
import L.D0_2
import android.view.View
import androidx.compose.foundation.layout.FillElement
import app.data.GuideChannel
import app.data.ScheduledRecording
import app.epg.EpgProgram
import app.epg.GuideRepository
import app.epg.LoadState
import app.epg.LoadedState
import app.epg.LoadingState
import app.guide.CancelRecordingAction
import app.guide.ChannelList
import app.guide.GuideAction
import app.guide.GuideButtonLabels
import app.guide.GuideComponents
import app.guide.GuideViewModel
import app.guide.ProgramGridContent
import app.guide.RecordingController
import app.guide.ScheduleRecordingAction
import app.guide.SelectChannelTask
import app.guide.SelectedChannelInit
import app.navigation.EventEffects
import app.navigation.GuideEventHandler
import app.navigation.GuideNavigator
import app.player.BlockPointerInput
import app.player.OptionId
import app.player.OptionRow
import app.timer.OptionsNavigation
import app.player.ScrollToIndexTask
import app.ui2.AppColors
import app.ui.ComposeActionLambda
import app.ui.EventAction
import app.ui.FactoryLambda
import app.ui.FocusTarget
import app.ui.FocusTrackingFactory
import app.ui.ListContentLambda
import app.ui.PanelRestartLambda
import app.ui.RestartLambda
import app.ui.ScreenRestartLambda
import app.ui.SlotsLambda
import app.ui.StateUpdater
import app.viewmodel.ViewModelFactory
import kotlin.jvm.internal.k_2
import s.J0_2
import java.io.Serializable
import java.text.DateFormat
import java.util.Date
import java.util.Locale

abstract class ScreenComposables {
    abstract fun position(
        value: Int,
        direction: M0.l_2,
    ): Int

    companion object {
        @JvmStatic
        fun drawPane(
            modifier: X.q_2,
            onDraw: X4.c_2,
            composer: L.m_2,
            changed: Int,
        ) {
            // Every composable here needs composer to be an L.q_2; for any other L.m_2 the cast
            // throws ClassCastException before anything is emitted.
            val impl = composer as L.q_2
            impl.a0(-932836462)
            // Bits 1–3 describe modifier. When the caller left them 0, 4 is added if impl.g
            // reports the modifier as different and 2 otherwise. The next line does the same for
            // onDraw one group higher, adding 32 or 16. Example: changed 0, a different modifier
            // and the same onDraw give 4, then 4 or 16 = 20.
            val dirty = if ((changed and 0xe) == 0) (if (impl.g(modifier)) 4 else 2) or changed else changed
            val withDraw = if ((changed and 0x70) == 0) dirty or (if (impl.i(onDraw)) 32 else 16) else dirty
            // 0x5b keeps bit 0 plus the lowest and highest bit of each argument group; 18 means
            // both groups read the 2 pattern and nothing else is set. With 20 from the example, 20
            // and 0x5b is 16, so the draw runs. With 2 or 16 = 18 the test matches, and impl.G()
            // decides whether impl.U() is taken instead.
            if ((withDraw and 0x5b) == 18 && impl.G()) {
                impl.U()
            } else {
                l0.g_2.e(impl, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
            }
            val scope = impl.x()
            if (scope != null) {
                // The stored lambda gets the caller's original changed value rather than the
                // computed mask, together with the same two arguments and the constant 16.
                scope.d = ComposeActionLambda(modifier, onDraw, changed, 16)
            }
        }

        @JvmStatic
        fun bindToView(
            state: t.k_2,
            target: z.t_2,
            layoutInfo: q0.Z_2,
            composer: L.m_2,
            changed: Int,
        ) {
            val impl = composer as L.q_2
            impl.a0(1113453182)
            // The value read from impl.m must be an android.view.View; otherwise the as View cast
            // throws ClassCastException.
            val view = impl.m(t0.P_2.f_2) as View
            impl.Z(1618982084)
            // The non-short-circuit or runs all three impl.g checks on every pass, whereas ||
            // would skip the later checks once an earlier one is true. A new z.D_2 is stored only
            // when a check is true or the stored value equals L.l_2.a.
            val invalid = impl.g(layoutInfo) or impl.g(state) or impl.g(view)
            val cached = impl.P()
            if (invalid || cached == L.l_2.a) {
                impl.k0(z.D_2(state, layoutInfo, target, view))
            }
            impl.t(false)
            val scope = impl.x()
            if (scope != null) {
                scope.d = RestartLambda(state, target, layoutInfo, changed, 15)
            }
        }

        // Bits of the dirty mask record which arguments changed since the last composition.
        @JvmStatic
        fun lazyGrid(
            cells: y.a_2,
            modifier: X.q_2,
            gridState: y.B_2,
            padding: w.O_2,
            reversed: Boolean,
            verticalSpacing: w.f,
            horizontalSpacing: w.d_2,
            fling: t.s_2,
            scrollEnabled: Boolean,
            content: X4.c_2,
            composer: L.m_2,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as L.q_2
            impl.a0(1485410512)
            // Each argument owns three bits, starting at bit 1: cells 0xe, modifier 0x70,
            // gridState 0x380, padding 0x1c00, reversed 0xe000, then verticalSpacing,
            // horizontalSpacing, fling, scrollEnabled and content up to 0x70000000. A group the
            // caller left 0 gets its 4 pattern when impl.g, impl.h or impl.i reports a difference,
            // and its 2 pattern otherwise.
            var dirty = if ((changed and 0xe) == 0) (if (impl.g(cells)) 4 else 2) or changed else changed
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (impl.g(modifier)) 32 else 16)
            }
            var state = gridState
            if ((changed and 0x380) == 0) {
                // When defaults bit 4 is set, gridState was omitted, so this group is always
                // marked 128 (the 2 pattern). The && stops impl.g from being called in that case.
                dirty = dirty or (if ((defaults and 4) == 0 && impl.g(gridState)) 256 else 128)
            }
            // reversed is never compared. 0x6000 sets both the 2 and 4 patterns of its group
            // unconditionally, whether or not padding was checked.
            dirty = (if ((changed and 0x1c00) == 0) dirty or (if (impl.g(padding)) 2048 else 1024) else dirty) or 0x6000
            if ((changed and 0x70000) == 0) {
                dirty = dirty or (if (impl.g(verticalSpacing)) 131072 else 65536)
            }
            if ((changed and 0x380000) == 0) {
                dirty = dirty or (if (impl.g(horizontalSpacing)) 1048576 else 524288)
            }
            if ((changed and 0x1c00000) == 0) {
                // fling is not compared either. Whenever the caller left its group 0, the group
                // gets 0x400000, the 2 pattern.
                dirty = dirty or 0x400000
            }
            val scrollDefault = defaults and 0x100
            // defaults bit 0x100 means scrollEnabled was omitted. Its group then gets 0x6000000,
            // both patterns, and impl.h is not called.
            if (scrollDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0xe000000) == 0) {
                dirty = dirty or (if (impl.h(scrollEnabled)) 67108864 else 33554432)
            }
            if ((changed and 0x70000000) == 0) {
                dirty = dirty or (if (impl.i(content)) 536870912 else 268435456)
            }
            var reverse = reversed
            var enabled = scrollEnabled
            val flingBehavior: t.s_2
            // 0x5b6db6db masks bit 0 plus the lowest and highest bit of all ten groups, and
            // 306783378 is 0x12492492, the 2 pattern in every group. The skip path therefore needs
            // every argument to read as unchanged. For reversed, 0x6000 leaves 0x2000 after
            // masking and its high bit stays clear, so that group never blocks the skip.
            if ((dirty and 0x5b6db6db) == 306783378 && impl.G()) {
                impl.U()
                flingBehavior = fling
            } else {
                impl.W()
                val flags: Int
                // This branch runs when bit 0 of changed is set and impl.E() is false. It keeps
                // the given gridState and fling, and clears the gridState group (if it was
                // defaulted) and the fling group from the mask. The other branch fills in
                // gridState from y.C_2.a when it was omitted, takes fling from t.W_2.g, and makes
                // scrollEnabled true when it was omitted.
                if ((changed and 1) != 0 && !impl.E()) {
                    impl.U()
                    flags = (if ((defaults and 4) != 0) dirty and 0x380.inv() else dirty) and 0x1c00000.inv()
                    flingBehavior = fling
                } else {
                    if ((defaults and 4) != 0) {
                        state = y.C_2.a(impl)
                        dirty = dirty and 0x380.inv()
                    }
                    flingBehavior = t.W_2.g(impl)
                    flags = dirty and 0x1c00000.inv()
                    if (scrollDefault != 0) {
                        enabled = true
                    }
                    reverse = false
                }
                impl.u()
                // shifted moves every group down one slot because cells is not forwarded:
                // modifier's 0x70 becomes 0xe, the first group of gridLayout's mask, and
                // gridState's 0x380 becomes 0x70. padding and reversed are taken from flags
                // unshifted, and 0x30000 is a fixed value for one group. moved carries flags bits
                // 16–21 up to bits 25–30, and the last argument brings flags bits 28–30 down to
                // 0xe.
                val shifted = flags shr 3
                impl.Z(1632454918)
                impl.Z(1618982084)
                // The y.c_2 built from SlotsLambda depends on padding, cells and
                // horizontalSpacing, so only those three are checked. Because or does not
                // short-circuit, all three impl.g calls run.
                val invalid = impl.g(cells) or impl.g(horizontalSpacing) or impl.g(padding)
                var slots = impl.P()
                if (invalid || slots == L.l_2.a) {
                    slots = y.c_2(SlotsLambda(padding, cells, horizontalSpacing, 11))
                    impl.k0(slots)
                }
                impl.t(false)
                val slotCache = slots as y.c_2
                impl.t(false)
                val moved = flags shl 9
                GridSupport.gridLayout(
                    modifier, state, slotCache, padding, reverse, flingBehavior, enabled, verticalSpacing,
                    horizontalSpacing, content, impl,
                    (shifted and 0x1c00000) or
                        ((shifted and 0xe) or 0x30000 or (shifted and 0x70) or (flags and 0x1c00) or (0xe000 and flags)) or
                        (0xe000000 and moved) or (moved and 0x70000000),
                    (flags shr 27) and 0xe,
                )
            }
            val scope = impl.x()
            if (scope != null) {
                // The stored lambda receives state, reverse, flingBehavior and enabled as they
                // were resolved above, so after defaults are applied it carries the filled-in
                // values, along with the original changed and defaults.
                scope.d = y.f(
                    cells, modifier, state, padding, reverse, verticalSpacing, horizontalSpacing, flingBehavior,
                    enabled, content, changed, defaults,
                )
            }
        }

        @JvmStatic
        fun optionsPanel(
            rows: M4.b_2,
            nav: OptionsNavigation,
            onRowSelected: X4.c_2,
            onItemSelected: X4.e_2,
            modifier: X.q_2,
            title: String?,
            hint: String?,
            composer: L.m_2,
            changed: Int,
            defaults: Int,
        ) {
            val impl = composer as L.q_2
            impl.a0(-1965550330)
            val base = X.n_2.b
            // defaults bits 0x20 and 0x40 mark title and hint as omitted. Both then become null
            // here, and the string-resource fallbacks further down take effect.
            val titleText = if ((defaults and 0x20) != 0) null else title
            val hintText = if ((defaults and 0x40) != 0) null else hint
            val fill: FillElement = androidx.compose.foundation.layout.d_2.c
            impl.Z(733328855)
            // Each container in this file is built by the same sequence. It obtains a policy and
            // reads impl.P and impl.p(), then calls L.r_2.J() when impl.a is not an L.d_2. Next it
            // calls impl.o(nodeFactory) or impl.n0() depending on impl.O, and applies policy and
            // locals through L.r_2.X. It writes the hash only when impl.O is set or the hash
            // differs from impl.P(), and finishes with k_2.z.
            val boxPolicy = w.m_2.c(X.c_2.t, false, impl)
            impl.Z(-1323940314)
            val boxHash = impl.P
            val boxLocals = impl.p()
            val nodeFactory = s0.i_2.b
            val boxContent = q0.W_2.i(fill)
            val validApplier = impl.a is L.d_2
            if (!validApplier) {
                L.r_2.J()
            }
            impl.c0()
            if (impl.O) {
                impl.o(nodeFactory)
            } else {
                impl.n0()
            }
            val setPolicy = s0.i_2.e
            L.r_2.X(impl, setPolicy, boxPolicy)
            val setLocals = s0.i_2.d
            L.r_2.X(impl, setLocals, boxLocals)
            val setHash = s0.i_2.f
            if (impl.O || impl.P() != boxHash) {
                k_2.y(boxHash, impl, boxHash, setHash)
            }
            k_2.z(0, boxContent, D0_2(impl), impl, 2058660585)
            val panelModifier =
                androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.a_2.b(
                        n0.A_2.a(
                            androidx.compose.foundation.layout.d_2.f(
                                androidx.compose.foundation.layout.d_2.r(
                                    androidx.compose.foundation.layout.d_2.c(
                                        androidx.compose.foundation.layout.b_2.a.align(base, X.c_2.y),
                                        1.0f,
                                    ),
                                    300f,
                                    460f,
                                ),
                                0.42f,
                            ),
                            K4.l_2.a,
                            BlockPointerInput(2, null),
                        ),
                        AppColors.panelColor,
                        app.functions2.J_2.a_3,
                    ),
                    12f,
                )
            impl.Z(-483455358)
            val columnPolicy = w.r_2.a(w.h_2.c, X.c_2.F, impl)
            impl.Z(-1323940314)
            val columnHash = impl.P
            val columnLocals = impl.p()
            val columnContent = q0.W_2.i(panelModifier)
            if (!validApplier) {
                L.r_2.J()
            }
            impl.c0()
            if (impl.O) {
                impl.o(nodeFactory)
            } else {
                impl.n0()
            }
            L.r_2.X(impl, setPolicy, columnPolicy)
            L.r_2.X(impl, setLocals, columnLocals)
            if (impl.O || impl.P() != columnHash) {
                k_2.y(columnHash, impl, columnHash, setHash)
            }
            k_2.z(0, columnContent, D0_2(impl), impl, 2058660585)
            // maxIndex never drops below 0: with 5 rows it is 4, and with an empty list lastRow is
            // -1 and maxIndex is 0. nav.rowIndex is passed with 0 and maxIndex to l0.d_2.G before
            // the row lookup, and the as OptionRow? cast lets the lookup yield null.
            val lastRow = rows.e() - 1
            val maxIndex = if (lastRow < 0) 0 else lastRow
            var index = nav.rowIndex
            val row = L4.m_2.y0(l0.d_2.G(index, 0, maxIndex), rows) as OptionRow?
            impl.Z(1027197416)
            val depth = nav.depth
            // Inside a row (depth not 0), the heading shows that row's title. At depth 0, or when
            // no row was found, it uses title and then a string resource.
            val heading =
                if (depth != 0 && row != null) row.title else titleText ?: UiResources.stringResource(impl, 2131558850)
            impl.t(false)
            val headingColor = AppColors.titleColor
            val typography = a2_2.a
            val headingStyle = (impl.m(typography) as Z1_2).g
            val headingWeight = F0.k_2.y
            val gap = 8f
            Y1_2.b(
                heading, androidx.compose.foundation.layout.a_2.m(base, 0.0f, 0.0f, 0.0f, gap, 7), headingColor, 0L,
                null, headingWeight, null, 0L, null, null, 0L, 2, false, 2, 0, null, headingStyle, impl, 197040,
                3120, 55256,
            )
            val listState = x.A_2.a(impl)
            // index and count describe the list being scrolled. Examples: depth 0 with 7 rows uses
            // rowIndex and 7; depth 1 on a row with 3 items uses itemIndex and 3; a row whose
            // items is null gives 0.
            if (depth != 0) {
                index = nav.itemIndex
            }
            val count =
                if (depth == 0) {
                    rows.e()
                } else if (row != null) {
                    row.items?.size ?: 0
                } else {
                    0
                }
            impl.Z(1027217656)
            // ScrollToIndexTask is rebuilt whenever count, listState or index changes. L.r_2.g
            // receives depth, index and count together with it.
            val scrollChanged = impl.e(count) or impl.g(listState) or impl.e(index)
            var scrollSlot = impl.P()
            if (scrollChanged || scrollSlot == L.l_2.a) {
                scrollSlot = ScrollToIndexTask(count, index, null, listState)
                impl.k0(scrollSlot)
            }
            val scrollTask = scrollSlot as X4.e_2
            impl.t(false)
            L.r_2.g(depth, index, count, scrollTask, impl)
            // Only inside a resolved row are that row's items listed, and selections go to
            // onItemSelected. Otherwise all rows are listed and selections go to onRowSelected.
            // Both branches use the same listState and 6f spacing.
            if (depth != 0 && row != null) {
                impl.Z(1780333911)
                val spacing = w.e_2(6f)
                l0.g_2.c(
                    k_2.F(base, 1.0f), listState, null, false, spacing, null, null, false,
                    ListContentLambda(row, nav, onItemSelected, 24), impl, 24576, 236,
                )
                impl.t(false)
            } else {
                impl.Z(1779145216)
                val spacing = w.e_2(6f)
                l0.g_2.c(
                    k_2.F(base, 1.0f), listState, null, false, spacing, null, null, false,
                    ListContentLambda(rows, nav, onRowSelected, 23), impl, 24576, 236,
                )
                impl.t(false)
            }
            // A row's subtitle shows on the item level, or on the top level for the subtitles row only.
            val detail: String? =
                if (row != null) {
                    val text = row.subtitle
                    // Worked cases: depth 1 shows any subtitle for which f5.r_2.l0 returns false;
                    // depth 0 shows it only when row.id is OptionId.SUBTITLES; depth 2 or more
                    // never shows it. Text for which f5.r_2.l0 returns true is dropped at every
                    // depth.
                    if (text != null &&
                        ((!f5.r_2.l0(text) && depth == 1) ||
                            (depth == 0 && row.id == OptionId.SUBTITLES && !f5.r_2.l0(text)))
                    ) {
                        text
                    } else {
                        null
                    }
                } else {
                    null
                }
            impl.Z(1027309574)
            if (detail != null) {
                val detailColor = AppColors.subtitleColor
                val detailStyle = (impl.m(typography) as Z1_2).l
                Y1_2.b(
                    detail, androidx.compose.foundation.layout.a_2.m(base, 0.0f, gap, 0.0f, 0.0f, 13), detailColor, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, detailStyle, impl, 432, 0, 65528,
                )
            }
            impl.t(false)
            impl.Z(1027315348)
            // The footer always renders: hint when given, otherwise a string resource, in the same
            // color and style as the detail line.
            val footer = hintText ?: UiResources.stringResource(impl, 2131558849)
            impl.t(false)
            val footerColor = AppColors.subtitleColor
            val footerStyle = (impl.m(typography) as Z1_2).l
            Y1_2.b(
                footer, androidx.compose.foundation.layout.a_2.m(base, 0.0f, gap, 0.0f, 0.0f, 13), footerColor, 0L,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, footerStyle, impl, 432, 0, 65528,
            )
            k_2.B(impl, false, true, false, false)
            impl.t(false)
            impl.t(true)
            impl.t(false)
            impl.t(false)
            val scope = impl.x()
            if (scope != null) {
                // The stored lambda receives titleText and hintText, which are already null when
                // defaults marked them omitted, plus the original changed and defaults.
                scope.d = PanelRestartLambda(
                    rows, nav, onRowSelected, onItemSelected, base, titleText, hintText, changed, defaults,
                )
            }
        }

        @JvmStatic
        fun guideScreen(
            repository: GuideRepository,
            selectedId: String?,
            onBack: X4.a_2,
            navigator: GuideNavigator,
            composer: L.m_2,
            changed: Int,
        ) {
            val impl = composer as L.q_2
            impl.a0(-297849738)
            // The error text is resolved during composition and captured, with repository and
            // navigator, in the FactoryLambda. That lambda is given to the ViewModelFactory, which
            // is then passed to ScreenSupport.obtainViewModel for GuideViewModel::class.
            val errorText = UiResources.stringResource(impl, 2131558675)
            val factory = ViewModelFactory(FactoryLambda(repository, navigator, errorText, 17))
            impl.Z(1729797275)
            // A missing store owner throws IllegalStateException. Extras come from owner.d() only
            // when the owner is an androidx.lifecycle.j_2; otherwise they come from t1.a_2.u.
            val owner =
                u1.b_2.a(impl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = if (owner is androidx.lifecycle.j_2) owner.d() else t1.a_2.u
            val created = ScreenSupport.obtainViewModel(GuideViewModel::class, owner, factory, extras, impl)
            impl.t(false)
            val viewModel = created as GuideViewModel
            impl.Z(-1872214315)
            val navigatorChanged = impl.g(navigator)
            var handlerSlot = impl.P()
            val empty = L.l_2.a
            // The GuideEventHandler is kept across passes and replaced only when impl.g reports a
            // different navigator. While navigator stays the same, EventEffects.observe is handed
            // the same handler instance.
            if (navigatorChanged || handlerSlot == empty) {
                handlerSlot = GuideEventHandler(navigator)
                impl.k0(handlerSlot)
            }
            val eventHandler = handlerSlot as GuideEventHandler
            impl.t(false)
            EventEffects.observe(eventHandler, impl, 0)
            val loadState = L.r_2.y(viewModel.loadState, impl)
            val channels = L.r_2.y(viewModel.channels, impl)
            val programs = L.r_2.y(viewModel.programs, impl)
            val recordingList = L.r_2.y(viewModel.recordings, impl)
            val windowStart = L.r_2.y(viewModel.windowStartMs, impl)
            val isLoading = L.r_2.y(viewModel.isLoading, impl)
            val emptyGuide = L.r_2.y(viewModel.emptyGuide, impl)
            // The guide window is fixed at 86,400,000 ms, 24 hours after windowStartMs. Example: a
            // start of 1,000,000 gives an end of 87,400,000.
            val windowEnd = readLong(windowStart) + 86400000L
            val selectedChannel =
                ChannelList.rememberSaved(arrayOf<Any>(), null, null, SelectedChannelInit.INSTANCE, impl, 6) as L.b0_2
            impl.Z(-1872190776)
            // pendingProgram is created once, starting at null, with no inputs checked. Setting it
            // to a K4.f whose t is a GuideChannel and whose u is an EpgProgram makes the block at
            // the bottom show GuideComponents.programDialog.
            var dialogSlot = impl.P()
            if (dialogSlot == empty) {
                dialogSlot = L.r_2.P(null, L.V_2.x)
                impl.k0(dialogSlot)
            }
            val pendingProgram = dialogSlot as L.b0_2
            impl.t(false)
            val controller = RecordingSupport.rememberController(impl)
            L.r_2.f(
                channels.value as List<*>, selectedId,
                SelectChannelTask(selectedId, viewModel, channels, selectedChannel, null), impl,
            )
            val base = X.n_2.b
            val fill: FillElement = androidx.compose.foundation.layout.d_2.c
            val colorScheme = J.L_2.m(impl)
            val background = colorScheme.n
            val rectangle = app.functions2.J_2.a_3
            val screenModifier = androidx.compose.foundation.a_2.b(fill, background, rectangle)
            impl.Z(-483455358)
            val topArrangement = w.h_2.c
            val startAlignment = X.c_2.F
            val screenPolicy = w.r_2.a(topArrangement, startAlignment, impl)
            impl.Z(-1323940314)
            val screenHash = impl.P
            val screenLocals = impl.p()
            val nodeFactory = s0.i_2.b
            val screenContent = q0.W_2.i(screenModifier)
            val applier = impl.a
            if (applier !is L.d_2) {
                L.r_2.J()
            }
            impl.c0()
            if (impl.O) {
                impl.o(nodeFactory)
            } else {
                impl.n0()
            }
            val setPolicy = s0.i_2.e
            L.r_2.X(impl, setPolicy, screenPolicy)
            val setLocals = s0.i_2.d
            L.r_2.X(impl, setLocals, screenLocals)
            val setHash = s0.i_2.f
            if (impl.O || impl.P() != screenHash) {
                k_2.y(screenHash, impl, screenHash, setHash)
            }
            k_2.z(0, screenContent, D0_2(impl), impl, 2058660585)
            impl.Z(-1336194105)
            val headerStart = readLong(windowStart)
            val loading = isLoading.value as Boolean
            // changed and 0x380 keeps the caller's bits for onBack, the third argument. It is
            // forwarded to header and reused for the confirm action's change test below.
            val headerFlags = changed and 0x380
            GuideComponents.header(
                headerStart, loading, onBack, GuideAction(viewModel, 0), GuideAction(viewModel, 1),
                GuideAction(viewModel, 2), GuideAction(viewModel, 3), impl, headerFlags,
            )
            // compact is true when the load state has data or is a LoadingState. In that case a
            // message shows as a small note above the guide. When there is no data and nothing is
            // loading, the message replaces the whole content with a centered view, plus a retry
            // button bound to GuideAction 4 when the message is retryable.
            val message = ScreenSupport.messageFor(loadState.value as LoadState)
            val compact = (loadState.value as LoadState).hasData() || loadState.value is LoadingState
            impl.Z(-320183152)
            val centerAlignment = X.c_2.G
            run content@{
                if (message != null) {
                    impl.Z(-320182261)
                    val messageRes = message.messageRes
                    val argument = message.argument
                    // A message with an argument is formatted from messageRes with that argument.
                    // One without an argument uses the plain string resource for messageRes.
                    var text: String? =
                        if (argument == null) null else UiResources.formatString(messageRes, arrayOf<Any?>(argument), impl)
                    impl.t(false)
                    impl.Z(-320182631)
                    if (text == null) {
                        text = UiResources.stringResource(impl, messageRes)
                    }
                    impl.t(false)
                    impl.Z(-320178821)
                    if (!compact) {
                        val errorModifier =
                            androidx.compose.foundation.layout.a_2.i(
                                androidx.compose.foundation.layout.d_2.f(k_2.F(base, 1.0f), 1.0f),
                                24f,
                            )
                        val centered = w.h_2.d
                        impl.Z(-483455358)
                        val errorPolicy = w.r_2.a(centered, centerAlignment, impl)
                        impl.Z(-1323940314)
                        val errorHash = impl.P
                        val errorLocals = impl.p()
                        val errorContent = q0.W_2.i(errorModifier)
                        if (applier !is L.d_2) {
                            L.r_2.J()
                        }
                        impl.c0()
                        if (impl.O) {
                            impl.o(nodeFactory)
                        } else {
                            impl.n0()
                        }
                        L.r_2.X(impl, setPolicy, errorPolicy)
                        L.r_2.X(impl, setLocals, errorLocals)
                        if (impl.O || impl.P() != errorHash) {
                            k_2.y(errorHash, impl, errorHash, setHash)
                        }
                        k_2.z(0, errorContent, D0_2(impl), impl, 2058660585)
                        val headlineStyle = J.L_2.o(impl).h
                        Y1_2.b(
                            text, null, J.L_2.m(impl).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, headlineStyle, impl, 0, 0, 65530,
                        )
                        impl.Z(54823893)
                        if (message.retryable) {
                            UiResources.actionButton(
                                false, GuideAction(viewModel, 4),
                                androidx.compose.foundation.layout.a_2.m(base, 0.0f, 16f, 0.0f, 0.0f, 13), null, null,
                                48, null, null, null, false, GuideButtonLabels.retryLabel, impl, 196998, 6, 984,
                            )
                        }
                        k_2.B(impl, false, false, true, false)
                        k_2.B(impl, false, false, false, false)
                        // Both k_2.B calls run before return@content. That return leaves the run
                        // block, skipping the guide and the empty-guide view, and drawing
                        // continues after the block.
                        return@content
                    }
                    impl.t(false)
                    val noteStyle = J.L_2.o(impl).l
                    val noteColor = J.L_2.m(impl).s
                    Y1_2.b(
                        text, androidx.compose.foundation.layout.a_2.j(base, 12f, 4f), noteColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, impl, 48, 0, 65528,
                    )
                }
                impl.t(false)
                impl.Z(-320149921)
                // Truth table for emptyGuide: null shows the guide; true shows the empty view;
                // false shows the guide only when channels is non-empty, and the empty view
                // otherwise.
                val status = emptyGuide.value as Boolean?
                if (status != true &&
                    ((emptyGuide.value as Boolean?) != false || !(channels.value as List<*>).isEmpty())
                ) {
                    impl.t(false)
                    val state = loadState.value as LoadState
                    val loaded = state as? LoadedState
                    impl.Z(-320123529)
                    if (loaded != null) {
                        val updatedAt = loaded.updatedAtMs
                        if (updatedAt != null) {
                            impl.Z(-320121356)
                            // The formatted time is cached and recomputed only when updatedAt
                            // changes. 3 is DateFormat.SHORT for both date and time, in the
                            // default locale. A LoadedState whose updatedAtMs is null shows no
                            // caption.
                            val timeChanged = impl.g(updatedAt)
                            var formattedSlot = impl.P()
                            if (timeChanged || formattedSlot == empty) {
                                formattedSlot = DateFormat.getDateTimeInstance(3, 3).format(Date(updatedAt))
                                impl.k0(formattedSlot)
                            }
                            val formatted = formattedSlot as String
                            impl.t(false)
                            val updatedText =
                                UiResources.formatString(2131558606, arrayOf<Any?>(formatted, loaded.sourceName), impl)
                            val captionStyle = J.L_2.o(impl).o
                            val captionColor = J.L_2.m(impl).s
                            Y1_2.b(
                                updatedText, androidx.compose.foundation.layout.a_2.k(base, 12f, 0.0f, 2), captionColor,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, impl, 48,
                                0, 65528,
                            )
                        }
                    }
                    val interactionSlot = U0.d_2.n(impl, false, -320107137)
                    // The interaction object is reused from an earlier pass and made with A1.e_2.r
                    // only when the stored value equals L.l_2.a. It is handed to the channel
                    // column below.
                    val interactions = (if (interactionSlot == empty) A1.e_2.r(impl) else interactionSlot) as b0.l_2
                    impl.t(false)
                    val listState = x.A_2.a(impl)
                    val scrollState: J0_2 = j.e_2.m(impl)
                    impl.Z(693286680)
                    val rowPolicy = w.W_2.a(w.h_2.a, X.c_2.C, impl)
                    impl.Z(-1323940314)
                    val rowHash = impl.P
                    val rowLocals = impl.p()
                    val rowContent = q0.W_2.i(fill)
                    if (applier !is L.d_2) {
                        L.r_2.J()
                    }
                    impl.c0()
                    if (impl.O) {
                        impl.o(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    L.r_2.X(impl, setPolicy, rowPolicy)
                    L.r_2.X(impl, setLocals, rowLocals)
                    if (impl.O || impl.P() != rowHash) {
                        k_2.y(rowHash, impl, rowHash, setHash)
                    }
                    k_2.z(0, rowContent, D0_2(impl), impl, 2058660585)
                    val rowScope = w.X_2.a
                    // The channel column gets the selected id from selectedChannel and a
                    // ListContentLambda holding eventHandler, viewModel and selectedChannel. It
                    // sits in the same row as the grid column, with 1.0f and 3.2f passed to
                    // rowScope.a for the two columns.
                    ChannelList.channelColumn(
                        channels.value as List<*>, selectedChannel.value as String?,
                        ListContentLambda(eventHandler, viewModel, selectedChannel, 18), interactions,
                        androidx.compose.foundation.layout.d_2.c(rowScope.a(base, 1.0f, true), 1.0f), null, impl,
                        3080, 32,
                    )
                    val gridModifier = androidx.compose.foundation.layout.d_2.c(rowScope.a(base, 3.2f, true), 1.0f)
                    impl.Z(-483455358)
                    val gridPolicy = w.r_2.a(topArrangement, startAlignment, impl)
                    impl.Z(-1323940314)
                    val gridHash = impl.P
                    val gridLocals = impl.p()
                    val gridColumn = q0.W_2.i(gridModifier)
                    if (applier !is L.d_2) {
                        L.r_2.J()
                    }
                    impl.c0()
                    if (impl.O) {
                        impl.o(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    L.r_2.X(impl, setPolicy, gridPolicy)
                    L.r_2.X(impl, setLocals, gridLocals)
                    if (impl.O || impl.P() != gridHash) {
                        k_2.y(gridHash, impl, gridHash, setHash)
                    }
                    k_2.z(0, gridColumn, D0_2(impl), impl, 2058660585)
                    // With no programs, the grid area holds P0_2.a while loading and an
                    // empty-guide text otherwise. Neither the timeline nor the grid is drawn in
                    // that case.
                    val noPrograms = (programs.value as List<*>).isEmpty()
                    val center = X.c_2.x
                    if (noPrograms) {
                        impl.Z(1427638632)
                        impl.Z(733328855)
                        val placeholderPolicy = w.m_2.c(center, false, impl)
                        impl.Z(-1323940314)
                        val placeholderHash = impl.P
                        val placeholderLocals = impl.p()
                        val placeholderContent = q0.W_2.i(fill)
                        if (applier !is L.d_2) {
                            L.r_2.J()
                        }
                        impl.c0()
                        if (impl.O) {
                            impl.o(nodeFactory)
                        } else {
                            impl.n0()
                        }
                        L.r_2.X(impl, setPolicy, placeholderPolicy)
                        L.r_2.X(impl, setLocals, placeholderLocals)
                        if (impl.O || impl.P() != placeholderHash) {
                            k_2.y(placeholderHash, impl, placeholderHash, setHash)
                        }
                        k_2.z(0, placeholderContent, D0_2(impl), impl, 2058660585)
                        if (isLoading.value as Boolean) {
                            impl.Z(800776858)
                            P0_2.a(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                            impl.t(false)
                        } else {
                            impl.Z(-945684782)
                            val emptyText = UiResources.stringResource(impl, 2131558591)
                            val emptyStyle = J.L_2.o(impl).k
                            Y1_2.b(
                                emptyText, null, J.L_2.m(impl).s, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                                0, 0, null, emptyStyle, impl, 0, 0, 65530,
                            )
                            impl.t(false)
                        }
                        k_2.B(impl, false, true, false, false)
                        impl.t(false)
                    } else {
                        impl.Z(1428019281)
                        // Because windowEnd was derived from windowStart, durationMs is
                        // 86,400,000, and a non-positive value throws. timelineWidth allots 2.6
                        // per minute: 86,400,000 / 60,000 = 1,440 minutes, times 2.6 = 3,744.
                        val durationMs = windowEnd - readLong(windowStart)
                        if (durationMs <= 0L) {
                            throw IllegalArgumentException("durationMs must be positive")
                        }
                        val timelineWidth = durationMs / 60000.0f * 2.6f
                        // now is read from the system clock on every pass. It is passed to the
                        // timeline and is also one of the grid content's checked inputs.
                        val now = System.currentTimeMillis()
                        GuideComponents.timeline(readLong(windowStart), windowEnd, now, timelineWidth, scrollState, impl, 0)
                        impl.Z(733328855)
                        val topStart = X.c_2.t
                        val gridBoxPolicy = w.m_2.c(topStart, false, impl)
                        impl.Z(-1323940314)
                        val gridBoxHash = impl.P
                        val gridBoxLocals = impl.p()
                        val gridBoxContent = q0.W_2.i(fill)
                        if (applier !is L.d_2) {
                            L.r_2.J()
                        }
                        impl.c0()
                        if (impl.O) {
                            impl.o(nodeFactory)
                        } else {
                            impl.n0()
                        }
                        L.r_2.X(impl, setPolicy, gridBoxPolicy)
                        L.r_2.X(impl, setLocals, gridBoxLocals)
                        if (impl.O || impl.P() != gridBoxHash) {
                            k_2.y(gridBoxHash, impl, gridBoxHash, setHash)
                        }
                        k_2.z(0, gridBoxContent, D0_2(impl), impl, 2058660585)
                        impl.Z(800797609)
                        // ProgramGridContent is rebuilt when any of its eight checked inputs
                        // differs, including now and timelineWidth, and or keeps every check
                        // running. pendingProgram is captured but not checked; its holder is
                        // created once.
                        val gridChanged =
                            impl.g(programs) or impl.g(recordingList) or impl.g(windowStart) or impl.f(windowEnd) or
                                impl.f(now) or impl.d(timelineWidth) or impl.g(scrollState) or impl.g(controller)
                        var gridSlot = impl.P()
                        if (gridChanged || gridSlot == empty) {
                            gridSlot = ProgramGridContent(
                                programs, windowEnd, now, timelineWidth, scrollState, controller, recordingList,
                                windowStart, pendingProgram,
                            )
                            impl.k0(gridSlot)
                        }
                        val gridContent = gridSlot as X4.c_2
                        impl.t(false)
                        l0.g_2.c(fill, listState, null, false, null, null, null, false, gridContent, impl, 6, 252)
                        impl.Z(800820722)
                        // While isLoading is true and programs exist, a second box is emitted
                        // after the grid inside the same top-start box, with P0_2.a centered in
                        // it.
                        if (isLoading.value as Boolean) {
                            val overlayModifier =
                                androidx.compose.foundation.a_2.b(fill, d0.r_2.b(J.L_2.m(impl).n, 0.4f), rectangle)
                            impl.Z(733328855)
                            val overlayPolicy = w.m_2.c(center, false, impl)
                            impl.Z(-1323940314)
                            val overlayHash = impl.P
                            val overlayLocals = impl.p()
                            val overlayContent = q0.W_2.i(overlayModifier)
                            if (applier !is L.d_2) {
                                L.r_2.J()
                            }
                            impl.c0()
                            if (impl.O) {
                                impl.o(nodeFactory)
                            } else {
                                impl.n0()
                            }
                            L.r_2.X(impl, setPolicy, overlayPolicy)
                            L.r_2.X(impl, setLocals, overlayLocals)
                            if (impl.O || impl.P() != overlayHash) {
                                k_2.y(overlayHash, impl, overlayHash, setHash)
                            }
                            k_2.z(0, overlayContent, D0_2(impl), impl, 2058660585)
                            P0_2.a(null, 0L, 0.0f, 0L, 0, impl, 0, 31)
                            k_2.B(impl, false, true, false, false)
                        }
                        k_2.B(impl, false, false, true, false)
                        impl.t(false)
                        impl.t(false)
                    }
                    k_2.B(impl, false, true, false, false)
                    k_2.B(impl, false, true, false, false)
                    impl.t(false)
                } else {
                    // The empty view shows one string when emptyGuide is true and another when it
                    // is false, and offers a button bound to GuideAction 5. GuideAction 0–3 go to
                    // the header and 4 to the retry button.
                    val emptyModifier =
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.layout.d_2.f(k_2.F(base, 1.0f), 1.0f),
                            24f,
                        )
                    val centered = w.h_2.d
                    impl.Z(-483455358)
                    val emptyPolicy = w.r_2.a(centered, centerAlignment, impl)
                    impl.Z(-1323940314)
                    val emptyHash = impl.P
                    val emptyLocals = impl.p()
                    val emptyContent = q0.W_2.i(emptyModifier)
                    if (applier !is L.d_2) {
                        L.r_2.J()
                    }
                    impl.c0()
                    if (impl.O) {
                        impl.o(nodeFactory)
                    } else {
                        impl.n0()
                    }
                    L.r_2.X(impl, setPolicy, emptyPolicy)
                    L.r_2.X(impl, setLocals, emptyLocals)
                    if (impl.O || impl.P() != emptyHash) {
                        k_2.y(emptyHash, impl, emptyHash, setHash)
                    }
                    k_2.z(0, emptyContent, D0_2(impl), impl, 2058660585)
                    Y1_2.b(
                        UiResources.stringResource(
                            impl,
                            if ((emptyGuide.value as Boolean?) == true) 2131558605 else 2131558591,
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, J.L_2.o(impl).h,
                        impl, 0, 0, 65534,
                    )
                    UiResources.actionButton(
                        false, GuideAction(viewModel, 5),
                        androidx.compose.foundation.layout.a_2.m(base, 0.0f, 16f, 0.0f, 0.0f, 13), null, null, 48, null,
                        null, null, false, GuideButtonLabels.refreshLabel, impl, 196998, 6, 984,
                    )
                    k_2.B(impl, false, true, false, false)
                    impl.t(false)
                    impl.t(false)
                }
            }
            k_2.B(impl, false, true, false, false)
            // The dialog block runs only while pendingProgram holds a value. existing is the
            // controller's recording for this channel and program id, and whether it is null
            // becomes the recorded flag.
            val pending = pendingProgram.value as K4.f?
            impl.Z(-1872002208)
            if (pending != null) {
                val channel = pending.t as GuideChannel
                val program = pending.u as EpgProgram
                val existing: ScheduledRecording? = controller.findRecording(channel, program.id)
                impl.Z(-320024170)
                // The third term reads the caller's onBack bits. With headerFlags 0, 0 xor 0x180 =
                // 384 > 256, so impl.g(onBack) decides. With 0x100, the xor is 128, but (changed
                // and 0x180) == 256 makes the term true. With 0x80, both parts are false, so
                // onBack counts as unchanged.
                val confirmChanged =
                    impl.g(eventHandler) or impl.g(channel) or
                        (((headerFlags xor 0x180) > 256 && impl.g(onBack)) || (changed and 0x180) == 256)
                var confirmSlot = impl.P()
                if (confirmChanged || confirmSlot == empty) {
                    val action = EventAction(eventHandler, channel, onBack, pendingProgram, 4)
                    impl.k0(action)
                    confirmSlot = action
                }
                val onConfirm = confirmSlot as X4.a_2
                // The dismiss action holds only pendingProgram, whose holder never changes, so it
                // is created once and then reused.
                var dismissSlot = U0.d_2.n(impl, false, -320015750)
                if (dismissSlot == empty) {
                    dismissSlot = StateUpdater(pendingProgram, 18)
                    impl.k0(dismissSlot)
                }
                val onDismiss = dismissSlot as X4.a_2
                impl.t(false)
                // busy and recorded are recomputed each pass from the controller. The schedule
                // action is cached on program, controller and channel, and the cancel action on
                // existing and controller, so a different existing recording yields a new cancel
                // action.
                val busy = RecordingController.isPending(controller, program.id)
                val recorded = existing != null
                impl.Z(-320010375)
                val scheduleChanged = impl.g(program) or impl.g(controller) or impl.g(channel)
                var scheduleSlot = impl.P()
                if (scheduleChanged || scheduleSlot == empty) {
                    scheduleSlot = ScheduleRecordingAction(program, controller, channel, pendingProgram, 1)
                    impl.k0(scheduleSlot)
                }
                val onSchedule = scheduleSlot as X4.a_2
                impl.t(false)
                impl.Z(-320006675)
                val cancelChanged = impl.g(existing) or impl.g(controller)
                var cancelSlot = impl.P()
                if (cancelChanged || cancelSlot == empty) {
                    cancelSlot = CancelRecordingAction(existing, controller, pendingProgram, 1)
                    impl.k0(cancelSlot)
                }
                val onCancel = cancelSlot as X4.a_2
                impl.w()
                GuideComponents.programDialog(
                    channel.name, program, onConfirm, onDismiss, busy, recorded, onSchedule, onCancel, impl, 3072,
                )
            }
            impl.w()
            // recordingPrompts runs on every pass, whether or not the program dialog is shown.
            RecordingSupport.recordingPrompts(controller, impl, 0)
            val scope = impl.x()
            if (scope != null) {
                // The stored lambda receives the same four arguments together with the caller's
                // original changed.
                scope.d = ScreenRestartLambda(repository, selectedId, onBack, navigator, changed)
            }
        }

        /**
         * The cast to Number accepts any numeric state value, so an Int 5 becomes 5L. A null or
         * non-number value makes the cast throw.
         */
        @JvmStatic
        fun readLong(state: L.b0_2): Long = (state.value as Number).toLong()

        @JvmStatic
        fun focusStyle(
            modifier: X.q_2,
            focused: Boolean,
        ): X.q_2 {
            // Focused and unfocused differ only in fill and border width: focused uses focusedFill
            // and focusedBorderWidth, while unfocused uses idleFill and a 0f width. The same shape
            // built from cornerRadius is used for both the fill and the border.
            val shape = C.e_2.a(AppColors.cornerRadius)
            return ScreenSupport.border(
                androidx.compose.foundation.a_2.b(modifier, if (focused) AppColors.focusedFill else AppColors.idleFill, shape),
                if (focused) AppColors.focusedBorderWidth else 0f,
                AppColors.borderColor,
                shape,
            )
        }

        @JvmStatic
        fun trackFocus(
            modifier: X.q_2,
            enabled: Boolean,
            target: FocusTarget,
        ): X.q_2 = X.a_2.b(modifier, FocusTrackingFactory(enabled, target))

        @JvmStatic
        fun formatDuration(ms: Long): String {
            // Hours appear only from 3,600 seconds up, with minutes then padded to two digits;
            // below an hour, minutes are unpadded. Examples: 3,725,000 ms gives 3,725 s and
            // 1:02:05; 65,000 ms gives 1:05; 600,000 ms gives 10:00. Integer division drops
            // leftover milliseconds, so 1,999 ms shows 0:01. Locale.US keeps ASCII digits whatever
            // the device locale.
            val seconds = l0.d_2.A(ms / 1000, 0L)
            return if (seconds >= 3600L) {
                String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            } else {
                String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
            }
        }

        // Pipe-separated enum names; missing or unknown parts fall back to the defaults.
        @JvmStatic
        fun parseSubtitleStyle(value: String?): SubtitleStyleSettings? {
            // Null input, or input for which f5.r_2.l0 returns true, yields null rather than
            // DEFAULT. Only parts 0 to 3 are read, so a value with two parts takes size and color
            // from them and background and edge from DEFAULT.
            if (value != null && !f5.r_2.l0(value)) {
                val parts = f5.j_2.N0(value, charArrayOf('|'), 0, 6)
                val defaults = SubtitleStyleSettings.DEFAULT
                val size = enumAt(parts, 0, SubtitleSize.entries.toTypedArray(), defaults.size) as SubtitleSize
                val color = enumAt(parts, 1, SubtitleColor.entries.toTypedArray(), defaults.color) as SubtitleColor
                val background =
                    enumAt(parts, 2, SubtitleBackground.entries.toTypedArray(), defaults.background) as SubtitleBackground
                val edge = enumAt(parts, 3, SubtitleEdge.entries.toTypedArray(), defaults.edge) as SubtitleEdge
                return SubtitleStyleSettings(size, color, background, edge)
            }
            return null
        }

        @JvmStatic
        fun enumAt(
            parts: List<*>,
            index: Int,
            values: Array<out Enum<*>>,
            fallback: Enum<*>?,
        ): Enum<*>? {
            // Each candidate's name is compared with == to the element L4.m_2.y0 gives for index,
            // so matching is exact and case-sensitive. The first equal name wins; with no match,
            // the fallback is returned, which may be null.
            for (value in values) {
                if (value.name == L4.m_2.y0(index, parts)) {
                    return value
                }
            }
            return fallback
        }

        @JvmStatic
        fun editStore(
            store: T2.v_2,
            transform: X4.e_2,
            continuation: O4.d_2,
        ): Any? = store.b(o1.f(transform, null), continuation)

        @JvmStatic
        fun parseContentType(value: String): q5.s_2 {
            // The type/subtype pattern must match from the first character (lookingAt) but need
            // not cover the whole string. Without such a match, IllegalArgumentException quotes
            // the full value.
            val typeSubtype = q5.s_2.c.matcher(value)
            if (!typeSubtype.lookingAt()) {
                throw IllegalArgumentException("No subtype found for: \"$value\"")
            }
            typeSubtype.group(1).lowercase(Locale.US)
            typeSubtype.group(2).lowercase(Locale.US)
            val parameterNamesAndValues = ArrayList<String?>()
            val parameter = q5.s_2.d.matcher(value)
            var end = typeSubtype.end()
            // Each pass restarts the parameter matcher's region where the previous match ended,
            // and the next match must begin exactly there. Any text that cannot be matched at that
            // point throws, with the unparsed rest and the full value in the message.
            while (end < value.length) {
                parameter.region(end, value.length)
                if (!parameter.lookingAt()) {
                    val rest = value.substring(end)
                    throw IllegalArgumentException("Parameter is not formatted correctly: \"$rest\" for: \"$value\"")
                }
                val name = parameter.group(1)
                // A match without a name still advances end but adds nothing. A group 2 value that
                // starts and ends with ' and is longer than 2 loses its quotes, so 'abc' becomes
                // abc while '' stays as is. Group 3 values are taken exactly as matched.
                if (name != null) {
                    var parameterValue = parameter.group(2)
                    if (parameterValue == null) {
                        parameterValue = parameter.group(3)
                    } else if (f5.r_2.r0(parameterValue, "'", false) &&
                        f5.r_2.j0(parameterValue, "'", false) &&
                        parameterValue.length > 2
                    ) {
                        parameterValue = parameterValue.substring(1, parameterValue.length - 1)
                    }
                    parameterNamesAndValues.add(name)
                    parameterNamesAndValues.add(parameterValue)
                }
                end = parameter.end()
            }
            // The array alternates names and values, so two parameters give [name1, value1, name2,
            // value2]. A value is null only when both group 2 and group 3 were null.
            return q5.s_2(value, parameterNamesAndValues.toTypedArray())
        }

        @JvmStatic
        fun memoizing(delegate: y3.i_2): y3.i_2 {
            // Delegates that are already a y3.k_2 or y3.j_2 come back as is, so calling this twice
            // never nests wrappers. A Serializable delegate gets a y3.j_2; any other gets a new
            // y3.k_2 whose t is set to the delegate after construction.
            if (delegate !is y3.k_2 && delegate !is y3.j_2) {
                val wrapper: y3.i_2
                if (delegate is Serializable) {
                    wrapper = y3.j_2(delegate)
                } else {
                    val plain = y3.k_2()
                    wrapper = plain
                    plain.t = delegate
                }
                return wrapper
            }
            return delegate
        }
    }
}
