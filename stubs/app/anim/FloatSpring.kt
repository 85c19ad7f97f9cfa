// The lost name of Compose's FloatSpringSpec.
package app.anim

typealias FloatSpring = androidx.compose.animation.core.FloatSpringSpec
