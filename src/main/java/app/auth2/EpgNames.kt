package app.auth2

/** The account guide's entry and status, under the names that the guide repository and its readers give them. */
typealias EpgEntry = WidEpgEntry
typealias EpgStatus = WidEpgStatus
