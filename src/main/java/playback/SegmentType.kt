package playback

/** The kind of an HLS download part, by URL and content type (ListUtil.classifySegment). */
enum class SegmentType { PLAYLIST, KEY, FMP4, MEDIA_TS, OTHER }
