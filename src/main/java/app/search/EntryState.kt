package app.search

/** The detail of the catalogue entry being viewed. */
sealed class EntryState

object IdleEntryState : EntryState()
