/*
 * Supplies one shared list-item body of four arguments that draws a BookCoverImage with null and
 * empty inputs, unless Compose reports nothing relevant changed and the composer can skip.
 */
package app.ui

import androidx.compose.runtime.Composer
import app.ui2.ListItemScope
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

class EmptyItemsContent(arity: Int) : Lambda<Unit>(arity), Function4<ListItemScope, Int, Composer, Int, Unit> {
    override fun invoke(p0: ListItemScope, p1: Int, p2: Composer, p3: Int) {
        // skip when nothing relevant changed
        if ((p3 and 0x281) == 128 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            BookCoverImage(null, "", null, null, p2, 54, 12)
        }
    }

    companion object {
        @JvmField
        val instance = EmptyItemsContent(4)

        /** [instance] under the name ThemeKeys reads. */
        @JvmField
        val INSTANCE = instance
    }
}
