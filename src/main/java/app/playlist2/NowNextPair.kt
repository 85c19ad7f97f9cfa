package app.playlist2

/** The programme on now and the one after it on a channel; either may be missing. */
data class NowNextPair(val current: NowNextProgramme?, val next: NowNextProgramme?)
