package app.auth2

/** No new tokens: there is no account, the refresh is backing off, or the server refused it. */
object UnchangedState : AuthSignal()
