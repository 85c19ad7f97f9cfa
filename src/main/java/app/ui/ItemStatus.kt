package app.ui

/** A tile's badges under the name that BoxWithConstraintsLambda's tile status builds them by (favourite, watched, progress, download). */
typealias ItemStatus = TileBadges
