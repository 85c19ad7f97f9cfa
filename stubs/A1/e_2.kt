// An R8 outline under a lost name: `D` logs a warning of a message and a value.
package A1

import android.util.Log

object e_2 {
    @JvmStatic
    fun D(value: Int, message: String, tag: String) {
        Log.w(tag, message + value)
    }
}
