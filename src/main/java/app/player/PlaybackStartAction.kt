package app.player

/** What opens the player once a saved file is handed to it (EventAction kind 2), as its callers give it: an action. */
typealias PlaybackStartAction = () -> Unit
