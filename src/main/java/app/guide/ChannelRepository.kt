package app.guide

import app.playlist2.PlaylistRepository

/**
 * The repository that the guide screen is given (GuideScreen's `repository`, the guide route's
 * repository): the playlist repository, whose channels, groups, favourites, recents and programmes
 * the grid's view model [GuideRepository] reads.
 */
typealias ChannelRepository = PlaylistRepository
