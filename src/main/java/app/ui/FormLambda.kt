/*
 * Captures the arguments of one of three composable calls, a settings row, a call to f on the
 * captured form, or a selection group, so the composer can repeat it on restart. Both public
 * constructors feed one shared field set; invoke picks the call by kind and casts each field back
 * to the type that call needs.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.forms.SettingsRowKt
import app.ui.SearchQuery
import app.subtitle.ScreenHelpersKt
import kotlin.jvm.internal.Lambda
import java.io.Serializable

class FormLambda private constructor(@JvmField val kind: Int, @JvmField val form: Any, @JvmField val name: Any, @JvmField val hint: Any, @JvmField val icon: Any, @JvmField val onSubmit: Any,
    @JvmField val modifier: Any, @JvmField val changedFlags: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Here the caller picks kind; for kind 0, icon must be a TextInputAction and onSubmit a
     * CloseAction, and for kind 1, name and modifier must be Float or null and onSubmit a Float.
     */
    constructor(form: Any, name: Any, hint: Any, icon: Any, onSubmit: Serializable, modifier: Any, changedFlags: Int, kind: Int) :
        this(kind, form, name, hint, icon, onSubmit, modifier, changedFlags)

    /**
     * Fixes kind 2 and reorders: alignment goes to name, onKey to hint, onSelect to icon and
     * content to onSubmit.
     */
    constructor(transition: r.f0_2, modifier: Modifier, onSelect: Function1<*, *>, alignment: X.e_2, onKey: Function1<*, *>, content: T.a_2, changedFlags: Int) :
        this(2, transition, alignment, onKey, onSelect, content, modifier, changedFlags)

    override fun invoke(composer: Composer, flags: Int) {
        when (kind) {
            0 -> {
                val changed = updateChangedFlags(changedFlags or 1)
                val onInput = icon as TextInputAction
                val onClose = onSubmit as CloseAction
                SettingsRowKt.SettingsRow(form as SearchQuery, name as String, hint as String, onInput, onClose, modifier as Modifier, composer, changed)
            }
            1 -> {
                // The flags are updated before the default bit is set here.
                val changed = updateChangedFlags(changedFlags) or 1
                (form as T.a_2).f(name as Float?, hint as d0.r_2?, icon as d0.r_2?, onSubmit as Float?, modifier as Float?, composer, changed)
            }
            else -> {
                val changed = updateChangedFlags(changedFlags or 1)
                val alignment = name as X.e_2
                val content = onSubmit as T.a_2
                ScreenHelpersKt.buildSelectionGroup(form as r.f0_2, modifier as Modifier, icon as Function1<*, *>, alignment, hint as Function1<*, *>, content, composer, changed)
            }
        }
    }
}
