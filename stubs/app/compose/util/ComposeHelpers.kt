// A lost library name: the holder of Kotlin's InputStream.copyTo that DownloadTask2's inlined File.copyTo calls.
package app.compose.util

import java.io.InputStream
import java.io.OutputStream

object ComposeHelpers {
    fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long = input.copyTo(output, bufferSize)
}
