@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Foundation's ContentInViewNode (`q_2`) and ScrollScope (`r0_2`) under their lost names, as DispatchLambda2 kind 22
// (the bring-into-view animation's scroll step) uses them.
package t

typealias q_2 = androidx.compose.foundation.gestures.ContentInViewNode

typealias r0_2 = androidx.compose.foundation.gestures.ScrollScope
