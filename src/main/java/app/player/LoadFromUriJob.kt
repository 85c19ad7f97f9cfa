/*
 * Reads a subtitle from a URI on the IO dispatcher. If the session is unchanged, it either
 * attaches the subtitle and sets Local state, or sets a LocalFailure with the rejection reason or
 * UNREADABLE.
 */
package app.player

import android.net.Uri
import app.subtitle.ParseReason
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun loadFromUriJob(generation: Int, owner: PlayerViewModel, uri: Uri, name: String) {
  val resolved = withContext(Dispatchers.IO) { loadLocalSubtitle(owner, uri, name) };
  // Checked after the read, so the result of a replaced session is dropped.
  if (generation != owner.sessionId) {
    return;
  }
  if (resolved is OkResult) {
    val s = resolved.found;
    owner.localizedSubtitleLabel = s.label;
    owner.attachSubtitle(s, s.language);
    owner.uiStateFlow.value = owner.uiStateFlow.value.copy(localSubtitle = Local(s.release));
  } else if (resolved is Rejected) {
    owner.uiStateFlow.value = owner.uiStateFlow.value.copy(localSubtitle = LocalFailure(resolved.problem));
  } else if (resolved == null) {
    owner.uiStateFlow.value = owner.uiStateFlow.value.copy(localSubtitle = LocalFailure(ParseReason.UNREADABLE));
  }
}
