// The names that HomeScreen (app/ui/HomeScreenKt.kt) gives the tree's classes.
package registry

/** The PIN guard. */
typealias RegistryHolder = parental.PinGuard
