/*
 * Emits composable content for the item's color in one of two modes chosen at construction. Mode 0
 * passes the resource to J.W_2.a with no description and a 20f modifier, then passes the string to
 * J.Y1_2.b in the same color. Any other mode makes only the J.W_2.a call, with a 22f modifier and
 * the string as its second argument. Both branches fold whether the color changed into the change
 * flags and skip their body when those flags allow it and the composer is skipping.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import d0.a
import F0.x
import J.i

class TextLambda(
    private val resource: h0.f,
    private val progressProgressDescription: String,
    private val modeLabelValue: Int
) : Function6<Any?, d0.r_2?, d0.r_2?, Boolean, Composer?, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        unused: Any?,
        item: d0.r_2?,
        index: d0.r_2?,
        canRemove: Boolean,
        composer: Composer?,
        changed: Int
    ) {
        val item2: d0.r_2
        // The composer and item are required; a null for either throws NullPointerException.
        val newComposer = composer!!
        var changed2 = changed
        when (modeLabelValue) {
            0 -> {
                item2 = item!!
                val color = item2.a
                // When the bits under 0x70 are zero, the composer is asked whether the color
                // changed, setting 32 if it did and 16 if not. For example, changed 0 with an
                // unchanged color gives 16.
                if ((changed2 and 0x70) == 0) {
                    changed2 = changed2 or (if (newComposer.changed(color)) 32 else 16)
                }
                // Mask 0xa051 must equal 0x2010 to skip. For example, 0x2000 with an unchanged
                // color becomes 0x2010 and may skip, while a changed color gives 0x2020, which
                // fails the test and runs the body.
                if ((changed2 and 0xa051) == 8208 && newComposer.skipping) {
                    newComposer.skipToGroupEnd()
                } else {
                    val modifier2 =
                        androidx.compose.foundation.layout.d_2.n(X.n_2.b, 20f)
                    J.W_2.a(
                        resource,
                        null,
                        modifier2,
                        color,
                        newComposer,
                        changed2 shl 6 and 0x1c00 or 0x1b0,
                        0
                    )
                    // The cast fails if the value provided for J.a2_2.a is not a J.Z1_2.
                    val modifier3 =
                        (newComposer.consume(J.a2_2.a) as J.Z1_2).i
                    val androidTextStyle = F0.k_2.x
                    J.Y1_2.b(
                        progressProgressDescription,
                        null,
                        color,
                        0L,
                        null,
                        androidTextStyle,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        1,
                        0,
                        null,
                        modifier3,
                        newComposer,
                        changed2 shl 3 and 0x380 or 0x30000,
                        3072,
                        57306
                    )
                }
            }

            else -> {
                item2 = item!!
                val color = item2.a
                if ((changed2 and 0x70) == 0) {
                    changed2 = changed2 or (if (newComposer.changed(color)) 32 else 16)
                }
                if ((changed2 and 0xa051) == 8208 && newComposer.skipping) {
                    newComposer.skipToGroupEnd()
                } else {
                    val modifier4 =
                        androidx.compose.foundation.layout.d_2.n(X.n_2.b, 22f)
                    J.W_2.a(
                        resource,
                        progressProgressDescription,
                        modifier4,
                        color,
                        newComposer,
                        changed2 shl 6 and 0x1c00 or 0x180,
                        0
                    )
                }
            }
        }
    }
}
