/*
 * Wraps one of several composable calls as a (Composer, Int) lambda. Each public constructor
 * stores its arguments in four generic slots plus enabled, and fixes kind. invoke casts the slots
 * back and forwards them with flags taken from the stored change mask. The companion builds kind-4
 * instances that carry only a name.
 */
package app.ui

import app.account.ActionLambda2
import android.support.v4.media.session.b_2
import app.subtitle.StringResources
import focus.Cancellable
import kotlin.jvm.internal.Lambda
import material.ButtonSlot
import material.SlotOptions
import app.layout.Toggleable
import app.data.EpgSeries
import runtime.Composer
import runtime.RuntimeHelpers
import ui.Modifier

/**
 * changedFlags is the change mask stored when the lambda was created, and kind selects which call
 * invoke forwards to.
 */
class ContentLambda private constructor(
    val primary: Any?,
    val secondary: Any?,
    val changedFlags: Int,
    val tertiary: Any?,
    val fourth: Any?,
    val enabled: Boolean,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags come from the stored changedFlags with bit 0 set, so a stored 6 becomes 7 before
        // updateChangedFlags.
        val flags = RuntimeHelpers.updateChangedFlags(changedFlags or 1)
        when (kind) {
            0 -> {
                val label = primary as String
                @Suppress("UNCHECKED_CAST") val onAction = tertiary as Function1<Any?, Unit>
                val onClick = secondary as String
                val enabledOk = enabled
                @Suppress("UNCHECKED_CAST") val icon = fourth as Function0<Unit>
                b_2.c(label, onAction, onClick, enabledOk, icon, composer, flags)
            }
            1 -> {
                val episode = primary as EpgSeries
                val season = secondary as List<*>
                val marks = fourth as ChannelSelector
                val handler = tertiary as EpisodeSelectAction
                b_2.e(episode, season, enabled, marks, handler, composer, flags)
            }
            2 -> {
                val slot = primary as ButtonSlot
                val spec = secondary as Toggleable
                val position = tertiary as Modifier
                val mustWork = fourth as SlotOptions
                val enabledOk = enabled
                slot.render(spec, position, mustWork, enabledOk, composer, flags)
            }
            // The keys' composable singletons (companion): a label whose text is lost, shown as the singleton's name.
            4 -> app.compose.composed(composer) { androidx.compose.material3.Text(primary as String) }
            else -> {
                // Only the kind-3 constructor reaches this branch, because the public constructors
                // produce kinds 0 to 3 and the companion produces kind 4.
                val message = primary as String
                val anchor = fourth as ActionLambda2
                val visibility = secondary as Modifier
                val fun2 = tertiary as Cancellable
                val enabledOk = enabled
                StringResources.actionRow(message, anchor, visibility, fun2, enabledOk, composer, flags)
            }
        }
    }

    /**
     * Kind 3: label goes to primary, visibility to secondary, the Cancellable to tertiary, anchor
     * to fourth and the Boolean named fun2 to enabled.
     */
    constructor(label: String, anchor: ActionLambda2, visibility: Modifier, changed: Cancellable, fun2: Boolean, flags: Int) : this(
        label, visibility, flags, changed, anchor, fun2, 3,
    )

    /**
     * Kind 1: the EpisodeSelectAction goes to tertiary and the ChannelSelector to fourth, matching
     * the casts in invoke.
     */
    constructor(episode: EpgSeries, season: List<*>, enabledOk: Boolean, wrapper: ChannelSelector, mustWork: EpisodeSelectAction, flags: Int) : this(
        episode, season, flags, mustWork, wrapper, enabledOk, 1,
    )

    /**
     * Kind 2: the Modifier goes to tertiary and the SlotOptions to fourth, and invoke passes them
     * to slot.render after spec.
     */
    constructor(slot: ButtonSlot, spec: Toggleable, mustWork: Modifier, position: SlotOptions, enabledOk: Boolean, flags: Int) : this(
        slot, spec, flags, mustWork, position, enabledOk, 2,
    )

    /**
     * Kind 0: onClick fills secondary and onAction fills tertiary, so the slot order differs from
     * the argument order.
     */
    constructor(label: String, onAction: Function1<Any?, Unit>, onClick: String, enabledOk: Boolean, icon: Function0<Unit>, flags: Int) : this(
        label, onClick, flags, onAction, icon, enabledOk, 0,
    )

    /**
     * The composable singletons (kind 4) that the *Keys classes (BufferKeys, FavoritesKeys, PreferenceKeys, ResumeKeys,
     * PlayerCacheKeys, PlayerStateKeys) key, written as they read them; what each drew is lost, so each is its name.
     */
    companion object {
        // Kind-4 instances hold only the name in primary; the other slots are null, flags are 0
        // and enabled is false.
        private fun label(name: String) = ContentLambda(name, null, 0, null, null, false, 4)
        @JvmField val AUDIO = label("AUDIO")
        @JvmField val SUBTITLE = label("SUBTITLE")
        @JvmField val FAVORITE = label("FAVORITE")
        @JvmField val ASPECT = label("ASPECT")
        @JvmField val LAST_CHANNEL = label("LAST_CHANNEL")
        @JvmField val EPG = label("EPG")
        @JvmField val TIMEOUT = label("TIMEOUT")
        @JvmField val PROXY = label("PROXY")
        @JvmField val SHUFFLE = label("SHUFFLE")
        @JvmField val FILTER = label("FILTER")
        @JvmField val CACHE = label("CACHE")
        @JvmField val VOLUME = label("VOLUME")
        @JvmField val QUALITY = label("QUALITY")
        @JvmField val PLAYER = label("PLAYER")
        @JvmField val WATCH = label("WATCH")
        @JvmField val PIN = label("PIN")
        @JvmField val HIDE = label("HIDE")
        @JvmField val ORDER = label("ORDER")
        @JvmField val GROUP = label("GROUP")
    }
}
