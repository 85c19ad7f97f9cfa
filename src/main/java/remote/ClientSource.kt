package remote

import app.data.SyncEntry

/** Hands out the client that syncs are sent through; null while there is none. */
fun interface ClientSource {
    fun get(): SyncClient?
}

interface SyncClient {
    fun send(payload: String): Any?

    fun send(entry: SyncEntry): Any?
}
