package app.ui

/** The picture quality that `QualityDetector` reads from a channel's name or URL, highest first. */
enum class ChannelConfig { UHD, FHD, HD, SD }
