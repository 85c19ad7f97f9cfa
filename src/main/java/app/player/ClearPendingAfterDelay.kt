/*
 * Waits out the rest of the zap debounce, then clears any pending zap and starts it only if it
 * still matches the session.
 */
package app.player

import kotlinx.coroutines.delay

public suspend fun clearPendingAfterDelay(owner: PlayerViewModel, delayMillis: Long) {
  // E.g. zapDebounceMs 500 and delayMillis 200 wait 300 ms.
  delay(owner.zapDebounceMs - delayMillis);
  val zap = owner.pendingZap;
  owner.pendingZap = null;
  if (zap != null && zap.gen == owner.sessionId) {
    owner.startPlayback(zap.url, zap.kind, zap.title, zap.artworkUri, zap.streamFormat, zap.urlRefresher, zap.subtitleContext, zap.subtitleMemoryKey, zap.contentCategory, zap.watchTarget, zap.startPositionMs, zap.extraParts, zap.channelKey);
  }
}
