package app.core

/**
 * The backend session that the account's downloads play through, as SessionTokenFetcher reads it: the merged
 * ElementWrapper's role whose slots are the account client, its credential store and the session's id (the
 * session's heartbeat and stop, SafeFoldCoroutine and PayloadSendCoroutine, read the same slots).
 */
typealias EnvironmentContext = app.data.ElementWrapper
