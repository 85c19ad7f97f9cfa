// The lost name of Compose's FloatAnimationSpec.
package app.anim

typealias FloatAnimation = androidx.compose.animation.core.FloatAnimationSpec
