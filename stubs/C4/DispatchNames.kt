// The tree's TileBadges (a tile's progress, ActionDispatcher kind 6) under the name that ActionDispatcher gives it, and
// a stand-in for the lost class whose instance kind 3 puts in a state (not identified; it reads no member).
package C4

typealias TileBadges = app.ui.TileBadges

class ConnectionState
