// Stands in for Media3's SntpClient.InitializationCallback as its loader callback reaches it: completion, and a
// listener for the error.
package app.pending

import java.io.IOException

interface PendingLoad {
    val listener: LoadListener

    fun complete()
}

interface LoadListener {
    fun onError(error: IOException)
}
