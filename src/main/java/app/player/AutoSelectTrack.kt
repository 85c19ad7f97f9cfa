/*
 * After a 2.5 s wait and any running local subtitle job, picks one sidecar for the current session
 * and passes it to tryLoadSidecarSubtitle. It stops if the session changed, the viewer already
 * chose for this session, or a sidecar track is set.
 */
package app.player

import app.subtitle.LanguageTable
import app.subtitle.Sidecar
import app.subtitle.SidecarMatcher
import app.ui.SortComparator
import kotlinx.coroutines.delay

public suspend fun autoSelectTrack(owner: PlayerViewModel, generation: Int, path: String?) {
  delay(2500L);
  owner._localSubtitleJob?.join();
  if (generation != owner.sessionId || owner.viewerSelectedSession == generation || owner.sidecarTrack != null) {
    return;
  }
  var chosen: Sidecar? = null;
  val audioLanguage = owner.audioLanguage;
  // An explicit "sc:" path names the sidecar; otherwise pick one matching the audio language.
  if (path != null && path.startsWith("sc:")) {
    chosen = owner.subtitleCues.firstOrNull { it.file.name == path.removePrefix("sc:") };
  } else if (audioLanguage != null && !owner.hasSubtitleTrack(audioLanguage)) {
    // Forced sidecars are never auto-picked, so a list of only forced ones yields no choice.
    val actual = owner.subtitleCues.filter { !it.forced };
    if (!actual.isEmpty()) {
      val normalized = audioLanguage.trim().takeIf { it.isNotEmpty() }?.let { LanguageTable.normalizeLanguage(it) };
      val matching = if (normalized != null) actual.filter { it.language == normalized } else emptyList();
      chosen = if (matching.isNotEmpty()) {
        matching.sortedWith(SortComparator(SortComparator(SidecarMatcher(normalized, 0), 5), 6)).first();
      } else {
        // With no language match, an untagged sidecar is used only when exactly one exists; two or
        // more give null.
        actual.filter { it.language == null }.singleOrNull();
      };
    }
  }
  if (chosen == null) {
    return;
  }
  owner.tryLoadSidecarSubtitle(chosen, generation, false);
}
