/*
 * Provides four shared six-argument lambdas whose invoke branches on variant and returns Unit.
 * Each branch casts the second argument to r_2 and uses its field a as the tint, the fifth as the
 * context and the sixth as an int bitmask. If bits 0x70 of that mask are clear, it adds 32 or 16
 * depending on context.f(tint). It then either draws or calls context.U(). Variants 1 and 2 build
 * a vector ("Filled.Share", "Filled.Edit") on first use and keep it in a static field, so later
 * calls reuse it.
 */
package app.recording.ui

import J.W_2
import J.Y1_2
import J.Z1_2
import J.a2_2
import L.X0_2
import L.m_2
import L.q_2
import L.G
import L.U
import L.f
import L.h
import L.i
import L.j
import L.m
import L.n
import L.o
import L.p
import L.r
import L.s
import L.u
import F0.y
import J.h
import app.functions2.Q_2
import app.functions2.r_2
import graphics.path.e_2
import app.closer.t_2
import app.subtitle.x_2

// Composable slot lambdas drawing a tinted icon; variant selects which icon (and label) is drawn.
class IconSlotLambda(arity: Int, val variant: Int) : kotlin.jvm.internal.n_2<Any?>(arity), (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Only p2, p5 and p6 are read; each is cast without a check, so a caller passing other types
     * gets a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?): Any? {
        when (variant) {
            0 -> {
                val colors = p2 as r_2
                val context = p5 as m_2
                val changed = p6 as Int

                val tint = colors.a
                var flags = changed
                // When bits 0x70 are clear, the flag for the tint is derived here. For example,
                // with changed = 0 and f(tint) true, flags becomes 32 (0x20). That bit is outside
                // 0xA051, so the masked value is 0. It is not 0x2010, and the branch draws.
                if ((changed and 0x70) == 0) {
                    flags = flags or if ((context as q_2).f(tint)) 32 else 16
                }

                // Skip when the tint is unchanged and the composer is allowed to skip.
                if ((flags and 0xA051) != 0x2010 || !(context as q_2).G()) {
                    // The last flag argument moves the tint bits into place. With flags = 32: 32
                    // shl 6 = 0x800, masked by 0x1C00 stays 0x800, and or 0x180 gives 0x980. The
                    // same resource string is passed here and to Y1_2.b below.
                    W_2.a(
                        t_2.D(),
                        x_2.N(context, 2131558751),
                        androidx.compose.foundation.layout.d_2.n(X.n_2.b, 22),
                        tint,
                        context,
                        flags shl 6 and 0x1C00 or 0x180,
                        0
                    )
                    // Flags here are shifted by 3 rather than 6. With flags = 32: 32 shl 3 =
                    // 0x100, masked by 0x380 stays 0x100, and or 0x30000 gives 0x30100. The value
                    // read from a2_2.a through context.m supplies the last object argument.
                    Y1_2.b(
                        x_2.N(context, 2131558751),
                        null,
                        tint,
                        0L,
                        null,
                        F0.k_2.y,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        ((context as q_2).m(a2_2.a) as Z1_2).h,
                        context,
                        flags shl 3 and 0x380 or 0x30000,
                        0,
                        65498
                    )
                } else {
                    (context as q_2).U()
                }
                return Unit
            }
            1 -> {
                val colors = p2 as r_2
                val context = p5 as m_2
                val changed = p6 as Int

                val tint = colors.a
                var flags = changed
                if ((changed and 0x70) == 0) {
                    flags = flags or if ((context as q_2).f(tint)) 32 else 16
                }
                if ((flags and 0xA051) != 0x2010 || !(context as q_2).G()) {
                    // The vector is shared through the static field a.a_2.e. It is built only
                    // while that field is null, so every later call of this variant reuses the
                    // same instance.
                    var cached = a.a_2.e
                    if (cached == null) {
                        val builder = e_2(
                            "Filled.Share",
                            24.0F,
                            24.0F,
                            24.0F,
                            24.0F,
                            autoMirror = false
                        )
                        // A single brush from r_2.b fills the path; the visible colour comes from
                        // the tint passed to W_2.a.
                        val brush = Q_2(r_2.b)
                        val path = X0_2(2)

                        path.p(18.0F, 16.08F)
                        path.j(-0.76F, 0F, -1.44F, 0.3F, -1.96F, 0.77F)
                        path.n(8.91F, 12.7F)
                        path.j(0.05F, -0.23F, 0.09F, -0.46F, 0.09F, -0.7F)
                        path.r(-0.04F, -0.47F, -0.09F, -0.7F)
                        path.o(7.05F, -4.11F)
                        path.j(0.54F, 0.5F, 1.25F, 0.81F, 2.04F, 0.81F)
                        path.j(1.66F, 0F, 3.0F, -1.34F, 3.0F, -3.0F)
                        path.r(-1.34F, -3.0F, -3.0F, -3.0F)
                        path.r(-3.0F, 1.34F, -3.0F, 3.0F)
                        path.j(0F, 0.24F, 0.04F, 0.47F, 0.09F, 0.7F)
                        path.n(8.04F, 9.81F)
                        path.i(7.5F, 9.31F, 6.79F, 9.0F, 6.0F, 9.0F)
                        path.j(-1.66F, 0F, -3.0F, 1.34F, -3.0F, 3.0F)
                        path.r(1.34F, 3.0F, 3.0F, 3.0F)
                        path.j(0.79F, 0F, 1.5F, -0.31F, 2.04F, -0.81F)
                        path.o(7.12F, 4.16F)
                        path.j(-0.05F, 0.21F, -0.08F, 0.43F, -0.08F, 0.65F)
                        path.j(0F, 1.61F, 1.31F, 2.92F, 2.92F, 2.92F)
                        path.j(1.61F, 0F, 2.92F, -1.31F, 2.92F, -2.92F)
                        path.r(-1.31F, -2.92F, -2.92F, -2.92F)
                        path.h()

                        // The completed path (path.u) is added to the builder with the brush, and
                        // builder.b() then produces the value that is cached.
                        e_2.a(builder, path.u, 0, brush)
                        cached = builder.b()
                        // Storing the built vector here is what makes the null check above skip
                        // the path construction on later calls.
                        a.a_2.e = cached
                    }
                    W_2.a(
                        cached,
                        x_2.N(context, 2131558950),
                        androidx.compose.foundation.layout.d_2.n(X.n_2.b, 22),
                        tint,
                        context,
                        flags shl 6 and 0x1C00 or 0x180,
                        0
                    )
                } else {
                    (context as q_2).U()
                }
                return Unit
            }
            2 -> {
                val colors = p2 as r_2
                val context = p5 as m_2
                val changed = p6 as Int

                val tint = colors.a

                var flags = changed
                if ((changed and 0x70) == 0) {
                    flags = flags or if ((context as q_2).f(tint)) 32 else 16
                }
                if ((flags and 0xA051) != 0x2010 || !(context as q_2).G()) {
                    // Same lazy cache as the share branch, but held in Z4.a_2.b, so the two
                    // variants never overwrite each other's vector.
                    var cached = Z4.a_2.b
                    if (cached == null) {
                        val builder = e_2(
                            "Filled.Edit",
                            24.0F,
                            24.0F,
                            24.0F,
                            24.0F,
                            autoMirror = false
                        )
                        val brush = Q_2(r_2.b)
                        val path = X0_2(2)

                        // This path has two closed parts, each ending in path.h(); both are added
                        // to the builder together through path.u.
                        path.p(3.0F, 17.25F)
                        path.s(21.0F)
                        path.m(3.75F)
                        path.n(17.81F, 9.94F)
                        path.o(-3.75F, -3.75F)
                        path.n(3.0F, 17.25F)
                        path.h()

                        path.p(20.71F, 7.04F)
                        path.j(0.39F, -0.39F, 0.39F, -1.02F, 0F, -1.41F)
                        path.o(-2.34F, -2.34F)
                        path.j(-0.39F, -0.39F, -1.02F, -0.39F, -1.41F, 0F)
                        path.o(-1.83F, 1.83F)
                        path.o(3.75F, 3.75F)
                        path.o(1.83F, -1.83F)
                        path.h()

                        e_2.a(builder, path.u, 0, brush)
                        cached = builder.b()

                        // Without this assignment the edit vector would be rebuilt on every call
                        // that does not take the U() branch.
                        Z4.a_2.b = cached
                    }

                    W_2.a(
                        cached,
                        x_2.N(context, 2131558947),
                        androidx.compose.foundation.layout.d_2.n(X.n_2.b, 22),
                        tint,
                        context,
                        flags shl 6 and 0x1C00 or 0x180,
                        0
                    )
                } else {
                    (context as q_2).U()
                }
                return Unit
            }
            else -> {
                // Any variant other than 0, 1 or 2 lands here, not only 3.
                val colors = p2 as r_2
                val context = p5 as m_2
                val changed = p6 as Int

                val tint = colors.a
                var flags = changed
                if ((changed and 0x70) == 0) {
                    val composerImpl = context as q_2
                    flags = flags or if (composerImpl.f(tint)) 32 else 16
                }
                if (((flags and 0xA051) != 0x2010 || !(context as q_2).G())) {
                    // Unlike variants 1 and 2, this branch keeps no cache here. It calls
                    // y5.d_2.u() on every call that does not take the U() branch.
                    val cached = y5.d_2.u()

                    W_2.a(
                        cached,
                        x_2.N(context, 2131558941),
                        androidx.compose.foundation.layout.d_2.n(X.n_2.b, 22),
                        tint,
                        context,
                        flags shl 6 and 0x1C00 or 0x180,
                        0
                    )
                } else {
                    (context as q_2).U()
                }
                return Unit
            }
        }
    }

    companion object {
        /**
         * The arity 6 matches the six parameters of invoke. Each instance is created once with the
         * companion, and its variant fixes the branch for all calls.
         */
        val textLambda = IconSlotLambda(6, 0)
        val shareLambda = IconSlotLambda(6, 1)
        val editLambda = IconSlotLambda(6, 2)
        /**
         * iconLambda uses variant 3, which reaches the else branch.
         */
        val iconLambda = IconSlotLambda(6, 3)
    }
}
