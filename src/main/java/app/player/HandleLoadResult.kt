/*
 * Runs a stream load and, only while the session is unchanged, starts playback of a Fresh result
 * or reports a Failed result's message. Any other result, or any result from a stale session, is
 * ignored.
 */
package app.player

import app.stream.ContentType
import app.stream.Failed
import app.stream.Fresh
import app.stream.LoadResult
import app.subtitle.SubtitleContext

public suspend fun handleLoadResult(owner: PlayerViewModel, action: suspend () -> LoadResult, generation: Int, kind: ContentType, title: String, artworkUri: String, subtitleContext: SubtitleContext) {
  val loaded = action();
  if (loaded is Fresh) {
    if (generation == owner.sessionId) {
      owner.startPlayback(loaded.url, kind, title, artworkUri, loaded.format, action, subtitleContext);
    }
  } else if (loaded is Failed && generation == owner.sessionId) {
    owner.reportError(loaded.message);
  }
}
