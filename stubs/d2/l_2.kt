// Media3's ExtractorInput under its lost name, with its lost member names: `u` peekFully, `o` skipFully, `w` position,
// `v` length, `y` the peek position past the read position (set: reset, then advanced by the value); `l_2(reader, position, length)` builds the default one.
package d2

import androidx.media3.common.DataReader
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.ExtractorInput

typealias l_2 = ExtractorInput

fun l_2(reader: DataReader, position: Long, length: Long): ExtractorInput = DefaultExtractorInput(reader, position, length)

fun ExtractorInput.u(target: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean =
    peekFully(target, offset, length, allowEndOfInput)

fun ExtractorInput.o(length: Int) = skipFully(length)

val ExtractorInput.w: Long get() = position

val ExtractorInput.v: Long get() = length

var ExtractorInput.y: Int
    get() = (peekPosition - position).toInt()
    set(value) {
        resetPeekPosition()
        if (value > 0) advancePeekPosition(value)
    }
