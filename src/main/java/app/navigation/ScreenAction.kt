package app.navigation

/** The navigation action the "more" menu and the screen actions take: the nav graph's route actions. */
typealias ScreenAction = app.nav.NavRouteAction
