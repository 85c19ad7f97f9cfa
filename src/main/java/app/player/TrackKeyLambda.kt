package app.player

/** The track list's key (kind 0) and content type (kind 1): the tree's ListItemAccessor under DispatchLambda2 kind 24's name. */
typealias TrackKeyLambda = app.ui.ListItemAccessor
