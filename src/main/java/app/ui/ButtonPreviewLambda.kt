/*
 * Provides eleven shared content blocks, told apart only by kind, for any three-argument
 * composable slot that takes a scope, a composer and change flags. When invoked, an instance
 * either lets the composer skip its group or emits exactly one element chosen by kind: a text
 * label read from a string resource, with the accent color for two kinds, a list header, or a
 * section header. The instances keep no state besides kind, so one object serves every call site.
 */
package app.ui

import androidx.compose.runtime.Composer
import app.layout.ComposeTextKt
import app.math.AppUiKt
import app.subtitle.StringResources
import app.ui.theme.UiScaleUtils
import kotlin.jvm.internal.Lambda

/**
 * arity goes to Lambda, and every companion instance passes 3, matching Function3; kind selects
 * the branch of invoke and is fixed at construction.
 */
class ButtonPreviewLambda(arity: Int, @JvmField val kind: Int) : Lambda<Unit>(arity), Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, flags: Int) {
        // Nothing changed since the last composition: skip the content.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Kinds 0 and 2 make the same call, as do kinds 1 and 4; only those first two pass
        // UiScaleUtils.accentColor as the third argument and 131066 rather than 131070 as the
        // last.
        when (kind) {
            0 -> ComposeTextKt.Text(StringResources.stringResource(composer, 2131558735), null, UiScaleUtils.accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            1 -> ComposeTextKt.Text(StringResources.stringResource(composer, 2131558734), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            2 -> ComposeTextKt.Text(StringResources.stringResource(composer, 2131558735), null, UiScaleUtils.accentColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066)
            3 -> ComposeTextKt.Text(StringResources.stringResource(composer, 2131558608), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            4 -> ComposeTextKt.Text(StringResources.stringResource(composer, 2131558734), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // Kinds 5 and 6 read the platform's ok and cancel strings instead of the app's own
            // resources.
            5 -> ComposeTextKt.Text(StringResources.stringResource(composer, android.R.string.ok), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            6 -> ComposeTextKt.Text(StringResources.stringResource(composer, android.R.string.cancel), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            // Kind 7 reads no string: ListHeader gets the literals 0 and 3 and null for its last
            // two arguments.
            7 -> AppUiKt.ListHeader(0, 3, composer, null, null)
            8 -> AppUiKt.SectionHeader(StringResources.stringResource(composer, 2131558903), null, null, composer, 0, 6)
            9 -> ComposeTextKt.Text(StringResources.stringResource(composer, 2131559200), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            else -> ComposeTextKt.Text(StringResources.stringResource(composer, 2131558839), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
        }
    }

    companion object {
        @JvmField val TEXT_BUTTON_PRIMARY = ButtonPreviewLambda(3, 0)
        @JvmField val TEXT_BUTTON_SECONDARY = ButtonPreviewLambda(3, 1)
        @JvmField val TEXT_BUTTON_TERTIARY = ButtonPreviewLambda(3, 2)
        @JvmField val TEXT_BUTTON_QUATERNARY = ButtonPreviewLambda(3, 3)
        @JvmField val TEXT_BUTTON_QUINARY = ButtonPreviewLambda(3, 4)
        @JvmField val TEXT_BUTTON_SENARY = ButtonPreviewLambda(3, 5)
        @JvmField val TEXT_BUTTON_SEPTENARY = ButtonPreviewLambda(3, 6)
        @JvmField val ITEM_BUTTON_PRIMARY = ButtonPreviewLambda(3, 7)
        @JvmField val ITEM_BUTTON_SECONDARY = ButtonPreviewLambda(3, 8)
        @JvmField val BUTTON_PRIMARY = ButtonPreviewLambda(3, 9)
        /**
         * Kinds run from 0 to 10; kind 10 has no branch of its own and is rendered by else, as any
         * kind above 9 would be.
         */
        @JvmField val BUTTON_SECONDARY = ButtonPreviewLambda(3, 10)
    }
}
