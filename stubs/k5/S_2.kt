// Stands in for SharingStarted.Companion's WhileSubscribed with its defaults (`a(mask, stopTimeoutMillis)`; mask 2:
// the replay expiration left at its default), under its lost names.
package k5

import kotlinx.coroutines.flow.SharingStarted

object S_2 {
    @JvmStatic
    fun a(mask: Int, stopTimeoutMillis: Long): Z_2 = Z_2(SharingStarted.WhileSubscribed(stopTimeoutMillis))
}
