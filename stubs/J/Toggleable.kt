// Stands in for a lost class (not identified) whose action ActionDispatcher's kind 20 runs unless it is locked.
package J

import androidx.compose.runtime.State

class Toggleable(@JvmField val locked: State<Any?>, @JvmField val action: (() -> Unit)?)
