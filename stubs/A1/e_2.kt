// An R8 outline holder under a lost name: `D` logs a warning of a message and a value; `r` makes a FocusRequester and
// remembers it (the miss path of remember { FocusRequester() }); `v`, `w` and `t` join a message.
package A1

import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

object e_2 {
    @JvmStatic
    fun D(value: Int, message: String, tag: String) {
        Log.w(tag, message + value)
    }

    /** Joins a message's five parts (R8's outlined string concatenation). */
    @JvmStatic
    fun v(a: String, b: Int, c: String, d: Int, e: String): String = a + b + c + d + e

    /** Joins two strings (`w`) and a number between two (`t`): outlined string concatenations. */
    @JvmStatic
    fun w(a: String, b: String): String = a + b

    /** The builder of a message's first five parts, to be continued (the text field's range check). */
    @JvmStatic
    fun A(a: String, b: Int, c: String, d: Int, e: String): StringBuilder = StringBuilder().append(a).append(b).append(c).append(d).append(e)

    @JvmStatic
    fun t(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun r(composer: Composer): FocusRequester = FocusRequester().also { composer.updateRememberedValue(it) }

    /** Tink's FIPS check of an algorithm that is not FIPS (`i`) and of one that needs BoringCrypto (`j`). */
    @JvmStatic
    fun i(kind: Int) = com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()

    @JvmStatic
    fun j(kind: Int) = com.google.crypto.tink.config.internal.TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()
}
