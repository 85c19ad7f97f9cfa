// Names that AppContentLambda gives the tree's members: the repository's settings flow is its currentChannel, and
// the settings' text size the theme's name (UiScaleUtils' mode); forwarders only.
package app.lifecycle

import app.data.PlaylistConfig
import app.playlist2.PlaylistRepository
import kotlinx.coroutines.flow.StateFlow

val PlaylistRepository.currentChannel: StateFlow<PlaylistConfig> get() = config

val PlaylistConfig.themeName: String? get() = textSize
