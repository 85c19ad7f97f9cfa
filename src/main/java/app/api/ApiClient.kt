package app.api

/**
 * The account's backend client as DispatchLambda2 kinds 4, 5 and 12 name it: StreamApiClient, whose `request` of a
 * base URL, token, session id and channel reference is its playback authorization.
 */
typealias ApiClient = app.auth2.StreamApiClient
