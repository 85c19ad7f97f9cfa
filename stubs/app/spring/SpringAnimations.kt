// Stands in for Compose's internal spring Animations: a FloatSpringSpec per dimension, each with that dimension's
// visibility threshold.
package app.spring

import app.anim.AnimVector
import app.anim.FloatAnimation
import app.anim.FloatSpring
import app.anim.StreamSource

class SpringAnimations(private val dampingRatio: Float, private val stiffness: Float, private val threshold: AnimVector) : StreamSource {
    override fun get(index: Int): FloatAnimation = FloatSpring(dampingRatio, stiffness, threshold[index])
}
