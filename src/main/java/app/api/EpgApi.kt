package app.api

/** The account's guide calls (awaitResult, loadLive, processBatch), which the merged TaggedHolder holds. */
typealias EpgApi = app.holder.TaggedHolder
