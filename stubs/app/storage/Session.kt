// datastore-core's StorageConnection (what the store copy closes once its write actor ends) under its lost name.
package app.storage

typealias Session = androidx.datastore.core.StorageConnection<*>
