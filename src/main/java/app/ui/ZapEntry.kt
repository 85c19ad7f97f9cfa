package app.ui

/** One channel that zapping walks through and the zap banner shows: its URL (or account ref), name, logo and number. */
data class ZapEntry(val channelRef: String, val name: String, val logo: String?, val number: Int?)
