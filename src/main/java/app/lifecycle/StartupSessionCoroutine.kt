/*
 * Asks the recording manager to recover interrupted recordings; runCatching swallows any
 * exception, so the coroutine completes normally.
 */
package app.lifecycle

import eu.talmevio.iptv.TalmevioApplication
import kotlinx.coroutines.CoroutineScope

suspend fun startupSessionCoroutine(
  scope: CoroutineScope,
  application: TalmevioApplication
) {
  runCatching {
    application.recordingManager().recoverInterrupted()
  }
}
