@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

// Compose animation's AnimatedContentTransitionScopeImpl (`j_2`), EnterExitState (`r_2`), EnterTransition (`y_2`) and
// ExitTransition (`z_2`) under their lost names, as DispatchLambda2 kinds 19 and 21 use them.
package q

typealias j_2 = androidx.compose.animation.AnimatedContentTransitionScopeImpl<*>

typealias r_2 = androidx.compose.animation.EnterExitState

typealias y_2 = androidx.compose.animation.EnterTransition

typealias z_2 = androidx.compose.animation.ExitTransition
