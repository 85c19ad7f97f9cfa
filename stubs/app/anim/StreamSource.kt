// Stands in for Compose's internal Animations (one FloatAnimationSpec per vector dimension).
package app.anim

interface StreamSource {
    operator fun get(index: Int): FloatAnimation
}
