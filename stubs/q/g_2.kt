// Stands in for animation's AnimatedContentScope (the scope of a navigation route's content) under its lost name.
package q

typealias g_2 = androidx.compose.animation.AnimatedContentScope
