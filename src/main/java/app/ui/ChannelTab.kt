package app.ui

/** The home screen's channel tab, as the merged setters store it (SetStateAction kind 7, written from its call). */
enum class ChannelTab { FULL }
