@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE")

// The names that ContentSlotLambda calls (its station row's item, `RadioRow`, is in StreamInfoNames.kt): variant 1's `app.compose.util.C_2.e`, Compose foundation's SelectionHandle (internal
// there) in its compiled form, with its default touch target size.
package app.ui

import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionHandle
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.ResolvedTextDirection

@Suppress("UNUSED_PARAMETER")
fun app.compose.util.C_2.e(
    offsetProvider: OffsetProvider, isStartHandle: Boolean, direction: ResolvedTextDirection, handlesCrossed: Boolean,
    modifier: Modifier, composer: Composer, changed: Int,
) = composeWith(composer) { SelectionHandle(offsetProvider, isStartHandle, direction, handlesCrossed, modifier = modifier) }
