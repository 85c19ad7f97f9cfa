@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Foundation layout's WindowInsets (`c0_2`) and its internal InsetsPaddingModifier (`E_2`) under their lost names, as
// SeasonItemLambda's copy of windowInsetsPadding remembers it.
package w

typealias c0_2 = androidx.compose.foundation.layout.WindowInsets

typealias E_2 = androidx.compose.foundation.layout.InsetsPaddingModifier
