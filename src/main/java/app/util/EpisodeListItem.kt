package app.util

import androidx.compose.foundation.clickable
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.EpisodeEntity

/** One episode of a season's list (TabPageContent's kind 0): its title; a click hands it on ([onClick]). */
@Composable
fun EpisodeListItem(episode: EpisodeEntity, onClick: () -> Unit) {
    ListItem(headlineContent = { Text(episode.title) }, modifier = Modifier.clickable(onClick = onClick))
}
