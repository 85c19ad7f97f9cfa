package app.ui

/**
 * The home screen's channel tab, as the merged setters store it (SetStateAction kind 7, written from its call).
 * CategoryAction's cases 4 and 5 hand its two values on under the name [PlaybackAuthorization].
 */
enum class ChannelTab { NOW, FULL }

typealias PlaybackAuthorization = ChannelTab
