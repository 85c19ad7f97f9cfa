// Stands in for a lost class (not identified) that ActionDispatcher's kind 18 builds on the app context, prepares,
// and asks for the key of the "talmevio_wid_account" store: it makes a random id.
package F

import android.content.Context
import java.util.UUID

class RequestFactory(private val context: Context) {
    fun prepare() {}

    fun request(): String = UUID.randomUUID().toString()
}
