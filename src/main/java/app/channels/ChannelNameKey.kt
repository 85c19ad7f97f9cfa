package app.channels

/** The key that ItemContent2 (kind 2) compares its value with: NAME shows has_no_name, anything else has_no_mine. */
enum class ChannelNameKey { NAME }
