// The movie detail's closed state (IdleEntryState) under the name that ActionDispatcher's kind 4 gives it.
package app.search

typealias TreeMarker = IdleEntryState
