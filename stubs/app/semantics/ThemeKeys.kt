// Stand in for a semantics block (a lost name) that DispatchLambda kind 25 runs: the source's value set on the
// semantics receiver under this key.
package app.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey

typealias ThemeScope = androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ThemeSource(@JvmField val value: Any?)

object ThemeKeys {
    @JvmField
    val key = SemanticsPropertyKey<Any?>("value")

    fun assign(scope: ThemeScope, value: Any?) {
        scope[key] = value
    }
}
