@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Foundation's OffsetNode (`K_2`) and OffsetPxNode (`L_2`) under their lost names, as DispatchLambda2 kinds 27 and 28
// (their placement) read them; `N_2`, which kind 29 places the same way, stands in for an offset node of another
// form (its x `t`, y `u` and rtlAware `x`), which foundation no longer has.
package w

typealias K_2 = androidx.compose.foundation.layout.OffsetNode

class N_2(@JvmField val t: Float, @JvmField val u: Float, @JvmField val x: Boolean)

typealias L_2 = androidx.compose.foundation.layout.OffsetPxNode
