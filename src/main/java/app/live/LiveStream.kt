package app.live

/** The channel the player is tuned to: its key (the schedules' key of its stream URL) and the URL it plays. */
data class LiveStream(val id: String, val url: String)
