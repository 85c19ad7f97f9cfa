// Compose's MutableState, Applier and SkippableUpdater under their lost names.
package L

import androidx.compose.runtime.Applier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater

typealias b0_2<T> = MutableState<T>
typealias d_2 = Applier<*>
typealias D0_2<T> = SkippableUpdater<T>
