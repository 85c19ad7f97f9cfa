/*
 * Calls r.c_2.b on the source's alphaAnimatable with a fixed 0.0f target and effect.
 */
package app.toggle

import animation.i0_2

class ResetVolume(
    val source: PlayerState,
    val effect: i0_2,
) {
    suspend fun reset() {
        r.c_2.b(
            source.alphaAnimatable as r.c_2,
            0.0f,
            effect
        )
    }
}
