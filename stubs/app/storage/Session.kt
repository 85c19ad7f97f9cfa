// datastore-core's StorageConnection (what the store copy closes once its write actor ends) under its lost name.
package app.storage

typealias Session = androidx.datastore.core.StorageConnection<*>

/** datastore-core's WriteScope, the store copy's write scope (IncrementContinuation's block). */
typealias KeyCounter = androidx.datastore.core.WriteScope<Any?>
