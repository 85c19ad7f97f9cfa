package app.player

/** A sidecar subtitle file offered for the current stream: its file name and language. */
data class SidecarEntry(val name: String, val language: String?)
