package app.data

/** One entry that a sync sender sends (ElementWrapper's sender role); nothing in the tree says more of it. */
class SyncEntry
