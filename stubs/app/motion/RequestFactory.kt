// The import's set of URL hashes (app.collection.HashTable) under the name that M3uPlaylistParser gives it.
package app.motion

typealias RequestFactory = app.collection.HashTable
