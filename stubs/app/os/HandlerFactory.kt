// Stands in for the lost creation of an asynchronous Handler on a looper (core's HandlerCompat.createAsync).
package app.os

import android.os.Handler
import android.os.Looper

object HandlerFactory {
    fun create(looper: Looper): Handler = androidx.core.os.HandlerCompat.createAsync(looper)
}
