/*
 * Holds five captured arguments and a kind code, and serves as the restart block for eight
 * composable calls. invoke casts the slots according to kind and forwards them with the Composer
 * it receives and flags rebuilt from changedBits. The secondary constructors accept arguments in
 * the callee's order and permute them into the slots, and the branch for that kind reverses the
 * permutation. Any kind outside 0 to 6 reaches SettingsDetailScreen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.auth

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.auth2.DeviceAuthApi
import app.closer.ComposeUiHelpers
import app.library.SettingsScreens
import app.nav.Navigator
import app.playlist2.PlaylistRepository
import app.prefs.PreferenceControls
import app.prefs.PreferenceScreens
import app.profile.ProfileViewModel
import app.settings.SettingsViewModel
import kotlin.jvm.internal.Lambda

/** Restart block for composables with five arguments; [kind] selects the one that is invoked again. */
class ComposableSlotWrapper(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val changedBits: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * Fixes kind at 4 and places a constant value in second. The kind 4 branch reads first as the
     * receiver and third, fourth and fifth as arguments, with third cast back to the target type.
     */
    constructor(lambda: T.a_2, target: d0.r_2, firstArg: Any?, secondArg: Any?, changedBits: Int) :
        this(lambda, w.X_2.a, target, firstArg, secondArg, changedBits, 4)

    override fun invoke(composer: Composer, flags: Int) {
        // As in the other wrappers, every branch except kind 4 ORs 1 into changedBits before
        // calling updateChangedFlags.
        when (kind) {
            0 -> ComposeUiHelpers.SessionScreen(
                first as PlaylistRepository,
                second as DeviceAuthApi?,
                third as String,
                fourth as () -> Unit,
                fifth as SessionViewModel,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            1 -> PreferenceControls.ButtonPair(
                fourth as () -> Unit,
                first as () -> Unit,
                second as Modifier,
                third as Modifier,
                fifth as Modifier,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            2 -> J.g0_2.a(
                first as animation.L_2,
                second as L.b0_2,
                third as s.J0_2,
                fourth as Modifier,
                fifth as T.a_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            3 -> P0.l_2.b(
                first as (Any?) -> Unit,
                second as Modifier,
                third as (Any?) -> Unit,
                fourth as (Any?) -> Unit,
                fifth as (Any?) -> Unit,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            // The default bit is set after the flags are updated here.
            4 -> (first as T.a_2).a(
                third as d0.r_2,
                fourth,
                fifth,
                composer,
                updateChangedFlags(changedBits) or 1,
            )
            5 -> SettingsScreens.ProfileScreen(
                first as Navigator,
                fourth as () -> Unit,
                second as () -> Unit,
                third as Modifier,
                fifth as ProfileViewModel,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            6 -> androidx.compose.animation.a_2.c(
                first as r.f0_2,
                second as Modifier,
                third as q.y_2,
                fourth as q.z_2,
                fifth as T.a_2,
                composer,
                updateChangedFlags(changedBits or 1),
            )
            else -> PreferenceScreens.SettingsDetailScreen(
                first as Navigator,
                fourth as () -> Unit,
                second as () -> Unit,
                third as Modifier,
                fifth as SettingsViewModel,
                composer,
                updateChangedFlags(changedBits or 1),
            )
        }
    }

    /**
     * Worked round trip: firstAction, secondAction, modifier, secondModifier, thirdModifier are
     * stored as secondAction, modifier, secondModifier, firstAction, thirdModifier. Kind 1 passes
     * fourth, first, second, third, fifth, which restores the original order for ButtonPair.
     */
    constructor(
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        modifier: Modifier,
        secondModifier: Modifier,
        thirdModifier: Modifier,
        changedBits: Int,
    ) : this(secondAction, modifier, secondModifier, firstAction, thirdModifier, changedBits, 1)

    /**
     * The caller chooses kind. With 5, fifth is cast to ProfileViewModel for ProfileScreen. With a
     * kind outside 0 to 6, fifth is cast to SettingsViewModel for SettingsDetailScreen. Both
     * branches read fourth, first, second, third, which puts the actions back in the order they
     * were passed.
     */
    constructor(
        navigator: Navigator,
        firstAction: Lambda<*>,
        secondAction: Lambda<*>,
        modifier: Modifier,
        viewModel: androidx.lifecycle.a_2,
        changedBits: Int,
        kind: Int,
    ) : this(navigator, secondAction, modifier, firstAction, viewModel, changedBits, kind)
}
