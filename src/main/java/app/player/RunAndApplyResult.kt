/*
 * Reruns a stream load; for the current session, a Fresh result updates currentUrl and
 * streamFormat and reopens with the existing content kind.
 */
package app.player

import app.stream.Failed
import app.stream.Fresh
import app.stream.LoadResult

public suspend fun runAndApplyResult(owner: PlayerViewModel, action: suspend () -> LoadResult, generation: Int, replaceExisting: Boolean) {
  val loaded = action();
  if (loaded is Fresh) {
    if (generation == owner.sessionId) {
      owner.currentUrl = loaded.url;
      owner.streamFormat = loaded.format;
      owner.openStream(loaded.url, owner.contentKind, replaceExisting);
    }
  } else if (loaded is Failed && generation == owner.sessionId) {
    owner.reportError(loaded.message);
  }
}
