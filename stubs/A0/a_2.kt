// Stands in for a library class under a lost name (not identified), the argument of g3.C_2.f; R8
// merged the update column's progress lambda into it (MoreMenuContent's kind 11: the share of the
// package downloaded).
package A0

import app.update.Downloading

class a_2(private val kind: Int, private val state: Any?) : () -> Float {
    override fun invoke(): Float = (state as Downloading).progressPercent / 100f
}
