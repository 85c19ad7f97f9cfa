/*
 * Casts the source's alphaAnimatable to r.c_2 and passes it, targetVolume and effect to r.c_2.b.
 */
package app.toggle

import animation.i0_2

class AnimateVolume(
    val source: PlayerState,
    val targetVolume: Float,
    val effect: i0_2,
) {
    suspend fun animate() {
        r.c_2.b(
            source.alphaAnimatable as r.c_2,
            targetVolume,
            effect
        )
    }
}
