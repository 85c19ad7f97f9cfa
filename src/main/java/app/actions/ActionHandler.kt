package app.actions

/** The settings route's handler of a section's actions (account, playlist); the tree names no member of it. */
class ActionHandler
