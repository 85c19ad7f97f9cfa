package app.session

/** The backend's session refresh, as ChannelRepository's session sync uses it. */
interface SessionApi {
    suspend fun refresh(session: Any): RefreshResult
}

/** Where the session is kept: the current one, or null when signed out. */
interface SessionStore {
    suspend fun current(): Any?

    suspend fun save(session: Any)
}

/** The session store on this device. */
interface LocalSessionStore : SessionStore

class SessionProfile(val id: String?)

class SessionAccount(val profile: SessionProfile?)

/** A refreshed session, with the account it belongs to when the backend names one. */
class RefreshResult(val session: Any, val account: SessionAccount?)

/** What a session sync did: signed in, found another user, refreshed the session. */
data class SyncResult(val signedIn: Boolean, val userChanged: Boolean, val refreshed: Boolean)

/** Refreshes a session through the API and hands the result to [RefreshCallback]. */
class SessionRefresher(private val api: SessionApi?, private val store: LocalSessionStore?) {
    suspend fun refresh(session: Any, callback: RefreshCallback): Any? {
        val result = api!!.refresh(session)
        callback.onRefreshed(result)
        return result
    }
}

/** Keeps a refreshed session in the repository's session store ([kind] 1: the sync's first refresh, 0: its second). */
class RefreshCallback(private val repository: app.data.ChannelRepository, private val kind: Int) {
    suspend fun onRefreshed(result: RefreshResult) {
        (repository.lookup as SessionStore).save(result.session)
    }
}
