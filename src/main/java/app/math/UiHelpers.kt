package app.math

/**
 * One lost name for two things that R8 merged: the base of the online subtitle lookup's states
 * (`app.player.LoadingState`) and the options panel's key navigation that HomeScreenKt calls on it
 * (`computeFocusTarget`, on LoadingState's companion).
 */
typealias UiHelpers = app.player.LoadingState
