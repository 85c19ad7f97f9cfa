// Compose animation's ContentTransform under its lost name (AnimatedContent's transition spec result).
package q

typealias q_2 = androidx.compose.animation.ContentTransform
