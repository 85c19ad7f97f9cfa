package app.ui

/**
 * A row's state as SeasonItemLambda kind 3 builds it for a key (written from that call, whose class is lost): whether
 * the key is among the recently watched ones, and the flags it is built with.
 */
class ChannelUiState(val watched: Boolean, val flags: Int)
