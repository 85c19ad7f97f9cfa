/*
 * Holds three captured arguments and a kind code, and serves as the restart block for eighteen
 * composable calls that each take three values. invoke casts the slots and forwards them to the
 * call chosen by kind, together with the Composer it receives and flags rebuilt from the captured
 * changedBits. The two secondary constructors take arguments in their callee's order and store
 * them permuted. The matching branch then reverses the permutation, so a constructor and its kind
 * must be used together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.closer.ComposeUiHelpers
import app.content.ContentItem
import app.epg.ui.ChannelUiKt
import app.guide.GuideScreenKt
import app.library.LibraryEntry
import app.library.LibraryScreens
import app.media.MediaItem
import app.ui.util.UiHelpers
import app.watch2.ItemState
import kotlin.jvm.internal.Lambda

/** Restart block shared by several composables; [kind] selects the one that is invoked again. */
class ComposableLambdaWrapper(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val changedBits: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Every branch derives its flags from the captured changedBits. Only kind 9 applies the OR
     * with 1 to the result of updateChangedFlags instead of to its input.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Kinds 9, 10 and 16 call a method on the object held in first and pass second through
        // without a cast. The other branches call top-level composables. Any kind outside 0 to 16
        // reaches LibraryEntryRow.
        when (kind) {
            0 -> ComposeUiHelpers.EntryRow(
                first as ChannelEntityRow,
                second as String,
                third as () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            1 -> ComposeUiHelpers.ActionButton(
                second as String,
                first as b0.l_2,
                third as () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            2 -> android.support.v4.media.session.b_2.f(
                first as List<*>,
                second as ItemState,
                third as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            3 -> ChannelUiKt.ContentItemCard(
                first as ContentItem,
                second as (Any?) -> Unit,
                third as b0.l_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            4 -> android.support.v4.media.session.b_2.b(
                first as List<*>,
                second as String,
                third as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            5 -> D.W_2.d(
                first as Modifier,
                second as F.H,
                third as T.a_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            6 -> app.compose.util.C_2.b(
                first as F.h_2,
                second as F.g_2,
                third as T.a_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            7 -> P0.l_2.a(
                first as (Any?) -> Unit,
                second as Modifier,
                third as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            8 -> y5.d_2.d(
                first as P2.k_2,
                second as U.f,
                third as T.a_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            // The default bit is set after the flags are updated here.
            9 -> (first as T.a_2).i(second, third, composer, updateChangedFlags(changedBits) or 1)
            10 -> (first as U.f).f(
                second,
                third as T.a_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            11 -> GuideScreenKt.GuideItem(
                first as h0.f,
                second as String,
                third as () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            12 -> q0.W_2.c(
                first as q0.Z_2,
                second as Modifier,
                third as @Composable () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            13 -> t0.f0_2.a(
                first as s0.c0_2,
                second as t0.W_2,
                third as @Composable () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            14 -> UiHelpers.MediaItemView(
                first as MediaItem,
                third as () -> Unit,
                second as Modifier,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            15 -> LibraryScreens.ListContainer(
                first as t.k_2,
                second as z.t_2,
                third as q0.Z_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            16 -> (first as z.M_2).f(
                second,
                third as T.a_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            else -> UiHelpers.LibraryEntryRow(
                first as LibraryEntry,
                second as (Any?) -> Unit,
                third as Modifier,
                composer,
                updateChangedFlags(changedBits or 1),
            )
        }
    }

    /**
     * Swaps text and target so that target is stored first. Kind 1 reads them back as
     * ActionButton(text, target, action).
     */
    constructor(text: String, target: b0.l_2, action: Function0<*>, changedBits: Int) :
        this(target, text, action, changedBits, 1)

    /**
     * Stores modifier before action. Kind 14 calls MediaItemView(first, third, second), which
     * restores the order item, action, modifier.
     */
    constructor(item: MediaItem, action: Function0<*>, modifier: Modifier, changedBits: Int) :
        this(item, modifier, action, changedBits, 14)
}
