/*
 * Supplies an empty list for any Context it is invoked with.
 */
package n1

import android.content.Context

object a_2 : (Context) -> List<Any?> {
    override fun invoke(context: Context): List<Any?> {
        return emptyList()
    }
}
