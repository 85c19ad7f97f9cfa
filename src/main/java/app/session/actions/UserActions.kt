package app.session.actions

/** The account steps of a session sync: read, save and clear the stored user id. */
interface AccountAction

typealias ReadUserId = suspend () -> String?

typealias SaveUserId = suspend (String?) -> Any?

typealias ClearUserData = suspend () -> Any?
