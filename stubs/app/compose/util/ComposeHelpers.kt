// A lost library name: the holder of Kotlin's InputStream.copyTo that DownloadTask2's inlined File.copyTo calls, and of
// Tink's AesUtil.dbl (`doubleBlock`, the CMAC subkey doubling) that AesCmac calls.
package app.compose.util

import java.io.InputStream
import java.io.OutputStream

object ComposeHelpers {
    fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long = input.copyTo(output, bufferSize)

    @JvmStatic
    fun doubleBlock(block: ByteArray): ByteArray = com.google.crypto.tink.mac.internal.AesUtil.dbl(block)
}
