/*
 * Loads the sidecar for the session and, when tryLoadSidecarSubtitle returns false, sets a
 * NOT_A_SUBTITLE local subtitle failure.
 */
package app.player

import app.subtitle.ParseReason
import app.subtitle.Sidecar

public suspend fun checkSubtitleSupport(owner: PlayerViewModel, track: Sidecar, generation: Int) {
  val applied: Boolean = owner.tryLoadSidecarSubtitle(track, generation, true);
  if (!applied) {
    owner.uiStateFlow.value = owner.uiStateFlow.value.copy(localSubtitle = LocalFailure(ParseReason.NOT_A_SUBTITLE));
  }
}
