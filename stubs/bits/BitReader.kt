// Media3's ParsableBitArray under the lost name DataHolder's copy of TsExtractor's PAT reader uses; it builds one
// over a byte array with the limit first.
package bits

import androidx.media3.common.util.ParsableBitArray

typealias BitReader = ParsableBitArray

fun BitReader(limit: Int, data: ByteArray) = ParsableBitArray(data, limit)
