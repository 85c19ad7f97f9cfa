package app.ui

/*
 * HomeScreenContent's and the home screen's name for NowTitle, the title chosen to play: startPlayback writes it to
 * the state that HomeScreenContent holds as PlaybackItem, and the player's favourite button (toggleFavorite, as
 * SelectedVod) switches its favourite; the names that they read its fields by.
 */
typealias PlaybackItem = NowTitle

val NowTitle.id: String get() = favKey
val NowTitle.type: String get() = favKind.orEmpty()
val NowTitle.title: String get() = name
val NowTitle.source: String? get() = category
