package app.stream

/** The bandwidth class of a bitrate estimate, from [PlaybackErrorMapper.bandwidthTier]. */
enum class BandwidthTier { CONSTRAINED, MODERATE, ABUNDANT }
