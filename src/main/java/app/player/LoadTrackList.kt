package app.player

import android.net.Uri
import app.subtitle.Sidecar
import app.subtitle.SubtitleFiles
import java.io.File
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

/** The sidecar subtitle files beside the file at [path] (a path or a file URI); none on any error. */
private fun scanSidecars(path: String): List<Sidecar> =
  runCatching { SubtitleFiles.findSidecars(File(Uri.parse(path).path ?: "")) }.getOrDefault(emptyList())
