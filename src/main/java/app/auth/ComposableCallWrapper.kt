/*
 * Holds four captured arguments and a kind code so that one class can act as the restart block for
 * sixteen different composables. The secondary constructors take arguments in the callee's own
 * parameter order and permute them into first to fourth, and invoke casts each slot back and
 * passes them in the order that callee expects, so each constructor and branch pair undoes the
 * permutation. The Composer supplied by the runtime is forwarded unchanged, and each call rebuilds
 * its changed flags from the captured changedBits. If a kind disagrees with how the slots were
 * filled, a cast fails at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.account.AccountState
import app.account.HomeScreens
import app.account.HomeViewModel
import app.auth2.AuthResponse
import app.auth2.DeviceAuthApi
import app.catalog.CatalogItem
import app.closer.ComposeUiHelpers
import app.details.DetailItem
import app.details.ui.DetailDialogs
import app.epg.ui.ChannelUiKt
import app.library.LibraryComponents
import app.library.LibraryScreens
import app.library.SettingsScreens
import app.media.MediaItem
import app.nav.Navigator
import app.pairing.PairingScreens
import app.player.PlaybackInfo
import app.playlist2.PlaylistEntry
import app.playlist2.PlaylistRepository
import app.prefs.PreferenceScreens
import app.schedule.ScheduleDay
import app.schedule.ScheduleEntry
import app.settings.SettingsViewModel
import app.ui.util.UiHelpers
import app.watch2.WatchOptions
import kotlin.jvm.internal.Lambda

/** Restart block for composables with four arguments; [kind] selects the one that is invoked again. */
class ComposableCallWrapper(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val changedBits: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Takes arguments in the call order of kinds 6 and 14 (action, modifier, value, content) and
     * stores them as first = modifier, second = value, third = content, fourth = action, which is
     * the layout both of those branches read back. The caller supplies kind.
     */
    constructor(
        action: Function0<*>,
        modifier: Modifier,
        value: Any?,
        content: Function2<*, *, *>,
        changedBits: Int,
        kind: Int,
    ) : this(modifier, value, content, action, changedBits, kind)

    /**
     * Every branch except kind 8 ORs 1 into changedBits before passing it to updateChangedFlags.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Each slot is cast to the type its branch expects, so the slots must have been filled for
        // the same kind. Any kind outside 0 to 14, including 15, reaches the HomeScreen branch.
        when (kind) {
            0 -> ComposeUiHelpers.DetailActionButton(
                first as String,
                second as String,
                third as b0.l_2,
                fourth as () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            1 -> PairingScreens.PairingContent(
                first as SessionState,
                fourth as () -> Unit,
                second as PlaylistRepository,
                third as DeviceAuthApi?,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            2 -> ChannelUiKt.SelectableList(
                second as List<*>,
                first as String,
                third as (Any?) -> Unit,
                fourth as Modifier,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            3 -> ChannelUiKt.EntryCard(
                second as PlaylistEntry,
                fourth as () -> Unit,
                third as Modifier,
                first as String,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            4 -> PairingScreens.PairingResult(
                first as AuthResponse,
                second as (Any?, Any?) -> Unit,
                third as WatchOptions,
                fourth as () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            5 -> android.support.v4.media.session.b_2.h(
                first as ScheduleEntry,
                second as ScheduleDay,
                third as AccountState,
                fourth as Modifier,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            6 -> J.n_2.b(
                fourth as () -> Unit,
                first as Modifier,
                second as Q0.o_2,
                third as T.a_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            7 -> J.L_2.g(
                first as J.H,
                second as J.Z0_2,
                third as J.Z1_2,
                fourth as T.a_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            // The default bit is set after the flags are updated here.
            8 -> (first as T.a_2).j(second, third, fourth, composer, updateChangedFlags(changedBits) or 1)
            9 -> LibraryScreens.CatalogDetailScreen(
                second as CatalogItem,
                first as String,
                fourth as () -> Unit,
                third as Navigator,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            10 -> DetailDialogs.DetailDialog(
                first as DetailItem,
                fourth as () -> Unit,
                second as () -> Unit,
                third as Modifier,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            11 -> UiHelpers.MediaDetails(
                first as PlaybackInfo,
                second as MediaItem,
                fourth as () -> Unit,
                third as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            12 -> SettingsScreens.SettingsScreen(
                first as Navigator,
                fourth as () -> Unit,
                second as () -> Unit,
                third as SettingsViewModel,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            13 -> PreferenceScreens.SettingsOverview(
                first as Navigator,
                fourth as () -> Unit,
                second as Modifier,
                third as SettingsViewModel,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            14 -> LibraryComponents.LibraryItem(
                fourth as () -> Unit,
                first as Modifier,
                second as t.k_2,
                third as @Composable () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            else -> HomeScreens.HomeScreen(
                second as HomeViewModel,
                third as Navigator,
                first as String,
                fourth as () -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
        }
    }

    /**
     * Worked round trip: info, item, action and callback are stored as first = info, second =
     * item, third = callback, fourth = action, with kind 11. invoke then passes first, second,
     * fourth, third, which restores MediaDetails(info, item, action, callback).
     */
    constructor(
        info: PlaybackInfo,
        item: MediaItem,
        action: Function0<*>,
        callback: Function1<*, *>,
        changedBits: Int,
    ) : this(info, item, callback, action, changedBits, 11)

    /**
     * Puts title first, so the slots read title, entry, modifier, action. Kind 3 turns them back
     * into EntryCard(entry, action, modifier, title).
     */
    constructor(
        entry: PlaylistEntry,
        action: Function0<*>,
        modifier: Modifier,
        title: String,
        changedBits: Int,
    ) : this(title, entry, modifier, action, changedBits, 3)

    /**
     * Kind 9 layout is title, item, navigator, action, which invoke reorders to
     * CatalogDetailScreen(item, title, action, navigator).
     */
    constructor(
        item: CatalogItem,
        title: String,
        action: Function0<*>,
        navigator: Navigator,
        changedBits: Int,
    ) : this(title, item, navigator, action, changedBits, 9)

    /**
     * Moves only action, from second to fourth position, so callers can pass arguments in the
     * order used by kinds 1, 10, 12 and 13. Each of those branches sends fourth as its second
     * argument and keeps the other slots in order.
     */
    constructor(
        first: Any?,
        action: Function0<*>,
        second: Any?,
        third: Any?,
        changedBits: Int,
        kind: Int,
    ) : this(first, second, third, action, changedBits, kind)

    /**
     * Swaps items and title so that title sits in first. The kind 2 branch swaps them back when it
     * calls SelectableList.
     */
    constructor(
        items: List<*>,
        title: String,
        callback: Function1<*, *>,
        modifier: Modifier,
        changedBits: Int,
    ) : this(title, items, callback, modifier, changedBits, 2)

    /**
     * Kind 15 has no branch of its own and reaches the else branch. That branch reorders title,
     * viewModel, navigator, action back into HomeScreen(viewModel, navigator, title, action).
     */
    constructor(
        viewModel: HomeViewModel,
        navigator: Navigator,
        title: String,
        action: Function0<*>,
        changedBits: Int,
    ) : this(title, viewModel, navigator, action, changedBits, 15)
}
