package app.update

/** Formats each byte as a two-character lower-case hex pair. */
internal class ByteToHex private constructor(private val variant: Int) : (Byte) -> String {

    override fun invoke(input: Byte): String = when (variant) {
        // %02x prints negative bytes as two digits too, so -1 becomes "ff". Both variants give the
        // same output.
        0 -> "%02x".format(input)
        else -> "%02x".format(input)
    }

    companion object {
        val hexFormat: (Byte) -> String = ByteToHex(0)
        val hexFormatSecond: (Byte) -> String = ByteToHex(1)
    }
}
