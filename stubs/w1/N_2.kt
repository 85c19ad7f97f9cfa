// Media3's ParserException under its lost name.
package w1

import androidx.media3.common.ParserException

typealias N_2 = ParserException
