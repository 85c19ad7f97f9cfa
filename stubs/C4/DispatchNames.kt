// The tree's classes under the names that ActionDispatcher gives them: TileBadges (a tile's progress, kind 6) and the
// home screen's sections, app.ui.ConnectionState (kind 3 puts the one that the home screen opens with in a state).
package C4

typealias TileBadges = app.ui.TileBadges
typealias ConnectionState = app.ui.ConnectionState
