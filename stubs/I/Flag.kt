// Stands in for a lost class (not identified) whose enabled state ActionDispatcher's kind 19 flips.
package I

import androidx.compose.runtime.MutableState

class Flag(@JvmField val enabled: MutableState<Any?>)
