/*
 * Draws an icon and the multiview replace label inside a six-argument composable slot, with the
 * text in the content color. The icon color depends only on highlighted: AppColors.iconHighlight
 * when it is true, iconDefault otherwise. When the flags masked by 0xa051 equal 8208 and G()
 * returns true, U() is called and nothing is drawn.
 */
package app.ui

import J.h
import L.*
import app.ui2.AppColors
import d0.a
import eu.talmevio.iptv.R

class ToggleLabelLambda(val highlighted: Boolean) : kotlin.jvm.internal.Lambda<Any?>(6), X4.i_2 {

    override fun b(
        scope: Any?,
        contentColor: Any?,
        containerColor: Any?,
        selected: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        val color = (contentColor as d0.r_2).a
        val composer = composerArg as L.m_2
        val it = (changedArg as Number).toInt()
        var dirty = it
        // If the caller left the 0x70 bits clear, they become 32 or 16 from f(color).
        if (it and 0x70 == 0) {
            dirty = dirty or (if ((composer as L.q_2).f(color)) 32 else 16)
        }
        if (dirty and 0xa051 == 8208 && (composer as L.q_2).G()) {
            composer.U()
        } else {
            J.W_2.a(f3.a_2.G(), null, null, if (this.highlighted) AppColors.iconHighlight else AppColors.iconDefault, composer, 48, 4)
            val string = k4.x_2.N(composer, R.string.multiview_replace_label)
            val currentStyles = (composer as L.q_2).m(J.a2_2.a) as J.Z1_2
            // The flags shift the 0x70 bits left by three into 0x380, so 16 becomes 128.
            J.Y1_2.b(string, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, currentStyles.h, composer, (dirty shl 3) and 0x380, 3072, 57338)
        }
        return Unit
    }
}
