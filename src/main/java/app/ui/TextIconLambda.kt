/*
 * Draws content inside a six-argument composable slot, picking one of four layouts by variant.
 * Variant 0 shows a cached grid icon and the multiview prompt. Variant 1 shows an icon with the
 * search hint, variant 2 shows the pip prompt text alone, and any other value shows an icon with
 * the all-channels text. Only the content color and the changed flags are read; scope, container
 * color and selected are ignored. Four shared instances live in the companion, and each is also
 * exposed under a second name.
 */
package app.ui

import F0.y
import J.h
import J.i
import J.m
import L.*
import app.ui2.AppColors
import d0.a
import d0.b
import eu.talmevio.iptv.R

class TextIconLambda(arity: Int, val variant: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), X4.i_2 {

    override fun b(
        scope: Any?,
        contentColor: Any?,
        containerColor: Any?,
        selected: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any? {
        // contentColor must be a d0.r_2. Its field a colors every text, and also the icon in the
        // all-channels layout.
        val color = (contentColor as d0.r_2).a
        val composer = composerArg as L.m_2
        val mod = (changedArg as Number).toInt()
        val i = this.variant
        if (i == 0) {
            var i2 = mod
            // When the caller leaves the 0x70 bits clear, they are filled from f(color) as 32 when
            // it returns true and 16 otherwise.
            if (i2 and 0x70 == 0) {
                i2 = i2 or (if ((composer as L.q_2).f(color)) 32 else 16)
            }
            // The mask 0xa051 keeps bits 0, 4, 6, 13 and 15. Drawing is skipped only when bits 4
            // and 13 alone are set among them (8208 = 16 + 8192) and G() returns true. For
            // example, changed 8192 with f returning false gives 8208.
            if (i2 and 0xa051 == 8208 && (composer as L.q_2).G()) {
                composer.U()
                return Unit
            }
            // The grid icon is built once and cached
            var grid = p3.e_2.d
            // p3.e_2.d is a static field, so the icon built on the first call is reused by every
            // later call and instance.
            if (grid == null) {
                val builder = h0.e_2("Filled.GridView", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fill = app.functions2.Q_2(d0.r_2.b)
                // The path is made of eight groups. Each opens with p at one of (3,3), (9,9),
                // (3,13), (9,19), (13,3), (19,9), (13,13) or (19,19) and ends with h().
                val path = L.X0_2(2)
                path.p(3.0f, 3.0f)
                path.t(8.0f)
                path.m(8.0f)
                path.n(11.0f, 3.0f)
                path.n(3.0f, 3.0f)
                path.h()
                path.p(9.0f, 9.0f)
                path.n(5.0f, 9.0f)
                path.n(5.0f, 5.0f)
                path.m(4.0f)
                path.t(4.0f)
                path.h()
                path.p(3.0f, 13.0f)
                path.t(8.0f)
                path.m(8.0f)
                path.t(-8.0f)
                path.n(3.0f, 13.0f)
                path.h()
                path.p(9.0f, 19.0f)
                path.n(5.0f, 19.0f)
                path.t(-4.0f)
                path.m(4.0f)
                path.t(4.0f)
                path.h()
                path.p(13.0f, 3.0f)
                path.t(8.0f)
                path.m(8.0f)
                path.n(21.0f, 3.0f)
                path.m(-8.0f)
                path.h()
                path.p(19.0f, 9.0f)
                path.m(-4.0f)
                path.n(15.0f, 5.0f)
                path.m(4.0f)
                path.t(4.0f)
                path.h()
                path.p(13.0f, 13.0f)
                path.t(8.0f)
                path.m(8.0f)
                path.t(-8.0f)
                path.m(-8.0f)
                path.h()
                path.p(19.0f, 19.0f)
                path.m(-4.0f)
                path.t(-4.0f)
                path.m(4.0f)
                path.t(4.0f)
                path.h()
                h0.e_2.a(builder, path.u, 1, fill)
                grid = builder.b()
                p3.e_2.d = grid
            }
            // The grid icon is tinted AppColors.iconDefault rather than the content color.
            J.W_2.a(grid, null, androidx.compose.foundation.layout.d_2.n(X.n_2.b, 16), AppColors.iconDefault, composer, 3504, 0)
            val string = k4.x_2.N(composer, R.string.multiview_prompt)
            val typography = (composer as L.q_2).m(J.a2_2.a) as J.Z1_2
            // Shifting the dirty bits left by three and masking with 0x380 moves the 0x70 bits up,
            // so 32 becomes 256.
            J.Y1_2.b(string, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.m, composer, (i2 shl 3) and 0x380, 0, 65530)
        } else if (i != 1) {
            var i3 = mod
            // Every variant other than 0, 1 and 2 draws the all-channels icon and text.
            if (i != 2) {
                if (i3 and 0x70 == 0) {
                    i3 = i3 or (if ((composer as L.q_2).f(color)) 32 else 16)
                }
                if (i3 and 0xa051 == 8208 && (composer as L.q_2).G()) {
                    composer.U()
                    return Unit
                }
                // This icon takes the content color. The flags shift the 0x70 bits left by six
                // into 0x1c00, so 32 becomes 2048, and combine them with 0x180.
                J.W_2.a(h3.t_2.D(), k4.x_2.N(composer, R.string.all_channels), androidx.compose.foundation.layout.d_2.n(X.n_2.b, 22), color, composer, ((i3 shl 6) and 0x1c00) or 0x180, 0)
                val string2 = k4.x_2.N(composer, R.string.all_channels)
                val typography2 = (composer as L.q_2).m(J.a2_2.a) as J.Z1_2
                J.Y1_2.b(string2, null, color, 0L, null, F0.k_2.y, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography2.h, composer, ((i3 shl 3) and 0x380) or 0x30000, 0, 65498)
                return Unit
            }
            // Both i3 and i4 start as mod, so testing i3 here gives the same result as testing i4.
            var i4 = mod
            if (i3 and 0x70 == 0) {
                i4 = i4 or (if ((composer as L.q_2).f(color)) 32 else 16)
            }
            if (i4 and 0xa051 == 8208 && (composer as L.q_2).G()) {
                composer.U()
                return Unit
            } else {
                // Variant 2 draws text only, with no icon.
                val string3 = k4.x_2.N(composer, R.string.pip_prompt)
                val typography3 = (composer as L.q_2).m(J.a2_2.a) as J.Z1_2
                // 196608 is 0x30000, the same extra bit the all-channels text call sets, alongside
                // the shifted color bits.
                J.Y1_2.b(string3, null, color, 0L, null, F0.k_2.y, null, 0L, null, null, 0L, 0, false, 1, 0, null, typography3.i, composer, ((i4 shl 3) and 0x380) or 196608, 3072, 57306)
                return Unit
            }
        } else {
            // Variant 1 draws the search-hint text, and also passes the same hint string to the
            // icon call.
            var i5 = mod
            if (mod and 0x70 == 0) {
                i5 = i5 or (if ((composer as L.q_2).f(color)) 32 else 16)
            }
            if (i5 and 0xa051 == 8208 && (composer as L.q_2).G()) {
                composer.U()
                return Unit
            }
            // This icon also stays AppColors.iconDefault whatever the content color is.
            J.W_2.a(l0.d_2.S(), k4.x_2.N(composer, R.string.search_hint), null, AppColors.iconDefault, composer, 3072, 4)
            val string4 = k4.x_2.N(composer, R.string.search_hint)
            val typography4 = (composer as L.q_2).m(J.a2_2.a) as J.Z1_2
            J.Y1_2.b(string4, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography4.m, composer, (i5 shl 3) and 0x380, 0, 65530)
        }
        return Unit
    }

    companion object {
        /**
         * Each instance is created once when the companion initialises and is shared by all
         * callers. The arity 6 matches the six parameters of b.
         */
        @JvmField
        val multiviewPrompt = TextIconLambda(6, 0)

        @JvmField
        val searchHint = TextIconLambda(6, 1)

        @JvmField
        val pipPrompt = TextIconLambda(6, 2)

        @JvmField
        val allChannels = TextIconLambda(6, 3)

        /** The instances under the names the keys (ResumeKeys, ChannelListKeys, PlayerStateKeys, SearchKeys) read them by. */
        @JvmField
        val firstVariant = multiviewPrompt

        /**
         * The aliases hold the same objects as the named fields, so secondVariant === searchHint.
         */
        @JvmField
        val secondVariant = searchHint

        @JvmField
        val thirdVariant = pipPrompt

        @JvmField
        val fourthVariant = allChannels
    }
}
