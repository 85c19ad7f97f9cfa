// The recordings picker panel (math's ChannelPanel) under the name MultiBlockLambda (first commit) imports it by.
package app.components

fun ItemList(
    provider: player.PlayerProvider,
    onPlay: () -> Unit,
    modifier: ui.UiModifier,
    viewModel: app.recording.ui.RecordingsViewModel,
    composer: runtime.Composer?,
    changed: Int,
) = math.ChannelPanel(provider, onPlay, modifier, viewModel, composer, changed)
