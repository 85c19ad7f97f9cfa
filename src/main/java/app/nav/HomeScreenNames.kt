// The names that the browse route (app/ui/SectionScreenLambda) gives the nav controller's actions.
package app.nav

/** The route actions on the nav controller. */
typealias NavigatorAction = NavRouteAction

/** The nav controller's destination actions (kind 2: the guide grid of a channel). */
typealias NavigatorCallback = NavDestinationLambda
