// Stands in for Tink's Bytes with its private array (`data`), as ElementWrapper's copy of AesGcmKey.Builder reads it.
package crypto

class ByteSequence(val data: ByteArray) {
    companion object {
        @JvmStatic
        fun copyFrom(bytes: ByteArray): ByteSequence = ByteSequence(bytes.copyOf())
    }
}
