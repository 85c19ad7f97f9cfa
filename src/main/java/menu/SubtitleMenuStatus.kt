package menu

/** The online lookup's state ([app.player.LoadingState]) under the name Searching and Unavailable give it. */
typealias SubtitleMenuStatus = app.player.LoadingState
