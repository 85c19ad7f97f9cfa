package app.player

/**
 * What the full-screen player's action menu offers: a title's rows ([isVod]) or a channel's (guide
 * when [hasGuide], record when [canRecord], favourite when [showFavorite], the channel list when
 * [showChannelList]).
 */
data class ActionMenuState(
    val isVod: Boolean,
    val isPlaying: Boolean,
    val hasGuide: Boolean,
    val programmeTitle: String?,
    val canRecord: Boolean,
    val isRecording: Boolean,
    val showFavorite: Boolean,
    val isFavorite: Boolean,
    val showChannelList: Boolean,
)
