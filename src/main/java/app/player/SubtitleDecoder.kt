package app.player

import app.subtitle.Found

/** The result of reading a subtitle file: [OkResult] or [Rejected]. */
abstract class SubtitleDecoder

/** The file was read as a subtitle, ready to attach. */
data class OkResult(val found: Found) : SubtitleDecoder()
