package app.player

import app.subtitle.Sidecar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun loadTrackList(generation: Int, owner: PlayerViewModel, path: String) {
  val loaded: List<Sidecar> = withContext(Dispatchers.IO) { scanSidecars(path) };
  // Results from an earlier session are dropped so they never replace the current session's cues.
  if (generation != owner.sessionId) {
    return;
  }
  owner.subtitleCues = loaded;
  owner.uiStateFlow.value = owner.uiStateFlow.value.copy(sidecarEntries = loaded.map { SidecarEntry(it.file.name, it.language) });
}
