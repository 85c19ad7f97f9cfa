package app.core

import app.playback.StreamInfo

/** The stream that a download of the account's catalogue asks the backend for: its catalogue ref. */
class DownloadSettings(override val streamId: String) : StreamInfo
