// Media3's ParserException and PlaybackException under their lost names.
package w1

import androidx.media3.common.ParserException

typealias N_2 = ParserException

/** PlaybackException under its lost name, with its error code (`t`). */
typealias P_2 = androidx.media3.common.PlaybackException

val androidx.media3.common.PlaybackException.t: Int get() = errorCode
