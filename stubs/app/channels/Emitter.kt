// The global snapshot manager's channel under its lost name (its send is trySend, see app.datastore's names).
package app.channels

typealias Emitter = kotlinx.coroutines.channels.SendChannel<Unit>
