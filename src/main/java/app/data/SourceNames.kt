package app.data

/** The playlist source DAO and entity under the names ChannelRepository gives them. */
typealias SourceDao = PlaylistSourceDao

typealias Source = PlaylistSourceEntity
