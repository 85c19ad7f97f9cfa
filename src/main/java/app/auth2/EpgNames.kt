package app.auth2

/** The account guide's entry and status, under the names that the guide repository and its readers give them. */
typealias EpgEntry = WidEpgEntry
typealias EpgStatus = WidEpgStatus

/** An entry's start and end under the names that MultiCaseLambda2's now/next mapping reads. */
val EpgEntry.start: Long get() = startMs
val EpgEntry.stop: Long get() = endMs
