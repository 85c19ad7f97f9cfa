/*
 * Holds the eight arguments and changed flags of a ComposeUiHelpers.PlayerInfoCard call, and
 * reruns that call when invoked with a Composer.
 */
@file:Suppress("INVISIBLE_REFERENCE") // updateChangedFlags is the runtime's @PublishedApi internal that compiled restart lambdas call

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.closer.ComposeUiHelpers
import app.search.InfoProvider
import kotlin.jvm.internal.Lambda

/**
 * Arguments are passed positionally in field order, so the fields must keep the parameter order of
 * PlayerInfoCard.
 */
class SectionContent3(
    val provider: InfoProvider,
    val enabled: Boolean,
    val modifier: CardAction,
    val content: CardContent,
    val layoutModifier: Modifier,
    val shape: CardShape,
    val colors: CardColors,
    val body: Function2<*, *, *>,
    val changed: Int,
    val variant: Int
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Both variant values lead to the same call. The low force bit is set on the flags, so
        // PlayerInfoCard runs in full instead of skipping.
        when (variant) {
            0 -> ComposeUiHelpers.PlayerInfoCard(
                provider,
                enabled,
                modifier,
                content,
                layoutModifier,
                shape,
                colors,
                body,
                p1 as Composer,
                updateChangedFlags(changed or 1)
            )
            else -> ComposeUiHelpers.PlayerInfoCard(
                provider,
                enabled,
                modifier,
                content,
                layoutModifier,
                shape,
                colors,
                body,
                p1 as Composer,
                updateChangedFlags(changed or 1)
            )
        }
        return Unit
    }
}
