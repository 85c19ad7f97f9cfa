// Compose animation-core's Transition under its lost name: the transition whose AnimatedContent FormLambda kind 2 restarts.
package r

typealias f0_2 = androidx.compose.animation.core.Transition<Any?>
