package app.player

import app.subtitle.Sidecar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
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

/** The sidecar subtitle files beside the file at [path] (a path or a file URI), as the tree's UriToFileCoroutine finds them. */
@Suppress("UNCHECKED_CAST")
private suspend fun scanSidecars(path: String): List<Sidecar> =
  coroutineScope { (UriToFileCoroutine(path, null) as suspend CoroutineScope.() -> List<Sidecar>)(this) }
