// Media3's ExtractorInput under its lost name, with its lost member names: `u` peekFully, `o` skipFully, `w` position,
// `v` length.
package d2

import androidx.media3.extractor.ExtractorInput

typealias l_2 = ExtractorInput

fun ExtractorInput.u(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean =
    peekFully(target, offset, length, allowEndOfInput)

fun ExtractorInput.o(length: Int) = skipFully(length)

val ExtractorInput.w: Long get() = position

val ExtractorInput.v: Long get() = length
